/*
 * A process-wide flag held in a public static field; the accessors add nothing over reading or
 * writing the field itself.
 */
package com.torvavan.gaiaiconpack.fragment.icons;

/**
 * Shared static flag: when set, IconsFrag rebuilds its pager once on resume.
 */
public class IconBoolean {

	public static boolean value;

	public static boolean getValue() {
		return value;
	}

	public static void setValue(boolean newValue) {
		value = newValue;
	}
}
