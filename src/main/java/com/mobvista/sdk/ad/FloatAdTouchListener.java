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
		// Raw position is stored on every event, with the y value shifted up by 25 px.
		floatAdView.r = (int) me.getRawX();
		floatAdView.s = (int) (me.getRawY() - 25.0F);
		boolean canClick = false;
		switch (me.getAction()) {
			case MotionEvent.ACTION_DOWN:
				floatAdView.t = (int) me.getX();
				floatAdView.u = (int) me.getY();
				floatAdView.v = (int) me.getRawX();
				floatAdView.x = (int) me.getRawY();
				if (floatAdView.m <= 0) {
					floatAdView.i
						.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.c, "btn_assistivetouch_pressed"));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (floatAdView.m <= 0) {
					floatAdView.i
						.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.c, "btn_assistive"));
				}
				FloatAdView.access$1900(floatAdView);
				floatAdView.w = (int) me.getRawX();
				floatAdView.y = (int) me.getRawY();
				// Distance between down and up points, e.g. down (100,100), up (109,112) gives
				// sqrt(81+144) = 15.
				double rel = Math.sqrt(Math.abs(floatAdView.v - floatAdView.w)*Math.abs(floatAdView.v - floatAdView.w) + 
						Math.abs(floatAdView.x - floatAdView.y)*Math.abs(floatAdView.x - floatAdView.y));
				// Movement of 15 px or more returns true and consumes the up event; a shorter one
				// returns false. Down and move always return false.
				if (rel < 15) {
					canClick = false;
				} else {
					canClick = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (floatAdView.m <= 0) {
					floatAdView.i
						.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.c, "btn_assistivetouch_pressed"));
				}
				FloatAdView.access$1700(floatAdView);
				break;
			default:
				break;
		}
		return canClick;
	}
	
}
