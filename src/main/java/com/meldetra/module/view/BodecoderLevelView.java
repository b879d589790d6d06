package com.meldetra.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.meldetra.mobile.chl.bodecoder.R;

/**
 * A level scale of 15 steps in five coloured bands of three, low to high, with a triangle over
 * the step given to setLevel (1..15; anything else draws no mark).
 */
public class BodecoderLevelView extends View {
	private static final int[] BANDS = { R.color.corState10, R.color.corState11, R.color.corState12,
			R.color.corState13, R.color.corState14 };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private int level;

	public BodecoderLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLevel(int level) {
		this.level = level;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		float band = w / BANDS.length, gap = getResources().getDisplayMetrics().density;
		float top = h * 0.45f, bottom = h * 0.9f;
		for (int i = 0; i < BANDS.length; i++) {
			paint.setColor(getResources().getColor(BANDS[i]));
			canvas.drawRect(i * band + gap, top, (i + 1) * band - gap, bottom, paint);
		}
		if (level >= 1 && level <= 15) {
			float x = (level - 0.5f) * w / 15, size = top * 0.8f;
			path.reset();
			path.moveTo(x - size / 2, top - size);
			path.lineTo(x + size / 2, top - size);
			path.lineTo(x, top);
			path.close();
			paint.setColor(0xff333333);
			canvas.drawPath(path, paint);
		}
	}
}
