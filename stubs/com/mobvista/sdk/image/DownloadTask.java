package com.mobvista.sdk.image;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the ad SDK's download task: copies the url's stream into its cache file, then sends
 * the decoded Bitmap, or null when that failed, to the handler.
 */
final class DownloadTask implements Runnable {
	private final BitmapLoader loader;
	private final String url;
	private final Handler handler;

	DownloadTask(BitmapLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = handler.obtainMessage();
		try (InputStream in = new URL(url).openStream()) {
			Files.copy(in, CacheFiles.fileFor(loader.cache.getDir(), url).toPath(), StandardCopyOption.REPLACE_EXISTING);
			message.obj = BitmapLoader.decodeCachedFile(loader, url);
		} catch (IOException ex) {
			// message.obj stays null: the url could not be read.
		}
		handler.sendMessage(message);
	}
}
