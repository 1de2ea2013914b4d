package com.mobvista.sdk.a;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the ad SDK's result handler: hands a loaded Bitmap and its url to the callback on
 * the main thread.
 */
final class d extends Handler {
	private final f callback;
	private final String url;

	d(BitmapLoader loader, f callback, String url) {
		super(Looper.getMainLooper());
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.a((Bitmap) msg.obj, url);
	}
}
