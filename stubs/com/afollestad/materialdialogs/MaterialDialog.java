/*
 * Stand-in for the Material Dialogs library (old com.afollestad.materialdialogs API; no registry
 * serves it): a plain dialog that shows the custom view and the positive button.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialDialog extends Dialog {

	private final View mCustomView;

	private MaterialDialog(final Builder builder) {
		super(builder.context, builder.theme == Theme.LIGHT
				? android.R.style.Theme_DeviceDefault_Light_Dialog : android.R.style.Theme_DeviceDefault_Dialog);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		mCustomView = LayoutInflater.from(getContext()).inflate(builder.customView, root, false);
		root.addView(mCustomView);
		Button positive = new Button(getContext());
		positive.setText(builder.positiveText);
		positive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike the library, which by default dismisses the dialog after a positive click
				// and skips a null callback, this stub only calls the callback, without a null
				// check, and leaves the dialog showing.
				builder.callback.onPositive(MaterialDialog.this);
			}
		});
		root.addView(positive);
		setContentView(root);
	}

	public View getCustomView() {
		return mCustomView;
	}

	public interface SimpleCallback {
		void onPositive(MaterialDialog dialog);
	}

	public static class Builder {
		private final Context context;
		private int customView;
		private Theme theme = Theme.LIGHT;
		private CharSequence positiveText;
		private SimpleCallback callback;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder customView(int layoutRes) {
			customView = layoutRes;
			return this;
		}

		public Builder theme(Theme theme) {
			this.theme = theme;
			return this;
		}

		public Builder positiveText(CharSequence text) {
			positiveText = text;
			return this;
		}

		public Builder callback(SimpleCallback callback) {
			this.callback = callback;
			return this;
		}

		public MaterialDialog build() {
			return new MaterialDialog(this);
		}
	}
}
