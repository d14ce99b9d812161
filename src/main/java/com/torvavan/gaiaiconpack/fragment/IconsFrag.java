/*
 * Shows the icon catalogue as a tabbed pager and adds a search action to the options menu.
 * onCreateView builds the pager, its IconsFragmentAdapter and the sliding tabs. onResume rebuilds
 * all three once whenever the shared IconBoolean flag is set. onPause resets the menu and hides
 * the keyboard.
 */
package com.torvavan.gaiaiconpack.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.google.analytics.tracking.android.MapBuilder;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.fragment.adapters.IconsFragmentAdapter;
import com.torvavan.gaiaiconpack.fragment.icons.IconBoolean;
import com.torvavan.gaiaiconpack.fragment.tabs.SlidingTabLayout;
import com.torvavan.gaiaiconpack.util.ApplyTheme;

public class IconsFrag extends Fragment {
	
	public final static String FRAG_TAG = "icons";

	private IconsFragmentAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	private ProgressBar progressBar;
	
	SlidingTabLayout slidingTabLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(FRAG_TAG, "onCreate");
		super.onCreate(savedInstanceState);
		
		// Without this the framework never calls onPrepareOptionsMenu below, so the search action
		// would not appear.
		setHasOptionsMenu(true);
		// The instance and its fields survive configuration changes, but onCreateView still runs
		// again for the new activity and builds a fresh adapter.
		setRetainInstance(true);
	}
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
        Log.i(FRAG_TAG, "onCreateView");  
        View view = inflater.inflate(R.layout.fragment_icons, container, false);
        
        if(view != null) {
        	Log.i(FRAG_TAG, "view != null");
        	
			mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
			// assigning our view pager with the look of tabs
			slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
			
			// Set up the ViewPager with the sections adapter.
			mViewPager.setAdapter(new IconsFragmentAdapter(getChildFragmentManager(), getActivity()));
			
			slidingTabLayout.setViewPager(mViewPager);
			// Every tab position gets a white indicator; onResume sets the same colorizer again
			// when it rebuilds the pager.
			slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

				public int getIndicatorColor(int position) {
					return Color.WHITE;
				}

			});
	        
			// The spinner belongs to the activity's layout, so it is found through the activity
			// rather than the inflated view.
			progressBar = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
			progressBar.setVisibility(ProgressBar.VISIBLE);
	        
	    }
        return view;
	}
	
	@Override
	public void onStart() {
		Log.i(FRAG_TAG, "onStart");
		super.onStart();
        
		ThemeApp.getGaTracker().send(MapBuilder
			.createAppView()
			.set("&cd", FRAG_TAG)
			.build());
	}
	
	@Override
	public void onResume() {
		Log.i(FRAG_TAG, "onResume");
		super.onResume();
		
		// mViewPager is already set here because onCreateView runs before onResume. Clearing the
		// flag at the end means each time it is set causes exactly one rebuild.
		if (IconBoolean.getValue()) {
			mViewPager.setAdapter(new IconsFragmentAdapter(getChildFragmentManager(), getActivity()));
			
			slidingTabLayout.setViewPager(mViewPager);
			slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

				public int getIndicatorColor(int position) {
					return Color.WHITE;
				}

			});
			
			IconBoolean.setValue(false);
		}
	}
	
	@Override
    public void onPrepareOptionsMenu(Menu menu) {
		Log.i(FRAG_TAG, "onPrepareOptionsMenu");
        // This method can run many times; inflating only when the search item is missing keeps the
        // menu from gaining duplicate items.
        if (menu.findItem(R.id.search) == null)
        	getActivity().getMenuInflater().inflate(R.menu.icon_menu, menu);
        
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        
        // assign the style of the search suggestion list in the drop down
      	SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
      	
      	// Theme 0 gets the light drop-down panel and any other value the dark one; if the text
      	// view is not found, the default background stays.
      	if (searchAutoComplete != null) {
			if (ApplyTheme.getTheme(getActivity()) == 0)
				searchAutoComplete.setDropDownBackgroundResource(R.drawable.app_menu_dropdown_panel_holo_light);
			else
				searchAutoComplete.setDropDownBackgroundResource(R.drawable.app_menu_dropdown_panel_holo_dark);
		}
        
        // Gives the search view the searchable settings declared for the hosting activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i(FRAG_TAG, "onOptionsItemSelected");
		// Handles no item itself; it only logs and defers to the default handling.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public void onPause() {
        super.onPause();
        
        //reset menu icons
		getActivity().invalidateOptionsMenu();
        
        //close the keyboard
    	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Hides any keyboard the search view opened, using the window token of this fragment's
    	// view, which is still set during onPause.
    	imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    	
    }

}
