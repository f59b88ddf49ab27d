/*
 * Binds two parallel string lists to list rows. Each row shows the item at a position and the
 * entry at the same position in the second list. Rows are styled from the shared "MyPrefsFile"
 * preferences. When no recycled view is given, the adapter inflates the row layout passed to the
 * constructor. Each getView call then rereads the theme code, list font size and letter-brightness
 * level, so rows pick up setting changes whenever they are redrawn. The base adapter counts
 * positions from the first list only, so the second list needs an entry at every such position or
 * getView throws.
 */
package com.priberia.troparions;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Адаптер для списка, элементы которого состоят из двух строк текста.
 *
 */

public class CustomListTwoLinesAdapter extends ArrayAdapter {

    private Context mContext;
    private List<String> items;
    /**
     * Second-line texts, indexed in step with items; they are not passed to the base adapter, so
     * their length never affects the row count.
     */
    private List<String> dates;
    /**
     * Layout resource inflated for new rows; it must contain views with ids text1, text2 and
     * layout, which getView casts without checks.
     */
    private int id;

    public CustomListTwoLinesAdapter(Context context, int textViewResourceId, List<String> list, List<String> dates) {
        super(context, textViewResourceId, list);
        mContext = context;
        id = textViewResourceId;
        items = list;
        this.dates = dates;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // Reuses the recycled row when one is given. Otherwise it inflates with a null parent, so
        // layout params on the row XML root are not applied against the list.
        View mView = v;
        if (mView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = vi.inflate(id, null);
        }

        TextView text1 = (TextView) mView.findViewById(R.id.text1);
        TextView text2 = (TextView) mView.findViewById(R.id.text2);
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.layout);


        SharedPreferences prefs = mContext.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        // Theme codes 0–6 each choose a selector drawable. Any other value matches no case, so a
        // recycled row keeps the background and colours of the row it last showed.
        int background = prefs.getInt("background", 0);     // 0 - white theme, 1 - black theme
        int sizePt = prefs.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT);

        // A null item skips all binding, so a recycled view keeps the texts and style of whatever
        // row it last showed.
        if(items.get(position) != null) {

            text1.setText(items.get(position));
            text2.setText(dates.get(position));

            switch (background) {
                case 0:     // Белый
                    linearLayout.setBackgroundResource(R.drawable.selector_white);
                    text1.setTextColor(Color.BLACK);
                    text2.setTextColor(Color.BLACK);
                    break;
                case 1:     // Черный
                    linearLayout.setBackgroundResource(R.drawable.selector_black);
                    // Starts at the level-0 colour, so a stored brightness outside 0–3 falls back
                    // to it.
                    String whiteLetters = "#999999";
                    int white_letters_brightness = prefs.getInt("white_letters_brightness", 0);
                    if(white_letters_brightness == 0){
                        whiteLetters = "#999999";
                    }else if(white_letters_brightness == 1){
                        whiteLetters = "#bfbfbf";
                    }else if(white_letters_brightness == 2){
                        whiteLetters = "#e6e6e6";
                    }
                    else if(white_letters_brightness == 3){
                        whiteLetters = "#ffffff";
                    }
                    text1.setTextColor(Color.parseColor(whiteLetters));
                    text2.setTextColor(Color.parseColor(whiteLetters));
                    break;
                case 2:     // Желтый
                    linearLayout.setBackgroundResource(R.drawable.selector_yellow);
                    text1.setTextColor(Color.BLACK);
                    text2.setTextColor(Color.BLACK);
                    break;
                case 3:     // Серый
                    linearLayout.setBackgroundResource(R.drawable.selector_gray);
                    text1.setTextColor(Color.BLACK);
                    text2.setTextColor(Color.BLACK);
                    break;
                case 4:     // Бежевый
                    linearLayout.setBackgroundResource(R.drawable.selector_beige);
                    text1.setTextColor(Color.BLACK);
                    text2.setTextColor(Color.BLACK);
                    break;
                case 5:     // Голубой
                    linearLayout.setBackgroundResource(R.drawable.selector_blue);
                    text1.setTextColor(Color.BLACK);
                    text2.setTextColor(Color.BLACK);
                    break;
                case 6:     // Коричневый
                    linearLayout.setBackgroundResource(R.drawable.selector_brown);
                    text1.setTextColor(Color.BLACK);
                    text2.setTextColor(Color.BLACK);
                    break;
            }



            text1.setTextSize(TypedValue.COMPLEX_UNIT_PT, sizePt);
            // Both sizes are in points, and the second line is two points smaller, e.g. a stored
            // 10 gives 10 pt and 8 pt.
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PT, sizePt - 2);
        }
        return mView;

    }

}
