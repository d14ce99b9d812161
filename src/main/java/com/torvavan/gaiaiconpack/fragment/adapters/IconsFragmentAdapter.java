/*
 * Supplies the Icons screen's ViewPager with one page titled R.string.icons_new. The same IconPage
 * class also serves MainActivity's search results. A null query gives the full set, while a query
 * is passed on to AsyncTaskIconsNew, which fills the grid. Tapping a cell reads its drawable ID
 * back from the grid and opens IconDialog with that ID and its resource entry name.
 */
package com.torvavan.gaiaiconpack.fragment.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.dialog.AsyncTaskIconsNew;
import com.torvavan.gaiaiconpack.dialog.IconDialog;

/**
 * The Icons screen's pages: one page, the icons of R.array.icon_pack_new.
 */
public class IconsFragmentAdapter extends FragmentPagerAdapter {

	private final Activity mActivity;

	public IconsFragmentAdapter(FragmentManager fm, Activity activity) {
		super(fm);
		mActivity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// position is ignored; because getCount is 1, the only page is the unfiltered one.
		return IconPage.newInstance(null);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mActivity.getString(R.string.icons_new);
	}

	/**
	 * A grid of icons filled through AsyncTaskIconsNew; with a query, only the icons whose names
	 * contain it. A tap on an icon shows it in IconDialog.
	 */
	public static class IconPage extends Fragment {

		public static IconPage newInstance(String query) {
			IconPage page = new IconPage();
			Bundle args = new Bundle();
			// Stored even when null, so getString later returns null and the page shows every
			// icon.
			args.putString("query", query);
			page.setArguments(args);
			return page;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			GridView grid = new GridView(getActivity());
			grid.setNumColumns(GridView.AUTO_FIT);
			// Columns are icon_size wide and AUTO_FIT fits as many as the width allows: 1080 px
			// across 144 px columns gives 7.
			grid.setColumnWidth(getResources().getDimensionPixelSize(R.dimen.icon_size));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item is the Integer drawable ID that the grid's adapter returns.
					int icon = (Integer) parent.getItemAtPosition(position);
					new IconDialog(icon, getResources().getResourceEntryName(icon)).show(getFragmentManager(), "icon");
				}
			});
			AsyncTaskIconsNew task = new AsyncTaskIconsNew(grid);
			// The activity and the query are both set on the task before execute starts it.
			task.updateActivity(getActivity());
			task.query = getArguments().getString("query");
			task.execute();
			return grid;
		}
	}
}
