/*
 * Draws a circular progress gauge: a filled arc inside a two-part ring, plus up to three centred
 * lines of text. setProgress and setText store state and request a redraw only when no animation
 * is running. onDraw paints everything and, while curProgress is below progress, adds 0.5 and
 * schedules the next draw itself, so the draws form the animation loop. isUpdating is set only
 * inside onDraw and tells the setters whether that loop is already running.
 */
package com.meldetra.module.view.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Circle2TextView extends View{
	
	private Paint paintCenter = new Paint(); 		//中心静态环
	private Paint paintOuter = new Paint(); 		//外环
	private Paint paintProgress = new Paint();		//进度环
	private Paint paintUp = new Paint(); 			//文本（上）  
	private Paint paintMid = new Paint(); 			//文本（中） 
	private Paint paintDown = new Paint();  		//文本（下） 
	/**
	 * Ring thickness; it also sets the inset of the inner arc in onDraw (12 * 1.75 = 21 px).
	 */
	private float strokeWidthOuter = 12.0f;  		//外环
	private boolean isUpdating = false;				//正在更新
	private float curProgress = 0.0f;  				//当前进度
	private float progress = 0.0f;    				//进度
	private String textUp = null;  					//文字（上）
	private String textMid = null; 					//文字（中）
	private String textDown = null; 				//文字（下）
	/**
	 * Zero means each next frame is requested without delay; a positive value sets the delay
	 * between 0.5 steps in onDraw.
	 */
	private float timeARound = 0.0f;				//一圈的时间，用于计算刷新间隔
	
	public Circle2TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 *  返回 curProgress值
	 */
	public float getProgress() {
		return (curProgress);
	}

	/**
	 *  返回 isUpdating值
	 */
	public boolean isUpdating() {
		return (isUpdating);
	}

	/**
	 * Starts from the value currently shown and passes 0 as the round time, so any earlier
	 * timeARound is kept.
	 */
	public void setProgress(float progress, boolean isAcc) {
		setProgress(this.curProgress, progress, isAcc, 0.0f);
	}

	public void setProgress(float curProgress, float progress,
			boolean isAcc, float timePerRound) {
		// Order matters: clamping comes first, then a non-accelerated call jumps straight to the
		// target, so (10, 60, false) draws 60 at once while (10, 60, true) animates up from 10.
		this.curProgress = curProgress;
		this.progress = progress;
		if(this.curProgress > this.progress) {		//当前进度大于进度时，当前进度停留在进度数值处
			this.curProgress = this.progress;
		}
		if(!isAcc) {								//非加速状态
			this.curProgress = this.progress;
		}
		if(timePerRound > 0) {
			this.timeARound = timePerRound;
		}
		// If the onDraw loop is running it picks up the new fields on its next frame, so a second
		// redraw request is not needed.
		if(!isUpdating) {
			super.postInvalidate();
		}
	}
	
	public void setText(String textUp, String textMid, String textDown) {
		this.textUp = textUp;
		this.textMid = textMid;
		this.textDown = textDown;
		if(!isUpdating) {
			super.postInvalidate();
		}
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The rings are laid out in a square of the smaller side placed at the top-left, while the
		// text uses the full width and height.
		int minValue = width < height ? width : height;
		
		float fCircleMargin =  strokeWidthOuter;	
		fCircleMargin += fCircleMargin * 3 / 4;
		// Android angles run clockwise from three o'clock, so this arc starts at lower left and
		// sweeps 240 degrees over the top to lower right; with a FILL paint the region is filled.
		canvas.drawArc(new RectF(fCircleMargin, fCircleMargin, minValue - fCircleMargin, minValue - fCircleMargin), 150, 240, false, paintCenter);
		
		// Progress 0..100 maps to degrees, e.g. 25 gives 90.
		float extend = curProgress * 360 / 100;
		// Insetting by half the stroke keeps the whole stroke inside the view.
		RectF rect2 = new RectF(strokeWidthOuter/2, strokeWidthOuter/2,  minValue - strokeWidthOuter/2, minValue - strokeWidthOuter/2);
		// The rest of the ring starts where the progress arc ends, so at 25 the progress covers
		// -90..0 and this arc 0..270.
		canvas.drawArc(rect2, -90 + extend, 360 - extend, false, paintOuter);
		canvas.drawArc(rect2, -90, extend, false, paintProgress);
		
		if(textUp != null && textUp.length() > 0) {
			Paint.FontMetrics fm = paintUp.getFontMetrics();
			// Line height rounded up to whole pixels; it sets each baseline below.
			float textHeight = (int)Math.ceil(fm.descent - fm.ascent);
			canvas.drawText(textUp, width / 2, 19 * textHeight / 8, paintUp);
		}
		if(textMid != null && textMid.length() > 0) {
			Paint.FontMetrics fm = paintMid.getFontMetrics();
			float textHeight = (int)Math.ceil(fm.descent - fm.ascent);
			canvas.drawText(textMid, width / 2, height / 2 + textHeight / 3, paintMid);
		}
		if(textDown != null && textDown.length() > 0) {
			Paint.FontMetrics fm = paintDown.getFontMetrics();
			float textHeight = (int)Math.ceil(fm.descent - fm.ascent);
			canvas.drawText(textDown, width / 2, height - 5 * textHeight / 4, paintDown);
		}
		
		//检测进度，不停更新，实现动画效果
		if(curProgress < progress) {			//当前进度小于进度时
			// Steps of 0.5 per frame, so going from 0 to 100 takes 200 draws; the last step can
			// pass progress by up to 0.5 when the gap is not a multiple of 0.5.
			curProgress += 0.5;
			if(timeARound > 0) {
				// The cast applies before the arithmetic, so the delay is in whole milliseconds:
				// 1000 gives 2000 / 500 = 4 ms, while values under 250 give 0.
				super.postInvalidateDelayed((long)timeARound * 2 / 500);
			}else {
				super.postInvalidate();
			}
			// Marks the loop as running so the setters do not post extra redraws.
			isUpdating = true;
		}else {
			isUpdating = false;
		}
	}
	
	private void init() {
		paintCenter.setAntiAlias(true);
		paintCenter.setStyle(Style.FILL);
		paintCenter.setColor(0xff007ee5);
		
		paintOuter.setStyle(Style.STROKE);
		paintOuter.setStrokeWidth(strokeWidthOuter);
		paintOuter.setColor(0xffcdcdcd);
		
		paintProgress.setStyle(Style.STROKE);
		paintProgress.setStrokeWidth(strokeWidthOuter);
		paintProgress.setColor(0xfff0793f);
			
		paintUp.setAntiAlias(true);
		paintUp.setTextAlign(Align.CENTER);
		paintUp.setStyle(Style.FILL);
		paintUp.setColor(0xffffffff);
		paintUp.setTextSize(50);
		
		paintMid.setAntiAlias(true);
		paintMid.setTextAlign(Align.CENTER);
		paintMid.setStyle(Style.FILL);
		paintMid.setColor(0xffffffff);
		paintMid.setTextSize(140);
		
		paintDown.setAntiAlias(true);
		paintDown.setTextAlign(Align.CENTER);
		paintDown.setStyle(Style.FILL);
		paintDown.setColor(0xff007ee5);
		paintDown.setTextSize(50);
	}
}
