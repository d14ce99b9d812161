/*
 * Tests the launch state and the theme. The app must open on Home, log a home screen view and
 * title the toolbar, and drawer entry 2 must swap in the launcher fragment. A stored theme code of
 * 2 must darken Home's first card while About's first card stays light.
 */
package com.torvavan.gaiaiconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.torvavan.gaiaiconpack.fragment.AboutFrag;
import com.torvavan.gaiaiconpack.fragment.HomeFrag;
import com.torvavan.gaiaiconpack.fragment.LauncherFrag;
import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;
import com.torvavan.gaiaiconpack.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void opensOnHomeWithAScreenViewAndDrawerEntryTwoShowsApply() {
		start();
		assertTrue(content() instanceof HomeFrag);
		assertTrue(hits().contains("&cd=home"));
		assertEquals("Home", AbstractNavDrawerActivity.mToolbar.getTitle());

		open(2);
		assertTrue(content() instanceof LauncherFrag);
		assertEquals(2, AbstractNavDrawerActivity.mDrawerListLeft.getCheckedItemPosition());
		assertTrue(hits().contains("&cd=launcher"));
	}

	@Test
	public void storedThemeTwoIsDarkOnHomeButLightOnAbout() {
		// Stored before start(), so the activity reads it while it is being created, which is the
		// path ThemeUtil's restart relies on.
		PrefHelper.setTheme(app(), 2);
		start();
		assertEquals(app().getResources().getColor(R.color.cardview_dark_background), cardColor());
		open(5);
		assertTrue(content() instanceof AboutFrag);
		assertEquals(app().getResources().getColor(R.color.cardview_light_background), cardColor());
	}

	private int cardColor() {
		// Both screens have a card1_back view, and the color of its ColorDrawable shows which card
		// background the theme chose.
		return ((ColorDrawable) view(R.id.card1_back).getBackground()).getColor();
	}
}
