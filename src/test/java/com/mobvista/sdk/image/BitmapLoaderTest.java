/*
 * Loads a PNG through BitmapLoader from a file url and checks that a repeat load is served from
 * the cache dir copy after the source is deleted. It also checks that an unreadable url yields
 * null. Results arrive on the main looper, so the helper polls and idles it.
 */
package com.mobvista.sdk.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

	private final BitmapLoader loader = new BitmapLoader(RuntimeEnvironment.getApplication());

	/** Loads the url and waits on the main looper until the callback has it. */
	private Bitmap load(String url) throws InterruptedException {
		List<Bitmap> results = new ArrayList<>();
		// The callback must report the same url it was asked to load.
		loader.load(url, (bitmap, loadedUrl) -> {
			assertEquals(url, loadedUrl);
			results.add(bitmap);
		});
		// Up to 500 rounds of 10 ms, about 5 seconds, gives the background download time to
		// finish. Each idle runs any result message posted to the main looper.
		for (int i = 0; i < 500 && results.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one callback is expected, whether it carries a bitmap or null.
		assertEquals(1, results.size());
		return results.get(0);
	}

	@Test
	public void loadsAFileUrlThenServesItFromTheCacheAndGivesNullForAnUnreadableUrl() throws Exception {
		File png = File.createTempFile("image", ".png");
		Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the decoded copy can be compared pixel for pixel with sameAs.
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String url = png.toURI().toString();

		Bitmap loaded = load(url);
		assertTrue(image.sameAs(loaded));
		assertTrue(png.delete());
		// With the source file deleted, this second load can only succeed from the copy kept in
		// the cache dir.
		assertTrue(image.sameAs(load(url)));

		// Opening a missing file fails, so the callback receives null instead of a bitmap.
		assertNull(load(url + ".missing"));
	}
}
