/*
 * Binds launcher rows to a RecyclerView using R.layout.row_launcher. The list starts empty and
 * updateList swaps it out whole. Taps go to a single optional listener.
 */
package com.torvavan.gaiaiconpack.fragment.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavan.gaiaiconpack.R;

import java.util.ArrayList;

/**
 * The Apply screen's rows: icon, title, details and installed text. A tap reports the row's
 * position to the OnTapListener.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

	private final Context mContext;
	private ArrayList<ApplyListItems> mItems = new ArrayList<>();
	private OnTapListener mOnTapListener;

	public CustomAdapter(Context context) {
		mContext = context;
	}

	public void updateList(ArrayList<ApplyListItems> items) {
		// Takes the caller's list by reference and redraws every row; notifyDataSetChanged is used
		// because no finer change information is kept.
		mItems = items;
		notifyDataSetChanged();
	}

	public void setOnTapListener(OnTapListener onTapListener) {
		mOnTapListener = onTapListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_launcher, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		ApplyListItems item = mItems.get(position);
		holder.icon.setImageResource(item.icon);
		holder.title.setText(item.title);
		holder.details.setText(item.details);
		holder.installed.setText(item.installed);
		// A new listener is made on each bind. It reads the position at tap time through
		// getAdapterPosition, so it stays correct after rows move without a rebind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps before setOnTapListener is called, or while the listener is null, are
				// ignored.
				if (mOnTapListener != null) {
					mOnTapListener.onTapView(holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	/**
	 * Looks up the four row views once per inflated row, so binding doesn't search the view tree
	 * again.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final TextView title, details, installed;

		ViewHolder(View view) {
			super(view);
			icon = (ImageView) view.findViewById(R.id.launcher_icon);
			title = (TextView) view.findViewById(R.id.launcher_title);
			details = (TextView) view.findViewById(R.id.launcher_details);
			installed = (TextView) view.findViewById(R.id.launcher_installed);
		}
	}
}
