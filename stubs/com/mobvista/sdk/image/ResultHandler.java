package com.mobvista.sdk.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the ad SDK's result handler: hands a loaded Bitmap and its url to the callback on
 * the main thread.
 */
final class ResultHandler extends Handler {
	private final BitmapCallback callback;
	private final String url;

	ResultHandler(BitmapLoader loader, BitmapCallback callback, String url) {
		super(Looper.getMainLooper());
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.onLoaded((Bitmap) msg.obj, url);
	}
}
