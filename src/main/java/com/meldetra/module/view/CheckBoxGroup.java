package com.meldetra.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.meldetra.mobile.chl.bodecoder.R;

/**
 * The option boxes a_cb..u_cb of one questionnaire row. Each change reports the checked options
 * of the row's question as their letters in order ("AC") through CheckedChanged. At most
 * maxSelect boxes stay checked: with 1 a new tick moves the choice, above 1 a tick past the limit
 * is undone. setAnswer takes letters, or the digits 0-9 that QuestionnaireActivity.setAnswers
 * makes of A-G.
 */
public class CheckBoxGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

	public interface CheckedChanged {
		void changed(String quesId, String answer);
	}

	private static final int[] IDS = { R.id.a_cb, R.id.b_cb, R.id.c_cb, R.id.d_cb, R.id.e_cb, R.id.f_cb,
			R.id.g_cb, R.id.h_cb, R.id.i_cb, R.id.j_cb, R.id.k_cb, R.id.l_cb, R.id.m_cb, R.id.n_cb,
			R.id.o_cb, R.id.p_cb, R.id.q_cb, R.id.r_cb, R.id.s_cb, R.id.t_cb, R.id.u_cb };
	private final CheckBox[] boxes = new CheckBox[IDS.length];
	private CheckedChanged listener;
	private String quesId;
	private int maxSelect = IDS.length;
	private boolean quiet;		// set while the group changes boxes itself

	public CheckBoxGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Finds the boxes; call once the row is inflated. */
	public void init() {
		for (int i = 0; i < IDS.length; i++) {
			boxes[i] = (CheckBox) findViewById(IDS[i]);
			if (boxes[i] != null)
				boxes[i].setOnCheckedChangeListener(this);
		}
	}

	public void setListener(CheckedChanged listener) {
		this.listener = listener;
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

	/** Binds the row to a question and shows its answer without reporting it. */
	public void setAnswer(String quesId, String answer) {
		this.quesId = quesId;
		quiet = true;
		for (int i = 0; i < IDS.length; i++) {
			if (boxes[i] != null)
				boxes[i].setChecked(answer != null && (answer.indexOf('A' + i) >= 0
						|| (i < 10 && answer.indexOf('0' + i) >= 0)));
		}
		quiet = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean isChecked) {
		if (quiet)
			return;
		StringBuilder answer = new StringBuilder();
		for (int i = 0; i < IDS.length; i++)
			if (boxes[i] != null && boxes[i].isChecked())
				answer.append((char) ('A' + i));
		if (isChecked && maxSelect > 0 && answer.length() > maxSelect) {
			quiet = true;
			for (CheckBox b : boxes)
				if (b != null && (maxSelect == 1 ? b != box : b == box))
					b.setChecked(false);
			quiet = false;
			onCheckedChanged(box, false);
			return;
		}
		if (listener != null)
			listener.changed(quesId, answer.toString());
	}
}
