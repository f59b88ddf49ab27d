package com.priberia.troparions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a person does on the screens: tap a row, choose in a dialog; and the stored settings. */
final class Ui {

    /** Taps a row of the screen's list and returns the intent that the tap started. */
    static Intent tap(Activity activity, int position) {
        ListView listView = activity.findViewById(R.id.listView);
        // A null view is enough, because the listeners use only the position. The id is the
        // position too.
        listView.performItemClick(null, position, position);
        // This takes the intent off the queue, so it returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Chooses an item of the open dialog (none when negative), then presses the given button. */
    static void choose(int item, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A negative item skips the list click and only presses the button.
        if (item >= 0) shadowOf(dialog).clickOnItem(item);
        dialog.getButton(button).performClick();
        // Runs whatever the button's handler posted to the main looper, so the assertions that
        // follow see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        // The same file the app uses. Tests write here before opening a screen so that it starts
        // with those settings.
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
