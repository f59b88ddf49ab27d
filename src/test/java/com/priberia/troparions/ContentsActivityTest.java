/*
 * Checks the contents screen, which reads a JSON file named by the JSON_FILE extra and lists its
 * entries. Rows lead either to a page, passed to InfoActivity as HOLIDAY_FILE, or to another
 * contents list, passed back to ContentsActivity as JSON_FILE. One test walks every list reachable
 * from the start screen and opens each page it reaches as an asset.
 */
package com.priberia.troparions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tables of contents. */
@RunWith(RobolectricTestRunner.class)
public class ContentsActivityTest {

    /**
     * Shared with the favourites and settings tests to open any contents list by its JSON asset
     * path.
     */
    static ContentsActivity open(String jsonFile) {
        Intent intent = new Intent().putExtra(MainActivity.JSON_FILE, jsonFile);
        return Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
    }

    @Test
    public void oneLineListOpensPagesAndNestedLists() {
        ContentsActivity activity = open("JSON/Triod_Postnaya.json");
        assertEquals("Триодь постная", ((TextView) activity.findViewById(R.id.header)).getText().toString());
        ListView listView = activity.findViewById(R.id.listView);
        ListAdapter adapter = listView.getAdapter();
        assertTrue(adapter instanceof CustomListAdapter);
        // The nested list's row carries the image row's mark, the page's row does not.
        assertEquals(1, ((ViewGroup) adapter.getView(0, null, listView)).getChildCount());
        // The nested row's mark is its second child, so its index must be 1.
        assertTrue(((ViewGroup) adapter.getView(1, null, listView)).getChildAt(1) instanceof ImageView);

        // Ui.tap clicks the row and pops the intent that the click started.
        Intent page = Ui.tap(activity, 0);
        assertEquals(InfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/TriodPostnaya/Publican.html", page.getStringExtra(MainActivity.HOLIDAY_FILE));
        Intent nested = Ui.tap(activity, 1);
        assertEquals(ContentsActivity.class.getName(), nested.getComponent().getClassName());
        assertEquals("JSON/Passion_Week.json", nested.getStringExtra(MainActivity.JSON_FILE));

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void datedListShowsNameAndDateInTwoLines() {
        ContentsActivity activity = open("JSON/Calendar.json");
        ListView listView = activity.findViewById(R.id.listView);
        // A list whose entries carry dates gets the two-line adapter, with the name in text1 and
        // the date in text2.
        assertTrue(listView.getAdapter() instanceof CustomListTwoLinesAdapter);
        ViewGroup row = (ViewGroup) listView.getAdapter().getView(0, null, listView);
        assertEquals("Святитель Николай Чудотворец", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals("19 декабря", ((TextView) row.findViewById(R.id.text2)).getText().toString());
    }

    /** Every section of the start screen opens, and each of its rows opens a page that exists. */
    @Test
    public void everySectionListsPagesThatExist() throws Exception {
        // Start-screen entries that begin with JSON are contents files; the page URLs and other
        // markers in the same array are skipped.
        for (String file : MainActivity.HTML_FILES) {
            if (file.startsWith("JSON")) checkRowsOf(file);
        }
    }

    /**
     * Recurses depth-first: a row carrying JSON_FILE opens another list that is checked the same
     * way, and any other row must carry a page URL.
     */
    private static void checkRowsOf(String jsonFile) throws Exception {
        ContentsActivity activity = open(jsonFile);
        int rows = ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount();
        // The file name is the failure message, so a list with one row or none is reported by its
        // file.
        assertTrue(jsonFile, rows > 1);
        for (int i = 0; i < rows; i++) {
            Intent next = Ui.tap(activity, i);
            String json = next.getStringExtra(MainActivity.JSON_FILE);
            if (json != null) {
                checkRowsOf(json);
            } else {
                String page = next.getStringExtra(MainActivity.HOLIDAY_FILE);
                // Removes the asset URL prefix to get the asset path; open throws when the asset
                // does not exist, which fails the test.
                activity.getAssets().open(page.substring("file:///android_asset/".length())).close();
            }
        }
    }
}
