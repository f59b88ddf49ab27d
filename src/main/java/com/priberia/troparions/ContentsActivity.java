/*
 * Shows a table of contents read from a JSON asset whose name arrives in the launching intent, and
 * lets the user change display settings through the options menu. onCreate reads and parses the
 * file into three index-aligned arrays of titles, dates and target files, then createListView
 * copies them into lists and picks a one-line or a two-line adapter. Every display setting lives
 * in the private preferences file "MyPrefsFile"; each menu dialog keeps its pending choice in a
 * static field, writes it on OK and then reapplies it through setHeaderBackground, createListView,
 * setOrientation or onResume. onResume reapplies orientation, colours, header and list each time
 * the screen returns, keeping the scroll position.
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
import android.graphics.Typeface;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentsActivity extends Activity {
	/**
	 * Title of the contents, set from the JSON "title" key by parseJsonString; empty until then.
	 */
	private String HEADER_TEXT = "";
	/**
	 * Parallel arrays filled by parseJsonString: entry i of each holds the name, the date ("" when
	 * absent) and the target file of list row i. They are assigned only when the whole list
	 * parses.
	 */
	private String[] HTML_FILES, HOLIDAYS, DATES;
	/**
	 * Static holders for the choice being made in an open settings dialog; each is loaded from the
	 * stored preference when its dialog opens, changed on every radio tap and written to the
	 * preferences only on OK.
	 */
	public static int new_brightness;
	public static int new_orientation;
	public static int new_font_weight;
	public static int new_language;
	public static int new_font_family;
	public static int new_background;
	/**
	 * Lists handed to the adapters; populateList clears and refills these same objects on every
	 * rebuild.
	 */
	private List<String> titleList = new ArrayList<>();
	private List<String> dateList = new ArrayList<>();
	
	//Fill the title and date lists from HOLIDAYS and DATES
	private void populateList() {
		// Clearing first keeps repeated rebuilds (onResume, font changes, dialogs) from appending
		// the entries a second time.
		if(!this.titleList.isEmpty()) {
			this.titleList.clear();
		}
		if(!this.dateList.isEmpty()) {
			this.dateList.clear();
		}
		// Reads DATES at the same index as HOLIDAYS, which relies on parseJsonString adding
		// exactly one date per item, "" when the item has none.
		for(int i=0;i<HOLIDAYS.length;i++) {
			titleList.add(HOLIDAYS[i]);
			dateList.add(DATES[i]);
		}
	}
	
	//This is the method which actually displays the list to the user
	private void createListView() {
		//Fill the lists of titles and dates
		ListView lv = (ListView) findViewById(R.id.listView);
		// This must run before an adapter is built, since both adapters are given titleList and
		// dateList.
		populateList();
		
		//Lists without dates use the single-line list (with image rows for nested lists); otherwise show title and date in two lines
		if(DATES.length > 0 && DATES[0].equals("")) {
			// Only the first date decides: an empty first date switches the whole list to
			// CustomListAdapter, which also gets HTML_FILES to pick row layouts. For example, a
			// list whose first item has no "date" key uses the one-line rows even if later items
			// have dates.
			CustomListAdapter cla = new CustomListAdapter(this, R.layout.custom_list, R.layout.custom_list_image, titleList, HTML_FILES);
			lv.setAdapter(cla);
		} else {
			CustomListTwoLinesAdapter clta = new CustomListTwoLinesAdapter(this, R.layout.custom_row_view, titleList, dateList);
			lv.setAdapter(clta);
		}
		// Catches clicks on the list view item
		EventSelectedListener myListListener = new EventSelectedListener(this, HOLIDAYS, HTML_FILES);
		lv.setOnItemClickListener(myListListener);
		
		//Get shared preferences
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		TextView header = (TextView) findViewById(R.id.header);
		// The header uses the same stored point size as the rows, so the font-size menu items
		// resize it too when they call this method.
		header.setTextSize(TypedValue.COMPLEX_UNIT_PT, settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT));
	}
	
	/**
	 * Order matters here: the JSON is parsed before createListView, because populateList and the
	 * adapters read HOLIDAYS, DATES and HTML_FILES.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_NO_TITLE has to be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// readJsonFile returns an empty string if the named asset cannot be opened.
		String jsonFile = readJsonFile(getIntent().getStringExtra("com.priberia.troparions.JSON_FILE"));
		setContentView(R.layout.activity_contents);
		//Set the header text
		setHeaderText();
		//Set the list elements
		parseJsonString(jsonFile);
		// Tapping the header and tapping the menu button both open the options menu.
		TextView header = (TextView) findViewById(R.id.header);
		header.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openOptionsMenu();
			}
		});
		Button btnMenu = (Button) findViewById(R.id.menuButton);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openOptionsMenu();
			}
		});
		// The on-screen back button acts like the system back key.
		Button btnBack = (Button)findViewById(R.id.backButton);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		//Create the list view
		createListView();
		ListView lv = (ListView) findViewById(R.id.listView);
		EventSelectedListener myListListener = new EventSelectedListener(this, HOLIDAYS, HTML_FILES);
		lv.setOnItemClickListener(myListListener);
	}
	
	//Set header text
	public void setHeaderText() {
		//Set the header text
		TextView header = (TextView) findViewById(R.id.header);
		//Set the bold parameter
		Typeface font = Typeface.create(Typeface.SERIF, Typeface.BOLD);
		// Shows whatever HEADER_TEXT holds at the time of the call; the parsed title appears once
		// parseJsonString has run, as in the call from onResume.
		header.setText(HEADER_TEXT);
		header.setTypeface(font);
	}
	
	//Set header background according to the saved user settings
	public void setHeaderBackground() {
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// Stored colour code 0 to 6, the index chosen in the background dialog; 0 is used when
		// nothing is stored.
		int background = settings.getInt("background", 0);
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		TextView header = (TextView) findViewById(R.id.header);
		ListView lv = (ListView) findViewById(R.id.listView);
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);
		// The default divider is set first; a code outside 0 to 6 matches no branch and gets only
		// this divider, leaving the other colours as they were.
		lv.setDivider(new ColorDrawable(Color.parseColor("#6e6e6e")));
		lv.setDividerHeight(1);
		
		// Each branch colours the header and top bar with one shade, sets the header text colour,
		// and gives the list area behind them a second shade.
		if(background == 0) {
			String bgColor = "#EEEEEE";
			header.setBackgroundColor(Color.parseColor(bgColor));
			topLayout.setBackgroundColor(Color.parseColor(bgColor));
			String hdrTxtColor = "#000000";
			header.setTextColor(Color.parseColor(hdrTxtColor));
			String bgDarkColor = "#FFFFFF";
			layout.setBackgroundColor(Color.parseColor(bgDarkColor));
		} else if(background == 1) { //Black
			String bgColor = "#444444";
			header.setBackgroundColor(Color.parseColor(bgColor));
			topLayout.setBackgroundColor(Color.parseColor(bgColor));
			String hdrTxtColor = "#b0b0b0";
			header.setTextColor(Color.parseColor(hdrTxtColor));
			String bgDarkColor = "#000000";
			layout.setBackgroundColor(Color.parseColor(bgDarkColor));
		} else if(background == 2) { //Yellow
			String bgColor = "#ffea96";
			header.setBackgroundColor(Color.parseColor(bgColor));
			topLayout.setBackgroundColor(Color.parseColor(bgColor));
			
			String hdrTxtColor = "#000000";
			header.setTextColor(Color.parseColor(hdrTxtColor));
			String bgDarkColor = "#fff6c2";
			layout.setBackgroundColor(Color.parseColor(bgDarkColor));
		} else if(background == 3) { //Gray
			String bgColor = "#CCCCCC";
			header.setBackgroundColor(Color.parseColor(bgColor));
			topLayout.setBackgroundColor(Color.parseColor(bgColor));
			String hdrTxtColor = "#000000";
			header.setTextColor(Color.parseColor(hdrTxtColor));
			String bgDarkColor = "#e0e0e0";
			layout.setBackgroundColor(Color.parseColor(bgDarkColor));
		} else if(background == 4) { //Beige
			String bgColor = "#deb97e";
			header.setBackgroundColor(Color.parseColor(bgColor));
			topLayout.setBackgroundColor(Color.parseColor(bgColor));
			String hdrTxtColor = "#000000";
			header.setTextColor(Color.parseColor(hdrTxtColor));
			String bgDarkColor = "#f5e9d6";
			layout.setBackgroundColor(Color.parseColor(bgDarkColor));
		} else if(background == 5) { //Blue
			String bgColor = "#8e9ffa";
			header.setBackgroundColor(Color.parseColor(bgColor));
			topLayout.setBackgroundColor(Color.parseColor(bgColor));
			String hdrTxtColor = "#000000";
			header.setTextColor(Color.parseColor(hdrTxtColor));
			String bgDarkColor = "#cfd8ff";
			layout.setBackgroundColor(Color.parseColor(bgDarkColor));
		} else if(background == 6) { //Light brown
			String bgColor = "#775c32";
			header.setBackgroundColor(Color.parseColor(bgColor));
			topLayout.setBackgroundColor(Color.parseColor(bgColor));
			String hdrTxtColor = "#000000";
			header.setTextColor(Color.parseColor(hdrTxtColor));
			String bgDarkColor = "#a68a5e";
			layout.setBackgroundColor(Color.parseColor(bgDarkColor));
			// Brown is the only theme that replaces the default divider colour.
			lv.setDivider(new ColorDrawable(Color.parseColor("#000000")));
			lv.setDividerHeight(1);
		}
	}
	
	//Read the JSON file
	private String readJsonFile(String filename) {
		// Reads the asset one byte at a time into memory; on an IOException the stack trace is
		// printed and whatever was read so far is returned, so an asset that cannot be opened
		// yields an empty string.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			InputStream is = this.getAssets().open(filename);
			try {
				int c = is.read();
				while( c != -1) {
					baos.write(c);
					c = is.read();
				}
				is.close();
			} catch(IOException e1) {
				e1.printStackTrace();
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
		// toString decodes the bytes with the platform default charset.
		return baos.toString();
	}
	
	//Parse the JSON file to initialize the table of contents
	private void parseJsonString(String jsonInfo) {
		try {
			// Expected shape is {"title": ..., "list": [{"name": ..., "date": optional, "file":
			// ...}, ...]}; a missing title, list, name or file throws and ends parsing before the
			// three arrays are assigned.
			JSONObject jsonObject = new JSONObject(jsonInfo);
			HEADER_TEXT = jsonObject.getString("title");
			
			JSONArray listArr = jsonObject.getJSONArray("list");
			
			ArrayList<String> arlTitle = new ArrayList<String>();
			ArrayList<String> arlDate = new ArrayList<String>();
			ArrayList<String> arlFile = new ArrayList<String>();

			for(int i=0;i<listArr.length();i++) {
				JSONObject listItem = listArr.getJSONObject(i);
				
				arlTitle.add(listItem.getString("name"));
				// Items without a date get "" so the three lists stay the same length; e.g.
				// [{"name":"A","file":"a.html"}] gives HOLIDAYS {"A"}, DATES {""} and HTML_FILES
				// {"a.html"}, which makes createListView pick the one-line adapter.
				if(listItem.has("date")) {
					arlDate.add(listItem.getString("date"));
				} else {
					arlDate.add("");
				}
				arlFile.add(listItem.getString("file"));
			}
			HOLIDAYS = arlTitle.toArray(new String[0]); //Convert ArrayList to array of strings
			DATES = arlDate.toArray(new String[0]); //Convert ArrayList to array of strings
			HTML_FILES = arlFile.toArray(new String[0]); //Convert ArrayList to array of strings
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs after onCreate and each time the activity returns, and the settings dialogs also call
	 * it to reapply every stored setting.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ListView lv = (ListView) findViewById(R.id.listView);
		// The position and pixel offset of the first visible row are taken before the adapter is
		// replaced and restored at the end, so the list does not jump to the top; e.g. if row 5 is
		// first and sits 20px above the top edge, top is -20 and setSelectionFromTop(5, -20) puts
		// it back.
		int i = lv.getFirstVisiblePosition();
		View v = lv.getChildAt(0);
		// With no child yet, as on an empty list, the offset is 0.
		int top = (v == null ? 0 : v.getTop());
		setOrientation();
		setHeaderBackground();
		setHeaderText();
		createListView();
		lv.setSelectionFromTop(i, top);
	}
	
	public void setOrientation() {
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// The stored value is used directly as an ActivityInfo constant: 0 is
		// SCREEN_ORIENTATION_LANDSCAPE and 1 SCREEN_ORIENTATION_PORTRAIT, matching the dialog
		// items Панорама and Портрет; 2 would be SCREEN_ORIENTATION_USER, so it is mapped to
		// UNSPECIFIED instead.
		int orientation = settings.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Set orientation
		if(orientation == 2) {
			//auto (determined automatically)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(orientation);
		}		
	}
	
	/**
	 * On screens whose size class is above LARGE, the shared Configuration reports LARGE only
	 * while the framework opens the menu; the saved screenLayout is then put back so later readers
	 * see the real value.
	 */
	@Override
	public void openOptionsMenu() {
		Configuration config = getResources().getConfiguration();
		if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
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
		// From API 33 the menu is invalidated when it closes, so onCreateOptionsMenu builds it
		// again before it is next shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			invalidateOptionsMenu();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The ids in this menu resource are the ones the switch in onOptionsItemSelected handles.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch saves with commit, which writes synchronously, so the rebuild that follows
		// reads the new value.
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Intent intent;
		AlertDialog.Builder builder;
		switch (item.getItemId()) {
			case R.id.decrease_list_font:
				// The size stops at 1pt, so repeated taps never make the text vanish.
				editor.putInt("list_font_size_pt", Math.max(settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT) - 1, 1));
				editor.commit();
				// createListView rereads list_font_size_pt for the header, and CustomListAdapter
				// rows read it again in getView.
				createListView();
				return true;
				
			case R.id.increase_list_font:
				// Each tap adds one point; e.g. a stored 10 becomes 11.
				editor.putInt("list_font_size_pt", settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT) + 1);
				editor.commit();
				createListView();
				return true;
				
			
			case R.id.background:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Цвет фона");
				// The dialog opens with the stored choice marked; Cancel leaves the stored
				// preference unchanged.
				new_background = settings.getInt("background",0);
				builder.setSingleChoiceItems(MainActivity.bg_colors, new_background, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new_background = which;
					}
				});
				builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { }
				});
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("background", new_background);
						editor.commit();
						// Both calls are needed: setHeaderBackground colours the header and
						// containers, and createListView builds a new adapter whose rows read
						// "background" as they are drawn.
						setHeaderBackground();
						createListView();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
				return true;
				
			case R.id.line_height:
				CharSequence[] items = {"110%", "130%", "150%", "180%", "200%"};
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Межстрочный интервал");
				// Index 0 to 4 into items, with index 2 (150%) marked when nothing is stored; the
				// pending choice lives in MainActivity's static field, not in one of this class.
				MainActivity.new_line_height = settings.getInt("line_height", 2);
				builder.setSingleChoiceItems(items, MainActivity.new_line_height, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.new_line_height = which;
					}
				});
				builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { }
				});
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("line_height", MainActivity.new_line_height);
						editor.commit();
						// onResume is called by hand to rebuild the list and put back the colours
						// and scroll position.
						onResume();
					}
				});
				alert = builder.create();
				alert.show();
				return true;
				
			case R.id.bold_font:
				items = new CharSequence[]{"Нормальный", "Жирный"};
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Жирность шрифта");
				// Index 0 is normal and 1 bold, the positions in items.
				new_font_weight = settings.getInt("bold_font", 0);
				builder.setSingleChoiceItems(items, new_font_weight, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new_font_weight = which;
					}
				});
				builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { }
				});
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("bold_font", new_font_weight);
						editor.commit();
						onResume();
					}
				});
				alert = builder.create();
				alert.show();
				return true;
				
			case R.id.font_family:
				items = new CharSequence[]{"Serif", "Sans-serif"};
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Стиль шрифта");
				// Index 0 is serif and 1 sans-serif, the positions in items.
				new_font_family = settings.getInt("font_family", 0);
				builder.setSingleChoiceItems(items, new_font_family, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new_font_family = which;
					}
				});
				builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { }
				});
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("font_family", new_font_family);
						System.out.println("Font-family");
						System.out.println(new_font_family);
						editor.commit();
						onResume();
					}
				});
				alert = builder.create();
				alert.show();
				return true;
				
			case R.id.white_letters_brightness:
				items = new CharSequence[]{"60%", "75%", "90%", "100%"};
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Яркость белых букв");
				// Index 0 to 3 into the percentages; CustomListAdapter turns it into a text colour
				// on the black background.
				new_brightness = settings.getInt("white_letters_brightness", 0);
				builder.setSingleChoiceItems(items, new_brightness, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new_brightness = which;
					}
				});
				builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { }
				});
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("white_letters_brightness", new_brightness);
						editor.commit();
						onResume();
					}
				});
				alert = builder.create();
				alert.show();
				return true;
				
			//Orientation
			case R.id.change_orientation:
				items = new CharSequence[]{"Панорама", "Портрет", "Авто"};
				builder = new AlertDialog.Builder(this);
				builder.setTitle("Ориентация");
				// The default is 1, as in setOrientation, so without a saved value the dialog marks
				// Portrait, the orientation in force.
				new_orientation = settings.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				builder.setSingleChoiceItems(items, new_orientation, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new_orientation = which;
					}
				});
				builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { }
				});
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("orientation", new_orientation); 
						editor.commit();
						// setOrientation applies the new value at once through
						// setRequestedOrientation.
						setOrientation();
					}
				});
				alert = builder.create();
				alert.show();
				return true;
				
			case R.id.about:
				// Opens AboutActivity on top of the contents.
				intent = new Intent();
				intent.setClass(this, AboutActivity.class);
				startActivity(intent);
				return true;
				
			default:
				// Ids not handled here go to the default Activity handling.
				return super.onOptionsItemSelected(item);
		}
	}
}
