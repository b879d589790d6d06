package com.meldetra.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

/**
 * Images of views.
 */
public class ImgTransUtil {
	/**
	 * The whole content of the scroll view, also the part scrolled out of sight, drawn on white.
	 * The view must be laid out.
	 */
	public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
		int height = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
		}
		Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), Math.max(1, height),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		scrollView.draw(canvas);
		return bitmap;
	}
}
