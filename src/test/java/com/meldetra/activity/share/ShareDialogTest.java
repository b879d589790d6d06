/*
 * Tests sharing eight-electrode report pages to QQ in Chinese. shareToQQ() opens the share dialog,
 * picks QQ and cancels. This is done for the body-composition page and for the exercise plan. The
 * test checks that each picture file exists and that no "onError" was logged.
 */
package com.meldetra.activity.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.meldetra.HistoryJobTest;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.Start;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

public class ShareDialogTest extends HistoryJobTest {

	@Test
	public void eightElectrodeReportPicturesToQQ() throws Exception {
		App.language = 1;	// QQ is offered in Chinese
		records(208, 70.4, 69.9);
		Activity report = newest(main("SE208", 2));
		shareToQQ(report);
		// The file name is the account's full name followed by the page's name.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Bodecoder/Bodecoder_Ann Leebody_report.png").isFile());
		Start.click(target(report, 65.0), "goal_sure");
		Start.click(report, "exercise_plan_btn_ll");
		shareToQQ(report);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Bodecoder/Bodecoder_Ann Leeexercise_report.png").isFile());
		// the QQ stand-in answers onError when the picture it is given is missing
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("test")) {
			assertFalse(l.msg, l.msg.startsWith("onError"));
		}
	}

	private static void shareToQQ(Activity report) throws Exception {
		// The page must be laid out before its picture can be taken.
		Start.idle(Duration.ofMillis(300));	// the page shown is laid out
		Start.click(report, "title_right_iv");
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog && share.isShowing());
		share.findViewById(R.id.ll_qqfriends_share).performClick();
		// Leaves 500 ms for the picture and the share call before the dialog is cancelled.
		Start.idle(Duration.ofMillis(500));
		share.findViewById(R.id.tv_quit_cancel).performClick();
	}
}
