package com.mobvista.sdk.ad;

import android.content.Context;
import android.widget.Button;

import com.mobvista.sdk.util.ResourceUtil;

/**
 * Stand-in for the ad SDK's floating ad button: a button that FloatAdTouchListener drags around,
 * with no ad behind it.
 */
public final class FloatAdView {
	final Context c;
	final Button i;
	int m;
	int r, s, t, u, v, w, x, y;

	public FloatAdView(Context context) {
		c = context;
		i = new Button(context);
		i.setText("Ad");
		i.setBackgroundResource(ResourceUtil.getDrawableId(context, "btn_assistive"));
		i.setOnTouchListener(new FloatAdTouchListener(this));
	}

	/** On move: puts the button under the finger. */
	static void access$1700(FloatAdView view) {
		view.i.setX(view.r - view.t);
		view.i.setY(view.s - view.u);
	}

	/** On release: leaves the button where it was dropped. */
	static void access$1900(FloatAdView view) {
		access$1700(view);
	}
}
