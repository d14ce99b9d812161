/*
 * Adapts a list of SpinnerNavItem to a spinner by inflating R.layout.row_spinner and filling its
 * icon and title. getDropDownView is not overridden, so BaseAdapter's default reuses getView for
 * the drop-down rows.
 */
package com.torvavan.gaiaiconpack.fragment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavan.gaiaiconpack.R;

import java.util.ArrayList;

/**
 * The spinner's adapter: each launcher's icon and title, in the spinner and in its drop-down.
 */
public class TitleNavigationAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<SpinnerNavItem> spinnerNavItem;

	public TitleNavigationAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
		this.context = context;
		this.spinnerNavItem = spinnerNavItem;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int position) {
		return spinnerNavItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the ID, so IDs don't follow an entry if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates a new row, without attaching it to the parent;
		// otherwise the recycled row is refilled.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_spinner, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.spinner_icon)).setImageResource(spinnerNavItem.get(position).getIcon());
		((TextView) convertView.findViewById(R.id.spinner_title)).setText(spinnerNavItem.get(position).getTitle());
		return convertView;
	}
}
