/*
 * Tests the wallpaper engine and its drawer. The engine must build the drawer from the saved
 * settings only after a run of frames, and rebuild it when those settings change. Drawing must
 * fill the background and light each star, and the drawer's curve and wrap helpers are checked
 * too. A wrapped context fixes the desired wallpaper height at 800, reflection reads and sets
 * private fields, and frames are simulated by advancing the main looper 16 ms each.
 */
package common.bizhi.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.jaltaren.livewallpaper.LiveWallpaperService;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CommonWallpaperServiceTest {

	private static final int HEIGHT = 800;

	/** The application, with the wallpaper height a device would give. */
	private static Context deviceContext() {
		// Only the desired minimum height is overridden; every other call falls through to the
		// application.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public int getWallpaperDesiredMinimumHeight() {
				return HEIGHT;
			}
		};
	}

	private static Field declared(Object target, String name) throws Exception {
		// getDeclaredField looks only at the target's own class, so an inherited field would throw
		// NoSuchFieldException.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static Object field(Object target, String name) throws Exception {
		return declared(target, name).get(target);
	}

	private static void setField(Object target, String name, float value) throws Exception {
		declared(target, name).setFloat(target, value);
	}

	private static void runFrames(int frames) {
		// Advances the main looper's clock, running every message due within that time; for
		// example, 29 frames is 464 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * frames));
	}

	@Test
	public void engineBuildsItsDrawerAfter30FramesFromSettingsAndRebuildsOnChange() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// The settings are written before the service starts, into the same file the settings
		// screen uses.
		prefs.edit().putString("num_lights", "10").putBoolean("use_scroll", true).commit();
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		// CommonEngine is an inner class, so it is created on the service instance and given the
		// context with the fixed height.
		CommonWallpaperService.CommonEngine engine = service.new CommonEngine(deviceContext());

		engine.onVisibilityChanged(true);
		runFrames(29);
		// After 29 frames the drawer is still unbuilt; the 30th frame, at 480 ms, must create it.
		assertNull(field(engine, "wallDrawer"));
		runFrames(1);
		CommonWallDrawer drawer = (CommonWallDrawer) field(engine, "wallDrawer");
		assertEquals(10, drawer.stars.length);
		assertTrue(drawer.useScroll);

		prefs.edit().putString("num_lights", "50").putBoolean("use_scroll", false).commit();
		// One frame after the settings change is enough for a new drawer with 50 stars and
		// scrolling off.
		runFrames(1);
		drawer = (CommonWallDrawer) field(engine, "wallDrawer");
		assertEquals(50, drawer.stars.length);
		assertFalse(drawer.useScroll);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawPaintsTheBackgroundAndTheStars() throws Exception {
		CommonWallDrawer drawer = new CommonWallDrawer(5, false, deviceContext());
		for (CommonWallDrawer.Star star : drawer.stars) {
			// Fixes y and fadeStartY on every star so the drawn positions are known; x stays as
			// the drawer set it.
			setField(star, "y", 0.5f);
			setField(star, "fadeStartY", 1f);
		}
		Bitmap bitmap = Bitmap.createBitmap(480, HEIGHT, Bitmap.Config.ARGB_8888);
		drawer.draw(new Canvas(bitmap), 0);

		// The bottom-left pixel, far from the stars at mid-height, must show the background
		// colour.
		assertEquals(Color.rgb(10, 12, 48), bitmap.getPixel(0, HEIGHT - 1));
		for (CommonWallDrawer.Star star : drawer.stars) {
			int x = (int) ((float) field(star, "x") * 480);
			int y = (int) ((float) field(star, "y") * HEIGHT);
			// Each star's position, scaled to the 480 by 800 bitmap, must show a strongly red
			// pixel.
			assertTrue("star at " + x + "," + y, Color.red(bitmap.getPixel(x, y)) > 150);
		}
	}

	@Test
	public void curveCustomBlendsNeighboursAndLoopsAndStarPositionsWrap() {
		CommonWallDrawer drawer = new CommonWallDrawer(1, false, deviceContext());
		float[] table = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
		drawer.totalTime = 4;
		// With totalTime 4, the expected 2.5 lies halfway between table entries 2 and 3; at 15.2
		// the expected 4.5 lies between entries 4 and 5.
		assertEquals(2.5f, drawer.curveCustom(16, table), 1e-4f);
		drawer.totalTime = 15.2;
		assertEquals(4.5f, drawer.curveCustom(16, table), 1e-4f);
		// A position of -0.2 wraps by one whole unit to 0.8.
		assertEquals(0.8f, drawer.stars[0].round(-0.2f), 1e-4f);
	}
}
