/*
 * Checks the curled page corner on the main screen. Clicking the corner shows ly1, whose first
 * child is a PageWidget. A tap near the widget's bottom-right corner opens the More screen, while
 * a tap in its middle hides the page and shows the corner again.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.widget.PageWidget;

import org.junit.Test;

import java.time.Duration;

public class PageCurlTest extends AppTestBase {

	/**
	 * Sends a down event and then an up event at the same point 10 ms apart, so the view receives
	 * one complete tap with no movement between.
	 */
	private static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void curledCornerOpensMoreAndPageTapLaysItFlat() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		View corner = main.findViewById(R.main.juanjiao_img);
		LinearLayout ly1 = (LinearLayout) main.findViewById(R.main.ly1);
		corner.performClick();
		assertEquals(View.VISIBLE, ly1.getVisibility());
		PageWidget page = (PageWidget) ly1.getChildAt(0);
		// Runs the main looper for 800 ms so layout and any opening animation finish; before
		// layout the widget's width and height would be 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		int w = page.getWidth();
		int h = page.getHeight();
		assertTrue(w > 0 && h > 0);

		// Tapping 5 pixels inside the bottom-right corner is the area expected to open More.
		tap(page, w - 5, h - 5);
		assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tap(page, w / 2f, h / 2f);
		assertEquals(View.GONE, ly1.getVisibility());
		assertEquals(View.VISIBLE, corner.getVisibility());
	}
}
