/*
 * Holds a width and a height as process-wide static ints that any class can read or write. The
 * setters log each write, but writing the public fields directly skips the log.
 */
package com.torvavan.gaiaiconpack.core.wallpaper;

import android.util.Log;

public class CurrentPixels{

    static final String TAG = "CurrentPixels";
    /* 
     * global variables
     */
    public static int width;
    public static int height;
    
    // getter
    public static int getHeight() {
            return height;
      }

    // setter
    public static void setHeight(int newValue) {
    	Log.i(TAG, "setValue");
        height = newValue;
      }
    
    
    // getter
    public static int getWidth() {
            return width;
      }

    // setter
    public static void setWidth(int newValue) {
    	Log.i(TAG, "setValue");
        width = newValue;
      }

}
