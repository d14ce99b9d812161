/*
 * Immutable row for the Apply screen, bound field by field by CustomAdapter. icon is a drawable
 * resource ID.
 */
package com.torvavan.gaiaiconpack.fragment.adapters;

/**
 * One launcher row of the Apply screen.
 */
public class ApplyListItems {

	public final String title, details, installed;
	public final int icon;

	public ApplyListItems(String title, int icon, String details, String installed) {
		this.title = title;
		this.icon = icon;
		this.details = details;
		this.installed = installed;
	}
}
