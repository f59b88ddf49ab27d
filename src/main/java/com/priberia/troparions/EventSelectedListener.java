/*
 * Routes taps on a list to screens, using the entry at the tapped position in a parallel target
 * array. Entries starting with "JSON" open the contents screen with that entry as an extra, and
 * the literals "selected" and "search" open their own screens. Anything else is treated as an
 * asset path, shown in InfoActivity. Before that, its path and title are stored in MainActivity's
 * static fields, which InfoActivity reads when adding to selected.
 */
package com.priberia.troparions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Слушатель нажатий на пункты списка, открывающий соответствующий экран.
 *
 */

public class EventSelectedListener implements AdapterView.OnItemClickListener {

    private String[] mTitles;
    private String[] mHtmlFiles;
    private Activity mActivity;

    public EventSelectedListener(Activity activity, String[] titles, String[] htmlFiles){
        mActivity = activity;
        mHtmlFiles = htmlFiles;
        mTitles = titles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        // InfoActivity is the default target; only the JSON, selected and search branches replace
        // it, and the asset branch keeps it.
        intent.setClass(mActivity, InfoActivity.class);

        if(mHtmlFiles[position].startsWith("JSON")){
            intent.setClass(mActivity, ContentsActivity.class);
            intent.putExtra("com.priberia.troparions.JSON_FILE", mHtmlFiles[position]);
            mActivity.startActivity(intent);
        }else if ("selected".equals(mHtmlFiles[position])) {
            intent.setClass(mActivity, SelectedActivity.class);
            mActivity.startActivity(intent);
        }else if ("search".equals(mHtmlFiles[position])) {
            intent.setClass(mActivity, SearchActivity.class);
            mActivity.startActivity(intent);
        }else{
            intent.putExtra("com.priberia.troparions.SELECTED_HOLIDAY", "file:///android_asset/" + mHtmlFiles[position]);
            MainActivity.OPENED_HTML_FILE = mHtmlFiles[position];
            // The titles array must have an entry at every position that reaches this branch.
            MainActivity.OPENED_FILE_TITLE = mTitles[position];
            mActivity.startActivity(intent);
        }

    }


}
