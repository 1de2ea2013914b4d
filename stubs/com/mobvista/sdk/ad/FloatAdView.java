package com.mobvista.sdk.ad;

import android.content.Context;
import android.widget.Button;

import com.mobvista.sdk.util.ResourceUtil;

/**
 * Stand-in for the ad SDK's floating ad button: a button that FloatAdTouchListener drags around,
 * with no ad behind it.
 */
public final class FloatAdView {
	final Context context;
	final Button button;
	int m;
	int rawX, rawY, downX, downY, downRawX, upRawX, downRawY, upRawY;

	public FloatAdView(Context context) {
		this.context = context;
		button = new Button(context);
		button.setText("Ad");
		button.setBackgroundResource(ResourceUtil.getDrawableId(context, "btn_assistive"));
		button.setOnTouchListener(new FloatAdTouchListener(this));
	}

	/** On move: puts the button under the finger. */
	static void moveButton(FloatAdView view) {
		view.button.setX(view.rawX - view.downX);
		view.button.setY(view.rawY - view.downY);
	}

	/** On release: leaves the button where it was dropped. */
	static void releaseButton(FloatAdView view) {
		moveButton(view);
	}
}
