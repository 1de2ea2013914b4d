package com.mobvista.sdk.image;

import java.io.File;

/**
 * Stand-in for the ad SDK's cache file naming: one file a url in the cache dir.
 */
final class CacheFiles {

	static File fileFor(File dir, String url) {
		return new File(dir, String.valueOf(url.hashCode()));
	}

	/** The url's cache file, or null when there is none. */
	static File existingFileFor(File dir, String url) {
		File file = fileFor(dir, url);
		return file.exists() ? file : null;
	}
}
