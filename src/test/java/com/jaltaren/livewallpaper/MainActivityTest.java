/*
 * Checks the launcher screen's four buttons under Robolectric: their labels, the intent each click
 * starts, and the ads logged at start, on the more-apps button and on back, both online and
 * offline. Ad calls are read back from the log tag SDKManager writes to. Offline is simulated by
 * clearing the connectivity service's active network. LiveWallpaperSettingsTest also uses both
 * helpers.
 */
package com.jaltaren.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.jaltaren.space.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The ad calls the app made, as the SDK stand-in logs them. */
	static List<String> adCalls() {
		// Keeps each message in logging order, so the asserted lists check order as well as count.
		// The list is empty when no ad method ran.
		return ShadowLog.getLogsForTag("SDKManager").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network marks the device offline. Call this before setupActivity when the
		// offline state must hold from creation, as the offline tests do.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	private static Intent clickAndGetStarted(int buttonId) {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(buttonId).performClick();
		// The intent the click launched, or null when it started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startsWithItsFourButtonsAndShowsFullScreenAdOnline() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("More apps", ((Button) activity.findViewById(R.id.moreApp)).getText().toString());
		assertEquals("My apps", ((Button) activity.findViewById(R.id.myApp)).getText().toString());
		assertEquals("Settings", ((Button) activity.findViewById(R.id.settings)).getText().toString());
		assertEquals("Use now", ((Button) activity.findViewById(R.id.useNow)).getText().toString());
		// Online, creating the activity alone logs exactly one full-screen ad.
		assertEquals(List.of("showFullScreenAd"), adCalls());
	}

	@Test
	public void moreAppsOnlineShowsAppWall() {
		clickAndGetStarted(R.id.moreApp);
		// The startup ad comes first, then the app wall from the click.
		assertEquals(List.of("showFullScreenAd", "showAppWall"), adCalls());
	}

	@Test
	public void offlineNoAdIsShownAndMoreAppsToastsNoNetwork() {
		goOffline();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.moreApp).performClick();
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		// Offline, neither the startup ad nor the back ad is logged, yet back still finishes the
		// activity.
		assertEquals(List.of(), adCalls());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void myAppsOpensTheWebAddress() {
		Intent intent = clickAndGetStarted(R.id.myApp);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Jaltaren", intent.getDataString());
	}

	@Test
	public void settingsStartsLiveWallpaperSettings() {
		Intent intent = clickAndGetStarted(R.id.settings);
		assertEquals(LiveWallpaperSettings.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void useNowOpensThisWallpapersPreview() {
		Intent intent = clickAndGetStarted(R.id.useNow);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The live wallpaper preview must name this app's LiveWallpaperService as its component.
		ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(LiveWallpaperService.class.getName(), component.getClassName());
	}

	@Test
	public void backOnlineShowsFullScreenAdThenFinishes() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// Before back the activity was not finishing. Back adds a second full-screen ad after the
		// one shown at start and leaves the activity finishing.
		assertEquals(List.of("showFullScreenAd", "showFullScreenAd"), adCalls());
		assertTrue(activity.isFinishing());
	}
}
