package com.meldetra.activity.print;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.record.ReportActivity;
import com.meldetra.activity.share.SharePopupView;

/**
 * Shows the report picture saved by PrintReportActivity / PictureReportActivity with the share
 * grid (SharePopupView) over it; closing the grid closes this screen.
 */
public class ShareActivity extends BaseActivity {
	/** Full path of the report PNG that the share targets send. */
	public static String FILE_PATH = Environment.getExternalStorageDirectory()
			+ ReportActivity.REPORT_FILE_NAME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// REPORT_FILE_NAME follows the user name, so the path is taken again on each visit.
		FILE_PATH = Environment.getExternalStorageDirectory() + ReportActivity.REPORT_FILE_NAME;
		final ImageView picture = new ImageView(this);
		picture.setImageBitmap(BitmapFactory.decodeFile(FILE_PATH));
		setContentView(picture);

		final SharePopupView popup = new SharePopupView(this);
		popup.showShareWindow();
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				finish();
			}
		});
		// The popup needs the window token, which the view has once attached.
		picture.post(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					popup.showAtLocation(picture, Gravity.BOTTOM, 0, 0);
				}
			}
		});
	}
}
