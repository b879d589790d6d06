package com.meldetra.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A horizontal ruler of 0.1 kg steps from 0 to 200 kg under a fixed centre pointer: the index of
 * a step is its value in kg×10. Long marks with the kg number every 1 kg, middle marks every
 * 0.5 kg. Dragging or flinging scrolls it, it settles on the nearest step, and each change of the
 * step under the pointer goes to the OnItemChangedListener.
 */
public class SlidingRulerView extends View {

	public interface OnItemChangedListener {
		void onItemChanged(int index, int value);
	}

	private static final int MAX_INDEX = 2000;
	private final float density = getResources().getDisplayMetrics().density;
	private final float gap = 8 * density;			// px between steps
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final OverScroller scroller = new OverScroller(getContext());
	private final int minFling = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
	private VelocityTracker tracker;
	private OnItemChangedListener listener;
	private float offset;							// px scrolled = index * gap when settled
	private float lastX;
	private int index;

	public SlidingRulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnItemChangedListener(OnItemChangedListener listener) {
		this.listener = listener;
	}

	/** Moves the pointer to the step index (kg×10) and reports it. */
	public void setCurrentLineIndex(int index) {
		scroller.forceFinished(true);
		index = Math.max(0, Math.min(MAX_INDEX, index));
		this.index = -1;
		moveTo(index * gap);
	}

	private void moveTo(float x) {
		offset = Math.max(0, Math.min(MAX_INDEX * gap, x));
		int i = Math.round(offset / gap);
		if (i != index) {
			index = i;
			if (listener != null)
				listener.onItemChanged(i, i);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (tracker == null)
			tracker = VelocityTracker.obtain();
		tracker.addMovement(e);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastX = e.getX();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			moveTo(offset + lastX - e.getX());
			lastX = e.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracker.computeCurrentVelocity(1000);
			float v = tracker.getXVelocity();
			tracker.recycle();
			tracker = null;
			if (Math.abs(v) > minFling)
				scroller.fling((int) offset, 0, (int) -v, 0, 0, (int) (MAX_INDEX * gap), 0, 0);
			else
				scroller.startScroll((int) offset, 0, (int) (index * gap - offset), 0);
			invalidate();
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			moveTo(scroller.getCurrX());
			if (scroller.isFinished())
				moveTo(index * gap);	// settle on the step
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), centre = w / 2;
		paint.setTextSize(12 * density);
		paint.setStrokeWidth(density);
		int first = Math.max(0, (int) ((offset - centre) / gap));
		int last = Math.min(MAX_INDEX, (int) ((offset + centre) / gap) + 1);
		for (int i = first; i <= last; i++) {
			float x = centre + i * gap - offset;
			float len = i % 10 == 0 ? h * 0.4f : i % 5 == 0 ? h * 0.3f : h * 0.2f;
			paint.setColor(0xff999999);
			canvas.drawLine(x, 0, x, len, paint);
			if (i % 10 == 0) {
				paint.setColor(0xff333333);
				canvas.drawText(String.valueOf(i / 10), x, h * 0.4f + 16 * density, paint);
			}
		}
		paint.setColor(0xff445da4);
		paint.setStrokeWidth(3 * density);
		canvas.drawLine(centre, 0, centre, h * 0.5f, paint);
	}
}
