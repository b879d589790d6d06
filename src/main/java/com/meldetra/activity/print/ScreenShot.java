package com.meldetra.activity.print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what an activity shows as a PNG picture.
 */
public class ScreenShot {
	/**
	 * Draws the activity's window (decor view, laid out) into file as PNG, making its folder.
	 * Failures come out as RuntimeException, so the caller's share step does not run.
	 */
	public static void shoot(Activity activity, File file) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			bitmap.recycle();
		}
	}
}
