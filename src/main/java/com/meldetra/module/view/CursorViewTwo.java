/*
 * Draws a horizontal scale: a three-colour bar split by white gaps with round ends, tick bitmaps
 * with numeric labels above it, evenly spaced text labels below it, and an optional marker bitmap
 * at the current value. Each setter stores its inputs and calls postInvalidate, so the change
 * appears on the next onDraw. Every onDraw rebuilds the bar in a fixed order: ColorLineInit fills
 * colors and the paints from the measured size, calXAxis derives segment starts from colors, and
 * drawColorLine needs both.
 */
package com.meldetra.module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.util.UtilGraphics;

import java.util.ArrayList;
import java.util.List;

public class CursorViewTwo extends View {
    /**
     * When true, ticks and the marker use equal-width slots, one per tick, instead of positions
     * proportional to the left-to-right range.
     */
    private boolean isEqPer = true;
    private Paint paint = new Paint();
    private Path path = new Path();
    private float rightValue = 100;
	private float leftValue = 0;
	private float [] values = null;
	private String [] content = null;
	private float value = 0;
	private int drawableId = 0;
	
    private int density;
    private int lineWidth;
    private int radius;
    private Paint paint2;			    // 画笔
    private List<Integer> colors; // 渐变色
    private List<Float> xAxis;    // 每段颜色起点的x坐标
    float realBetween;           // 分割线之间的宽度
    private int mWidth;          //组件的宽度
    private int mHeight;         //组件的高度
    private int whiteLineLength; //白色分割线的长度
    private Paint whitePaint;	//白色线的画笔
    public CursorViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2, and the bar
        // thickness and white gap grow in whole steps.
        density = (int)getResources().getDisplayMetrics().density;
        lineWidth = 4 * density; // 线的宽度
        radius = lineWidth / 2;
        whiteLineLength = 2 * density; //白色线的长度
    }
    
    /**
     * The arrays are kept by reference, so later changes to their elements show on the next
     * redraw.
     */
    public void setValues(float leftValue, float rightValue, float [] values, String [] content, float value, int drawableId) {
    	this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.values = values;
        this.content = content;
        this.value = value;
        this.drawableId = drawableId;
        super.postInvalidate();
    }
    
    public void setMaxValue(float maxValue) {
        this.rightValue = maxValue;
        super.postInvalidate();
    }
    
    public void setMinValue(float minValue) {
    	this.leftValue = minValue;
        super.postInvalidate();
    }

    public void setDivision(float [] values, String [] content) {
    	this.values = values;
    	this.content = content;
		
        super.postInvalidate();
    }
    
    public void setValue(float value) {
    	this.value = value;
    	super.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        int width = getWidth();
        int height = getHeight();
        
        Log.d("test", "chen>> CursorView with: " + width + ", height: " + height);
        
        int baseline_h = height/18;
    	// This is integer arithmetic and height/3 is taken first. For example, height 180 gives
    	// baseline_h 10 and baseline_y 60*2-10 = 110.
    	int baseline_y = height/3*2 - baseline_h;
    	
		ColorLineInit();
		calXAxis();
		drawColorLine(canvas);

        if ((values != null) && (values.length > 0)) {
        	Bitmap source = null;
        	float baseline_x2 = 0;
        	paint.setTextSize(baseline_h*3);
    		paint.setColor(0xff333333);
    		
	        Drawable line = getResources().getDrawable(R.drawable.icon_line);
	        source = UtilGraphics.drawableToBitmap(line);
	        source = UtilGraphics.scaleBitmap(source, 2, baseline_h*7);
	        if (isEqPer) {
	        	//显示刻度为等分
	        	for (int i=0; i<values.length; i++) {
					// Integer arithmetic splits the width into values.length+1 equal slots; width
					// 300 with two ticks gives x 100 and 200, leaving both ends free.
					baseline_x2 = width*(i+1)/(values.length+1);
					canvas.drawBitmap(source, baseline_x2, baseline_y-2*baseline_h, paint);
					canvas.drawText(String.valueOf(values[i]), baseline_x2, baseline_y-6*baseline_h, paint);
				}
	        } else {
	        	for (float tmp : values) {
	        		// Only ticks inside the range are drawn, whichever end is larger; x is the
	        		// tick's fraction of the range times the width, so left 0, right 40, tick 10
	        		// and width 300 give 75.
	        		if ((tmp >= leftValue && tmp <= rightValue) || (tmp >= rightValue && tmp <= leftValue)) {
		        		baseline_x2 = (tmp-leftValue)/(rightValue-leftValue)*width;
		        		
		        		canvas.drawBitmap(source, baseline_x2, baseline_y-2*baseline_h, paint);
		        		canvas.drawText(String.valueOf(tmp), baseline_x2, baseline_y-4*baseline_h, paint);
	        		}
	        	}
	        }
        }
        
        // content
        if ((content != null) && (content.length > 0)) {
        	float tmpF = 0;
        	paint.setTextSize(baseline_h*7/2);
    		paint.setColor(0xff999999);
    		// Integer division: width 300 with three labels gives slots of 100 and centres 50, 150
    		// and 250.
    		tmpF = width/content.length;
    		for (int i=0; i<content.length; i++) {
            	canvas.drawText((content[i]), i*tmpF+tmpF/2, baseline_y+baseline_h*4, paint);
            }
        }
        
        //draw value flag;
        if ((value >= leftValue && value <= rightValue) || (value <= leftValue && value >= rightValue)) {
	        float startX;
	        if (isEqPer && (this.values != null) && (this.values.length > 0)) {
	        	// The scale is piecewise linear: slot 0 maps leftValue to values[0], slot i maps
	        	// values[i-1] to values[i], and the last slot maps the final tick to rightValue.
	        	// With left 0, ticks 10 and 20, right 40 and width 300, display_dis is 100 and
	        	// value 30 lands at (2 + 10/20) * 100 = 250.
	        	float display_dis = width*1.0f/(this.values.length+1);
	        	startX = 0;
	        	for (int i=0; i<this.values.length+1; i++) {
	        		// Slot 0 has no break, so a value equal to values[0] is recomputed by slot 1
	        		// to the same x; if no slot contains value, startX stays 0.
	        		if (i == 0) {
	        			if (((value >= leftValue) && (value <= this.values[0])) || ((value <= leftValue) && (value >= this.values[0]))) {
			        		startX = (value-leftValue)/(this.values[0]-leftValue)*display_dis;
			        	}
	        		} else if (i == this.values.length) {
	        			if (((value >= this.values[i-1]) && (value <= rightValue)) || ((value <= this.values[i-1]) && (value >= rightValue))) {
	        				startX = (i+(value-this.values[i-1])/(rightValue-this.values[i-1]))*display_dis;
	        				break;
	        			}
	        		} else {
		        		if (((value >= this.values[i-1]) && (value <= this.values[i])) || ((value <= this.values[i-1]) && (value >= this.values[i]))) {
			        		startX = (i+(value-this.values[i-1])/(this.values[i]-this.values[i-1]))*display_dis;
			        		break;
			        	}
	        		}
	        	}
	        } else {
	        	startX = (value-leftValue)/(rightValue-leftValue)*width;
	        }
	        
	        if (drawableId != 0) {
	        	Bitmap source = null;
	        	Drawable value_info = getResources().getDrawable(drawableId);
	        	source = UtilGraphics.drawableToBitmap(value_info);
	        	// The bitmap's left edge sits 3*baseline_h/2 (rounded down) left of startX, with
	        	// its top five units above baseline_y.
	        	canvas.drawBitmap(source, startX-3*baseline_h/2, baseline_y-5*baseline_h, null);
	        }
	        
	        path.reset();
	        path.close();
	        canvas.drawPath(path, paint);
        }
			        
    }
    
    /**
     * Rebuilt on every draw, sized from getMeasuredWidth and getMeasuredHeight rather than the
     * width read in onDraw.
     */
    private void ColorLineInit() {
		// 设置渐变颜色
        List<Integer> mColors = new ArrayList<Integer>();
        mColors.add(R.color.corState9);
        mColors.add(R.color.corState2);
        mColors.add(R.color.corState6);
        this.mHeight = getMeasuredHeight();
        this.mWidth = getMeasuredWidth();

        // 设置线的属性
		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setStrokeWidth(lineWidth);
		paint2.setStyle(Paint.Style.FILL);
		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setStrokeWidth(lineWidth);
		whitePaint.setStyle(Paint.Style.FILL);
		whitePaint.setColor(Color.WHITE);
		this.colors = mColors;
	}
    
    /**
     * 画渐变色的分割线
     * @param canvas
     */
	public void drawColorLine(Canvas canvas) {
		// colors holds resource ids, resolved with getColor each time; segment i runs realBetween
		// pixels from xAxis[i] at half the measured height.
		if (this.colors == null || this.colors.size() == 0)
			return;
		//画颜色渐变的线
		byte i=0;
		for (i=0; i<this.colors.size(); i++) {
			int color = this.colors.get(i);
			paint2.setColor(getResources().getColor(color));
			canvas.drawLine(this.xAxis.get(i), this.mHeight/2, this.xAxis.get(i)+realBetween, this.mHeight/2, paint2);
		}
		//画中间白色分割线
		for (i=0; i<this.colors.size()-1; i++) {
			// The white strokes are drawn after the colour segments so they cut visible gaps at
			// each inner boundary; drawn first, they would be painted over.
			canvas.drawLine(this.xAxis.get(i+1) - whiteLineLength/2, this.mHeight/2, this.xAxis.get(i+1) + whiteLineLength/2, this.mHeight/2, whitePaint);
		}
		//画两个头的圆
		paint2.setColor(getResources().getColor(this.colors.get(0)));
		// Circles with half the stroke width at both outer ends give the bar round caps in the end
		// colours.
		canvas.drawCircle(this.xAxis.get(0), this.mHeight/2, radius, paint2);
		paint2.setColor(getResources().getColor(this.colors.get(colors.size()-1)));
		canvas.drawCircle(this.xAxis.get(this.xAxis.size()-1)+realBetween, this.mHeight/2, radius, paint2);
	}
	
	/**
     * 将颜色分段成总长的n份，获得每段起点的x坐标
     */
	public void calXAxis() {
		if (this.colors == null || this.colors.size() == 0)
			return;
		xAxis = new ArrayList<Float>();
		// 计算每个颜色之间的间隔
		byte i = 0;
		// Integer division: width 300 and radius 4 give (300 - 8) / 3 = 97, so starts are 4, 101
		// and 198 and the right cap sits at 295.
		this.realBetween = (this.mWidth - radius*2) / this.colors.size();
		xAxis.add((float)radius);
		// 计算选择的颜色之间分割线的x坐标
		for (i=1; i<this.colors.size(); i++) {
			xAxis.add(xAxis.get(0) + realBetween * i);
		}
	}
}
