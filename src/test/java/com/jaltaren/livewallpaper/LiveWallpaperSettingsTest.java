/*
 * Drives the settings screen under Robolectric. It checks the preference rows and that a change is
 * written to the wallpaper's own preferences file. It also checks how the row at MORE_APP_ROW
 * behaves online and offline, judging ads by the calls SDKManager logs.
 */
package com.jaltaren.livewallpaper;

import static com.jaltaren.livewallpaper.MainActivityTest.adCalls;
import static com.jaltaren.livewallpaper.MainActivityTest.goOffline;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.ListPreference;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

	/**
	 * Zero-based index into the preference list, so this is the third of the three rows.
	 */
	private static final int MORE_APP_ROW = 2;

	@Test
	public void showsThreePreferencesAndStoresAChangeInTheWallpapersFile() {
		LiveWallpaperSettings activity = Robolectric.setupActivity(LiveWallpaperSettings.class);
		ListView list = activity.findViewById(android.R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		((ListPreference) activity.findPreference("num_lights")).setValue("50");
		// The value is read from LiveWallpaperService.SHARED_PREFS_NAME rather than the default
		// preferences file, so a value saved anywhere else would leave null here.
		assertEquals("50", activity.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString("num_lights", null));
	}

	@Test
	public void moreAppOnlineShowsAppWallAndBackShowsAdEvenOffline() {
		LiveWallpaperSettings activity = Robolectric.setupActivity(LiveWallpaperSettings.class);
		shadowOf((ListView) activity.findViewById(android.R.id.list)).performItemClick(MORE_APP_ROW);
		// The test goes offline only after the click, so back must still log the full-screen ad
		// without a network. Unlike MainActivity, no ad is expected when this screen opens.
		goOffline();
		activity.onBackPressed();
		assertEquals(List.of("showAppWall", "showFullScreenAd"), adCalls());
	}

	@Test
	public void moreAppOfflineToastsNoNetworkAndBackShowsNoAd() {
		goOffline();
		LiveWallpaperSettings activity = Robolectric.setupActivity(LiveWallpaperSettings.class);
		shadowOf((ListView) activity.findViewById(android.R.id.list)).performItemClick(MORE_APP_ROW);
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertEquals(List.of(), adCalls());
	}
}
