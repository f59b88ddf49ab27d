/*
 * Shows a searchable list of events read from a bundled JSON asset, keeping only entries whose
 * name contains the saved search text. onCreate reads the asset once into m_jsonString, restores
 * the last search text from "MyPrefsFile", filters it with parseJsonString and builds the list
 * with createListView. The search button stores new text, filters again and rebuilds. HOLIDAYS and
 * HTML_FILES are parallel arrays: name i pairs with file i, and both go to the adapter and the
 * click listener. onResume applies orientation, colours and header from preferences, then rebuilds
 * the list and keeps the scroll position.
 */
package com.priberia.troparions;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends Activity {

    //new saved values
    public static int new_orientation = 0;
    public static int new_background = 0;
    public static int new_brightness = 0;
    public static int new_font_weight = 0;
    public static int new_font_family = 0;
    public static int new_language = 0;

    /**
     * Static, so every instance of this activity shares it; populateList empties and refills it
     * from HOLIDAYS before each new adapter is built.
     */
    static final List<String> list = new ArrayList<String>();
    /**
     * Both arrays start empty, so the list can be built even if parsing never succeeds;
     * parseJsonString replaces them with new arrays rather than changing them in place.
     */
    private String[] HOLIDAYS = {};
    private String[] HTML_FILES = {};
    /**
     * Raw asset text; it stays empty if the asset could not be read, and parsing it then throws
     * inside parseJsonString's catch.
     */
    private String m_jsonString = "";
    private String m_searchString = "";

    /**
     * Clearing first keeps repeated calls from adding the same names twice.
     */
    private void populateList() {

        if (!list.isEmpty()) list.clear();

        for (int i = 0; i < HOLIDAYS.length; ++i) {
            list.add(HOLIDAYS[i]);
        }

    }


    /**
     * Builds a fresh adapter and click listener on each call, because the old listener still holds
     * the arrays from before the last parseJsonString and would open the wrong file for a clicked
     * row.
     */
    private void createListView() {

        //list view
        final ListView listview = (ListView) findViewById(R.id.listView);


        // get listed items
        System.out.println("BEFORE populateList()");
        System.out.println(HOLIDAYS.length);
        populateList();

        // define CustomListAdapter
        final CustomListAdapter adapter = new CustomListAdapter(this,
                R.layout.custom_list, R.layout.custom_list_image, list, HTML_FILES);

        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new EventSelectedListener(this, HOLIDAYS, HTML_FILES));

        // reflect text size / font size changes on header
        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Text size in points, falling back to MainActivity's default when no setting was saved.
        int font_size = settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT);
        TextView header = (TextView) findViewById(R.id.header);
        header.setTextSize(TypedValue.COMPLEX_UNIT_PT, font_size);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, which comes
        // later.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // read events in Russian to set the listing
        m_jsonString = readJsonFile("JSON/Full_list_Russian.json");

        // get search string
        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The default is empty, and an empty search matches nothing, so the list starts blank
        // until the user searches.
        m_searchString = settings.getString("search_string", "");

        setContentView(R.layout.activity_search);

        // set default or last chosen search string
        final EditText editText = (EditText) findViewById(R.id.txtSearch);
        editText.setText(m_searchString);

        // construct HOLIDAYS, HTML_FILES lists from json file
        parseJsonString(m_jsonString);

        // show the matching events
        createListView();

        //once list is clicked navigate to the page showing respective troparions
        final ListView listview = (ListView) findViewById(R.id.listView);
        listview.setOnItemClickListener(new EventSelectedListener(this, HOLIDAYS, HTML_FILES));

        final Button backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final Button searchButton = (Button) findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // m_searchString must be updated before parseJsonString, which reads the field
                // rather than taking the text as an argument.
                m_searchString = editText.getText().toString();
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("search_string", m_searchString);
                // commit writes synchronously, so the saved text is in place when onCreate next
                // restores it.
                editor.commit();
                parseJsonString(m_jsonString);
                createListView();
            }
        });

    }


    public void setHeaderText() {

        // header
        TextView header = (TextView) findViewById(R.id.header);

        Typeface tf = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        header.setText("Поиск");
        header.setTypeface(tf);
    }


    /**
     * The "background" setting picks one of seven palettes, 0 to 6, with the header and top strip
     * sharing one colour and the main layout another; any other value changes only the divider.
     */
    public void setHeaderBackground() {

        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        int background = settings.getInt("background", 0);

        // set the list view and buttons colors depending on background per setting on Settings page
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.linearLayout);
        TextView header = (TextView) findViewById(R.id.header);
        ListView listview = (ListView) findViewById(R.id.listView);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);

        // add thin separator line
        listview.setDivider(new ColorDrawable(Color.parseColor("#6e6e6e")));
        listview.setDividerHeight(1);

        if (background == 0) {
            header.setBackgroundColor(Color.parseColor("#EEEEEE"));
            topLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
            header.setTextColor(Color.parseColor("#000000"));
            mainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (background == 1) {
            header.setBackgroundColor(Color.parseColor("#444444"));
            topLayout.setBackgroundColor(Color.parseColor("#444444"));
            header.setTextColor(Color.parseColor("#b0b0b0"));
            mainLayout.setBackgroundColor(Color.parseColor("#000000"));
        } else if (background == 2) {
            header.setBackgroundColor(Color.parseColor("#ffea96"));
            topLayout.setBackgroundColor(Color.parseColor("#ffea96"));
            header.setTextColor(Color.parseColor("#000000"));
            mainLayout.setBackgroundColor(Color.parseColor("#fff6c2"));
        } else if (background == 3) {
            header.setBackgroundColor(Color.parseColor("#CCCCCC"));
            topLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
            header.setTextColor(Color.parseColor("#000000"));
            mainLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (background == 4) {
            header.setBackgroundColor(Color.parseColor("#deb97e"));
            topLayout.setBackgroundColor(Color.parseColor("#deb97e"));
            header.setTextColor(Color.parseColor("#000000"));
            mainLayout.setBackgroundColor(Color.parseColor("#f5e9d6"));
        } else if (background == 5) {
            header.setBackgroundColor(Color.parseColor("#8e9ffa"));
            topLayout.setBackgroundColor(Color.parseColor("#8e9ffa"));
            header.setTextColor(Color.parseColor("#000000"));
            mainLayout.setBackgroundColor(Color.parseColor("#cfd8ff"));
        } else if (background == 6) {
            header.setBackgroundColor(Color.parseColor("#775c32"));
            topLayout.setBackgroundColor(Color.parseColor("#775c32"));
            header.setTextColor(Color.parseColor("#000000"));
            mainLayout.setBackgroundColor(Color.parseColor("#a68a5e"));
            // reset separator line to be more prominent
            listview.setDivider(new ColorDrawable(Color.parseColor("#000000")));
            listview.setDividerHeight(1);
        }

    }


    @Override
    protected void onResume() {

        super.onResume();

        // save current scroll position

        final ListView lv = (ListView) findViewById(R.id.listView);
        // Captured before createListView, because setting a new adapter moves the list back to the
        // top; setSelectionFromTop then restores this row and pixel offset.
        final int originalPos = lv.getFirstVisiblePosition();
        final View v = lv.getChildAt(0);
        // With no visible rows there is no child view, so the offset falls back to 0.
        final int offsetY = v == null ? 0 : v.getTop();

        // onResume also runs after onCreate, so on first start the list is built twice, the second
        // time with the current settings applied.
        setOrientation();
        setHeaderBackground();
        setHeaderText();

        // re-create listing, in case any of the [new] settings affect the listing format/content

        createListView();

        // restore saved scroll position
        lv.setSelectionFromTop(originalPos, offsetY);

    }


    /**
     * Copies the asset one byte at a time into memory, then converts it with the platform default
     * charset. An IOException is printed and whatever was read so far, possibly nothing, is
     * returned.
     */
    private String readJsonFile(String filename) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream inStream = getAssets().open(filename);
            int c = 0;
            try {
                c = inStream.read();
                while (c != -1) {
                    out.write(c);
                    c = inStream.read();
                }
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString();

    }


    /**
     * Expects an object with a "list" array whose elements each have "name" and "file". Both sides
     * are lower-cased with Locale.ROOT before the substring test, so a search for "east" keeps
     * "Easter Sunday" and appends its name and file at the same index.
     */
    private void parseJsonString(String str) {

        try {
            JSONObject object = new JSONObject(str);
            JSONArray jsonArray = object.getJSONArray("list");

            ArrayList<String> holidays = new ArrayList<String>();
            ArrayList<String> htmlFiles = new ArrayList<String>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The isEmpty check makes an empty search match no entries, though every name
                // contains the empty string.
                if ((jsonObject.getString("name")).toLowerCase(Locale.ROOT).contains(m_searchString.toLowerCase(Locale.ROOT)) && (!m_searchString.isEmpty())) {
                    holidays.add(jsonObject.getString("name"));
                    htmlFiles.add(jsonObject.getString("file"));
                }
            }
            // The arrays are replaced only after the whole loop succeeds, so an element missing
            // "name" or "file" throws and leaves the previous results shown.
            HOLIDAYS = holidays.toArray(new String[0]);
            HTML_FILES = htmlFiles.toArray(new String[0]);
            System.out.println("HOLIDAYS");
            System.out.println(HOLIDAYS.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOrientation() {
        // get preferred default orientation from Settings, and assign to layout
        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The stored value is passed to setRequestedOrientation as an ActivityInfo constant, with
        // portrait as the default; 0 and 1 therefore mean landscape and portrait.
        int orientation = settings.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A stored 2 is swapped for SCREEN_ORIENTATION_UNSPECIFIED (-1), so the system chooses the
        // orientation.
        if (orientation == 2) { // 2 means no fixed orientation
            orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        setRequestedOrientation(orientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.selected, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

}
