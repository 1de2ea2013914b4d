package com.mobvista.sdk.image;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad SDK's image callback: receives what BitmapLoader.load loaded for a url,
 * null when it could not be loaded.
 */
public interface BitmapCallback {
	void onLoaded(Bitmap bitmap, String url);
}
