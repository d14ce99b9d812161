/*
 * Reads the stored theme code from PrefHelper's shared preferences, under its THEME key.
 */
package com.torvavan.gaiaiconpack.util;

import android.content.Context;

public class ApplyTheme {

	/**
	 * The stored theme code: 0 (light, also when none is stored) or another code (dark).
	 */
	public static int getTheme(Context context) {
		return PrefHelper.prefs(context).getInt(PrefHelper.THEME, 0);
	}
}
