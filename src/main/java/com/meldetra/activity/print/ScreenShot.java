package com.meldetra.activity.print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.meldetra.util.ImgTransUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what an activity shows as a PNG picture.
 */
public class ScreenShot {
	/**
	 * Draws the whole page of the activity, whose content is a laid-out ScrollView, into file as
	 * PNG, making its folder.
	 * Failures come out as RuntimeException, so the caller's share step does not run.
	 */
	public static void shoot(Activity activity, File file) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		Bitmap bitmap = ImgTransUtil.getScrollViewBitmap((ScrollView) content.getChildAt(0));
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
