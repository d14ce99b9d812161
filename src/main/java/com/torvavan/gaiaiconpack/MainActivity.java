/*
 * Hosts the app's screens in R.id.content_frame. The drawer base class reports a chosen entry
 * through onNavItemSelected, which builds the matching fragment and swaps it in through show.
 * Search intents, whether they arrive at creation or later through onNewIntent, replace the frame
 * with a filtered icon page. The static activity field is set before the base onCreate runs, so
 * code reached during drawer setup already sees this instance. The wallpaper entry relies on
 * ThemeApp's background load having filled UtilCat; until it has, a retry message is shown
 * instead.
 */
package com.torvavan.gaiaiconpack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.torvavan.gaiaiconpack.core.wallpaper.NodeCategory;
import com.torvavan.gaiaiconpack.core.wallpaper.RetryFragment;
import com.torvavan.gaiaiconpack.core.wallpaper.UtilCat;
import com.torvavan.gaiaiconpack.fragment.AboutFrag;
import com.torvavan.gaiaiconpack.fragment.ContactFrag;
import com.torvavan.gaiaiconpack.fragment.HelpFrag;
import com.torvavan.gaiaiconpack.fragment.HomeFrag;
import com.torvavan.gaiaiconpack.fragment.IconsFrag;
import com.torvavan.gaiaiconpack.fragment.LauncherFrag;
import com.torvavan.gaiaiconpack.fragment.LicenseFrag;
import com.torvavan.gaiaiconpack.fragment.WallpaperFrag;
import com.torvavan.gaiaiconpack.fragment.adapters.IconsFragmentAdapter;
import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;

import java.util.ArrayList;

/**
 * The launcher activity: the drawer's screens, the licence dialogs and the icon search.
 */
public class MainActivity extends AbstractNavDrawerActivity {

	/**
	 * Set at the start of onCreate, so it holds the most recently created instance.
	 */
	public static Activity activity;

	/**
	 * Returns a new Handler on each call, bound to the main looper, so posted work runs on the UI
	 * thread from whatever thread calls it.
	 */
	public static Handler getHandler() {
		return new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that anything the base setup triggers, such as the
		// first selectItem(0), can reach this instance through the static field.
		activity = this;
		super.onCreate(savedInstanceState);
		// Runs after the base onCreate, so on a fresh start a search launch first shows entry 0
		// and then replaces it with the results.
		search(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would keep returning the intent that first created the
		// activity.
		setIntent(intent);
		search(intent);
	}

	/**
	 * A submitted search shows the matching icons in the content frame.
	 */
	private void search(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			show(IconsFragmentAdapter.IconPage.newInstance(intent.getStringExtra(SearchManager.QUERY)), "search");
		}
	}

	private void show(Fragment frag, String tag) {
		// replace drops whatever fragment was in the frame; commit only schedules the transaction,
		// so the new fragment appears on a later main-loop pass.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, frag, tag).commit();
	}

	@Override
	protected void onNavItemSelected(int position) {
		switch (position) {
		case 0: show(new HomeFrag(), HomeFrag.FRAG_TAG); break;
		case 1: show(new IconsFrag(), IconsFrag.FRAG_TAG); break;
		case 2: show(new LauncherFrag(), LauncherFrag.FRAG_TAG); break;
		case 3:
			// Null until ThemeApp's background thread has finished parsing, and it stays null if
			// that load failed.
			ArrayList<NodeCategory> categories = UtilCat.getValue();
			if (categories == null) {
				show(RetryFragment.getFragmentWithMessage(getString(R.string.walls_missing)), RetryFragment.FRAG_TAG);
			} else {
				Fragment walls = new WallpaperFrag();
				Bundle args = new Bundle();
				// categories.get(0) requires at least one category, and only that first category's
				// wallpapers reach the fragment.
				args.putSerializable("WallpaperFrag_data", categories.get(0).wallpaperList);
				walls.setArguments(args);
				show(walls, "wallpaper");
			}
			break;
		case 4: show(new HelpFrag(), HelpFrag.FRAG_TAG); break;
		case 5: show(new AboutFrag(), AboutFrag.FRAG_TAG); break;
		case 6: show(new ContactFrag(), ContactFrag.FRAG_TAG); break;
		case 7: show(new LicenseFrag(), LicenseFrag.FRAG_TAG); break;
		}
	}

	/**
	 * The licence dialogs: 0 when the app is not licensed, 1 when the check should be retried.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both ids share the title, the non-cancelable setting and the Exit button that closes the
		// activity; any id other than 1 gets the not-licensed message.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("Application not licensed")
				.setCancelable(false)
				.setMessage(id == 1 ? "The licence could not be checked. Please retry."
						: "This application is not licensed. Please purchase it from Google Play.")
				.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		if (id == 1) {
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Retry opens the LicenseFrag screen rather than running a check from here.
					show(new LicenseFrag(), LicenseFrag.FRAG_TAG);
				}
			});
		}
		return builder.create();
	}
}
