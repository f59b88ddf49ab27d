/*
 * Checks that the start screen lists its sections and that a tap on each kind of entry starts the
 * right screen: favourites, search, a page, or a contents list. It drives EventSelectedListener
 * directly with markers built at run time and checks that the menu button opens a panel window.
 */
package com.priberia.troparions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsThirteenSectionsAndOpensEach() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.listView);
        // Thirteen sections; rows 0, 1, 2 and 5 each stand for a different kind of target.
        assertEquals(13, listView.getAdapter().getCount());

        assertEquals(SelectedActivity.class.getName(), Ui.tap(activity, 0).getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), Ui.tap(activity, 1).getComponent().getClassName());
        Intent easter = Ui.tap(activity, 2);
        assertEquals(InfoActivity.class.getName(), easter.getComponent().getClassName());
        assertEquals("file:///android_asset/GreatFeasts/Easter.html", easter.getStringExtra(MainActivity.HOLIDAY_FILE));
        Intent calendar = Ui.tap(activity, 5);
        assertEquals(ContentsActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals("JSON/Calendar.json", calendar.getStringExtra(MainActivity.JSON_FILE));
        // The same markers in an array built at run time open the same screens.
        String[] entries = "selected,search".split(",");
        // The same array serves as both constructor arguments; only the activity and the position
        // are used.
        EventSelectedListener listener = new EventSelectedListener(activity, entries, entries);
        // The parent and row view are null, so the listener must work from the position alone.
        listener.onItemClick(null, null, 0, 0);
        assertEquals(SelectedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        listener.onItemClick(null, null, 1, 1);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The menu button opens the options menu as a panel window beside the activity's own.
        activity.findViewById(R.id.menuButton).performClick();
        // Two windows: the activity's own and the options-menu panel.
        assertEquals(2, WindowManagerGlobal.getInstance().getWindowViews().size());
    }
}
