/*
 * Immutable holder for one spinner entry: title text, details text, icon details text, and a small
 * and a large drawable ID. TitleNavigationAdapter reads only the title and the small icon.
 */
package com.torvavan.gaiaiconpack.fragment.adapters;

/**
 * One launcher in the Help screen's spinner.
 */
public class SpinnerNavItem {

	private final String title, details, icondetails;
	private final int icon, iconLarge;

	public SpinnerNavItem(String title, int icon, int iconLarge, String details, String icondetails) {
		this.title = title;
		this.icon = icon;
		this.iconLarge = iconLarge;
		this.details = details;
		this.icondetails = icondetails;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public int getIconLarge() {
		return iconLarge;
	}

	public String getDetails() {
		return details;
	}

	public String getIcondetails() {
		return icondetails;
	}
}
