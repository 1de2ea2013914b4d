/*
 * Sends bitmaps to a callback through a ResultHandler, either straight from ImageCache or by
 * running a DownloadTask on a two-thread pool. decodeCachedFile lets other classes in the package
 * decode a file already in the cache directory, and returns null when there is none.
 */
package com.mobvista.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a Bitmap, taking it from the cache when available and otherwise
 * loading it on a background thread.
 */
public final class BitmapLoader {

	/**
	 * Created on the first cache miss by getExecutor.
	 */
	private ExecutorService executor = null;

	ImageCache cache;

	public BitmapLoader(Context context) {
		cache = new ImageCache(context);
	}

	static Bitmap decodeCachedFile(BitmapLoader loader, String url) {
		File file = CacheFiles.existingFileFor(loader.cache.getDir(), url);
		return file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	private ExecutorService getExecutor() {
		if (executor == null) {
			// The lock is the ExecutorService class, so it is shared by every BitmapLoader, even
			// though each instance gets its own pool.
			synchronized (ExecutorService.class) {
				if (executor == null) {
					executor = Executors.newFixedThreadPool(2);
				}
			}
		}
		return executor;
	}

	public final void load(String url, BitmapCallback resultCallback) {
		Bitmap bitmap = null;

		// A zero-length cache entry counts as missing, so it is fetched again.
		boolean hasCacheFile = cache.contains(url)&& (cache.length(url) != 0L);

		if (hasCacheFile)
			bitmap = cache.get(url);

		Handler handler = new ResultHandler(this, resultCallback, url);

		// Even a cache hit is posted through the handler, so the callback runs from the handler's
		// message queue and not inside load.
		if (bitmap != null) {
			Message message = handler.obtainMessage();
			message.obj = bitmap;
			handler.sendMessage(message);
		} else {
			getExecutor().execute(new DownloadTask(this, url, handler));
		}
	}
}
