/*
 * Restores the last recorded reason from a private preferences file when constructed, and rewrites
 * it on every processServerResponse. A stored licensed answer therefore lets later checks skip the
 * service through allowAccess.
 */
package com.torvavan.gaiaiconpack.licensing;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

/**
 * Keeps the server's last answer in SharedPreferences through the obfuscator and allows access
 * only after a licensed answer. A missing or changed value counts as RETRY.
 */
public class ServerManagedPolicy implements Policy {

	private static final String PREFS_FILE = "com.torvavan.gaiaiconpack.licensing.ServerManagedPolicy";
	private static final String KEY_LAST_RESPONSE = "lastResponse";

	private final SharedPreferences mPreferences;
	private final Obfuscator mObfuscator;
	/**
	 * Starts as RETRY, so with nothing stored, access is refused until a server answer arrives.
	 */
	private int mLastResponse = RETRY;

	public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
		mPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		mObfuscator = obfuscator;
		String stored = mPreferences.getString(KEY_LAST_RESPONSE, null);
		if (stored != null) {
			try {
				mLastResponse = Integer.parseInt(obfuscator.unobfuscate(stored, KEY_LAST_RESPONSE));
			} catch (GeneralSecurityException | NumberFormatException e) {
				// A tampered, foreign or non-numeric value is treated the same as having no
				// answer.
				mLastResponse = RETRY;
			}
		}
	}

	public void processServerResponse(int response) {
		mLastResponse = response;
		// apply writes asynchronously, but the field is already updated, so allowAccess sees the
		// new value at once.
		mPreferences.edit()
				.putString(KEY_LAST_RESPONSE, mObfuscator.obfuscate(Integer.toString(response), KEY_LAST_RESPONSE))
				.apply();
	}

	public boolean allowAccess() {
		return mLastResponse == LICENSED;
	}
}
