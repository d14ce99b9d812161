package com.torvavan.gaiaiconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.torvavan.gaiaiconpack.fragment.HomeFrag;
import com.torvavan.gaiaiconpack.fragment.LauncherFrag;
import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void opensOnHomeAndDrawerEntryTwoShowsApply() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(content instanceof HomeFrag);
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=home"));

		AbstractNavDrawerActivity.mDrawerListLeft.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LauncherFrag);
		assertEquals(2, AbstractNavDrawerActivity.mDrawerListLeft.getCheckedItemPosition());
	}
}
