/*
 * start() runs creator, which stamps a start time, redraws and reposts itself every quarter of the
 * duration while running is set. onDraw turns each stamp's age into a radius and an alpha, drops
 * circles that have reached the full duration, and schedules the next frame while any remain.
 */
package com.meldetra.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles spreading from the centre: after start() a new circle appears every quarter of the
 * duration at the initial radius (px) and grows to the edge of the view over the duration while
 * fading out.
 */
public class WaveView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Uptime millis of the live circles, oldest first.
	 */
	private final List<Long> startTimes = new ArrayList<Long>();
	private Interpolator interpolator = new LinearInterpolator();
	private float initialRadius;
	private long duration = 2000;
	private boolean running;

	private final Runnable creator = new Runnable() {
		@Override
		public void run() {
			if (running) {
				startTimes.add(SystemClock.uptimeMillis());
				invalidate();
				// With the default 2000 ms a circle starts every 500 ms, so about four are shown
				// at once.
				postDelayed(this, duration / 4);
			}
		}
	};

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInitialRadius(float radius) { initialRadius = radius; }
	public void setDuration(long duration) { this.duration = duration; }
	public void setStyle(Paint.Style style) { paint.setStyle(style); }
	public void setColor(int color) { paint.setColor(color); }
	public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }

	public void start() {
		if (!running) {
			running = true;
			// The running check keeps a second start() from adding a second chain of posts.
			creator.run();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
		long now = SystemClock.uptimeMillis();
		int color = paint.getColor();
		Iterator<Long> it = startTimes.iterator();
		while (it.hasNext()) {
			// Age as a fraction of duration: 1000 ms into 2000 gives 0.5, so with the linear
			// interpolator the radius is halfway out and the alpha half the colour's own.
			float t = (now - it.next()) / (float) duration;
			if (t >= 1) {
				it.remove();
				continue;
			}
			float p = interpolator.getInterpolation(t);
			// setAlpha changes the paint colour, so the colour saved above is restored afterwards.
			paint.setAlpha((int) ((1 - p) * (color >>> 24)));
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * p, paint);
		}
		paint.setColor(color);
		if (!startTimes.isEmpty())
			postInvalidateDelayed(16);
	}
}
