/*
 * Tests the picture button of two report kinds, CHL818 opening PrintReportActivity and CHL618
 * opening PictureReportActivity. Each shows the profile and its ranges, saves a PNG under external
 * storage and hands on to the share grid, which shared() checks; a folder placed where the PNG
 * goes makes the save fail.
 */
package com.meldetra.activity.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.PopupWindow;

import com.meldetra.HistoryJobTest;
import com.meldetra.activity.share.SharePopupView;
import com.meldetra.standin.Start;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintReportActivityTest extends HistoryJobTest {

	@Test
	public void printAndPictureReportsToTheShareGrid() throws Exception {
		records(818, 70.2, 69.5);
		records(618, 70.0, 69.3);
		Activity main = main("CHL818", 2);
		Activity print = picture(newest(main), PrintReportActivity.class);
		String shown = Start.texts(print);
		// The age is counted to today from the birthday 1990-06-01 that account() registers.
		assertTrue(shown, shown.contains("Name | Ann Lee | Sex | Male | Age | 36 | Height | 175"));
		assertTrue(shown, shown.contains("Weight | 69.5 | 56.66~73.19"));
		assertTrue(shown, shown.contains("Basal metabolism | 1512 | 1489~1820"));
		assertTrue(shown, shown.contains("Fat mass index | 4.43 | 2.41~5.74"));
		shared();

		// Thirty years old tomorrow: 29 until then.
		sp().edit().putString("s_birth", LocalDate.now().plusDays(1).minusYears(30).toString()).commit();
		pick(main, 1, 2);
		shown = Start.texts(picture(newest(main), PictureReportActivity.class));
		assertTrue(shown, shown.contains("Weight | 69.3 | 56.66~73.19"));
		// Age 29 shows that the report reads s_birth when it is built and counts only full years.
		assertTrue(shown, shown.contains("Age | 29"));
		shared();

		// A folder in the picture's place: the page says that it could not save and closes.
		File png = new File(Environment.getExternalStorageDirectory(), "Bodecoder/Bodecoder_Ann Lee_report.png");
		// delete() followed by mkdir() leaves a directory at the PNG's path, so writing the file
		// there fails.
		assertTrue(png.delete() && png.mkdir());
		pick(main, 0, 2);
		print = picture(newest(main), PrintReportActivity.class);
		// The save runs after the page opens; this second gives it time to fail and show its
		// toast.
		Start.idle(Duration.ofMillis(1000));
		assertEquals("保存图片失败", toast());
		assertTrue(print.isFinishing());
	}

	/** The report's picture button opens the picture page of its kind. */
	private static Activity picture(Activity report, Class<?> kind) throws Exception {
		Start.click(report, "image_picture_btn");
		Activity page = Start.next(8000);
		assertEquals(kind, page.getClass());
		return page;
	}

	/** The page saves itself as a PNG and hands on to ShareActivity, which shows the share grid. */
	private static void shared() throws Exception {
		assertEquals(ShareActivity.class, Start.next(8000).getClass());
		File png = new File(Environment.getExternalStorageDirectory(), "Bodecoder/Bodecoder_Ann Lee_report.png");
		// Decoding the file proves it is a readable PNG; a height over 1280 px means more than one
		// screen was drawn, since h640dp at xhdpi is 640 × 2 = 1280 px.
		assertTrue(BitmapFactory.decodeFile(png.getPath()).getHeight() > 1280);
		PopupWindow grid = shadowOf(app()).getLatestPopupWindow();
		assertTrue(grid instanceof SharePopupView && grid.isShowing());
	}
}
