/*
 * Builds the Apply screen, a card list of supported launchers read from four parallel resource
 * arrays, with installed launchers placed before the rest. onActivityCreated fills the list and
 * picks a one-column or two-column layout from orientation and screen size. It then attaches a
 * CustomAdapter whose tap listener maps a card position back to a launcher title and calls the
 * matching LauncherInstalled apply method. The title list and the row list are built in the same
 * order, which keeps positions and titles in step.
 */
package com.torvavan.gaiaiconpack.fragment;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.analytics.tracking.android.MapBuilder;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.fragment.adapters.ApplyListItems;
import com.torvavan.gaiaiconpack.fragment.adapters.CustomAdapter;
import com.torvavan.gaiaiconpack.fragment.adapters.OnTapListener;
import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;
import com.torvavan.gaiaiconpack.util.GetDeviceInfo;
import com.torvavan.gaiaiconpack.util.LauncherInstalled;

import java.util.ArrayList;

public class LauncherFrag extends Fragment {
	
	public final static String FRAG_TAG = "launcher";
	
	/**
	 * Titles in resource order; the tap handler reads its own reordered list instead of this
	 * array.
	 */
	private String[] menutitles;
	
	@Override
	public void onStart() {
		super.onStart();
        
		// Records a screen view named by FRAG_TAG each time the fragment starts.
		ThemeApp.getGaTracker().send(MapBuilder
			.createAppView()
			.set("&cd", FRAG_TAG)
			.build());
	}
	
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
        return inflater.inflate(R.layout.fragment_launcher_list, container, false);
	}

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((AbstractNavDrawerActivity) getActivity()).getSupportActionBar().setTitle("Apply");
    	
        // All four arrays are read with the same index, so their entries must line up one for one.
        // The details and packages arrays must be at least as long as the titles, or the loops
        // throw ArrayIndexOutOfBoundsException.
        menutitles = getResources().getStringArray(R.array.launchers);
        TypedArray menuIcons = getResources().obtainTypedArray(R.array.launchersIcons);
        String[] menudetails = getResources().getStringArray(R.array.launchersDetails);
        String[] packages = getResources().getStringArray(R.array.launchersPackages);
        
        // Final so the anonymous tap listener can read it; it gets one title per row, in row
        // order.
        final ArrayList<String> actually_drawn_cards = new ArrayList<String>();

        ArrayList<ApplyListItems> rowItems = new ArrayList<ApplyListItems>();
        
        for (int i = 0; i < menutitles.length; i++) {
        	// The status string is compared with "Installed", and isInstalled is called again to
        	// store that same status text in the row.
        	if (LauncherInstalled.isInstalled(getActivity(), packages[i]).equals("Installed")) {
                // An icon entry that is not a resource reference gives -1 here instead of an id.
                ApplyListItems items = new ApplyListItems(menutitles[i],
                		menuIcons.getResourceId(i, -1), menudetails[i], 
                		LauncherInstalled.isInstalled(getActivity(), packages[i]));
                rowItems.add(items);
                
                actually_drawn_cards.add(menutitles[i]);
        	}
        }
        
        // This second pass adds only the launchers the first pass skipped. Example: titles A, B, C
        // with only B installed give B, A, C in both lists.
        for (int i = 0; i < menutitles.length; i++) {
        	if (!LauncherInstalled.isInstalled(getActivity(), packages[i]).equals("Installed")) {
                ApplyListItems items = new ApplyListItems(menutitles[i],
                		menuIcons.getResourceId(i, -1), menudetails[i], 
                		LauncherInstalled.isInstalled(getActivity(), packages[i]));
                rowItems.add(items);
                
                actually_drawn_cards.add(menutitles[i]);
        	}
        }
        // The resource ids were already copied into the rows, so the TypedArray can be released;
        // it must not be read after this.
        menuIcons.recycle();
        
        // The list is found through the activity rather than through a view kept by this fragment.
        RecyclerView recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        
        // Setting layout manager to arrange list items either in a single column or in a grid
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE &&
                // phone layout
                !GetDeviceInfo.getSizeName(getActivity()).equalsIgnoreCase("xlarge") && 
                !GetDeviceInfo.getSizeName(getActivity()).equalsIgnoreCase("large")) {
            
            // Reached only in portrait when the size name is neither "xlarge" nor "large",
            // ignoring case; a large tablet held in portrait still gets the grid.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
        } else { // landscape mode or tablet layout
        	// places 2 columns of items
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(manager);
        }
        
		CustomAdapter customAdapter = new CustomAdapter(getActivity());
		// The order of rowItems becomes the adapter positions that the tap listener receives.
		customAdapter.updateList(rowItems);
		
		customAdapter.setOnTapListener(new OnTapListener() {
			
				@Override
				public void onTapView(int pos) {
					// pos indexes actually_drawn_cards, which has the same order as rowItems, so
					// it names the tapped card's launcher.
					String selected_launcher = actually_drawn_cards.get(pos);
					
					// Titles are matched against string resources, so entries in the launchers
					// array must equal those strings exactly; a title that matches none does
					// nothing on tap.
					if(selected_launcher.equals(getString(R.string.launcher_action)))
						LauncherInstalled.applyAction(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_adw)))
						LauncherInstalled.applyAdw(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_adwex)))
						LauncherInstalled.applyAdwEX(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_apex)))
						LauncherInstalled.applyApex(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_atom)))
						LauncherInstalled.applyAtom(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_aviate)))
						LauncherInstalled.applyAviate(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_go)))
						LauncherInstalled.applyGo(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_inspire)))
						LauncherInstalled.applyInspire(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_kklauncher)))
						LauncherInstalled.applyKK(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_lucid)))
						LauncherInstalled.applyLucid(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_next)))
						LauncherInstalled.applyNext(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_nine)))
						LauncherInstalled.applyNine(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_nova)))
						LauncherInstalled.applyNova(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_solo)))
						LauncherInstalled.applySolo(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_smart)))
						LauncherInstalled.applySmart(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_themer)))
						LauncherInstalled.applyThemer(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_tsf)))
						LauncherInstalled.applyTSF(getActivity());
					else if(selected_launcher.equals(getString(R.string.launcher_unicon)))
						LauncherInstalled.applyUnicon(getActivity());
				}
		});
		
		recyclerView.setAdapter(customAdapter);
        
		// Slides the whole list up into view over 1000 ms each time onActivityCreated runs.
		YoYo.with(Techniques.SlideInUp)
		.duration(1000)
		.playOn(recyclerView);
	}
    
    
}
