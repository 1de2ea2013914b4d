package com.mobvista.sdk.ad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's manager: it shows no ad, and only logs each ad call so they can be seen.
 */
public class SDKManager {

	private static final String TAG = "SDKManager";

	public SDKManager(Context context) {
	}

	public void showFullScreenAd() {
		Log.i(TAG, "showFullScreenAd");
	}

	public void showAppWall() {
		Log.i(TAG, "showAppWall");
	}
}
