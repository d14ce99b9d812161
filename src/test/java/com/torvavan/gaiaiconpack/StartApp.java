/*
 * A screenshot tool run through JUnit rather than a test that asserts anything. It binds the
 * licensing intent to a service that always refuses and starts MainActivity. It then opens the
 * drawer entry whose name in nav_drawer_items equals the screen property, lets the main looper
 * run, and draws the window, plus any dialog that is showing, into a PNG under target/screens.
 * NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.torvavan.gaiaiconpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.vending.licensing.RefusingLicensingService;
import com.torvavan.gaiaiconpack.fragment.drawer.AbstractNavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app and writes the drawer entry named by -Dscreen (Home when none) to
 * target/screens/<entry>.png: mvn test -Dtest=StartApp -Dscreen=Icons
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String screen = System.getProperty("screen", "Home");
		// Google Play's licensing service is not to be had: its stand-in answers the licence check.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "LicensingService"), new RefusingLicensingService());
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Thread.sleep(1000); // the wallpaper list loads in the background
		// The property must match an entry of nav_drawer_items exactly, including case, for
		// example Icons or Wallpapers.
		int entry = Arrays.asList(activity.getResources().getStringArray(R.array.nav_drawer_items)).indexOf(screen);
		AbstractNavDrawerActivity.mDrawerListLeft.performItemClick(null, entry, entry);
		// Twenty rounds of 50 ms real sleep plus 200 ms of looper time give background threads
		// about one second and the main looper four seconds of simulated time.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			// Centres the dialog over the screenshot. For example, a 1080-wide root and an
			// 800-wide dialog give a shift of (1080 - 800) / 2 = 140 pixels.
			canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		File file = new File("target/screens/" + screen + ".png");
		// Creates target/screens if needed. A file with the same name is overwritten.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality value of 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
