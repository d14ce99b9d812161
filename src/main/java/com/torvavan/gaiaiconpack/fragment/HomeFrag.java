/*
 * Runs the home screen: themed content cards, four banner images and links to other screens and to
 * store pages. onStart logs a screen view and schedules a 500 ms delayed runnable that shows and
 * animates the banners; onStop and onDestroy remove that runnable so it cannot fire after the
 * fragment has stopped. onActivityCreated sets the shared toolbar title, colours the cards, ties
 * the floating button to the scroll view and wires every click handler. Two of the handlers open
 * the launcher screen, and the rest log an analytics event and then open a store page.
 */
package com.torvavan.gaiaiconpack.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.analytics.tracking.android.MapBuilder;
import com.melnykov.fab.FloatingActionButton;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;
import com.torvavan.gaiaiconpack.util.ApplyTheme;
import com.shamanland.fab.ShowHideOnScroll;

public class HomeFrag extends Fragment {

    /**
     * Sent to analytics as the screen name.
     */
    public static final String FRAG_TAG = "home";
    
    /**
     * Both are replaced on each onStart, and the stop and destroy callbacks remove the latest
     * runnable from the latest handler.
     */
    Handler handler;
    Runnable mRunnable;
    
	@Override
	public void onStart() {
		super.onStart();
    	
		  // Logs a screen view with "&cd" set to this fragment's tag.
		  ThemeApp.getGaTracker().send(
	                MapBuilder.createAppView().set("&cd", HomeFrag.FRAG_TAG).build()
	        );	
		  
		  		// Created on the main thread, so the runnable runs there and may touch views.
		  		handler = new Handler();
			    // The 500 ms delay lets the screen settle before the banners drop in.
			    handler.postDelayed(mRunnable = new Runnable()
			        {
			            @Override
			            public void run()
			            {
			     		// Views are looked up when the runnable runs, so it needs the activity;
			     		// stopping the fragment removes the callback first.
			     		ImageView banner_app1 = (ImageView) getActivity().findViewById(R.id.home_icon_1);
			    		ImageView banner_app2 = (ImageView) getActivity().findViewById(R.id.home_icon_2);
			    		ImageView banner_app3 = (ImageView) getActivity().findViewById(R.id.home_icon_3);
			    		ImageView banner_app4 = (ImageView) getActivity().findViewById(R.id.home_icon_4);

			    		banner_app1.setVisibility(View.VISIBLE);
			    		banner_app2.setVisibility(View.VISIBLE);
			    		banner_app3.setVisibility(View.VISIBLE);
			    		banner_app4.setVisibility(View.VISIBLE);

			    		// The four drop animations start together, each lasting 1000 ms.
			    		YoYo.with(Techniques.DropOut).duration(1000)
			    	        .playOn(banner_app1);	
			    		YoYo.with(Techniques.DropOut).duration(1000)
					        .playOn(banner_app2);				
			    		YoYo.with(Techniques.DropOut).duration(1000)
					        .playOn(banner_app3);
			    		YoYo.with(Techniques.DropOut).duration(1000)
						        .playOn(banner_app4);
			            }
			        }, 500);
	}
	
    /**
     * The null check covers a fragment destroyed without ever reaching onStart.
     */
    @Override
    public void onDestroy() {
       super.onDestroy();
       if (handler != null)
       handler.removeCallbacks(mRunnable);
    }
	
    /**
     * Removing the callback here keeps a stopped fragment from running it with no activity
     * attached.
     */
    @Override
    public void onStop() {
       super.onStop();
       if (handler != null)
       handler.removeCallbacks(mRunnable);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment manager attaches the view, so attachToRoot stays false.
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		  // Writes through a static field of AbstractNavDrawerActivity, so that activity must have
		  // set the toolbar before this runs.
		  AbstractNavDrawerActivity.mToolbar.setTitle("Home");		
	       // Content CardViews
			View card_layout1 = getActivity().findViewById(R.id.card1_back);
			View card_layout2 = getActivity().findViewById(R.id.card2_back);
			View card_layout3 = getActivity().findViewById(R.id.card3_back);
			View card_layout4 = getActivity().findViewById(R.id.card4_back);
			
	        // A theme code of 0 gives light card backgrounds; any other value gives dark ones.
	        int theme_code = ApplyTheme.getTheme(getActivity()); 
	        if(theme_code == 0) { //light theme
	        	card_layout1.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
				card_layout2.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
				card_layout3.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
				card_layout4.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
	        }
	        else {
	        	card_layout1.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
				card_layout2.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
				card_layout3.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
				card_layout4.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
	        }
	        
		
		FloatingActionButton fabButton = (FloatingActionButton) getActivity()
				.findViewById(R.id.fab1);
		
		final ScrollView myScr = (ScrollView) getActivity().findViewById(R.id.scrollView1);
		
	    // Scroll gestures on the content drive the floating button's show and hide.
	    myScr.setOnTouchListener(new ShowHideOnScroll(fabButton));
		
		fabButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
	    		// Marks drawer row 2 so the drawer matches the launcher screen; this index must
	    		// follow the drawer's item order.
	    		AbstractNavDrawerActivity.mDrawerListLeft.setItemChecked(2, true);
	    		Fragment frag = new LauncherFrag();
	    		// Swaps the launcher screen into the content frame under the tag "launcher",
	    		// without adding it to the back stack.
	    		getFragmentManager().beginTransaction().replace(R.id.content_frame, frag, "launcher").commit();
			}
		});


    	// Edit to change banner content
		ImageView imgv1 = (ImageView) getActivity().findViewById(R.id.home_icon_1);
		// The banner images start animating when the runnable from onStart runs.
		imgv1.setImageResource(R.drawable.banner_icon_1);
		
		ImageView imgv2 = (ImageView) getActivity().findViewById(R.id.home_icon_2);
		imgv2.setImageResource(R.drawable.banner_icon_2);
		
		ImageView imgv3 = (ImageView) getActivity().findViewById(R.id.home_icon_3);
		imgv3.setImageResource(R.drawable.banner_icon_3);
		
		ImageView imgv4 = (ImageView) getActivity().findViewById(R.id.home_icon_4);
		imgv4.setImageResource(R.drawable.banner_icon_4);
		
		TextView tv1 = (TextView) getActivity()
				.findViewById(R.id.description1);
		
		// Text 1 does the same as the floating button.
		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
	    		 * Open Launcher Fragment
	    		 */
	    		AbstractNavDrawerActivity.mDrawerListLeft.setItemChecked(2, true);
	    		Fragment frag = new LauncherFrag();
	    		getFragmentManager().beginTransaction().replace(R.id.content_frame, frag, "launcher").commit();
			}
		});
	
		
		// The event label identifies the button in analytics.
		TextView tv2 = (TextView) getActivity().findViewById(R.id.button2);
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

		    	// send the event to Google Analytics, Get Muzei Button
            	ThemeApp.getGaTracker().send(MapBuilder
                    .createEvent("ui_action",     // Event category (required)
                        "button_press",  // Event action (required)
                        "get_muzei",   // Event label
                        null)            // Event value
                    .build()
					);
            	
            	
                // Opens a store listing with ACTION_VIEW, which any app that handles the link can
                // answer.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.iconpackone"));
                // If no app handles the link, a short toast is shown instead of a crash.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(),
                            "Cannot Find Play Store to open",
                            Toast.LENGTH_SHORT).show();                    
                }

			}
		});

		// Same flow as button 2, with its own event label and listing.
		TextView tv3 = (TextView) getActivity().findViewById(R.id.button3);
		tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

		    	// send the event to Google Analytics, Screens Button
            	ThemeApp.getGaTracker().send(MapBuilder
                    .createEvent("ui_action",     // Event category (required)
                        "button_press",  // Event action (required)
                        "view_screens",   // Event label
                        null)            // Event value
                    .build()
					);
            	
            	
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.iconpacktwo"));
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(),
                            "Cannot Find Play Store to open",
                            Toast.LENGTH_SHORT).show();                    
                }

			}
		});
		
		// Same flow again, logging its own label.
		TextView tv4 = (TextView) getActivity().findViewById(R.id.button4);
		tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

		    	// send the event to Google Analytics, Explore Button
            	ThemeApp.getGaTracker().send(MapBuilder
                    .createEvent("ui_action",     // Event category (required)
                        "button_press",  // Event action (required)
                        "new_theme",   // Event label
                        null)            // Event value
                    .build()
					);
            	
            	
                // Builds the developer page link from the play_store_dev_name string, so changing
                // that resource changes where the link goes.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.play_store_dev_name)));
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(),
                            "Cannot Find Play Store to open",
                            Toast.LENGTH_SHORT).show();                    
                }

			}
		});	
		
	}
	
}
