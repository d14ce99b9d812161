/*
 * Runs at process start. It publishes the application instance and an analytics tracker through
 * static fields, then begins a background download of the wallpaper catalogue. The catalogue is
 * parsed from a JSON array into NodeCategory and NodeWallpaper objects and published through
 * UtilCat.setValue for MainActivity's wallpaper entry. Nothing waits for the download, so readers
 * must handle UtilCat still being null.
 */
package com.torvavan.gaiaiconpack;

import android.app.Application;
import android.util.Log;

import com.google.analytics.tracking.android.Tracker;
import com.torvavan.gaiaiconpack.core.wallpaper.NodeCategory;
import com.torvavan.gaiaiconpack.core.wallpaper.NodeWallpaper;
import com.torvavan.gaiaiconpack.core.wallpaper.UtilCat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The application: holds the analytics tracker and loads the wallpaper list at start.
 */
public class ThemeApp extends Application {

	static final String TAG = "ThemeApp";

	private static ThemeApp instance;
	private static Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		// initializeWalls reads R.string.walls_url through this field, so it must be assigned
		// before that call.
		instance = this;
		mTracker = new Tracker();
		initializeWalls();
	}

	public static Tracker getGaTracker() {
		return mTracker;
	}

	/**
	 * Reads the wallpaper list from the URL in R.string.walls_url on a background thread and
	 * stores it in UtilCat. A failure is logged and leaves UtilCat as it was.
	 */
	public static void initializeWalls() {
		final String url = instance.getString(R.string.walls_url);
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// The \A delimiter matches only at the start of input, so next() returns the
					// whole stream as one string.
					JSONArray json = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					ArrayList<NodeCategory> categories = new ArrayList<>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject c = json.getJSONObject(i);
						NodeCategory category = new NodeCategory();
						// name and author are required: a missing one throws JSONException, which
						// aborts the whole load, so no partial list is published.
						category.name = c.getString("name");
						category.wallpaperList = new ArrayList<>();
						JSONArray walls = c.getJSONArray("wallpaperList");
						for (int j = 0; j < walls.length(); j++) {
							JSONObject w = walls.getJSONObject(j);
							NodeWallpaper wallpaper = new NodeWallpaper();
							wallpaper.name = w.getString("name");
							wallpaper.author = w.getString("author");
							// url and thumbUrl are optional and take optString's default when
							// absent.
							wallpaper.url = w.optString("url");
							wallpaper.thumbUrl = w.optString("thumbUrl");
							category.wallpaperList.add(wallpaper);
						}
						categories.add(category);
					}
					// Published only after every category has parsed, so readers never see a
					// half-built list.
					UtilCat.setValue(categories);
				} catch (Exception e) {
					// Any network or JSON failure leaves UtilCat at its previous value.
					Log.e(TAG, "Wallpapers not loaded from " + url, e);
				}
			}
		}).start();
	}
}
