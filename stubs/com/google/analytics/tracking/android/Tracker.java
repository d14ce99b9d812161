/*
 * Stand-in for Google Analytics v3's tracker (an analytics service, not to be had here): it logs
 * each hit's fields under the tag "Tracker" and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike the real tracker, hits are only logged, sorted by key, and never dispatched.
 */
public class Tracker {

	public void send(Map<String, String> params) {
		Log.i("Tracker", new TreeMap<>(params).toString());
	}
}
