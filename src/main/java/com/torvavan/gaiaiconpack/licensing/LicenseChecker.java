/*
 * checkAccess first asks the policy. Only if the policy doesn't already allow access does it bind
 * to Google Play's licensing service, with a ten-second timeout. On connection, a random nonce is
 * sent with the package name. The answer arrives on a binder thread, is posted to the main thread,
 * turned into a Policy reason by reason, and passed to finish. finish acts at most once per check:
 * it clears the callback, unbinds, records the reason in the policy, then calls allow or dontAllow
 * according to what the policy now says. onDestroy cancels a pending check without reporting.
 */
package com.torvavan.gaiaiconpack.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Asks Google Play's licensing service whether this app is licensed, hands the answer through
 * the policy and reports to the callback on the main thread. No service, or no answer in time,
 * is RETRY.
 */
public class LicenseChecker implements ServiceConnection {

	private static final String TAG = "LicenseChecker";
	private static final int TIMEOUT_MS = 10 * 1000;

	private final Context mContext;
	private final Policy mPolicy;
	private final String mPublicKey;
	/**
	 * The timeout and the service's answer are both delivered through this main-thread handler.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTimeout = new Runnable() {
		public void run() {
			finish(Policy.RETRY);
		}
	};
	private LicenseCheckerCallback mCallback;
	private boolean mBound;
	private long mNonce;

	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
		mContext = context;
		mPolicy = policy;
		mPublicKey = encodedPublicKey;
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		if (mPolicy.allowAccess()) {
			// A recorded licensed answer skips the service, and the reason reported is LICENSED.
			callback.allow(Policy.LICENSED);
			return;
		}
		mCallback = callback;
		Intent intent = new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending");
		// bindService's result only says whether binding started; the answer still arrives
		// asynchronously.
		mBound = mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
		if (mBound) {
			// If no answer arrives within TIMEOUT_MS, finish(RETRY) runs instead.
			mHandler.postDelayed(mTimeout, TIMEOUT_MS);
		} else {
			finish(Policy.RETRY);
		}
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		ILicensingService service = ILicensingService.Stub.asInterface(binder);
		if (service == null) {
			finish(Policy.RETRY);
			return;
		}
		// A fresh nonce per connection; verified requires the signed data to carry it, so an
		// answer to another request does not pass.
		mNonce = new SecureRandom().nextInt();
		service.checkLicense(mNonce, mContext.getPackageName(), new ILicenseResultListener() {
			public void verifyLicense(final int responseCode, final String signedData, final String signature) {
				// verifyLicense runs on a binder thread; posting moves the handling onto the
				// thread where finish and the timeout share their state.
				mHandler.post(new Runnable() {
					public void run() {
						finish(reason(responseCode, signedData, signature));
					}
				});
			}
		});
	}

	/**
	 * Nothing is done on disconnect; a check still pending then ends through the timeout.
	 */
	public void onServiceDisconnected(ComponentName name) {
	}

	/**
	 * The policy's reason for a server code. A licensed answer counts only with a valid
	 * signature of this request by the public key.
	 */
	private int reason(int responseCode, String signedData, String signature) {
		switch (responseCode) {
		case 0: // licensed
		case 2: // licensed, old key
			return verified(responseCode, signedData, signature) ? Policy.LICENSED : Policy.NOT_LICENSED;
		case 1: // not licensed
		case 3: // not managed by the store
			return Policy.NOT_LICENSED;
		default:
			return Policy.RETRY;
		}
	}

	private boolean verified(int responseCode, String signedData, String signature) {
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT))));
			sig.update(signedData.getBytes(StandardCharsets.UTF_8));
			// Both conditions must hold: the RSA signature over signedData, and a prefix matching
			// this request. With code 0, nonce 42 and package p, signedData must start with
			// 0|42|p|.
			return sig.verify(Base64.decode(signature, Base64.DEFAULT))
					&& signedData.startsWith(responseCode + "|" + mNonce + "|" + mContext.getPackageName() + "|");
		} catch (Exception e) {
			Log.e(TAG, "Licence answer not verified", e);
			return false;
		}
	}

	private void finish(int reason) {
		// The timeout is cancelled first so that it cannot report a second time.
		mHandler.removeCallbacks(mTimeout);
		LicenseCheckerCallback callback = mCallback;
		// A second finish, such as a late answer after the timeout or a call after onDestroy,
		// finds no callback and does nothing.
		if (callback == null) {
			return;
		}
		mCallback = null;
		unbind();
		// The policy is updated before it is asked, so the callback reflects this answer; with
		// ServerManagedPolicy, only LICENSED allows access.
		mPolicy.processServerResponse(reason);
		if (mPolicy.allowAccess()) {
			callback.allow(reason);
		} else {
			callback.dontAllow(reason);
		}
	}

	private void unbind() {
		// mBound prevents unbinding a connection that was never made or has already been released.
		if (mBound) {
			mContext.unbindService(this);
			mBound = false;
		}
	}

	/**
	 * Clearing the callback makes any later answer or timeout do nothing.
	 */
	public void onDestroy() {
		mHandler.removeCallbacks(mTimeout);
		mCallback = null;
		unbind();
	}
}
