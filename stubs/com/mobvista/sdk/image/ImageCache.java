package com.mobvista.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in for the ad SDK's image file cache, kept in the app's cache dir.
 */
final class ImageCache {
	private final File dir;

	ImageCache(Context context) {
		dir = context.getCacheDir();
	}

	File getDir() {
		return dir;
	}

	boolean contains(String url) {
		return CacheFiles.existingFileFor(dir, url) != null;
	}

	long length(String url) {
		return CacheFiles.fileFor(dir, url).length();
	}

	Bitmap get(String url) {
		return BitmapFactory.decodeFile(CacheFiles.fileFor(dir, url).getPath());
	}
}
