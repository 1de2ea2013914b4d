/*
 * Feeds synthetic events straight to the floating ad button's touch listener. It checks the
 * pressed and released backgrounds and where the button is left after a drag. Native graphics mode
 * is needed so the background bitmap holds real pixels to sample.
 */
package com.mobvista.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatAdViewTest {

	private final FloatAdView floatAdView = new FloatAdView(RuntimeEnvironment.getApplication());
	private final View button = floatAdView.button;
	/**
	 * Taken from the button's shadow so events can be fed without attaching the view to a window.
	 */
	private final View.OnTouchListener listener = shadowOf(button).getOnTouchListener();

	private boolean touch(int action, float x, float y) {
		return listener.onTouch(button, MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private int backgroundColor() {
		// Samples one pixel inside the background bitmap; the cast requires the background to be a
		// BitmapDrawable.
		return ((BitmapDrawable) button.getBackground()).getBitmap().getPixel(24, 24);
	}

	@Test
	public void pressShowsPressedBackgroundAndAShortTapIsNotConsumed() {
		assertEquals(Color.rgb(204, 204, 204), backgroundColor());
		assertFalse(touch(MotionEvent.ACTION_DOWN, 100, 100));
		assertEquals(Color.rgb(144, 202, 249), backgroundColor());
		// The finger moved 8 by 11, about 13.6 px, which is short of a drag, so the up is left
		// unconsumed and the background returns to its idle colour.
		assertFalse(touch(MotionEvent.ACTION_UP, 108, 111));
		assertEquals(Color.rgb(204, 204, 204), backgroundColor());
	}

	@Test
	public void aDragOf15PxMovesTheButtonAndIsConsumed() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// A move of 9 by 12 is exactly 15 px. The move event itself is not consumed; only the up
		// that ends the drag is.
		assertFalse(touch(MotionEvent.ACTION_MOVE, 109, 112));
		assertTrue(touch(MotionEvent.ACTION_UP, 109, 112));
		assertEquals(9f, button.getX(), 0);
		// X is the plain 9 px offset, while Y is expected to come out as -13.
		assertEquals(112 - 25 - 100, button.getY(), 0);
	}
}
