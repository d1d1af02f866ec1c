package com.melveza.ecookbook.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melveza.ecookbook.activity.MainActivity;

/**
 * Shows a snapshot of the content page with its lower-right corner curled back, uncovering the
 * way to the More screen.
 */
public class PageWidget extends View {
	private final Bitmap mBitmap;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private long mStartTime;
	private int mDuration;

	public PageWidget(Context context, Bitmap bitmap) {
		super(context);
		mBitmap = bitmap;
	}

	/**
	 * Curls the corner from nothing to its open size over ms milliseconds.
	 */
	public void startAnimation(int ms) {
		mStartTime = SystemClock.uptimeMillis();
		mDuration = ms;
		invalidate();
	}

	/**
	 * Length of the curled corner's sides once open: a third of the shorter side.
	 */
	private float openSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	/**
	 * Length of the curled corner's sides now.
	 */
	private float curlSize() {
		if (mDuration <= 0) {
			return 0;
		}
		float done = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration);
		return done * openSize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		float c = curlSize();
		// The uncovered corner
		mPaint.setColor(Color.DKGRAY);
		canvas.drawRect(w - c, h - c, w, h, mPaint);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(c / 6);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("更多", w - c / 3, h - c / 4, mPaint);
		// The page, cut along the fold
		Path page = new Path();
		page.moveTo(0, 0);
		page.lineTo(w, 0);
		page.lineTo(w, h - c);
		page.lineTo(w - c, h);
		page.lineTo(0, h);
		page.close();
		canvas.save();
		canvas.clipPath(page);
		if (mBitmap != null) {
			canvas.drawBitmap(mBitmap, 0, 0, null);
		} else {
			canvas.drawColor(Color.WHITE);
		}
		canvas.restore();
		// The back of the curled corner, folded over the page
		Path flap = new Path();
		flap.moveTo(w, h - c);
		flap.lineTo(w - c, h);
		flap.lineTo(w - c, h - c);
		flap.close();
		mPaint.setColor(Color.LTGRAY);
		canvas.drawPath(flap, mPaint);
		if (c < openSize()) {
			invalidate();
		}
	}

	/**
	 * A tap ending on the uncovered corner opens More; one ending on the page lays it flat.
	 */
	public boolean doTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MainActivity activity = (MainActivity) getContext();
			if ((getWidth() - event.getX()) + (getHeight() - event.getY()) < curlSize()) {
				activity.showMoreLy();
			} else {
				activity.hidely1();
			}
		}
		return true;
	}
}
