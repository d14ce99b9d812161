/*
 * Shows the Contact screen. On each start it logs a screen view with the analytics tracker. It
 * offers a message box whose text is sent by email, and wires three rows that open the website,
 * Google+ and Twitter addresses named in string resources. Every click first sends a ui_action /
 * button_press event with its own label, then launches an intent.
 */
package com.torvavan.gaiaiconpack.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.MapBuilder;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;

public class ContactFrag extends Fragment {

	public static final String FRAG_TAG = "contact";
	public Button button_email;
	public RelativeLayout button;

	@Override
	public void onStart() {
	   super.onStart();
	   // The &cd field puts the screen name contact on the hit, which is sent again on every
	   // start.
	   ThemeApp.getGaTracker().send(MapBuilder.createAppView()
			       .set("&cd", "contact")
			       .build()
			   );
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contact, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The field is final so the email listener can capture it. The message text is read when
		// the button is clicked, not here.
		final EditText txtMessage = (EditText) this.getView().findViewById(R.id.editText);
		txtMessage.setText("");

		// This is found through the activity, which works because the fragment's view is already
		// attached at this point.
		button_email = (Button) getActivity().findViewById(R.id.button);
		button_email.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "contact_email",  // Event label
            		                 null)            // Event value
            		    .build()
            		);

                String body = txtMessage.getText().toString();

                // ACTION_SEND with text/plain lets any app that accepts text respond, and the
                // chooser makes the user pick one each time. The recipient is wrapped in a
                // one-element array because EXTRA_EMAIL expects a String array. The subject is
                // "Theme Support for " followed by the app_name string.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getActivity().getResources().getString(
                                R.string.app_email) });
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Theme Support for "
                                + getActivity().getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, body);
                        getActivity().startActivity(Intent.createChooser(intent, "Send eMail.."));
            }
            
        });

		// The button field is reused for each row. Each listener is attached immediately, so after
		// setup the field refers only to the Twitter row.
		button = (RelativeLayout) getActivity().findViewById(R.id.web_chrome);
		button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "visit_website",  // Event label
            		                 null)            // Event value
            		    .build()
            		);

            	// RuntimeException also covers ActivityNotFoundException. If no app can open the
            	// address, the stack trace is printed and the user sees nothing.
            	try {
            		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_website)));
            		startActivity(intent);
            	} catch (RuntimeException e) {
            		e.printStackTrace();
            	}
            	
            }
            
        });

		button = (RelativeLayout) getActivity().findViewById(R.id.social_gplus);
		button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "visit_gplus",  // Event label
            		                 null)            // Event value
            		    .build()
            		);

            	try {
            		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_gplus)));
            		startActivity(intent);
            	} catch (RuntimeException e) {
            		e.printStackTrace();
            	}
            	
            }
            
        });

		button = (RelativeLayout) getActivity().findViewById(R.id.social_twitter);
		button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	ThemeApp.getGaTracker().send(MapBuilder
            		    .createEvent("ui_action",     // Event category (required)
            		                 "button_press",  // Event action (required)
            		                 "visit_twitter",  // Event label
            		                 null)            // Event value
            		    .build()
            		);

            	try {
            		// The Twitter row follows the same pattern, using the app_twitter address and
            		// the visit_twitter label.
            		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_twitter)));
            		startActivity(intent);
            	} catch (RuntimeException e) {
            		e.printStackTrace();
            	}
            	
            }
            
        });

	}
}
