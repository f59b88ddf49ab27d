/*
 * Shows a bundled HTML about page in a WebView and styles it from the "MyPrefsFile" preferences:
 * font size when it is created, orientation and background colour each time it resumes. Taps in
 * the right third of the page and the volume keys move the view one page up or down. A custom web
 * client catches every link the page opens: mail links open a mail chooser, rate links open the
 * store, and any other URL goes to an outside viewer. The menu steps the font size up or down and
 * saves it back to the same preference key.
 */
package com.priberia.troparions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class AboutActivity extends Activity {
	
    /**
     * This instance's view, which the touch and key handlers and the menu use.
     */
    private WebView mWebView;
    /**
     * Where the last ACTION_DOWN landed, compared with the ACTION_UP point to tell a tap from a
     * drag; the field is static, so every instance shares it.
     */
    private static Float mXDown;
    private static Float mYDown;

    @SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setSupportZoom(true);
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE); 
        // When no size has been saved yet, MainActivity.DEFAULT_FONT_SIZE is used; the font menu
        // items write this same key.
        int defaultFontSize = prefs.getInt("default_font_size", MainActivity.DEFAULT_FONT_SIZE);
		
		// Zoom, font size, JavaScript and the bridge object are all set before loadUrl at the end,
		// so the first render already uses them.
		webSettings.setDefaultFontSize(defaultFontSize);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setOnTouchListener(new OnTouchListener() {
    	    @SuppressLint("NewApi")
    		@Override
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	System.out.println("onTouch called");
    	    	int action = event.getAction();
    	        switch (action) {
    	            case MotionEvent.ACTION_DOWN:
	                	mXDown = event.getX();
	                	mYDown = event.getY();
	                break;
	
	                case MotionEvent.ACTION_UP:
	                	Float x = event.getX();
	                	Float y = event.getY();
	                	int width = mWebView.getWidth();
	                	int height = mWebView.getHeight();
	                	// a tap (moved at most 12 px) in the right third pages up or down
	                	if ((mXDown - x)*(mXDown - x) + (mYDown - y)*(mYDown - y) <= 12*12){
	                		// Worked example: with width 900 only x > 600 counts, and with height
	                		// 1500 y < 500 pages up, y > 1000 pages down and the middle band does
	                		// nothing. A move of dx 5, dy 10 gives 125 <= 144, so it is still a
	                		// tap.
	                		if (x > 2*width/3.0) {
	                    		if (y < height/3.0) {
    	                			mWebView.pageUp(false);
	                    		}
	                    		else if (y > 2*height/3.0) {
		                    		mWebView.pageDown(false);	                    			
	                    		}
	                		}
	                	}
	                break;
	            }
    	        // Returning false leaves the event unconsumed, so the WebView still scrolls, zooms
    	        // and follows links as usual.
    	        return false;
    	    }
    	});
        mWebView.setWebViewClient(new AboutWebClient(this));
        // Page scripts reach JavaScriptInterface under the name "injectedObject"; this only works
        // because JavaScript is enabled above.
        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "injectedObject");

        mWebView.loadUrl("file:///android_asset/about.html");
	}
    
	/**
	 * Volume keys page the view instead of changing the volume. Both their down and up events
	 * return true and are consumed, but only ACTION_DOWN moves the page, so one press moves one
	 * page.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {  
	    int action = event.getAction();  
	    int keyCode = event.getKeyCode();  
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
	    	default:
	            return super.dispatchKeyEvent(event);  
	    }
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_about, menu);
		return true;
	}

    /**
     * Orientation and background are applied again on every resume, so changes saved elsewhere in
     * the same preferences show up when the user comes back. Orientation defaults to portrait.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE); 
	    int orientation = prefs.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setRequestedOrientation(orientation);
	    setBackground();
    }
    
    /**
     * Maps the stored index 0 to 6 to a single colour and sets it on both the layout and the
     * WebView, so the two match. A missing value falls back to 0 (white), and any other value
     * leaves the current colours unchanged.
     */
    public void setBackground() {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE); 
        int background = prefs.getInt("background", 0);	        
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
        
        if (background == 0) {
	        layout.setBackgroundColor(Color.parseColor("#FFFFFF")); // white
	        mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else if (background == 1) {
	        layout.setBackgroundColor(Color.parseColor("#000000")); // black
	        mWebView.setBackgroundColor(Color.parseColor("#000000"));

        }
        else if (background == 2) {
	        layout.setBackgroundColor(Color.parseColor("#fff6c2")); // yellow
	        mWebView.setBackgroundColor(Color.parseColor("#fff6c2"));

        }
        else if (background == 3) {
	        layout.setBackgroundColor(Color.parseColor("#e0e0e0")); // gray
	        mWebView.setBackgroundColor(Color.parseColor("#e0e0e0"));

        }
        else if (background == 4) {
	        layout.setBackgroundColor(Color.parseColor("#f5e9d6")); // bronze
	        mWebView.setBackgroundColor(Color.parseColor("#f5e9d6"));

        }
        else if (background == 5) {
	        layout.setBackgroundColor(Color.parseColor("#cfd8ff")); // blue
	        mWebView.setBackgroundColor(Color.parseColor("#cfd8ff"));

        }
        else if (background == 6) {
	        layout.setBackgroundColor(Color.parseColor("#a68a5e")); // brown
	        mWebView.setBackgroundColor(Color.parseColor("#a68a5e"));
        }

    }

	/**
	 * The font items read the WebView's current default size, step it by one, apply it at once and
	 * commit it under the key onCreate reads. For example, 16 becomes 17 on screen and in storage.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE); 
        SharedPreferences.Editor editor = prefs.edit();
		int id = item.getItemId();
		int textsize = 0;
		
		switch (id) {
		case R.id.about:
			Intent myIntent = new Intent();
	        myIntent.setClass(AboutActivity.this, AboutActivity.class);
	        AboutActivity.this.startActivity(myIntent);
			return true;
		case R.id.increase_font:
		    WebSettings webSettings = mWebView.getSettings();
			textsize = webSettings.getDefaultFontSize() + 1;
			webSettings.setDefaultFontSize(textsize);
	        editor.putInt("default_font_size", textsize);
	        editor.commit();
			return true;
		case R.id.decrease_font:
		    WebSettings webSettings2 = mWebView.getSettings();
			textsize = webSettings2.getDefaultFontSize() - 1;
			webSettings2.setDefaultFontSize(textsize);
	        editor.putInt("default_font_size", textsize);
	        editor.commit();
			return true;
	}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Handles each link navigation from the about page. Every branch returns true, so the WebView
     * never loads the target itself.
     */
    private class AboutWebClient extends WebViewClient {

        private Activity mActivity = null;

        public AboutWebClient(Activity activity) {
            super();
            mActivity = activity;
        }

        /**
         * ACTION_SEND with the message/rfc822 type makes the chooser offer mail apps. The subject
         * carries the app's version name and the body is left empty.
         */
        public void sendEmail(String address) {
            Intent email = new Intent(Intent.ACTION_SEND);
            String text = "";
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            String versionName;
            try {
                // The version name comes from the package manager; if the lookup fails, "1.0" is
                // used instead.
                versionName = AboutActivity.this.getPackageManager().getPackageInfo(AboutActivity.this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "1.0";
            }
            email.putExtra(Intent.EXTRA_SUBJECT, "Тропари православные " + versionName);
            email.putExtra(Intent.EXTRA_TEXT, text);
            mActivity.startActivity(Intent.createChooser(email, "Send mail..."));

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Matching is by substring anywhere in the URL and in this order, so a URL containing
            // both "mailto" and "market_rate" opens the mail chooser.
            if (url.contains("mailto")) {
                sendEmail("contact@mail.example");
                return (true);
            }  else if(url.contains("market_rate")){

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens this app's own store listing through the market: scheme rather than the
                // link's own URL.
                intent.setData(Uri.parse("market://details?id=com.priberia.troparions"));
                try {
                    AboutActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store or viewer app is installed; the tap does nothing.
                    e.printStackTrace();
                }
                return (true);
            }  else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Any other URL goes to whichever app handles ACTION_VIEW for it; if none is
                // installed, the tap only logs the exception.
                intent.setData(Uri.parse(url));
                try {
                    AboutActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store or viewer app is installed; the tap does nothing.
                    e.printStackTrace();
                }
                return (true);
            }
        }

    }

}
