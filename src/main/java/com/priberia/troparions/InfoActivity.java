/*
 * Shows one HTML page in a WebView, with its URL taken from the launching intent and its styling
 * from the shared "MyPrefsFile" preferences. onCreate applies font sizes, top-bar visibility, a
 * tap handler and a JavaScript bridge before loading the page. onResume reapplies orientation and
 * colours each time the screen returns, so settings changed elsewhere take effect. The options
 * menu and volume keys act on the same WebView, and font changes are written back to preferences.
 * Leaving by the back button or back key stores the current page and scroll offset when that
 * setting is on.
 */
package com.priberia.troparions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLDecoder;

/**
 * Webview-активити.
 */
public class InfoActivity extends Activity {

    /**
     * Apart from the WebView, these are static, so they are shared by all instances. Opening
     * another InfoActivity overwrites the file and scroll state.
     */
    private WebView mWebView;
    public static int new_back_remembers = 1;
    public static int new_show_menu = 1;
    /**
     * Scroll offset applied after a page finishes loading. onCreate resets it to 0, and the
     * restore in InfoWebClient runs only when it is non-zero.
     */
    private static int mScrollPosition;
    private static String mHtmlFile;
    /**
     * Press coordinates kept from ACTION_DOWN until ACTION_UP, so a tap can be told apart from a
     * drag.
     */
    private static Float mXDown;
    private static Float mYDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_info);

        Intent intent = getIntent();
        mHtmlFile = intent.getStringExtra("com.priberia.troparions.SELECTED_HOLIDAY");
        mScrollPosition = 0;

        mWebView = (WebView) findViewById(R.id.webView);
        WebSettings ws = mWebView.getSettings();

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        int fontSize = prefs.getInt("default_font_size", MainActivity.DEFAULT_FONT_SIZE);
        ws.setDefaultFontSize(fontSize);

        int list_font_size_pt = prefs.getInt("list_font_size_pt", MainActivity.DEFAULT_LIST_FONT_SIZE_PT);

        ws.setSupportZoom(false);
        // Enabled so page scripts can call the injectedObject bridge that is added before the page
        // loads.
        ws.setJavaScriptEnabled(true);
        TextView header = (TextView) findViewById(R.id.header);
        // The header uses the list font size in points, matching the list rows, while page text
        // uses the separate default_font_size.
        header.setTextSize(TypedValue.COMPLEX_UNIT_PT, list_font_size_pt);

        Button menu = (Button) findViewById(R.id.menuButton);
        menu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openOptionsMenu();
            }
        });


        Button back = (Button) findViewById(R.id.backButton);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Saves before onBackPressed, so the WebView URL and scroll offset are still those
                // of the current page.
                saveReadingPlaceOnBack();
                onBackPressed();
            }
        });

         // Read into a local variable; a stored 0 hides topLayout, and a tap in the page's
         // top-left quarter still opens the menu.
         int new_show_menu = prefs.getInt("show_menu_button", 1);

        LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);
        if( new_show_menu == 0 ){
            topLayout.setVisibility(View.GONE);
        }

        mWebView.setWebViewClient(new InfoWebClient(this));

        mWebView.setHapticFeedbackEnabled(false);

        // Короткое касание у правого края листает страницу, в левом верхнем углу открывает меню
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false in every case, so the WebView still gets every event and scrolls
                // and follows links normally.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mXDown = event.getX();
                        mYDown = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        Float mx = event.getX();
                        Float my = event.getY();

                        // A tap is a release within 12 px of the press (squared distance at most
                        // 144). For example, down at (100,100) and up at (108,109) gives
                        // 64+81=145, which counts as a drag and does nothing.
                        if( (mx - mXDown) * (mx - mXDown) + (my - mYDown) * (my - mYDown) <= 12 * 12){
                            // Right quarter of the view: the top quarter pages up and the bottom
                            // quarter pages down. For example, in an 800×1200 view a tap at
                            // (700,100) pages up and one at (700,1000) pages down.
                            if(my < mWebView.getHeight() / 4.0 && mx > 3 * mWebView.getWidth() / 4){
                                mWebView.pageUp(false);
                            }
                            else if(my > 3 * mWebView.getHeight() / 4.0 && mx > 3 * mWebView.getWidth() / 4){
                                mWebView.pageDown(false);
                            }
                        }
                        if( (mx - mXDown) * (mx - mXDown) + (my - mYDown) * (my - mYDown) <= 12 * 12){
                            // A tap in the top-left quarter opens the options menu; this region
                            // cannot overlap the right-quarter paging regions above.
                            if(mx < mWebView.getWidth() / 4 && my < mWebView.getHeight() / 4){
                                openOptionsMenu();
                            }
                        }
                    }
                }
                return false;
            }
        });

        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "injectedObject");
        // Loaded last, so the client, touch listener and bridge are all in place for the first
        // page.
        mWebView.loadUrl(mHtmlFile);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Orientation is a stored ActivityInfo constant, portrait by default, set on every resume
        // so a changed setting applies when returning.
        int orientation = prefs.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(orientation);
        // Colours are applied here rather than in onCreate, so a theme chosen on another screen
        // shows on return.
        setBackground();
    }

    /**
     * Устанавливает цветовую палитру экрана в соответствии с настройками.
     */

    public void setBackground() {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Uses the same theme codes as the list rows; any value outside 0–6 leaves the header, bar
        // and page colours unchanged.
        int background = prefs.getInt("background", 0);     // 0 - white theme, 1 - black theme

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        TextView header = (TextView) findViewById(R.id.header);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);

        if(background == 0) {
            header.setBackgroundColor(Color.parseColor("#EEEEEE"));
            topLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if(background == 1) {
            header.setBackgroundColor(Color.parseColor("#444444"));
            topLayout.setBackgroundColor(Color.parseColor("#444444"));
            header.setTextColor(Color.parseColor("#b0b0b0"));
            linearLayout.setBackgroundColor(Color.parseColor("#000000"));
            mWebView.setBackgroundColor(Color.parseColor("#000000"));
        }else if(background == 2) {
            header.setBackgroundColor(Color.parseColor("#ffea96"));
            topLayout.setBackgroundColor(Color.parseColor("#ffea96"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#fff6c2"));
            mWebView.setBackgroundColor(Color.parseColor("#fff6c2"));
        }else if(background == 3) {
            header.setBackgroundColor(Color.parseColor("#CCCCCC"));
            topLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
            mWebView.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }else if(background == 4) {
            header.setBackgroundColor(Color.parseColor("#deb97e"));
            topLayout.setBackgroundColor(Color.parseColor("#deb97e"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#f5e9d6"));
            mWebView.setBackgroundColor(Color.parseColor("#f5e9d6"));
        }else if(background == 5) {
            header.setBackgroundColor(Color.parseColor("#8e9ffa"));
            topLayout.setBackgroundColor(Color.parseColor("#8e9ffa"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#cfd8ff"));
            mWebView.setBackgroundColor(Color.parseColor("#cfd8ff"));
        }else if(background == 6) {
            header.setBackgroundColor(Color.parseColor("#775c32"));
            topLayout.setBackgroundColor(Color.parseColor("#775c32"));
            header.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#a68a5e"));
            mWebView.setBackgroundColor(Color.parseColor("#a68a5e"));
        }
    }

    private void saveReadingPlaceOnBack(){
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        int back_remembers = prefs.getInt("back_remembers", 1);

        if(back_remembers == 1) {
            SharedPreferences.Editor edit = prefs.edit();
            // Drops the part after "#" so the saved URL names just the page; the scroll offset is
            // stored separately as a string.
            String[] ar = mWebView.getUrl().split("#");
            // Pages whose URL contains "Kathisma" get their own pair of keys. One reading place of
            // each kind is kept, and a later save of the same kind replaces it.
            if(ar[0].contains("Kathisma")) {
                edit.putString("continue_kathisma_url", ar[0]);
                edit.putString("continue_kathisma_pos", Integer.toString(mWebView.getScrollY()));
            }else{
                edit.putString("continue_prayers_url", ar[0]);
                edit.putString("continue_prayers_pos", Integer.toString(mWebView.getScrollY()));
            }
            edit.commit();
        }
    }

	/* Создание меню */

    @Override
    public void openOptionsMenu() {
        Configuration config = getResources().getConfiguration();
        // A screen size class above LARGE is reported as LARGE only for the super call. The
        // configuration object is the live one, so the saved screenLayout bits are put back
        // immediately after.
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
        // On API 33 and later the menu is invalidated after closing, so it is rebuilt before it
        // next opens.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_info, menu);
        return true;
    }

	/* Обработка нажатий на кнопки меню */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        switch(item.getItemId()) {
            case R.id.about: {
                Intent intentAbout = new Intent();
                intentAbout.setClass(this, AboutActivity.class);
                startActivity(intentAbout);
                return true;
            }
            case R.id.add_to_selected: {
                System.out.println(MainActivity.OPENED_FILE_TITLE);
                System.out.println(MainActivity.OPENED_HTML_FILE);
                // Favourites are one string of title;path pairs joined by "___", e.g.
                // "A;a.html___B;b.html" after adding two. Adding a page that is already listed
                // appends it again.
                String selected = prefs.getString("selected", "");
                if(selected != "") selected += "___";
                // Title and path come from MainActivity's static fields, set when the page was
                // opened from the list, not from this WebView's current URL.
                selected += MainActivity.OPENED_FILE_TITLE + ";" + MainActivity.OPENED_HTML_FILE;
                edit.putString("selected", selected);
                edit.commit();

                return true;
            }

            case R.id.decrease_font: {
                WebSettings ws = mWebView.getSettings();
                // Reads the current size from the WebView, not from preferences, then steps it by
                // one and saves it. No lower or upper bound is applied here.
                int fontSize = ws.getDefaultFontSize();
                fontSize--;
                ws.setDefaultFontSize(fontSize);

                edit.putInt("default_font_size", fontSize);
                edit.commit();

                return true;
            }
            case R.id.increase_font: {
                WebSettings ws = mWebView.getSettings();
                int fontSize = ws.getDefaultFontSize();
                fontSize++;
                ws.setDefaultFontSize(fontSize);

                edit.putInt("default_font_size", fontSize);
                edit.commit();

                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

	/* Перемещение на одну страницу при нажатии на кнопки громкости */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Both volume keys return true on down and up alike, so the system volume does not change
        // while this screen has focus.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    mWebView.pageUp(false);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    mWebView.pageDown(false);
                }
                return true;
            // On key down the reading place is saved first. On key up the case falls through to
            // default, so the event is still dispatched normally.
            case KeyEvent.KEYCODE_BACK:
                if (action == KeyEvent.ACTION_DOWN) {
                    saveReadingPlaceOnBack();
                    return super.dispatchKeyEvent(event);
                }
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Keeps all navigation inside this WebView and turns showpopup: links into a dialog; one
     * dialog is created per client and reused for every popup.
     */
    private class InfoWebClient extends WebViewClient {

        private final AlertDialog mDialog;

        InfoWebClient(Activity activity) {
            mDialog = new AlertDialog.Builder(activity).create();
            mDialog.setCanceledOnTouchOutside(true);
        }

        public void showPopup(String url) {
            // Shows the text between the first and second colon, e.g. "showpopup:Hello" shows
            // "Hello". If nothing follows the colon, split drops the empty part and the whole URL
            // is shown.
            String[] separated = url.split(":");
            String description = separated.length > 1 ? separated[1] : url;

            mDialog.setMessage(description);
            mDialog.show();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if(url.contains("showpopup:")) {
                String decodedUrl;
                try {
                    // Decoded before splitting, so %20 or + appear as spaces; if decoding throws,
                    // the dialog shows the fixed word "Message".
                    decodedUrl = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    decodedUrl = "Message";
                }
                showPopup(decodedUrl);
                return true;
            }

            // Every other URL is loaded into this same WebView and true is returned, so links
            // never leave the app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("onPageFinished");

            if(mScrollPosition != 0) {

                // Waits 800 ms after the load before scrolling, then clears the offset so it is
                // applied only once.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.scrollTo(0, mScrollPosition);
                        mScrollPosition = 0;
                    }
                }, 800);
            }
        }


    }




}
