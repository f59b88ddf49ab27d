/*
 * Checks the search screen: matching ignores case, the last query and its results are still there
 * in a new instance, a result opens its page, and clearing the text empties the list.
 */
package com.priberia.troparions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Sets the text and presses the search button, which runs the search.
     */
    static void search(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.txtSearch)).setText(text);
        activity.findViewById(R.id.searchButton).performClick();
    }

    static int rows(SearchActivity activity) {
        return ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount();
    }

    @Test
    public void matchesNamesCaseAsideKeepsTheTextAndOpensAPage() {
        SearchActivity activity = open();
        assertEquals(0, rows(activity));
        // The query is in capitals but still matches two rows, so matching ignores case.
        search(activity, "ГЛАС");
        assertEquals(2, rows(activity));

        // A new instance shows the stored text and its two results without any button press.
        SearchActivity again = open();
        assertEquals("ГЛАС", ((EditText) again.findViewById(R.id.txtSearch)).getText().toString());
        assertEquals(2, rows(again));
        Intent page = Ui.tap(again, 1);
        assertEquals(InfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/Sunday/Tone2.html", page.getStringExtra(MainActivity.HOLIDAY_FILE));

        again.findViewById(R.id.backButton).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void emptyTextListsNothing() {
        SearchActivity activity = open();
        search(activity, "глас");
        // An empty query after a non-empty one drops the earlier results.
        search(activity, "");
        assertEquals(0, rows(activity));
    }
}
