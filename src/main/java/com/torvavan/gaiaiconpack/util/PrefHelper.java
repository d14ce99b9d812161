/*
 * Persists the app's settings in the default SharedPreferences: setTheme writes an int under the
 * theme key and setConfigLicense writes a boolean under the license key. Both edit through
 * apply(), which updates the in-memory value at once and saves it in the background, so neither
 * method returns a result or waits.
 */
package com.torvavan.gaiaiconpack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings: the theme code and whether the licence was confirmed.
 */
public class PrefHelper {

	static final String THEME = "theme";

	static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void setTheme(Context context, int theme) {
		prefs(context).edit().putInt(THEME, theme).apply();
	}

	public static void setConfigLicense(Context context, boolean licensed) {
		prefs(context).edit().putBoolean("license", licensed).apply();
	}
}
