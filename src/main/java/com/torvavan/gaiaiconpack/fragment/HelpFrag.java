/*
 * Shows a help screen where the user picks a launcher from a spinner in the activity's action bar,
 * then reads that launcher's instructions and applies the icon pack to it through a floating
 * button. onActivityCreated builds the spinner rows from parallel resource arrays and wires both
 * listeners. Picking a row fills the help card and stores the row title in selectedLauncher, which
 * the button's click handler later matches against launcher names to pick a LauncherInstalled
 * call. onStart, onStop and onDestroyView keep the action bar title and the shared spinner in step
 * with whether this screen is showing.
 */
package com.torvavan.gaiaiconpack.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.analytics.tracking.android.MapBuilder;
import com.melnykov.fab.FloatingActionButton;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.fragment.adapters.SpinnerNavItem;
import com.torvavan.gaiaiconpack.fragment.adapters.TitleNavigationAdapter;
import com.torvavan.gaiaiconpack.util.ApplyTheme;
import com.torvavan.gaiaiconpack.util.LauncherInstalled;

import java.util.ArrayList;

public class HelpFrag extends Fragment {

    /**
     * Used both as the log tag and as the screen name sent to analytics.
     */
    public static final String FRAG_TAG = "help";
	/**
	 * Holds the title of the last spinner row picked; the button compares it against launcher name
	 * strings, so a value matching none of them makes a press do nothing.
	 */
	private String selectedLauncher = "Action";
    private Spinner spinner;
    private ActionBar actionBar;
    
	/**
	 * Rows in the same order as the adapter, so a spinner position indexes straight into this
	 * list.
	 */
	private ArrayList<SpinnerNavItem> rowItems;

	@Override
	public void onStart() {
		Log.i(FRAG_TAG, "onStart");
		super.onStart();
		
		// Sends a screen view with "&cd" (screen name) set to FRAG_TAG each time the fragment
		// starts. actionBar is already set here because onActivityCreated runs before onStart.
		ThemeApp.getGaTracker().send(
				MapBuilder.createAppView().set("&cd", FRAG_TAG).build());
		// onStop shows the title again; the spinner stands in its place while this screen shows.
		actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_help, container,
				false);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(FRAG_TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		
		// The button is found through the activity, so it must be in the view tree when this runs.
		FloatingActionButton fabButton = (FloatingActionButton) getActivity()
				.findViewById(R.id.fab1);
		fabButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	          
				// Tests names in order and calls the matching LauncherInstalled method with the
				// activity; the first equal string wins, and no match means no call.
				if(selectedLauncher.equals(getString(R.string.launcher_action)))
				{
					LauncherInstalled.applyAction(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_adw)))
				{
					LauncherInstalled.applyAdw(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_adwex)))
				{
					LauncherInstalled.applyAdwEX(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_apex)))
				{
					LauncherInstalled.applyApex(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_atom)))
				{
					LauncherInstalled.applyAtom(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_aviate)))
				{
					LauncherInstalled.applyAviate(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_go)))
				{
					LauncherInstalled.applyGo(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_inspire)))
				{
					LauncherInstalled.applyInspire(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_kklauncher)))
				{
					LauncherInstalled.applyKK(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_lucid)))
				{
					LauncherInstalled.applyLucid(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_next)))
				{
					LauncherInstalled.applyNext(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_nine)))
				{
					LauncherInstalled.applyNine(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_nova)))
				{
					LauncherInstalled.applyNova(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_solo)))
				{
					LauncherInstalled.applySolo(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_smart)))
				{
					LauncherInstalled.applySmart(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_themer)))
				{
					LauncherInstalled.applyThemer(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_tsf)))
				{
					LauncherInstalled.applyTSF(getActivity());
				}
				else if(selectedLauncher.equals(getString(R.string.launcher_unicon)))
				{
					LauncherInstalled.applyUnicon(getActivity());
				}
			}// end onClick
		});

		
        
		
		// Both cards get the entry animation at the end of this method.
		CardView card1 = (CardView) getActivity().findViewById(R.id.card1);
		CardView card2 = (CardView) getActivity().findViewById(R.id.card2);
		
		View card_layout1 = getActivity().findViewById(R.id.card_back1);
		View card_layout2 = getActivity().findViewById(R.id.card_back2);

        // A theme code of 0 selects the light card colour; any other value gets the dark one.
        int theme_code = ApplyTheme.getTheme(getActivity());
        if(theme_code == 0) { //light theme
        	card_layout1.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
			card_layout2.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
        }
        else {
        	card_layout1.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
			card_layout2.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
        }    
        
        
        /*
		 * START Spinner
		 */
		
		 //ActionBar
        actionBar = ((ActionBarActivity)getActivity()).getSupportActionBar();
		
		// load spinner items 
		String[] menutitles = getResources().getStringArray(R.array.launchers);
		// The four arrays are read by the same index, so each must hold at least as many entries
		// as R.array.launchers or the loop below fails.
		String[] menudetails = getResources().getStringArray(R.array.launchersDetails_help);
		String[] menudetailsicons = getResources().getStringArray(R.array.launchersDetails_help_icons);
		
		// spinner icons from resources
		TypedArray menuIcons = getResources().obtainTypedArray(R.array.launchersIcons_help);
		TypedArray menuIconsLarge = getResources().obtainTypedArray(R.array.launchersIcons_help_large);
		
		rowItems = new ArrayList<SpinnerNavItem>();
		for (int i = 0; i < menutitles.length; i++) {
		    // -1 is the value returned for an icon entry that is not a resource.
		    rowItems.add(new SpinnerNavItem(menutitles[i], menuIcons.getResourceId(i, -1), menuIconsLarge.getResourceId(i, -1), menudetails[i], menudetailsicons[i]));
		}
		// Released only after the loop, since the resource ids are read out of them first.
		menuIcons.recycle();
		menuIconsLarge.recycle();
			
				
		// title drop down adapter
        TitleNavigationAdapter adapter = new TitleNavigationAdapter(
                actionBar.getThemedContext(),
                rowItems);

        // assigning the spinner navigation
        spinner = (Spinner) getActivity().findViewById(R.id.spinner_nav);
        // The spinner belongs to the activity, so it is shown here and hidden again in
        // onDestroyView.
        spinner.setVisibility(View.VISIBLE);
        // The action bar title is hidden while the spinner stands in its place. onStop turns it
        // back on and onStart hides it again.
        actionBar.setDisplayShowTitleEnabled(false); //don't display action bar title
        spinner.setAdapter(adapter);         


        // Spinner on item click listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
			// Fills the help card from the chosen row. Android also reports the spinner's first
			// selection here, so the card is filled when the screen opens.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				ImageView icon = (ImageView) getActivity().findViewById(R.id.help_icon);
				TextView title = (TextView) getActivity().findViewById(R.id.help_title);
				TextView content = (TextView) getActivity().findViewById(R.id.help_content);
				TextView iconDetails = (TextView) getActivity().findViewById(R.id.help_content_icon);
				
				// Kept for the button, which reads it at click time.
				selectedLauncher = rowItems.get(position).getTitle(); //string for help button
				
				title.setText(rowItems.get(position).getTitle());
				content.setText(rowItems.get(position).getDetails());
				iconDetails.setText(rowItems.get(position).getIcondetails());
				
				// Shows the large icon id, not the small one used in the spinner row.
				icon.setImageResource(rowItems.get(position).getIconLarge());
				
				iconDetails.invalidate();
				content.invalidate();
				title.invalidate();
				icon.invalidate();

				// All four animations start together and run for 1000 ms each, so every selection
				// replays them.
				YoYo.with(Techniques.DropOut).duration(1000).playOn(icon);
				YoYo.with(Techniques.FadeIn).duration(1000).playOn(content);
				YoYo.with(Techniques.FadeIn).duration(1000).playOn(iconDetails);
				YoYo.with(Techniques.FadeIn).duration(1000).playOn(title);					 
				 				 
			}

			// Leaves the card showing the last selection.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {				
			}
        });

	
		/*
		 * END Spinner
		 */
		
		
		
		YoYo.with(Techniques.BounceInUp).duration(1000)
        .playOn(card1);

		// Both cards play the same 1000 ms bounce at the same time.
		YoYo.with(Techniques.BounceInUp).duration(1000)
		        .playOn(card2);
     	
	}
	 
	 @Override
	 public void onDestroyView() {
		 super.onDestroyView();
		 // The spinner outlives this view because it lives in the activity; INVISIBLE hides it but
		 // keeps its layout space.
		 spinner.setVisibility(View.INVISIBLE);
	 }
	 
	 
	 /**
	  * Pairs with onStart, which hides the title again when the screen returns.
	  */
	 @Override
	 public void onStop() {
	 super.onStop();
	 // show the action bar title again
	 actionBar.setDisplayShowTitleEnabled(true);
	 }
}
