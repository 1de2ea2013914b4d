package com.mobvista.sdk.util;

import android.content.Context;

/**
 * Stand-in for the ad SDK's resource helper: looks up the app's drawables by name.
 */
public final class ResourceUtil {

	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
