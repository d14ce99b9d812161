/*
 * Tests the wallpaper screen against a loopback HttpServer on port 18765 that answers
 * /wallpapers.json with a given body. The loaded list lives in the static UtilCat value, so it is
 * cleared before and after every test and the server is stopped; otherwise one test's list would
 * leak into the next. With no list loaded the screen is a RetryFragment. Its retry button loads
 * the list again in the background, and once a value appears the screen shows the first category's
 * wallpapers.
 */
package com.torvavan.gaiaiconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.torvavan.gaiaiconpack.core.wallpaper.RetryFragment;
import com.torvavan.gaiaiconpack.core.wallpaper.UtilCat;
import com.torvavan.gaiaiconpack.fragment.HomeFrag;
import com.torvavan.gaiaiconpack.fragment.WallpaperFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The wallpaper list, served on loopback at the port of R.string.walls_url. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest extends AppTestBase {

	/**
	 * Two categories, the first with two wallpapers and the second empty, so showing the first
	 * category gives a list of two rows.
	 */
	private static final String LIST = "[{\"name\":\"Sky\",\"wallpaperList\":[{\"name\":\"Dawn\",\"author\":\"Ana\"},"
			+ "{\"name\":\"Dusk\",\"author\":\"Tom\"}]},{\"name\":\"Sea\",\"wallpaperList\":[]}]";
	private HttpServer server;

	@Before
	public void nothingLoaded() {
		UtilCat.setValue(null);
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
		UtilCat.setValue(null);
	}

	private void serve(String body) throws IOException {
		// A backlog of 0 lets the system choose its default. create() throws if the port is still
		// bound, which is why stop() releases it after every test.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
		server.createContext("/wallpapers.json", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is counted in UTF-8 bytes rather than characters, so a body with
			// non-ASCII text still gets a correct Content-Length.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	private void retry() throws InterruptedException {
		view(R.id.button_retry).performClick();
		waitFor(() -> UtilCat.getValue() != null);
		// Five seconds of looper time let the posted or delayed steps that replace the retry
		// screen with the list run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	private void assertListsTheFirstCategory() {
		assertTrue(content() instanceof WallpaperFrag);
		ListView list = (ListView) content().getView();
		assertEquals(2, list.getCount());
		assertEquals("Dawn\nby Ana", list.getItemAtPosition(0));
	}

	@Test
	public void servedListShowsTheFirstCategory() throws Exception {
		serve(LIST);
		start();
		ThemeApp.initializeWalls();
		waitFor(() -> UtilCat.getValue() != null);
		open(3);
		assertListsTheFirstCategory();
	}

	@Test
	public void withNothingServedRetryLoadsTheListOnceServed() throws Exception {
		start();
		open(3);
		assertTrue(content() instanceof RetryFragment);
		serve(LIST);
		retry();
		assertListsTheFirstCategory();
	}

	@Test
	public void leavingBeforeTheRetryEndsKeepsTheNextScreen() {
		start();
		open(3);
		// Clicks retry and leaves for Home before the load can finish. The 5-second idle must not
		// bring the wallpaper screen back over Home.
		view(R.id.button_retry).performClick();
		open(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(content() instanceof HomeFrag);
	}

	@Test
	public void aListThatCannotBeReadLeavesTheRetryScreen() throws Exception {
		serve("<html>not a list</html>");
		start();
		open(3);
		retry();
		// A body that cannot be parsed must leave the value null and the retry screen in place.
		assertNull(UtilCat.getValue());
		assertTrue(content() instanceof RetryFragment);
	}
}
