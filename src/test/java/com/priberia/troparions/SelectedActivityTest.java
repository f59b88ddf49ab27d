/*
 * Checks the favourites screen, which lists pages stored in the "selected" preference as
 * "title;path" entries joined by "___". Pages are added from the reading screen's menu, then
 * opened, moved and deleted through the long-press menu. Its options menu clears the list after a
 * confirmation and sets a bold font that the reading pages pick up.
 */
package com.priberia.troparions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Favourites. */
@RunWith(RobolectricTestRunner.class)
public class SelectedActivityTest {

    /**
     * Item ids passed to onContextItemSelected for delete, move up and move down.
     */
    static final int DELETE = 0, UP = 1, DOWN = 2;

    static SelectedActivity open() {
        return Robolectric.buildActivity(SelectedActivity.class).setup().get();
    }

    /**
     * Collects the adapter's items, which are the page titles shown in the list.
     */
    static List<Object> rows(SelectedActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i));
        return rows;
    }

    /** Chooses an item of the long-press menu of the row at position. */
    static void longPress(SelectedActivity activity, int item, final int position) {
        // Overrides getMenuInfo so that onContextItemSelected finds the row position, as a real
        // long press would supply; the target view stays null.
        activity.onContextItemSelected(new RoboMenuItem(item) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        });
    }

    @Test
    public void pagesAddedFromTheReadingMenuAreListedOpenedMovedAndDeleted() {
        ContentsActivity feasts = ContentsActivityTest.open("JSON/GreatFeasts.json");
        for (int i = 0; i < 2; i++) {
            // Rows 0 and 1 of the great feasts list open as reading screens, and each adds itself
            // to favourites from its menu.
            InfoActivity page = Robolectric.buildActivity(InfoActivity.class, Ui.tap(feasts, i)).setup().get();
            shadowOf(page).clickMenuItem(R.id.add_to_selected);
        }
        SelectedActivity favourites = open();
        // Favourites keep the order in which pages were added.
        assertEquals(Arrays.asList("Рождество Христово", "Богоявление"), rows(favourites));
        assertEquals("file:///android_asset/GreatFeasts/Theophany.html",
                Ui.tap(favourites, 1).getStringExtra(MainActivity.HOLIDAY_FILE));

        // Down on row 0 swaps the two rows, up on row 1 swaps them back, and delete on row 0
        // leaves only the second.
        longPress(favourites, DOWN, 0);
        assertEquals(Arrays.asList("Богоявление", "Рождество Христово"), rows(favourites));
        longPress(favourites, UP, 1);
        assertEquals(Arrays.asList("Рождество Христово", "Богоявление"), rows(favourites));
        longPress(favourites, DELETE, 0);
        assertEquals(Arrays.asList("Богоявление"), rows(favourites));
        // The stored path is relative to the asset folder, without the asset URL prefix.
        assertEquals("Богоявление;GreatFeasts/Theophany.html", Ui.prefs().getString("selected", null));
    }

    @Test
    public void upOnTheFirstAndDownOnTheLastChangeNothing() {
        // Seeds two entries in the stored "title;path" format, joined by "___".
        Ui.prefs().edit().putString("selected", "A;a.html___B;b.html").commit();
        SelectedActivity favourites = open();
        // Up on the first row and down on the last leave the order unchanged.
        longPress(favourites, UP, 0);
        longPress(favourites, DOWN, 1);
        assertEquals(Arrays.asList("A", "B"), rows(favourites));
    }

    @Test
    public void clearAllAsksFirst() {
        Ui.prefs().edit().putString("selected", "A;a.html___B;b.html").commit();
        SelectedActivity favourites = open();
        shadowOf(favourites).clickMenuItem(R.id.clear_selected);
        // Index -1 picks no item; cancelling leaves both rows.
        Ui.choose(-1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(favourites).size());
        shadowOf(favourites).clickMenuItem(R.id.clear_selected);
        // Confirming empties the list and stores an empty string rather than removing the key.
        Ui.choose(-1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(favourites).size());
        assertEquals("", Ui.prefs().getString("selected", null));
    }

    @Test
    public void boldChosenHereReachesThePages() {
        SelectedActivity favourites = open();
        // Bold is chosen on the favourites screen, yet a reading screen opened later reports 1,
        // since both go through the shared preferences.
        shadowOf(favourites).clickMenuItem(R.id.bold_font);
        Ui.choose(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, JavaScriptInterfaceTest.bridge().boldFont());
    }
}
