package com.mobvista.sdk.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in for the ad SDK's image file cache, kept in the app's cache dir.
 */
final class b {
	private final File dir;

	b(Context context) {
		dir = context.getCacheDir();
	}

	File a() {
		return dir;
	}

	boolean b(String url) {
		return a.b(dir, url) != null;
	}

	long d(String url) {
		return a.a(dir, url).length();
	}

	Bitmap a(String url) {
		return BitmapFactory.decodeFile(a.a(dir, url).getPath());
	}
}
