/*
 * Bitmap helpers: getting the bitmap behind a drawable and resizing a bitmap to an exact size.
 */
package com.meldetra.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class UtilGraphics {

	/**
	 * 把Drawable转换成Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Only a BitmapDrawable works here; any other Drawable type makes the cast throw
		// ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/**
	 * 对image进行缩放
	 *
	 * @param newWidth  缩放 宽度
	 * @param newHeight 缩放高度
	 * @return 缩放后的图片
	 */
	public static Bitmap scaleBitmap(Bitmap image, int newWidth, int newHeight) {
		int width = image.getWidth();
		int height = image.getHeight();

		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		// Each axis is scaled on its own, so the aspect ratio is not kept: going from 200x100 to
		// 100x100 gives 0.5 across and 1.0 down.
		float scaleHeight = ((float) newHeight) / height;

		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		// 得到新的图片
		return Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
	}
}
