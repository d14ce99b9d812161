/*
 * Maps the configuration's screen-size bits to a text label.
 */
package com.torvavan.gaiaiconpack.util;

import android.content.Context;
import android.content.res.Configuration;

public class GetDeviceInfo {

	/**
	 * The screen's size class: "small", "normal", "large" or "xlarge".
	 */
	public static String getSizeName(Context context) {
		// The mask isolates the size bits of screenLayout; the normal size, an undefined size and
		// any size not listed all fall through to "normal".
		switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL: return "small";
		case Configuration.SCREENLAYOUT_SIZE_LARGE: return "large";
		case Configuration.SCREENLAYOUT_SIZE_XLARGE: return "xlarge";
		default: return "normal";
		}
	}
}
