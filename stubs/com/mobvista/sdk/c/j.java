package com.mobvista.sdk.c;

import android.content.Context;

/**
 * Stand-in for the ad SDK's resource helper: looks up the app's drawables by name.
 */
public final class j {

	public static int b(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
