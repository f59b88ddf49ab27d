/*
 * Main screen that lists the app's sections and lets the user change display settings. Section
 * labels in TYPES and entries in HTML_FILES are paired by index and handed to the list adapter and
 * the click listener. Tapping the header or the menu button opens the options menu. Each setting
 * is stored under its own key in the private preference file PREFS_NAME. Choice dialogs stage the
 * picked index in a static field and write it only when OK is pressed, then reapply the stored
 * values, either through onResume or through setHeaderBackground plus createListView. onResume
 * rebuilds the list and restores the scroll position the user was at.
 */
package com.priberia.troparions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    /**
     * None of these five keys is read inside this class; each value is the package name followed
     * by a suffix.
     */
    public static final String JSON_FILE = "com.priberia.troparions.JSON_FILE";
    public static final String SELECTED_FILE = "com.priberia.troparions.SELECTED_FILE";
    public static final String HEADER_TEXT = "com.priberia.troparions.HEADER_TEXT";
    public static final String HEADER_COLOR = "com.priberia.troparions.HEADER_COLOR";
    public static final String HOLIDAY_FILE = "com.priberia.troparions.SELECTED_HOLIDAY";

    /**
     * Every preference read and write in this class opens this one file with MODE_PRIVATE, so all
     * settings share one namespace.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * DEFAULT_LIST_FONT_SIZE_PT is the fallback for the "list_font_size_pt" key, in points,
     * because the header size is set with COMPLEX_UNIT_PT.
     */
    public static final int DEFAULT_FONT_SIZE = 25, DEFAULT_LIST_FONT_SIZE_PT = 10;
    /**
     * Staging slots for the choice dialogs. Opening a dialog seeds the slot from the stored
     * preference, each radio click overwrites it, and only OK commits it, so Cancel leaves the
     * stored value as it was. Being static, they are shared by every instance of the activity.
     */
    public static int new_font_family, new_font_weight, new_brightness, new_background, new_line_height;
    /**
     * brightness_list and brightness_colors are parallel arrays of six entries: the label at index
     * 0, "35%", pairs with "#595959", and index 5, "100%", pairs with "#ffffff".
     */
    public static final CharSequence[] brightness_list = {"35%", "45%", "60%", "75%", "90%", "100%"};
    public static final String[] brightness_colors = {"#595959", "#737373", "#999999", "#bfbfbf", "#e6e6e6", "#ffffff"};
    /**
     * The position of each label is the value stored under "background" and the index that
     * setHeaderBackground branches on, from 0 (white) to 6 (brown).
     */
    public static final CharSequence[] bg_colors = {"Белый", "Чёрный", "Жёлтый", "Серый", "Бежевый", "Голубой", "Коричневый"};
    public static final CharSequence[] line_heights = {"110%", "130%", "150%", "180%", "200%"};
    public static String OPENED_FILE_TITLE = "";
    public static String OPENED_HTML_FILE = "";

    /**
     * Parallel arrays of 13 entries: TYPES[i] is the label shown and HTML_FILES[i] is what is
     * handed along with it. Entries 0 and 1 are plain keywords, entry 2 is an HTML page and the
     * rest are JSON paths. Adding a section means inserting into both arrays at the same index.
     */
    public static final String[] TYPES = {"Избранное", "Поиск", "ПАСХА", "Двунадесятые праздники", "Великие праздники", "Календарь",
            "Тропари святым", "Тропари святым общие", "Иконы Богородицы", "Тропари воскресные",
            "Тропари седмичные", "Триодь постная", "Триодь цветная"},
            HTML_FILES = {"selected", "search", "GreatFeasts/Easter.html",
                    "JSON/GreatFeasts.json", "JSON/Feasts.json", "JSON/Calendar.json", "JSON/Tropari_Svyatym.json",
                    "JSON/CommonSaints.json", "JSON/Icons.json", "JSON/Sunday.json", "JSON/Week.json",
                    "JSON/Triod_Postnaya.json", "JSON/Triod_Tsvetnaya.json"};

    /**
     * The reference is final but the contents are not; populateList refills it on every rebuild,
     * and as a static it is shared across instances.
     */
    final static List<String> list = new ArrayList<>();

    private void populateList() {
        // Clearing before refilling keeps the list at exactly TYPES.length entries. Without it,
        // every onResume or font change would append another 13 items.
        if(!list.isEmpty()) list.clear();
        for (int i = 0; i < TYPES.length; i++) list.add(TYPES[i]);
    }

    /**
     * Builds a fresh adapter and click listener on every call. It is called from onCreate, from
     * onResume and after list-font or background changes, and the new adapter resets the scroll
     * position, which is why onResume saves it first.
     */
    private void createListView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        populateList();
        final CustomListAdapter adapter =
                new CustomListAdapter(this, R.layout.custom_list, R.layout.custom_list_image, list, HTML_FILES);
        listView.setAdapter(adapter);
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        listView.setOnItemClickListener(new EventSelectedListener(this, TYPES, HTML_FILES));
        TextView header = (TextView) findViewById(R.id.header);
        // Only the header's text size is set here. For example, with nothing stored it becomes
        // 10pt, and after two increases it becomes 12pt.
        header.setTextSize(TypedValue.COMPLEX_UNIT_PT, settings.getInt("list_font_size_pt", DEFAULT_LIST_FONT_SIZE_PT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView; Android rejects a feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        createListView();

        TextView header = (TextView) findViewById(R.id.header);
        // The header and the menu button both go through the overridden openOptionsMenu below, so
        // both get the screen-size adjustment.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOptionsMenu();
            }
        });
        Button menuButton = (Button) findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOptionsMenu();
            }
        });
    }

    @Override
    public void openOptionsMenu() {
        // On extra-large screens, temporarily report a large layout so the options menu opens
        Configuration config = getResources().getConfiguration();
        // The masked size bits order small < normal < large < xlarge, so only xlarge passes. The
        // shared Configuration object is changed in place, which is why the original value is put
        // back right after the menu opens.
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int originalScreenLayout = config.screenLayout;
            config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
            super.openOptionsMenu();
            config.screenLayout = originalScreenLayout;
        } else {
            super.openOptionsMenu();
        }
    }
    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        // On API 33 and later the menu is invalidated after each close, so onCreateOptionsMenu
        // inflates it again before the next open.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            invalidateOptionsMenu();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ListView listView = (ListView) findViewById(R.id.listView);
        // The position is captured before createListView swaps the adapter. The pixel offset of
        // the first visible row is kept as well, falling back to 0 when no rows are laid out yet,
        // as on the first resume.
        int index = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(0);
        int top = (view == null ? 0 : view.getTop());
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Portrait is the default until the menu toggle stores another value.
        setRequestedOrientation(settings.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        setHeaderBackground();
        createListView();
        listView.setSelectionFromTop(index, top);
    }

    /**
     * Maps the stored "background" index to colors for the header text and background, the top bar
     * and the body. An index outside 0–6 matches no branch, so only the divider is reset and
     * earlier colors stay in place.
     */
    public void setHeaderBackground() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int bgColor = settings.getInt("background", 0);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        TextView header = (TextView) findViewById(R.id.header);
        ListView listView = (ListView) findViewById(R.id.listView);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);

        // The grey divider is reset on every call because only index 6 switches it to black;
        // without the reset, leaving brown would keep the black divider.
        listView.setDivider(new ColorDrawable(Color.parseColor("#6e6e6e")));
        listView.setDividerHeight(1);
        if(bgColor == 0) {
            header.setBackgroundColor(Color.parseColor("#EEEEEE"));
            topLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (bgColor == 1) {
            header.setBackgroundColor(Color.parseColor("#444444"));
            topLayout.setBackgroundColor(Color.parseColor("#444444"));
            header.setTextColor(Color.parseColor("#e6e6e6"));
            linearLayout.setBackgroundColor(Color.parseColor("#000000"));
        } else if (bgColor == 2) {
            header.setBackgroundColor(Color.parseColor("#ffea96"));
            topLayout.setBackgroundColor(Color.parseColor("#ffea96"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#fff6c2"));
        } else if (bgColor == 3) {
            header.setBackgroundColor(Color.parseColor("#CCCCCC"));
            topLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (bgColor == 4) {
            header.setBackgroundColor(Color.parseColor("#deb97e"));
            topLayout.setBackgroundColor(Color.parseColor("#deb97e"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#f5e9d6"));
        } else if (bgColor == 5) {
            header.setBackgroundColor(Color.parseColor("#8e9ffa"));
            topLayout.setBackgroundColor(Color.parseColor("#8e9ffa"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#cfd8ff"));
        } else if (bgColor == 6) {
            header.setBackgroundColor(Color.parseColor("#775c32"));
            topLayout.setBackgroundColor(Color.parseColor("#775c32"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#a68a5e"));
            listView.setDivider(new ColorDrawable(Color.parseColor("#000000")));
            listView.setDividerHeight(1);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        switch (item.getItemId()) {
            case R.id.change_orientation:
                // This is a toggle: portrait becomes landscape, and any other requested value,
                // landscape or otherwise, becomes portrait.
                int orientation = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                editor.putInt("orientation", orientation);
                // commit writes synchronously before the orientation request, which may recreate
                // the activity; onResume then reads the new value back rather than the old one.
                editor.commit();
                setRequestedOrientation(orientation);
                return true;
            case R.id.increase_list_font:
                // Each press changes the stored size by one point (decrease stops at 1pt), starting
                // from the default if nothing is stored, then rebuilds the list so the header picks
                // up the new size.
                editor.putInt("list_font_size_pt", (settings.getInt("list_font_size_pt", DEFAULT_LIST_FONT_SIZE_PT) + 1));
                editor.commit();
                createListView();
                return true;
            case R.id.decrease_list_font:
                editor.putInt("list_font_size_pt", Math.max(settings.getInt("list_font_size_pt", DEFAULT_LIST_FONT_SIZE_PT) - 1, 1));
                editor.commit();
                createListView();
                return true;
            case R.id.font_family:
                // The dialog opens with the stored index checked, 0 (Serif) if nothing is stored.
                final CharSequence[] items = {"Serif", "Sans-serif"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Стиль шрифта");
                new_font_family = settings.getInt("font_family", 0);
                builder.setSingleChoiceItems(items, new_font_family, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        new_font_family = item;
                    }
                });
                builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("font_family", new_font_family);
                        System.out.println("Font-family");
                        System.out.println(new_font_family);
                        editor.commit();
                        // Re-runs the resume path so orientation, header colors and the list are
                        // reapplied from the freshly committed values, with scroll position kept.
                        onResume();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            case R.id.bold_font:
                final CharSequence[] boldItems = {"Нормальный", "Жирный"};
                AlertDialog.Builder boldBuilder = new AlertDialog.Builder(this);
                boldBuilder.setTitle("Жирность шрифта");
                // Index 0 (normal) is the default; 1 is bold.
                new_font_weight = settings.getInt("bold_font", 0);
                boldBuilder.setSingleChoiceItems(boldItems, new_font_weight, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        new_font_weight = item;
                    }
                });
                boldBuilder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                boldBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("bold_font", new_font_weight);
                        editor.commit();
                        onResume();
                    }
                });
                AlertDialog boldAlert = boldBuilder.create();
                boldAlert.show();
                return true;
            case R.id.background:
                AlertDialog.Builder bgBuilder = new AlertDialog.Builder(this);
                bgBuilder.setTitle("Цвет фона");
                // Defaults to 0, white, the same default setHeaderBackground uses.
                new_background = settings.getInt("background", 0);
                bgBuilder.setSingleChoiceItems(bg_colors, new_background, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        new_background = item;
                    }
                });
                bgBuilder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                bgBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("background", new_background);
                        editor.commit();
                        // Only colors and the list are rebuilt here, not the whole resume path, so
                        // orientation is not reapplied. The list restarts at the top because no
                        // scroll position is saved.
                        setHeaderBackground();
                        createListView();
                    }
                });
                AlertDialog bgAlert = bgBuilder.create();
                bgAlert.show();
                return true;
            case R.id.white_letters_brightness:
                // The stored index refers to these four labels, not to brightness_list. For
                // example, index 1 means "75%" here, while brightness_list[1] is "45%". With
                // nothing stored, the default 0 selects "60%".
                final CharSequence[] bItems = {"60%", "75%", "90%", "100%"};
                AlertDialog.Builder bBuilder = new AlertDialog.Builder(this);
                bBuilder.setTitle("Яркость белых букв");
                new_brightness = settings.getInt("white_letters_brightness", 0);
                bBuilder.setSingleChoiceItems(bItems, new_brightness, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        new_brightness = item;
                    }
                });
                bBuilder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                bBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("white_letters_brightness", new_brightness);
                        editor.commit();
                        onResume();
                    }
                });
                AlertDialog bAlert = bBuilder.create();
                bAlert.show();
                return true;
            case R.id.line_height:
                final CharSequence[] heightItems = {"110%", "130%", "150%", "180%", "200%"};
                AlertDialog.Builder heightBuilder = new AlertDialog.Builder(this);
                heightBuilder.setTitle("Межстрочный интервал");
                // Unlike the other dialogs, the default is index 2, which is "150%".
                new_line_height = settings.getInt("line_height", 2);
                heightBuilder.setSingleChoiceItems(heightItems, new_line_height, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        new_line_height = item;
                    }
                });
                heightBuilder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                heightBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("line_height", new_line_height);
                        editor.commit();
                        onResume();
                    }
                });
                AlertDialog heightAlert = heightBuilder.create();
                heightAlert.show();
                return true;
            case R.id.about:
                // An explicit intent naming the target class, so it opens AboutActivity without
                // any intent resolution.
                Intent intent = new Intent();
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                return true;
            default:
                // Menu ids not handled above fall through to the framework's default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
