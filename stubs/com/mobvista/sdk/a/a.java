package com.mobvista.sdk.a;

import java.io.File;

/**
 * Stand-in for the ad SDK's cache file naming: one file a url in the cache dir.
 */
final class a {

	static File a(File dir, String url) {
		return new File(dir, String.valueOf(url.hashCode()));
	}

	/** The url's cache file, or null when there is none. */
	static File b(File dir, String url) {
		File file = a(dir, url);
		return file.exists() ? file : null;
	}
}
