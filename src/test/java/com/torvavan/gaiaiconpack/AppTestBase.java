/*
 * Base class for the Robolectric tests. start() runs MainActivity through its whole setup
 * lifecycle and stores it in activity, which view() and content() read, so start() must come
 * first. The drawer is driven through its list's item click, and each step ends in idle(), which
 * advances the main looper's clock so that posted and delayed work runs. nextStarted(), hits() and
 * waitFor() let tests read started intents, logged tracker hits and the results of background
 * threads.
 */
package com.torvavan.gaiaiconpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does and walks it through the drawer. */
abstract class AppTestBase {

	MainActivity activity;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		idle();
	}

	/** Chooses a drawer entry: 0 Home, 1 Icons, 2 Apply, 3 Wallpapers, 4 Help, 5 About, 6 Contact, 7 License. */
	void open(int entry) {
		AbstractNavDrawerActivity.mDrawerListLeft.performItemClick(null, entry, entry);
		idle();
	}

	static void idle() {
		// 100 ms of simulated time runs only tasks posted with a delay up to that long. Longer
		// delays, such as the Home banners in ScreensTest, need their own idleFor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@SuppressWarnings("unchecked")
	<T extends View> T view(int id) {
		return (T) activity.findViewById(id);
	}

	Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static String hits() {
		return ShadowLog.getLogsForTag("Tracker").toString();
	}

	/** Lets background work finish, five seconds at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// When the time runs out this returns without failing, so the caller's next assertion
		// reports the failure. Each round idles the main looper so that results posted from a
		// background thread are delivered.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
