/*
 * Runs the wallpaper engine. A Handler reposts drawFrame roughly every 16 ms while the wallpaper
 * is visible. Surface, size and preference changes discard the CommonWallDrawer, and the next
 * frame rebuilds it from the shared preferences. The frame lock, the visibility handler and drawer
 * creation synchronize on the engine.
 */
package common.bizhi.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class CommonWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new CommonEngine(getApplicationContext());
	}

	public class CommonEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		private boolean visible = false;

		private CommonWallDrawer wallDrawer;

		private final Handler handler = new Handler();
		private float offset = 0.5f;

		private final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};

		/**
		 * Frames left before the drawer is built. At 30, the first build happens on the 30th
		 * visible frame.
		 */
		private int retryCnt = 30;

		private final Context context;

		public CommonEngine(Context context) {
			this.context = context;
			SharedPreferences sharedPrefs = context.getSharedPreferences("com.jaltaren.livewallpaper", MODE_PRIVATE);
			sharedPrefs.registerOnSharedPreferenceChangeListener(this);
		}

		/**
		 * Setting the counter to 1 rebuilds the drawer on the next visible frame.
		 */
		private void invalidate() {
			retryCnt = 1;
			wallDrawer = null;
		}

		private void createDrawer() {
			SharedPreferences prefs = context.getSharedPreferences("com.jaltaren.livewallpaper", MODE_PRIVATE);
			synchronized (this) {
				// The num_lights string becomes the star count, 25 by default. use_scroll defaults
				// to false, which locks the offset.
				wallDrawer = new CommonWallDrawer(Integer.parseInt(prefs.getString("num_lights", "25")), prefs.getBoolean("use_scroll", false), context);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(runnable);
			SharedPreferences sharedPrefs = context.getSharedPreferences("com.jaltaren.livewallpaper", MODE_PRIVATE);
			sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
			invalidate();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			invalidate();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			handler.removeCallbacks(runnable);
		}

		@Override
		public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
			invalidate();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xStep, float yStep,
				int xPixels, int yPixels) {
			// Only the horizontal offset is used, and it is passed to the drawer as the pan
			// position.
			offset = xOffset;
		}

		@Override
		public synchronized void onVisibilityChanged(boolean visibleNow) {
			visible = visibleNow;
			if (visible) {
				handler.postDelayed(runnable, 16);    // 60fps maximize
			} else {
				handler.removeCallbacks(runnable);
			}
		}

		private synchronized void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			// Each frame schedules the next. Removing callbacks first keeps a single pending post.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 16);
			if (visible) {
				// The counter decrements only while positive, so it stays at 0 after a build
				// succeeds.
				if (retryCnt > 0 && --retryCnt == 0) {
					try {
						createDrawer();
					} catch (OutOfMemoryError e) {
						// After running out of memory, the build is retried about 120 frames
						// later.
						System.gc();
						retryCnt = 120;
					}
				}
				try {
					Canvas c = holder.lockCanvas();
					if (c != null && wallDrawer != null) {
						wallDrawer.draw(c, offset);
					}
					// A frame where the drawer is missing is still unlocked, so the surface stays
					// usable; an IllegalArgumentException from locking or posting only skips the
					// frame.
					if (c != null) holder.unlockCanvasAndPost(c);
				} catch (IllegalArgumentException e) {
				}
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
			invalidate();
		}
	}
}
