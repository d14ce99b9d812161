/*
 * Saves the theme code, then finishes the activity and starts a new instance of the same class, so
 * only that new instance sees the theme.
 */
package com.torvavan.gaiaiconpack.util;

import android.app.Activity;
import android.content.Intent;

public class ThemeUtil {

	/**
	 * Stores the theme code and restarts the activity, which applies it when it is created.
	 */
	public static void changeToTheme(Activity activity, int theme) {
		PrefHelper.setTheme(activity, theme);
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}
}
