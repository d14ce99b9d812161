/*
 * Tests the Icons screen, whose grid is filled in the background, so filled() waits until the grid
 * has an adapter before the test counts anything. Two tests build the activity through an
 * ActivityController so that it can be recreated or sent new intents. A search intent replaces the
 * content with a grid holding only the icons whose names contain the query.
 */
package com.torvavan.gaiaiconpack;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IconsTest extends AppTestBase {

	private GridView filled(GridView grid) throws InterruptedException {
		// Polls for the adapter rather than for a count, because a search that matches nothing
		// gives zero items.
		waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	@Test
	public void iconsFillTheGridHideTheSpinnerAndATapShowsTheIcon() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		open(1);
		GridView grid = filled((GridView) ((ViewPager) view(R.id.viewpager)).getChildAt(0));
		assertEquals(app().getResources().getStringArray(R.array.icon_pack_new).length, grid.getCount());
		assertEquals(View.GONE, view(R.id.base_progressSpinner).getVisibility());

		// Clicks position 2, which the next assertion expects to be the camera icon, and passes
		// that position's id as the adapter reports it.
		grid.performItemClick(null, 2, grid.getItemIdAtPosition(2));
		idle();
		assertEquals("camera", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_name)).getText());

		// After the activity is recreated, the latest shown dialog must still name the same icon.
		controller.recreate();
		idle();
		assertEquals("camera", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_name)).getText());
	}

	@Test
	public void preparingTheMenuAgainKeepsOneSearchItem() {
		start();
		open(1);
		Menu menu = AbstractNavDrawerActivity.mToolbar.getMenu();
		// Calls onPreparePanel directly to prepare the toolbar menu a second time. Counting the
		// search items afterwards shows whether that second pass added a duplicate.
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		int searches = 0;
		for (int i = 0; i < menu.size(); i++) {
			searches += menu.getItem(i).getItemId() == R.id.search ? 1 : 0;
		}
		assertEquals(1, searches);
	}

	@Test
	public void searchShowsOnlyTheIconsWhoseNamesContainTheQuery() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "cal"));
		idle();
		GridView grid = filled((GridView) content().getView());
		// The query "cal" must match exactly two icon names, and the one at position 1 must be
		// calendar.
		assertEquals(2, grid.getCount());
		assertEquals("calendar", app().getResources().getResourceEntryName((Integer) grid.getItemAtPosition(1)));

		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "xyz"));
		idle();
		assertEquals(0, filled((GridView) content().getView()).getCount());
	}
}
