/*
 * Shows the About screen. On each start it records a screen view with the analytics tracker. It
 * also colours four card backgrounds to match the current app theme, sets the action bar title and
 * wires four text links. Each link first sends a ui_action / button_press event with its own
 * label, then opens an external view intent. Views are looked up in onActivityCreated, after the
 * fragment's layout has been inflated and attached; the lookups made through getActivity() rely on
 * that.
 */
package com.torvavan.gaiaiconpack.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.MapBuilder;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.util.ApplyTheme;

public class AboutFrag extends Fragment {

	public static final String FRAG_TAG = "about";
	public ImageButton button;

	@Override
	public void onStart() {
	   super.onStart();
	   // This runs on every onStart, so returning to this screen counts as a new view. The &cd
	   // field sets the screen name sent with the hit.
	   ThemeApp.getGaTracker().send(MapBuilder.createAppView()
			       .set("&cd", "about")
			       .build()
			   );
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // The cards are found through the activity rather than this fragment's view. That works
        // only while the fragment's layout is in the activity's view hierarchy, which is the case
        // at this point in the lifecycle.
        View cardLayout1 = getActivity().findViewById(R.id.card1_back);
        View cardLayout2 = getActivity().findViewById(R.id.card2_back);
        View cardLayout3 = getActivity().findViewById(R.id.card3_back);
        View cardLayout4 = getActivity().findViewById(R.id.card4_back);
        
        int theme = ApplyTheme.getTheme(getActivity());
		Boolean isLight;
	    // Theme values 0 and 2 count as light, and any other value counts as dark; for example, 1
	    // gives the dark card colour. The single | evaluates both comparisons, which gives the
	    // same result here because neither has side effects. IconDialog, by contrast, treats only
	    // 0 as light.
	    if (theme == 0 | theme == 2) {
	        isLight = true;
	    } else {
	        isLight = false;
	    }

	    if (isLight){
			cardLayout1.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
			cardLayout2.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
			cardLayout3.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
			cardLayout4.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
		} else {
			cardLayout1.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
			cardLayout2.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
			cardLayout3.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
			cardLayout4.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
		}


		((ActionBarActivity)this.getActivity()).getSupportActionBar().setTitle("About");
		
		final TextView visitBlog = (TextView) this.getView().findViewById(R.id.visitbigdxblog);
		visitBlog.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	// The event is sent before the intent is launched, so a press is recorded even if
            	// opening the link then fails.
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "visit_dev_blog",  // Event label
            		                 null)            // Event value
            		    .build()
            		);

				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.dev-blog.example/"));
				startActivity(intent);
            }
            
        });

		final TextView visitThemes = (TextView) this.getView().findViewById(R.id.visitbigdxthemes);
		visitThemes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "visit_dev_playstore",  // Event label
            		                 null)            // Event value
            		    .build()
            		);
				// A market: URI only resolves where an app handles that scheme. Otherwise
				// startActivity throws ActivityNotFoundException, and a short toast says so.
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:ExampleDev"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
				}
            }
            
        });

		final TextView follow = (TextView) this.getView().findViewById(R.id.followbigdx);
		follow.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	// Follows the same event-then-intent pattern, with the label follow_dev, and opens
            	// the profile through a plain http view intent.
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "follow_dev",  // Event label
            		                 null)            // Event value
            		    .build()
            		);

				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.twitter.com/exampledev"));
				startActivity(intent);
            }
            
        });

		final TextView gplus = (TextView) this.getView().findViewById(R.id.gplusbigdx);
		gplus.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "gplus_dev",  // Event label
            		                 null)            // Event value
            		    .build()
            		);

				// The posts page opens the same way, after a gplus_dev event.
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://plus.google.com/+ExampleDev/posts"));
				startActivity(intent);
            }
            
        });

	}
	
}
