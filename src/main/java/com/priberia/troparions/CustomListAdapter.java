/*
 * Builds the rows of a one-line contents list and styles them from the stored settings. Each row
 * uses one of two layouts, chosen by the target file at the same position: names starting with
 * "JSON" and the entries "selected" and "search" get the image layout, all others the plain one. A
 * recycled row is reused only when its tag matches the needed layout, and its colours, bold serif
 * face and point size are read from "MyPrefsFile" every time it is drawn.
 */
package com.priberia.troparions;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapter extends ArrayAdapter {
	/**
	 * Tags put on inflated rows to record which of the two layouts they came from.
	 */
	private final String REGULAR_ITEM = "0";
	private final String IMAGE_ITEM = "1";
	private int id;
	private int imageId;
	private List<String> items;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	/**
	 * Indexed like items, so position i of both describes the same row.
	 */
	private String[] mHtmlFiles;

	public CustomListAdapter(Context context, int textViewResourceId, int layoutImageId, List<String> objects, String[] htmlFiles) {
		super(context, textViewResourceId, objects);
		mContext = context;
		id = textViewResourceId;
		imageId = layoutImageId;
		items = objects;
		mHtmlFiles = htmlFiles;
		mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// A position past the file array yields null instead of a row.
			if(mHtmlFiles.length <= position) {
				return null;
			} else {
				String viewType;
				//Nested lists and the selected/search entries use the image layout
				if(mHtmlFiles[position].startsWith("JSON") || "selected".equals(mHtmlFiles[position]) || "search".equals(mHtmlFiles[position])) {
					viewType = IMAGE_ITEM;
				} else {
					viewType = REGULAR_ITEM;
				}
				// A recycled view of the other layout is replaced, because it lacks the structure
				// the needed row type uses.
				if(convertView == null || !convertView.getTag().toString().equals(viewType)) {
					if(!mHtmlFiles[position].startsWith("JSON") && !"selected".equals(mHtmlFiles[position]) && !"search".equals(mHtmlFiles[position])) {
						convertView = mLayoutInflater.inflate(id, null);
						convertView.setTag(REGULAR_ITEM);
					} else {
						convertView = mLayoutInflater.inflate(imageId, null);
						convertView.setTag(IMAGE_ITEM);
					}
				}
				TextView textView = (TextView) convertView.findViewById(R.id.textView);
				LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout);
				SharedPreferences settings = mContext.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
				// Settings are read on each call, so a row picks up a change the next time it is
				// drawn.
				int background = settings.getInt("background", 0);
				int font_size_pt = settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT);
				if (items.get(position) != null) {
					textView.setText(items.get(position));
					//Set the bold parameter
					Typeface bold_font = Typeface.create(Typeface.SERIF, Typeface.BOLD);
					textView.setTypeface(bold_font);
					
					//Set background and font color
					if(background == 0) { //White
						layout.setBackgroundResource(R.drawable.selector_white);
						textView.setTextColor(Color.BLACK);
					} else if(background == 1) { //Black
						layout.setBackgroundResource(R.drawable.selector_black);
						int brightness = settings.getInt("white_letters_brightness", 0);
						// Levels 0 to 3 are 60% to 100%, brightness_colors[2..5], as in the two-line
						// rows and the pages; an unknown level keeps #999999.
						textView.setTextColor(Color.parseColor(brightness >= 0 && brightness < 4 ? MainActivity.brightness_colors[brightness + 2] : "#999999"));
					} else if(background == 2) { //Yellow
						layout.setBackgroundResource(R.drawable.selector_yellow);
						textView.setTextColor(Color.BLACK);
					} else if(background == 3) { //Gray
						layout.setBackgroundResource(R.drawable.selector_gray);
						textView.setTextColor(Color.BLACK);
					} else if(background == 4) { //Tan
						layout.setBackgroundResource(R.drawable.selector_beige);
						textView.setTextColor(Color.BLACK);
					} else if(background == 5) { //Blue
						layout.setBackgroundResource(R.drawable.selector_blue);
						textView.setTextColor(Color.BLACK);
					} else if(background == 6) { //Light brown
						layout.setBackgroundResource(R.drawable.selector_brown);
						textView.setTextColor(Color.BLACK);
					}
					// The size is in points, the same unit the header uses.
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, font_size_pt);
				}
				return convertView;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
