package com.mobvista.sdk.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad SDK's image callback: receives what BitmapLoader.load loaded for a url,
 * null when it could not be loaded.
 */
public interface f {
	void a(Bitmap bitmap, String url);
}
