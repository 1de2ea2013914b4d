/*
 * Adds only a shared preferences file name to CommonWallpaperService, which the settings screen
 * uses.
 */
package com.jaltaren.livewallpaper;

import common.bizhi.livewallpaper.CommonWallpaperService;

public class LiveWallpaperService extends CommonWallpaperService {

	public static final String SHARED_PREFS_NAME="com.jaltaren.livewallpaper";
	
}
