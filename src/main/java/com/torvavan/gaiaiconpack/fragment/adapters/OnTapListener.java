/*
 * Callback through which CustomAdapter reports the adapter position of a tapped row.
 */
package com.torvavan.gaiaiconpack.fragment.adapters;

public interface OnTapListener {
	void onTapView(int pos);
}
