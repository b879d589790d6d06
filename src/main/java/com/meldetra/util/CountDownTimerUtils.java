/*
 * Shows a countdown on a TextView. Each tick locks clicks and writes the remaining whole seconds
 * as two blue digits over the pressed background. onFinish puts back the text stored by
 * setTextViewStr, turns clicks back on and restores the normal background, so setTextViewStr must
 * run before the timer ends.
 */
package com.meldetra.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.meldetra.mobile.chl.bodecoder.R;

import java.text.DecimalFormat;

public class CountDownTimerUtils extends CountDownTimer {
	private TextView mTextView;
	private String textViewStr;
	private String second;

	DecimalFormat decimalFormat = new DecimalFormat("00");

	public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mTextView = textView;
	}


	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		// Integer division truncates, so 5999 ms left shows "05". The "00" pattern pads to at
		// least two digits, which keeps the blue span over indices 0 to 2 inside the text.
		mTextView.setText(decimalFormat.format(millisUntilFinished / 1000));
		mTextView.setBackgroundResource(R.drawable.shape_verify_btn_press);
		SpannableString spannableString = new SpannableString(mTextView.getText().toString());
		spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mTextView.setText(spannableString);
	}

	public void setTextViewStr(String second, String textViewStr) {
		this.second = second;
		this.textViewStr = textViewStr;
	}

	@Override
	public void onFinish() {
		mTextView.setText(textViewStr);
		mTextView.setClickable(true);
		mTextView.setBackgroundResource(R.drawable.shape_verify_btn_normal);
	}
}
