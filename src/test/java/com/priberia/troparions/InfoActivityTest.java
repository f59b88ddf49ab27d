/*
 * Checks the reading screen, which loads the URL passed as HOLIDAY_FILE into its WebView. The
 * tests cover the stored text size, how the WebViewClient handles footnote and page links, and how
 * the back button saves the reading place. Settings persist in shared preferences, so a second
 * instance opened after a change must start from the stored value.
 */
package com.priberia.troparions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reading a page. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Also used by the bridge tests to open a page.
     */
    static final String EASTER = "file:///android_asset/GreatFeasts/Easter.html";

    static InfoActivity open(String url) {
        Intent intent = new Intent().putExtra(MainActivity.HOLIDAY_FILE, url);
        return Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndKeepsTheTextSize() {
        InfoActivity activity = open(EASTER);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(EASTER, shadowOf(webView).getLastLoadedUrl());
        // With nothing stored, a page opens at size 25.
        assertEquals(25, webView.getSettings().getDefaultFontSize());

        shadowOf(activity).clickMenuItem(R.id.increase_font);
        shadowOf(activity).clickMenuItem(R.id.increase_font);
        shadowOf(activity).clickMenuItem(R.id.decrease_font);
        // Starting from 25, two increases and one decrease give 26; a fresh instance then opens at
        // that size.
        assertEquals(26, Ui.prefs().getInt("default_font_size", 0));
        WebView next = open(EASTER).findViewById(R.id.webView);
        assertEquals(26, next.getSettings().getDefaultFontSize());
    }

    @Test
    public void linksShowFootnotesOrLoadInTheSameView() {
        InfoActivity activity = open(EASTER);
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A showpopup link is consumed and opens an alert whose message must be the link's
        // percent-decoded text.
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "showpopup:%D0%A1%D0%BD%D0%BE%D1%81%D0%BA%D0%B0"));
        assertEquals("Сноска", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        String other = "file:///android_asset/GreatFeasts/Nativity.html";
        // Other page links return true as well, but load into this same WebView rather than
        // leaving the app.
        assertTrue(client.shouldOverrideUrlLoading(webView, other));
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backStoresTheReadingPlace() {
        // The page is opened with a fragment, but the stored URL is the page without it, and the
        // vertical scroll offset of 120 is stored as the string "120".
        InfoActivity activity = open(EASTER + "#footnote");
        WebView webView = activity.findViewById(R.id.webView);
        webView.scrollTo(0, 120);
        activity.findViewById(R.id.backButton).performClick();
        assertEquals(EASTER, Ui.prefs().getString("continue_prayers_url", null));
        assertEquals("120", Ui.prefs().getString("continue_prayers_pos", null));
        assertTrue(activity.isFinishing());
    }
}
