/*
 * Feeds a GridView with square ImageViews, one per drawable resource ID in the given list. The
 * list is held by reference, not copied.
 */
package com.torvavan.gaiaiconpack.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torvavan.gaiaiconpack.R;

import java.util.ArrayList;

/**
 * The icon grid's adapter: one image per drawable ID. An item is its drawable ID.
 */
public class IconsAdapterNew extends BaseAdapter {

	private final Activity mContext;
	private final ArrayList<Integer> mThumbs;

	public IconsAdapterNew(Activity context, ArrayList<Integer> thumbs) {
		mContext = context;
		mThumbs = thumbs;
	}

	@Override
	public int getCount() {
		return mThumbs.size();
	}

	@Override
	public Object getItem(int position) {
		return mThumbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The resource ID doubles as the item ID, so click listeners receive it as their id
		// argument.
		return mThumbs.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is assumed to be an ImageView made here; only newly created views get
		// sized and padded.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			int size = mContext.getResources().getDimensionPixelSize(R.dimen.icon_size);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
			// Padding is an eighth of the side on each edge: with a 64 px icon_size that is 8 px,
			// leaving a 48 px image area.
			imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
		}
		imageView.setImageResource(mThumbs.get(position));
		return imageView;
	}
}
