/*
 * Shows a list of saved entries that live in one shared-preferences string: entries are joined by
 * "___", and each entry is a title and a file name joined by ";". fillListFromSettings parses that
 * string into two parallel arrays, inflates the layout and passes the arrays to the list adapter
 * and click listener. Context-menu actions rewrite the string and call it again, so the screen
 * always mirrors what was stored. Options-menu dialogs stage a choice in a static field and
 * persist it only on OK. They then reapply colors, fonts or orientation through
 * setHeaderBackground, createListView, setOrientation or onResume.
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
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows appear in the order of the entries in the "selected" preference, and a row's position is
 * used directly as an index into that stored sequence when deleting or reordering.
 */
public class SelectedActivity extends Activity{
	/**
	 * Static backing list for the adapter, shared by every instance of this class; populateList
	 * clears and refills it, so it holds only the titles from the latest call.
	 */
	static final List<String> list = new ArrayList<String>();
		
	/**
	 * Titles parsed from the stored string; HTML_FILES holds the matching file name at the same
	 * index, so the two arrays are always replaced together.
	 */
	private String[] HOLIDAYS = { };
	private String[] HTML_FILES = { };
	/**
	 * These fields hold the pending choices of the options dialogs. Each is loaded from the stored
	 * value when its dialog opens, changed by each radio click, and written to preferences only by
	 * the OK handler, so Cancel leaves the stored value untouched.
	 */
	public static int new_brightness;
	public static int new_font_family;
	public static int new_font_weight;
	public static int new_background;
	public static int new_language;
	public static int new_orientation;
	
	
	/**
	 * Copies HOLIDAYS into the shared list in order; an empty array leaves the list empty.
	 */
	private void populateList() {
		if (!list.isEmpty())
			list.clear();
		for(int i = 0 ; i < HOLIDAYS.length;i++){
			list.add(HOLIDAYS[i]);
	    }
	}

	/**
	 * Builds a new adapter over the refreshed list and the file array and attaches the item click
	 * listener. It also sizes the header text in points from "list_font_size_pt", falling back to
	 * MainActivity's default when that key is unset. It does not re-inflate the layout, so the
	 * existing ListView is reused on every call after an entry or font-size change.
	 */
	private void createListView() {
		ListView li = (ListView) findViewById(R.id.listView);
	    populateList();
	    CustomListAdapter arrayAdapter = new CustomListAdapter(this,R.layout.custom_list,R.layout.custom_list_image,
	    		list, HTML_FILES);
	    li.setAdapter(arrayAdapter);
	    
	    li.setOnItemClickListener(new EventSelectedListener(this, HOLIDAYS, HTML_FILES));
	    
	    SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
	    int size_pt = settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT);
	    TextView header = (TextView) findViewById(R.id.header);
	    header.setTextSize(TypedValue.COMPLEX_UNIT_PT,size_pt);
	}

	
	/**
	 * requestWindowFeature has to run before any setContentView call, which is why it comes before
	 * fillListFromSettings, the method that inflates the layout.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    fillListFromSettings();
	       
	}
	
	
	public void setHeaderText(){
		TextView headerText = (TextView) findViewById(R.id.header);
		
		Typeface tf = Typeface.create(Typeface.SERIF, Typeface.BOLD);
		
		headerText.setText("Избранное");
		headerText.setTypeface(tf);
	}
	
	/**
	 * Re-reads the stored entries and inflates the whole layout again, so every listener and style
	 * is attached afresh afterwards. It runs on create, after each context action and after
	 * clearing all entries.
	 */
	private void fillListFromSettings(){
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		String selected = settings.getString("selected", "");
		System.out.println(selected);
		
		setContentView(R.layout.activity_selected);
		if (selected!=""){
			// Entries are separated by "___", each entry is "title;file"
			String [] arr = selected.split("___");
			ArrayList<String> holidays_list = new ArrayList<String>();
			ArrayList<String> html_files_list = new ArrayList<String>();
			// Example: "A;a.html___B;b.html" splits into two pieces, each of which splits into a
			// title and a file, giving HOLIDAYS {A, B} and HTML_FILES {a.html, b.html}.
			for (int i=0;i<arr.length;i++){
				String[] tmp = arr[i].split(";");
				// A piece without exactly one ";" is skipped. An empty stored string therefore
				// also ends with empty arrays, because its single empty piece fails this check.
				if (tmp.length==2){
					System.out.println(tmp[0]);
					System.out.println(tmp[1]);
					holidays_list.add(tmp[0]);
					html_files_list.add(tmp[1]);
				}
				
				
			}
			HOLIDAYS = holidays_list.toArray(new String[0]);
			HTML_FILES = html_files_list.toArray(new String[0]);
		}
		else{
			HOLIDAYS = new String[0];
			HTML_FILES = new String[0];
		}
		setHeaderText();
	    
	    final TextView header = (TextView) findViewById(R.id.header);
    
    
	    header.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			  openOptionsMenu();
		  }
		});
	    
	    final Button headerMenuButton = (Button) findViewById(R.id.menuButton);
    
	    headerMenuButton.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			  openOptionsMenu();
		  }
		});
	    
	    final Button headerBackButton = (Button) findViewById(R.id.backButton);
	    
	    headerBackButton.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	        onBackPressed();
	      }
	    });
	    
	    
	    // createListView has already set a click listener; the one set next replaces it with an
	    // equivalent listener built from the same arrays.
	    createListView();
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new EventSelectedListener(this, HOLIDAYS, HTML_FILES));
		
		// Registering the list makes a long press on a row open the menu from onCreateContextMenu,
		// whose info.position then drives onContextItemSelected.
		registerForContextMenu(listView);
		setHeaderBackground();
		
		setHeaderText();
	}
	

	
	/**
	 * On screens whose size class is above LARGE, the size bits of the shared Configuration are
	 * set to LARGE only for the super call, and the original value is restored right after. The
	 * rest of the app therefore keeps seeing the real layout. Both the header text and the menu
	 * button route here.
	 */
	@Override
	public void openOptionsMenu() {
	    Configuration config = getResources().getConfiguration();
	    if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
	         > Configuration.SCREENLAYOUT_SIZE_LARGE) {
	        int originalScreenLayout = config.screenLayout;
	        config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
	        super.openOptionsMenu();
	        config.screenLayout = originalScreenLayout;
	    } else {
	        super.openOptionsMenu();
	    }
	       
	}
	
	/**
	 * On API 33 and later the menu is invalidated after it closes, so onCreateOptionsMenu rebuilds
	 * it before the next open.
	 */
	@Override
	public void onOptionsMenuClosed(Menu menu) {
	    super.onOptionsMenuClosed(menu);
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
	       invalidateOptionsMenu(); 
	    }
	     
	}
	/**
	 * Applies one of seven palettes, picked by the stored "background" index 0 to 6, to the
	 * header, the top bar and the body layout. Each call resets the dividers to a grey one-pixel
	 * line, and only palette 6 swaps them for black. Any other index leaves the previous colors in
	 * place.
	 */
	public void setHeaderBackground(){
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		int background  = settings.getInt("background", 0);
		LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout);
		
		TextView header = (TextView) findViewById(R.id.header);
		ListView lv = (ListView) findViewById(R.id.listView);
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);
		
		lv.setDivider(new ColorDrawable(Color.parseColor("#6e6e6e")));
		lv.setDividerHeight(1);
		
		
		if(background==0){
			header.setBackgroundColor(Color.parseColor("#EEEEEE"));
			topLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
			header.setTextColor(Color.parseColor("#000000"));
			ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if (background==1){			
			header.setBackgroundColor(Color.parseColor("#444444"));
			topLayout.setBackgroundColor(Color.parseColor("#444444"));
			header.setTextColor(Color.parseColor("#b0b0b0"));
			ll.setBackgroundColor(Color.parseColor("#000000"));
		}
		else if (background==2){			
			header.setBackgroundColor(Color.parseColor("#ffea96"));
			topLayout.setBackgroundColor(Color.parseColor("#ffea96"));
			header.setTextColor(Color.parseColor("#000000"));
			ll.setBackgroundColor(Color.parseColor("#fff6c2"));		
		}
		else if (background==3){			
			header.setBackgroundColor(Color.parseColor("#CCCCCC"));	
			topLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));	
			header.setTextColor(Color.parseColor("#000000"));
			ll.setBackgroundColor(Color.parseColor("#e0e0e0"));		
		}
		else if (background==4){			
			header.setBackgroundColor(Color.parseColor("#deb97e"));	
			topLayout.setBackgroundColor(Color.parseColor("#deb97e"));
			header.setTextColor(Color.parseColor("#000000"));
			ll.setBackgroundColor(Color.parseColor("#f5e9d6"));		
		}
		else if (background==5){			
			header.setBackgroundColor(Color.parseColor("#8e9ffa"));
			topLayout.setBackgroundColor(Color.parseColor("#8e9ffa"));
			header.setTextColor(Color.parseColor("#000000"));
			ll.setBackgroundColor(Color.parseColor("#cfd8ff"));		
		}else if (background==6){			
			header.setBackgroundColor(Color.parseColor("#775c32"));
			topLayout.setBackgroundColor(Color.parseColor("#775c32"));
			header.setTextColor(Color.parseColor("#000000"));
			ll.setBackgroundColor(Color.parseColor("#a68a5e"));	
			lv.setDivider(new ColorDrawable(Color.parseColor("#000000")));
			lv.setDividerHeight(1);
		}
	}
	
	/**
	 * Item ids 0, 1 and 2 are the delete, move-up and move-down actions that onContextItemSelected
	 * switches on; every row gets the same menu.
	 */
	@Override
	  public void onCreateContextMenu(ContextMenu menu, View v,
	      ContextMenu.ContextMenuInfo menuInfo) {
	      
		menu.add(Menu.NONE, 0, Menu.NONE, "Удалить");
		menu.add(Menu.NONE, 1, Menu.NONE, "Вверх");
		menu.add(Menu.NONE, 2, Menu.NONE, "Вниз");

	  }
	
	/**
	 * Rebuilds the stored string piece by piece from its "___" split, rejoining with "___". It
	 * then commits the result and calls fillListFromSettings so the list redraws from the new
	 * value. info.position, the pressed row, is used directly as an index into the split pieces.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	  	  
	  SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
	  String selected = settings.getString("selected", "");
	 
	  SharedPreferences.Editor editor = settings.edit();
	  
	  String [] arr = selected.split("___");
	  String res = "";
	  System.out.println("itemId");
	  System.out.println(item.getItemId());
	  
	  if (item.getItemId() == 0) {
		  // Удаление
		  for (int i=0;i<arr.length;i++){
			  // Delete copies every piece except the one at the pressed position. The separator is
			  // added only when res already holds something, so no leading "___" appears.
			  if (i==info.position)
					continue;
			  else{
				  if (res!="")
					  res+="___";
				  res+=arr[i];
			  }
		  }
	  } else if (item.getItemId() == 1) {
		  //Вверх
		  for (int i=0;i<arr.length;i++){
			  // Move up swaps a piece with the one before it. For [A, B, C] and position 1, index
			  // 0 emits arr[1]=B, index 1 emits arr[0]=A and index 2 emits C, giving B___A___C. At
			  // position 0 the first branch never matches, and the position>0 test falls back to
			  // emitting the piece itself, so the order is unchanged.
			  if ((i==(info.position-1))){
				  //Вставить текущий
				  if (res!=""){
					  res+="___";
				  }
					  res+=arr[i+1];
			  }else if ((i==info.position))  {
				  if (info.position>0){
					//Вставить предыдущий
					if (res!=""){
						res+="___";
					}
					res+=arr[i-1];
				  }else{
					if (res!="")
						res+="___";
					res+=arr[i];
				  }
				  
			  }else{
				  if (res!=""){
					  res+="___";
				  }
				  res+=arr[i];
			  }				  
		  }
	    
	  } else if (item.getItemId() == 2) {
		  //Вниз
		  for (int i=0;i<arr.length;i++){
			  // Move down mirrors that. For [A, B, C] and position 1, index 1 emits arr[2]=C and
			  // index 2 emits arr[1]=B, giving A___C___B. For the last row the
			  // position<arr.length-1 test fails and no index equals position+1, so every piece is
			  // copied unchanged.
			  if ((i==(info.position))&&(info.position<arr.length-1)){
				  //Вставить следующий
				  if (res!=""){
					  res+="___";
				  }
				  res+=arr[i+1];
			  }else if ((i==(info.position+1)))  {
					//Вставить текущий
					if (res!=""){
						res+="___";
					}
					res+=arr[i-1];
				  				  
			  }else{
				  if (res!=""){
					  res+="___";
				  }
				  res+=arr[i];
			  }				  
		  }
	      
	  }
	  // commit writes synchronously, so the fillListFromSettings call below already reads the
	  // rewritten string.
	  editor.putString("selected", res);
	  editor.commit();
	  
	  fillListFromSettings();
	  
	  return true;
	}
	
	/**
	 * Rebuilding the adapter would reset scrolling, so the first visible row and its pixel offset
	 * from the top are captured first and restored afterwards with setSelectionFromTop. The font,
	 * weight, line-height and brightness dialogs call this method directly to redraw.
	 */
	@Override
	protected void onResume() {

	    super.onResume();
	    
	    ListView li = (ListView) findViewById(R.id.listView);
	    
	    int index = li.getFirstVisiblePosition();
        View v = li.getChildAt(0);
        // With no child views yet, the offset falls back to 0.
        int top = (v == null) ? 0 : v.getTop();
	    
	    setOrientation();
	    setHeaderBackground();
	    setHeaderText();
	    createListView();
	    
	    li.setSelectionFromTop(index, top);
	}
	
	/**
	 * The stored value doubles as the dialog index. Values 0 and 1 equal ActivityInfo's landscape
	 * and portrait constants and pass through unchanged, while 2, the third option, becomes
	 * UNSPECIFIED so the system picks. An unset value defaults to portrait, which also preselects
	 * the second dialog item.
	 */
	public void setOrientation(){
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
	    int orientation  = settings.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    if (orientation==2)
	    	orientation=ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	    setRequestedOrientation(orientation);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.selected, menu);
	    return true;
	}
	
	/**
	 * Every dialog case follows the same pattern: read the stored value into a pending field, show
	 * it as the checked item, update the field on each click and persist it on OK. The editor
	 * created here is used only by the two font-size cases.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
	    switch (item.getItemId()) {
	    case R.id.about:
	    	Intent i = new Intent();
			i.setClass(this,AboutActivity.class);
	    	startActivity(i);
	      return true;
	    
	    case R.id.background:
		    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle("Цвет фона");
		    
		    // A missing key preselects palette 0. OK reapplies the palette and rebuilds the list
		    // without re-inflating the layout.
		    new_background = settings.getInt("background", 0);
		    
		    builder.setSingleChoiceItems(MainActivity.bg_colors, new_background, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int item) {
		        	new_background = item;
		        }
		    });

		    builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            // Cancel
		        }
		    }); 
		    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        	SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		        	SharedPreferences.Editor editor = settings.edit();
		            editor.putInt("background", new_background);
		            editor.commit();
		            setHeaderBackground();
		            createListView();
		        }
		    });
		    
		    AlertDialog dialog = builder.create();
		    dialog.show();
		    
	      return true;
	    
	    case R.id.font_family:
		    final CharSequence[] font_families ={"Serif", "Sans-serif"};
		    
		    final AlertDialog.Builder builder_font_family = new AlertDialog.Builder(this);
		    builder_font_family.setTitle("Стиль шрифта");
		   
		    
		    // Index 0 or 1 of font_families is stored; OK calls onResume so the list is rebuilt
		    // with the new setting.
		    new_font_family  = settings.getInt("font_family", 0);
		    
		    builder_font_family.setSingleChoiceItems(font_families, new_font_family, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int item) {
		        	new_font_family = item;
		        }
		    });

		    builder_font_family.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            // Cancel
		        }
		    }); 
		    builder_font_family.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        @Override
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
		    
		    AlertDialog dialog_font_family = builder_font_family.create();
		    dialog_font_family.show();
		    
	      return true;
	      
	    case R.id.bold_font:
		    final CharSequence[] font_weights ={"Нормальный", "Жирный"};
		    
		    final AlertDialog.Builder builder_font_weight = new AlertDialog.Builder(this);
		    builder_font_weight.setTitle("Жирность шрифта");
		   
		    
		    new_font_weight  = settings.getInt("bold_font", 0);
		    
		    builder_font_weight.setSingleChoiceItems(font_weights, new_font_weight, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int item) {
		        	new_font_weight = item;
		        }
		    });

		    builder_font_weight.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            // Cancel
		        }
		    }); 
		    builder_font_weight.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        	SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		        	SharedPreferences.Editor editor = settings.edit();
		            editor.putInt("bold_font", new_font_weight);
		            editor.commit();
		            onResume();
		        }
		    });
		    
		    AlertDialog dialog_font = builder_font_weight.create();
		    dialog_font.show();
		    
	      return true;
	      
	    case R.id.line_height:
		    final AlertDialog.Builder builder_line_height = new AlertDialog.Builder(this);
		    builder_line_height.setTitle("Межстрочный интервал");
		    // Line height stages its choice in MainActivity's static field rather than one of this
		    // class's fields, and defaults to index 2 when unset.
		    MainActivity.new_line_height = settings.getInt("line_height", 2);
		    
		    builder_line_height.setSingleChoiceItems(MainActivity.line_heights, MainActivity.new_line_height, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int item) {
		        	MainActivity.new_line_height = item;
		        }
		    });

		    builder_line_height.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            // Cancel
		        }
		    }); 
		    builder_line_height.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        	SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		        	SharedPreferences.Editor editor = settings.edit();
		            editor.putInt("line_height", MainActivity.new_line_height);
		            editor.commit();
		            onResume();
		        }
		    });
		    
		    AlertDialog dialog_line_height = builder_line_height.create();
		    dialog_line_height.show();
		    
	      return true;
	      
	    case R.id.white_letters_brightness:
		    final AlertDialog.Builder builder_brightness = new AlertDialog.Builder(this);
		    builder_brightness.setTitle("Яркость белых букв");
		    new_brightness = settings.getInt("white_letters_brightness", 0);
		    
		    // What gets stored is the index 0 to 3 of these four labels, not the percentage
		    // itself.
		    builder_brightness.setSingleChoiceItems(new CharSequence[]{"60%", "75%", "90%", "100%"}, new_brightness, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int item) {
		        	new_brightness = item;
		        }
		    });

		    builder_brightness.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            // Cancel
		        }
		    }); 
		    builder_brightness.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        	SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		        	SharedPreferences.Editor editor = settings.edit();
		            editor.putInt("white_letters_brightness", new_brightness);
		            editor.commit();
		            onResume();
		        }
		    });
		    
		    AlertDialog dialog_brightness = builder_brightness.create();
		    dialog_brightness.show();
		    
	      return true;
	      
	    
	    case R.id.change_orientation:
		    final CharSequence[] orientations ={"Панорама", "Портрет", "Авто"};
		    
		    final AlertDialog.Builder builder_orientation = new AlertDialog.Builder(this);
		    builder_orientation.setTitle("Ориентация");
		   
		    
		    new_orientation  = settings.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		    
		    builder_orientation.setSingleChoiceItems(orientations, new_orientation, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int item) {
		        	new_orientation = item;
		        }
		    });

		    builder_orientation.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            // Cancel
		        }
		    }); 
		    builder_orientation.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        	SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		        	SharedPreferences.Editor editor = settings.edit();
		            editor.putInt("orientation", new_orientation);
		            editor.commit();
		            // setOrientation re-reads the saved index and maps 2 to UNSPECIFIED before
		            // requesting it.
		            setOrientation();
		        }
		    });
		    
		    AlertDialog dialog_orientation = builder_orientation.create();
		    dialog_orientation.show();
		    
	      return true;
	      
	    case R.id.clear_selected:
	    	
	    	final AlertDialog.Builder builder_clear_selected = new AlertDialog.Builder(this);
		    builder_clear_selected.setTitle("Удалить всё из избранного");
		    
		    builder_clear_selected.setMessage("Вы действительно хотите удалить все элементы из избранного?");
		    
		    builder_clear_selected.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            // Cancel
		        }
		    }); 
		    builder_clear_selected.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        	SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		        	SharedPreferences.Editor editor = settings.edit();
		            // Clearing writes an empty string and reloads, which leaves both arrays and
		            // the list empty.
		            editor.putString("selected", "");
		            editor.commit();
		            fillListFromSettings();
		        }
		    });
		    
		    AlertDialog dialog_clear_selected = builder_clear_selected.create();
		    dialog_clear_selected.show();
		    
	      return true;
	      
	    case R.id.increase_list_font:    
	    	// Each press adds one point with no upper limit.
	    	int set_size = settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT)+1;    
	    	
	    	editor.putInt("list_font_size_pt",set_size);
	    	editor.commit();
	    	
	    	createListView();
	    	
	    return true;
	    
	    case R.id.decrease_list_font:
	    	// The result is clamped at 1: a stored size of 1 gives max(0, 1) = 1, so repeated
	    	// decreases stop there.
	    	int set_size_dec = Math.max(settings.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT)-1, 1);    	
	    	editor.putInt("list_font_size_pt",set_size_dec);
	    	editor.commit();
	    	
	    	createListView();
	    return true;
	    
	    default:
	      return super.onOptionsItemSelected(item);
	    }
	}
	
}
