/*
 * Handles touches on a floating ad button by recording raw coordinates in the shared FloatAdView
 * fields, calling its static moveButton on each move and releaseButton on lift. The pressed and
 * normal backgrounds are swapped only while floatAdView.m is zero or below. On lift, the distance
 * between the down and up raw points separates a tap from a drag. The event is consumed only for a
 * drag, so a tap can still reach the view's own click handling.
 */
package com.mobvista.sdk.ad;

import android.view.MotionEvent;
import android.view.View;

import com.mobvista.sdk.util.ResourceUtil;

final class FloatAdTouchListener implements View.OnTouchListener {
	final FloatAdView floatAdView;
	
	FloatAdTouchListener(FloatAdView floatAdView) {
		this.floatAdView = floatAdView;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent me) {
		floatAdView.rawX = (int) me.getRawX();
		floatAdView.rawY = (int) (me.getRawY() - 25.0F);
		boolean consumed = false;
		switch (me.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The down point is kept both relative to the view and in screen terms; ACTION_UP
				// measures against the raw pair.
				floatAdView.downX = (int) me.getX();
				floatAdView.downY = (int) me.getY();
				floatAdView.downRawX = (int) me.getRawX();
				floatAdView.downRawY = (int) me.getRawY();
				if (floatAdView.m <= 0) {
					floatAdView.button
						.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.context, "btn_assistivetouch_pressed"));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (floatAdView.m <= 0) {
					floatAdView.button
						.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.context, "btn_assistive"));
				}
				FloatAdView.releaseButton(floatAdView);
				floatAdView.upRawX = (int) me.getRawX();
				floatAdView.upRawY = (int) me.getRawY();
				// Example: a press at (100, 200) lifted at (109, 212) gives sqrt(81 + 144) = 15,
				// which is not under 15, so the touch counts as a drag and is consumed.
				double distance = Math.sqrt(Math.abs(floatAdView.downRawX - floatAdView.upRawX)*Math.abs(floatAdView.downRawX - floatAdView.upRawX) + 
						Math.abs(floatAdView.downRawY - floatAdView.upRawY)*Math.abs(floatAdView.downRawY - floatAdView.upRawY));
				if (distance < 15) {
					consumed = false;
				} else {
					consumed = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (floatAdView.m <= 0) {
					floatAdView.button
						.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.context, "btn_assistivetouch_pressed"));
				}
				FloatAdView.moveButton(floatAdView);
				break;
			default:
				break;
		}
		return consumed;
	}
	
}
