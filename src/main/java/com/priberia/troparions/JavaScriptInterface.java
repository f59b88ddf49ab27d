/*
 * Exposes reading settings from "MyPrefsFile" to page JavaScript through methods marked
 * @JavascriptInterface, registered by InfoActivity as injectedObject. Each call rereads
 * preferences, so pages see the current settings. The three mapping methods turn a stored index
 * into a CSS-ready value, falling back to the value of their default index for unknown codes.
 */
package com.priberia.troparions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

public class JavaScriptInterface {

    private Activity mActivity;

    public JavaScriptInterface(Activity a){
        mActivity = a;
    }


    @JavascriptInterface
    public int boldFont() {
        SharedPreferences prefs = mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        return prefs.getInt("bold_font", 0);
    }

    @JavascriptInterface
    public int backgroundCode() {
        SharedPreferences prefs = mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        return prefs.getInt("background", 0);
    }

    @JavascriptInterface
    public String whiteLettersColorString() {
        SharedPreferences prefs = mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        int white_letters_brightness = prefs.getInt("white_letters_brightness", 0);
        switch (white_letters_brightness) {
            case 0:
                return "#999999";
            case 1:
                return "#bfbfbf";
            case 2:
                return "#e6e6e6";
            case 3:
                return "#ffffff";
        }

        return "#999999";
    }

    @JavascriptInterface
    public String lineHeightString() {
        SharedPreferences prefs = mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        int line_height = prefs.getInt("line_height", 2);
        switch (line_height) {
            case 0:
                return "110%";
            case 1:
                return "130%";
            case 2:
                return "150%";
            case 3:
                return "180%";
            case 4:
                return "200%";
        }

        return "150%";
    }

    @JavascriptInterface
    public String fontFamilyString() {
        SharedPreferences prefs = mActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        int font_family = prefs.getInt("font_family", 0);
        System.out.println("String fontFamilyString()");
        System.out.println(font_family);
        switch (font_family) {
            case 0:
                return "serif";
            case 1:
                return "sans-serif";
        }

        return "serif";
    }

    @JavascriptInterface
    public String versionString() {
        String version;
        try {
            PackageInfo pInfo = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0";
        }

        return "версия " + version;
    }
}
