/*
 * Builds a themed MaterialDialog that shows one icon and its name inside the dialog_icon layout,
 * with a Close button that dismisses it. onCreateDialog takes its values from the arguments when
 * they exist. Otherwise it falls back to the fields as they were set.
 */
package com.torvavan.gaiaiconpack.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.torvavan.gaiaiconpack.MainActivity;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.util.ApplyTheme;

/**
 * Shows one icon, given as a drawable resource ID, and its name.
 */
public class IconDialog extends DialogFragment {

	final String TAG = "ChangelogDialog";

	private Activity activity;
	public ImageView imageView;
	private TextView textView;
	public Button button;
	public int icon = 0;
	public String iconName;

	/**
	 * Values are kept in the arguments too, so a dialog recreated through the no-arg constructor
	 * shows the same icon.
	 */
	@SuppressLint("ValidFragment")
	public IconDialog(int icon, String name){
		this.icon = icon;
		this.iconName = name;
		this.activity = MainActivity.activity;
		Bundle args = new Bundle();
		args.putInt("icon", icon);
		args.putString("name", name);
		setArguments(args);
	}

	/**
	 * Android uses this constructor when it recreates a fragment. Without arguments, icon stays 0
	 * and iconName stays null.
	 */
	public IconDialog(){
		this.activity = MainActivity.activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (getArguments() != null) {
			icon = getArguments().getInt("icon");
			iconName = getArguments().getString("name");
		}

		// Theme 0 maps to the light dialog theme. Every other value, such as 1 or 2, gives the
		// dark one.
		int theme = ApplyTheme.getTheme(getActivity());
		Theme current;
	    if (theme == 0) {
	    	current = Theme.LIGHT;
	    } else {
	    	current = Theme.DARK;
	    }

	    MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
	    		.customView(R.layout.dialog_icon)
	    		.theme(current)
		        .positiveText("Close")
				.callback(new MaterialDialog.SimpleCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						dialog.dismiss();
					}
				}).build();
	    // The custom view exists once build() returns, so its views can be filled in before the
	    // dialog is shown.
	    View view = dialog.getCustomView();
	    textView = (TextView) view.findViewById(R.id.icon_name);
	    imageView = (ImageView) view.findViewById(R.id.icon);
	    
	    textView.setText(iconName);
	    imageView.setImageResource(icon);
	    
	    return dialog;
	}

}
