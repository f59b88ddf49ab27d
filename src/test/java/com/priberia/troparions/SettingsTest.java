/*
 * Checks display settings chosen through the options menu: dialogs store a choice only on OK, and
 * the stored values reach the open screen, later screens and the page bridge. Single-line lists,
 * two-line lists and the page scripts must show the same brightness colour. The list font size is
 * stored in points and shown at that size. The orientation dialog marks the orientation in force,
 * while the start screen changes orientation straight from its menu.
 */
package com.priberia.troparions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Display settings from the options menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void okStoresTheChoiceAndShowsItCancelStoresNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.background);
        // Background 1 is stored, and the open screen repaints at once: the header turns "#444444"
        // and list text "#999999".
        Ui.choose(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Ui.prefs().getInt("background", 0));
        TextView header = activity.findViewById(R.id.header);
        assertEquals(Color.parseColor("#444444"), ((ColorDrawable) header.getBackground()).getColor());
        ListView listView = activity.findViewById(R.id.listView);
        TextView row = listView.getAdapter().getView(0, null, listView).findViewById(R.id.textView);
        assertEquals(Color.parseColor("#999999"), row.getCurrentTextColor());

        shadowOf(activity).clickMenuItem(R.id.background);
        // Item 2 is picked but cancelled, so the stored value stays 1.
        Ui.choose(2, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, Ui.prefs().getInt("background", 0));
    }

    @Test
    public void brightnessChosenInFavouritesIsOneColourOnEveryScreen() {
        // Brightness is chosen while background 1 is in force.
        Ui.prefs().edit().putInt("background", 1).commit();
        SelectedActivity favourites = SelectedActivityTest.open();
        shadowOf(favourites).clickMenuItem(R.id.white_letters_brightness);
        // The brightness dialog offers four levels.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        // Level 2 gives "#e6e6e6", checked below on the one-line list, the two-line list and the
        // bridge.
        Ui.choose(2, DialogInterface.BUTTON_POSITIVE);
        int colour = Color.parseColor("#e6e6e6");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView oneLine = main.findViewById(R.id.listView);
        assertEquals(colour, ((TextView) oneLine.getAdapter().getView(0, null, oneLine).findViewById(R.id.textView)).getCurrentTextColor());
        ListView twoLines = ContentsActivityTest.open("JSON/Calendar.json").findViewById(R.id.listView);
        assertEquals(colour, ((TextView) twoLines.getAdapter().getView(0, null, twoLines).findViewById(R.id.text1)).getCurrentTextColor());
        assertEquals("#e6e6e6", JavaScriptInterfaceTest.bridge().whiteLettersColorString());
    }

    @Test
    public void listFontSizeGoesUpAndDown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.increase_list_font);
        shadowOf(activity).clickMenuItem(R.id.increase_list_font);
        // Two increases and one decrease are one step up in net, which ends at 11.
        shadowOf(activity).clickMenuItem(R.id.decrease_list_font);
        assertEquals(11, Ui.prefs().getInt("list_font_size_pt", 0));
        TextView header = activity.findViewById(R.id.header);
        // Converts 11 points to pixels with the device's display metrics, since TextView reports
        // its text size in pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 11, activity.getResources().getDisplayMetrics());
        assertEquals(px, header.getTextSize(), 0.01);
    }

    @Test
    public void orientationDialogMarksTheOneInForce() {
        ContentsActivity contents = ContentsActivityTest.open("JSON/Week.json");
        // This list opens in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, contents.getRequestedOrientation());
        shadowOf(contents).clickMenuItem(R.id.change_orientation);
        // The checked item 1 marks portrait as the orientation in force; choosing item 2 sets
        // UNSPECIFIED.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        Ui.choose(2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, contents.getRequestedOrientation());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the start screen, each click changes the orientation with no dialog: first portrait,
        // then landscape.
        shadowOf(main).clickMenuItem(R.id.change_orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        shadowOf(main).clickMenuItem(R.id.change_orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // The ActivityInfo constant itself is stored under "orientation".
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, Ui.prefs().getInt("orientation", -1));
    }
}
