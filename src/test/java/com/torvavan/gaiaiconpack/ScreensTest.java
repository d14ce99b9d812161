/*
 * Tests Home, About and Contact by clicking their views and reading what they cause: started
 * intents through nextStarted(), toasts through ShadowToast, and tracker hits through hits(). The
 * store-link checks turn on checkActivities, so starting an intent that no activity handles
 * throws; the app must catch this and show a toast instead.
 */
package com.torvavan.gaiaiconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.torvavan.gaiaiconpack.fragment.LauncherFrag;
import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home, About and Contact. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

	@Test
	public void homeShowsItsBannersAfterHalfASecondAndItsButtonOpensApply() {
		start();
		// Counting start()'s own 100 ms, icon 1 must still be hidden at 400 ms of looper time and
		// icon 4 visible at 600 ms, so the banners appear somewhere in between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.INVISIBLE, view(R.id.home_icon_1).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.VISIBLE, view(R.id.home_icon_4).getVisibility());

		view(R.id.fab1).performClick();
		idle();
		assertTrue(content() instanceof LauncherFrag);
		// The Home button must also move the drawer's checked item to Apply, entry 2, and not only
		// swap the fragment.
		assertEquals(2, AbstractNavDrawerActivity.mDrawerListLeft.getCheckedItemPosition());
	}

	@Test
	public void homeStoreLinkWithNoStoreToasts() {
		start();
		shadowOf(app()).checkActivities(true);
		view(R.id.button2).performClick();
		assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
		assertTrue(hits().contains("&el=get_muzei"));
	}

	@Test
	public void aboutIsTitledAndItsLinksOpenTheirPages() {
		start();
		open(5);
		assertEquals("About", AbstractNavDrawerActivity.mToolbar.getTitle());
		// With no theme stored, About's fourth card must have the light card background.
		assertEquals(app().getResources().getColor(R.color.cardview_light_background),
				((ColorDrawable) view(R.id.card4_back).getBackground()).getColor());
		view(R.id.followbigdx).performClick();
		assertEquals("http://www.twitter.com/exampledev", nextStarted().getDataString());
		assertTrue(hits().contains("&el=follow_dev"));

		// Turned on only after the profile link, which had to start its intent while unresolved
		// intents were not yet checked.
		shadowOf(app()).checkActivities(true);
		view(R.id.visitbigdxthemes).performClick();
		assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactSendsTheTypedTextToTheAppsAddress() {
		start();
		open(6);
		((EditText) view(R.id.editText)).setText("Icons are great");
		view(R.id.button).performClick();
		// The send intent arrives inside the started intent's EXTRA_INTENT, as it does with a
		// chooser.
		Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("support@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Theme Support for Gaia Icon Pack", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Icons are great", email.getStringExtra(Intent.EXTRA_TEXT));

		view(R.id.social_twitter).performClick();
		assertEquals("https://twitter.com/exampledev", nextStarted().getDataString());
	}
}
