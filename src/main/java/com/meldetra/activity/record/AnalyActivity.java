package com.meldetra.activity.record;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.test.Language;

import java.text.DecimalFormat;

/**
 * The analysis panel of the 818 report (ReportActivity's analy_ll), built in code: the weight
 * control toward the ideal weight, then the appraisal and the safety warnings of the result.
 */
public class AnalyActivity {
	protected App mApp = null;
	public Activity mAct = null;
	private LinearLayout panel = null;

	public void onCreate(App mApp, Activity mAct, LinearLayout elementLayout) {
		this.mApp = mApp;
		this.mAct = mAct;
		panel = elementLayout;
		panel.setOrientation(LinearLayout.VERTICAL);
	}

	/** Fills the panel from part; null shows the result the report screen shows (mApp.newTestPart). */
	public void showData(NewTestDataPartNew part) {
		if (part == null) {
			part = mApp.newTestPart;
		}
		panel.removeAllViews();
		if (part == null) {
			return;
		}
		DecimalFormat df = new DecimalFormat("0.0");
		double diff = part.weightKg - part.weightIdea;
		String control;
		if (Math.abs(diff) < 0.05) {
			control = mAct.getString(R.string.report_control_keep);
		} else {
			control = String.format(mAct.getString(diff > 0 ? R.string.report_control_weight_loss
					: R.string.report_control_weight_increase), df.format(Math.abs(diff)));
		}
		addText(control + "\n" + String.format(mAct.getString(R.string.report_control_ideal),
				df.format(part.weightIdea)));
		addText(translate(part.bodyTypeAnalysis));
		addText(translate(part.figureAppraise));
		addText(translate(part.safetyWarning));
	}

	/** Each CRLF-separated line trimmed and translated, joined by new lines; null gives "". */
	private String translate(String text) {
		StringBuilder sb = new StringBuilder();
		if (text != null) {
			for (String line : text.trim().split("\r\n")) {
				if (line.trim().length() > 0) {
					sb.append(sb.length() > 0 ? "\n" : "").append(Language.ReplaceLanguage(line.trim()));
				}
			}
		}
		return sb.toString();
	}

	private void addText(String text) {
		if (text.length() == 0) {
			return;
		}
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				mAct.getResources().getDisplayMetrics());
		TextView tv = new TextView(mAct);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setPadding(pad, pad / 2, pad, pad / 2);
		tv.setText(text);
		panel.addView(tv);
	}
}
