package com.meldetra.module.view.cursor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A report bar of equal-width coloured segments, one per colour (N bounds make N+1 segments). The
 * bound values stand under the inner boundaries, the state words under the segment centres, and a
 * marker drawable above the bar at the value, placed linearly inside its segment; the two ends
 * give the outer limits of the first and last segment.
 */
public class CustomReportView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density = getResources().getDisplayMetrics().density;
	protected List<Integer> colors;		// colour resource ids, left to right
	protected String[] states;			// one word per segment
	protected String[] middle;			// one label per inner boundary
	private float[] bounds;
	private float left = Float.NaN, right = Float.NaN, value;
	private int marker;

	public CustomReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
		invalidate();
	}

	/**
	 * @param ends   the low and high limits of the scale, as numbers in text (may be null)
	 * @param states string ids of the segment words
	 * @param bounds the inner boundaries, ascending
	 * @param marker drawable id of the marker; 0 or below draws none
	 */
	public void setContent(String[] ends, int[] states, float[] bounds, float value, int marker) {
		String[] words = null;
		if (states != null) {
			words = new String[states.length];
			for (int i = 0; i < states.length; i++)
				words[i] = getResources().getString(states[i]);
		}
		apply(ends, words, bounds, value, marker);
	}

	protected void apply(String[] ends, String[] states, float[] bounds, float value, int marker) {
		this.states = states;
		this.bounds = bounds;
		if (bounds != null) {
			DecimalFormat df = new DecimalFormat("0.##");
			middle = new String[bounds.length];
			for (int i = 0; i < bounds.length; i++)
				middle[i] = df.format(bounds[i]);
		}
		if (ends != null && ends.length > 1) {
			left = Float.parseFloat(ends[0]);
			right = Float.parseFloat(ends[1]);
		}
		this.value = value;
		this.marker = marker;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = colors == null ? 0 : colors.size();
		if (n == 0)
			return;
		float pad = 12 * density, thick = 6 * density;
		float seg = (getWidth() - 2 * pad) / n;
		float barY = getHeight() * 0.45f;
		for (int i = 0; i < n; i++) {
			paint.setColor(getResources().getColor(colors.get(i)));
			canvas.drawRect(pad + i * seg, barY - thick / 2, pad + (i + 1) * seg, barY + thick / 2, paint);
			if (i == 0)
				canvas.drawCircle(pad, barY, thick / 2, paint);
			if (i == n - 1)
				canvas.drawCircle(pad + n * seg, barY, thick / 2, paint);
		}
		paint.setColor(Color.WHITE);
		for (int i = 1; i < n; i++)
			canvas.drawRect(pad + i * seg - density, barY - thick / 2, pad + i * seg + density, barY + thick / 2, paint);

		paint.setTextSize(11 * density);
		paint.setColor(0xff999999);
		for (int i = 0; middle != null && i < middle.length && i < n - 1; i++)
			canvas.drawText(middle[i], pad + (i + 1) * seg, barY + thick / 2 + 14 * density, paint);
		paint.setColor(0xff333333);
		for (int i = 0; states != null && i < states.length && i < n; i++)
			canvas.drawText(states[i], pad + (i + 0.5f) * seg, barY + thick / 2 + 30 * density, paint);

		if (marker > 0) {
			Drawable d = getResources().getDrawable(marker);
			float size = Math.min(barY - thick / 2 - 2 * density, 24 * density);
			float x = pad + markerPosition(n) * seg;
			float bottom = barY - thick / 2 - 2 * density;
			d.setBounds((int) (x - size / 2), (int) (bottom - size), (int) (x + size / 2), (int) bottom);
			d.draw(canvas);
		}
	}

	/** The marker position in segments from the left end, e.g. 1.5 for the middle of segment 1. */
	private float markerPosition(int n) {
		int k = bounds == null ? 0 : bounds.length;
		int i = 0;
		while (i < k && value >= bounds[i])
			i++;
		float lo = i == 0 ? left : bounds[i - 1];
		float hi = i == k ? right : bounds[i];
		float f = hi > lo ? (value - lo) / (hi - lo) : 0.5f;	// also when an end is unknown
		return Math.min(i, n - 1) + Math.max(0f, Math.min(1f, f));
	}
}
