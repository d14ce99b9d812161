/*
 * Shows the wallpapers handed over by MainActivity as a plain text list, and reports a screen view
 * to analytics each time the fragment starts.
 */
package com.torvavan.gaiaiconpack.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.analytics.tracking.android.MapBuilder;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.core.wallpaper.NodeWallpaper;

import java.util.ArrayList;

/**
 * Lists the wallpapers of its "WallpaperFrag_data" argument, each with its name and author.
 */
public class WallpaperFrag extends Fragment {

	@Override
	public void onStart() {
		super.onStart();
		// Sent on every onStart, so each return to the screen is counted again.
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", "wallpaper").build());
	}

	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ArrayList<String> rows = new ArrayList<>();
		// Requires the arguments MainActivity sets under this key; the cast is unchecked, so
		// element types are not verified until each element is used.
		for (NodeWallpaper wallpaper : (ArrayList<NodeWallpaper>) getArguments().getSerializable("WallpaperFrag_data")) {
			// Each row has two lines: name Dawn and author Sky give "Dawn", then "by Sky".
			rows.add(wallpaper.name + "\nby " + wallpaper.author);
		}
		ListView list = new ListView(getActivity());
		list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
		return list;
	}
}
