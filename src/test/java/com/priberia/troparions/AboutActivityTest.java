/*
 * Checks, under Robolectric, that the about screen loads its bundled page, that its font-size menu
 * changes both the stored preference and the WebView, and that its WebViewClient sends mail, store
 * and web links to other apps. Started intents are read back one at a time through the shadow's
 * queue.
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

/** The about page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheAboutPageAndKeepsTheTextSize() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/about.html", shadowOf(webView).getLastLoadedUrl());
        // The about item opens a second page; back on the first, the menu changes the first's text.
        shadowOf(activity).clickMenuItem(R.id.about);
        // Building and destroying the second instance from the started intent means the clicks
        // below check that the first instance still updates its own WebView afterwards.
        Robolectric.buildActivity(AboutActivity.class, shadowOf(activity).getNextStartedActivity()).setup().destroy();
        shadowOf(activity).clickMenuItem(R.id.decrease_font);
        // Each menu step moves the size by one: decrease gives 24 in both the preference and the
        // WebView, and increase then gives 25.
        assertEquals(24, Ui.prefs().getInt("default_font_size", 0));
        assertEquals(24, webView.getSettings().getDefaultFontSize());
        shadowOf(activity).clickMenuItem(R.id.increase_font);
        assertEquals(25, webView.getSettings().getDefaultFontSize());
    }

    @Test
    public void linksStartMailStoreAndViewer() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Returning true means the WebView does not load the mailto link itself; a chooser
        // wrapping a mail intent starts instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:contact@mail.example"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("Тропари православные 1.82", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The return value is not checked; only the store intent for the app's own package
        // matters.
        client.shouldOverrideUrlLoading(webView, "file:///android_asset/market_rate");
        assertEquals("market://details?id=com.priberia.troparions",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Any other web address goes out as ACTION_VIEW with the URL unchanged.
        client.shouldOverrideUrlLoading(webView, "https://example.org/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/", view.getDataString());
    }
}
