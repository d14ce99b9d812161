/*
 * Keeps the wallpaper category list in one static field shared across the app. It stays null until
 * setValue is called, and RetryFragment treats null as "not yet loaded".
 */
package com.torvavan.gaiaiconpack.core.wallpaper;

import android.util.Log;

import java.util.ArrayList;

public class UtilCat{

    public static final String TAG = "UtilCat";
    /* 
     * global variables
     */
    public static ArrayList<NodeCategory> mDataCat;

    // getter
    public static ArrayList<NodeCategory> getValue() {
            return mDataCat;
      }

    // setter
    public static void setValue(ArrayList<NodeCategory> newValue) {
    	Log.i(TAG, "setValue");
        mDataCat = newValue;
      }

}
