/*
 * Tests the Apply and Help screens, with one launcher package registered in the shadow package
 * manager before each test. Apply must list that launcher first and mark it installed, and a tap
 * on it must start the launcher's apply-icon-theme intent naming this app's package; a tap on a
 * launcher that is not installed only shows a toast. Help must show a launcher chooser in the
 * toolbar, and the choice made there sets the help text and what the floating button applies.
 */
package com.torvavan.gaiaiconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Apply and Help, with Nova installed. */
@RunWith(RobolectricTestRunner.class)
public class ApplyHelpTest extends AppTestBase {

	@Before
	public void installNova() {
		// Only the package name is set, so the screens under test are expected to find the
		// launcher by its name alone.
		PackageInfo nova = new PackageInfo();
		nova.packageName = "com.teslacoilsw.launcher";
		shadowOf(app().getPackageManager()).installPackage(nova);
	}

	private static void assertAppliedToNova(Intent intent) {
		assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", intent.getAction());
		assertEquals("com.torvavan.gaiaiconpack", intent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
	}

	@Test
	public void applyListsInstalledLaunchersFirstAndATapApplies() {
		start();
		open(2);
		RecyclerView list = view(R.id.recycler_view);
		// On the default phone-size configuration Apply uses a plain list. The xlarge test below
		// checks the two-column grid.
		assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
		View first = list.getChildAt(0);
		assertEquals("Nova", ((TextView) first.findViewById(R.id.launcher_title)).getText());
		assertEquals("Installed", ((TextView) first.findViewById(R.id.launcher_installed)).getText());
		first.performClick();
		assertAppliedToNova(nextStarted());

		list.getChildAt(1).performClick();
		assertEquals("Action launcher is not installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void applyHasTwoColumnsOnATablet() {
		start();
		open(2);
		assertEquals(2, ((GridLayoutManager) ((RecyclerView) view(R.id.recycler_view)).getLayoutManager()).getSpanCount());
	}

	@Test
	public void helpShowsTheChosenLauncherAndAppliesToIt() {
		start();
		open(4);
		Spinner spinner = view(R.id.spinner_nav);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// Position 12 is expected to be the installed launcher, so the same index picks its
		// expected text from launchersDetails_help.
		spinner.setSelection(12);
		idle();
		assertEquals("Nova", ((TextView) view(R.id.help_title)).getText());
		assertEquals(app().getResources().getStringArray(R.array.launchersDetails_help)[12],
				((TextView) view(R.id.help_content)).getText());
		view(R.id.fab1).performClick();
		assertAppliedToNova(nextStarted());

		// Going from Help back to Home must hide the chooser again and give the title back to the
		// action bar.
		open(0);
		assertEquals(View.INVISIBLE, spinner.getVisibility());
		assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
	}
}
