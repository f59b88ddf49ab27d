/*
 * Checks the object that the page scripts call, fetched from a reading screen's WebView under the
 * name "injectedObject". Its getters turn stored integer settings into the numbers and CSS strings
 * the pages use. Tests start from the default settings or write preferences before building the
 * screen, and levels the bridge does not know yield the default strings.
 */
package com.priberia.troparions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings bridge that the pages call as "injectedObject". */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptInterfaceTest {

    /**
     * Opens a new reading screen each time, so the bridge sees whatever preferences were committed
     * before the call.
     */
    static JavaScriptInterface bridge() {
        WebView webView = InfoActivityTest.open(InfoActivityTest.EASTER).findViewById(R.id.webView);
        return (JavaScriptInterface) shadowOf(webView).getJavascriptInterface("injectedObject");
    }

    @Test
    public void defaults() {
        JavaScriptInterface bridge = bridge();
        assertEquals(0, bridge.boldFont());
        assertEquals(0, bridge.backgroundCode());
        assertEquals("#999999", bridge.whiteLettersColorString());
        assertEquals("150%", bridge.lineHeightString());
        assertEquals("serif", bridge.fontFamilyString());
        assertEquals("версия 1.82", bridge.versionString());
    }

    @Test
    public void followsTheStoredSettings() {
        // Brightness 3 maps to "#ffffff", line height 0 to "110%" and font family 1 to
        // "sans-serif"; the bold and background codes pass through unchanged.
        Ui.prefs().edit().putInt("bold_font", 1).putInt("background", 6).putInt("white_letters_brightness", 3)
                .putInt("line_height", 0).putInt("font_family", 1).commit();
        JavaScriptInterface bridge = bridge();
        assertEquals(1, bridge.boldFont());
        assertEquals(6, bridge.backgroundCode());
        assertEquals("#ffffff", bridge.whiteLettersColorString());
        assertEquals("110%", bridge.lineHeightString());
        assertEquals("sans-serif", bridge.fontFamilyString());
    }

    @Test
    public void unknownLevelsFallBack() {
        // Brightness 5, line height 7 and family 2 have no mapping, so each gives the same string
        // as the defaults.
        Ui.prefs().edit().putInt("white_letters_brightness", 5).putInt("line_height", 7).putInt("font_family", 2).commit();
        JavaScriptInterface bridge = bridge();
        assertEquals("#999999", bridge.whiteLettersColorString());
        assertEquals("150%", bridge.lineHeightString());
        assertEquals("serif", bridge.fontFamilyString());
    }
}
