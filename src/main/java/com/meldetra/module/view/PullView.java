package com.meldetra.module.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Holds the history list and turns drags at its ends into requests: a pull down past a threshold
 * while the list shows its first row sends what=1001 (refresh) to mCallBack, a pull up while it
 * shows its last row sends 1002 (load more). The list follows the finger during the drag; no new
 * request is sent until onHeaderRefreshComplete or onFooterRefreshComplete.
 */
public class PullView extends LinearLayout {
	public Handler mCallBack;
	private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	private final float threshold = 60 * getResources().getDisplayMetrics().density;
	private float downY;
	private boolean refreshing;

	public PullView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
	}

	private AbsListView list() {
		for (int i = 0; i < getChildCount(); i++)
			if (getChildAt(i) instanceof AbsListView)
				return (AbsListView) getChildAt(i);
		return null;
	}

	private boolean atTop(AbsListView l) {
		return l == null || l.getChildCount() == 0
				|| (l.getFirstVisiblePosition() == 0 && l.getChildAt(0).getTop() >= l.getPaddingTop());
	}

	private boolean atBottom(AbsListView l) {
		return l == null || l.getChildCount() == 0
				|| (l.getLastVisiblePosition() == l.getCount() - 1
				&& l.getChildAt(l.getChildCount() - 1).getBottom() <= l.getHeight() - l.getPaddingBottom());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (refreshing)
			return false;
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = e.getY() - downY;
			return (dy > slop && atTop(list())) || (dy < -slop && atBottom(list()));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dy = e.getY() - downY;
		AbsListView l = list();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (l != null && !refreshing)
				l.setTranslationY(dy / 2);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (l != null)
				l.setTranslationY(0);
			if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && mCallBack != null) {
				int what = dy > threshold && atTop(l) ? 1001 : dy < -threshold && atBottom(l) ? 1002 : 0;
				if (what != 0) {
					refreshing = true;
					mCallBack.sendEmptyMessage(what);
				}
			}
			return true;
		}
		return super.onTouchEvent(e);
	}
}
