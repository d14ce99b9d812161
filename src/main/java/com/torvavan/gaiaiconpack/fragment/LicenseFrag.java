package com.torvavan.gaiaiconpack.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.analytics.tracking.android.MapBuilder;
import com.torvavan.gaiaiconpack.MainActivity;
import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.licensing.AESObfuscator;
import com.torvavan.gaiaiconpack.licensing.LicenseChecker;
import com.torvavan.gaiaiconpack.licensing.LicenseCheckerCallback;
import com.torvavan.gaiaiconpack.licensing.ServerManagedPolicy;
import com.torvavan.gaiaiconpack.util.PrefHelper;
import com.torvavan.gaiaiconpack.util.ThemeUtil;

/**
 * Starts a license check once the activity exists and reacts to the result through a callback.
 */
public class LicenseFrag extends Fragment {
	
	public final static String FRAG_TAG = "license";
    
    
    /**
     * Kept from onAttach for the callback, which reports after checkAccess has returned.
     */
    private Activity activity;
    
    // Your Public Key. Use the Base64 encoded public key.
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    // Generate your own 20 random bytes, and put them here.
    private static final byte[] SALT = new byte[] {
		    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		    0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	private LicenseChecker mChecker;
	
	public Boolean licensed;
	
	@Override
	public void onAttach(Activity activity) {
		Log.i(FRAG_TAG, "onAttach");
		super.onAttach(activity);
		
		this.activity = activity;
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
        
		ThemeApp.getGaTracker().send(MapBuilder
			.createAppView()
			.set("&cd", FRAG_TAG)
			.build());
	}
	
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
        //Inflate the layout for this fragment  
        return inflater.inflate(R.layout.fragment_license, container, false);  
    }
    
    @Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		checkLicense();
	}
    
    private void checkLicense() {
    	Log.i(FRAG_TAG, "checkLicense");
        // Construct the LicenseCheckerCallback. The library calls this when done.
		String deviceId = Settings.Secure.getString(activity.getContentResolver(),Settings.Secure.ANDROID_ID);
		
		LicenseCheckerCallback mLicenseCheckerCallback = new MyLicenseCheckerCallback();

		// Construct the LicenseChecker with a Policy.
		mChecker = new LicenseChecker(
		    activity, new ServerManagedPolicy(activity,
		        new AESObfuscator(SALT, activity.getPackageName(), deviceId)),
		    BASE64_PUBLIC_KEY);
		// Results arrive through the callback instead of a return value.
		mChecker.checkAccess(mLicenseCheckerCallback);
    }
    
    /**
     * Shows the dialog through the main handler. Dialog id 1 offers a retry and id 0 does not.
     */
    private void displayDialog(final boolean showRetry) {
		MainActivity.getHandler().post(new Runnable() {
			public void run() {
				activity.showDialog(showRetry ? 1 : 0);
			}
		});
	}
    
    @Override
    public void onDestroy() {
        Log.i(FRAG_TAG, "onDestroy");
        super.onDestroy();
        mChecker.onDestroy();
	}
    
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		public void allow(int policyReason) {
			Log.i(FRAG_TAG, "allow");
			if (activity.isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			
			// Should allow user access.
			PrefHelper.setConfigLicense(activity, true);
			
			Toast.makeText(activity, "App has been Licensed. Thank you for purchasing", Toast.LENGTH_SHORT).show();
			// The Handler binds to the calling thread's looper. The theme switch waits 1500 ms,
			// which leaves the toast time to appear.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ThemeUtil.changeToTheme(activity, 1);
				}
			}, 1500);
		}
		public void dontAllow(int policyReason) {
			Log.i(FRAG_TAG, "dontAllow");
			Log.i(FRAG_TAG, Integer.toString(policyReason));
			if (activity.isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			// Should not allow access: show the license dialog,
			// with a retry button when the check should be retried
			// (291 is the policy's retry code).
			displayDialog(policyReason == 291);
		}
		public void applicationError(int errorCode) {
			Log.i(FRAG_TAG, "applicationError");
			Log.i(FRAG_TAG, Integer.toString(errorCode));
			if (activity.isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			// This is a polite way of saying the developer made a mistake
			// while setting up or calling the license checker library.
			displayDialog(errorCode == 291);
		}
	}

}
