/*
 * Draws a horizontal scale: a bar of four coloured segments with rounded ends and white
 * separators, tick marks with their numbers, evenly spaced category labels, and a cursor bitmap at
 * the current value. The setters store fields and request a redraw. onDraw rebuilds the bar paints
 * and segment positions each time from the measured size, then draws ticks, labels and cursor from
 * the view height. Ticks and cursor are placed either with each division given an equal width
 * (isEqPer) or by a linear map from leftValue to rightValue.
 */
package com.meldetra.module.view.cursor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.util.UtilGraphics;

import java.util.ArrayList;
import java.util.List;

/**
 * isEqPer:true为分段等比显示、false为按比例显示（ex:isEqPer:true,true:EQized false:Spaced)
 * value:数值 
 */
public class BMICursorView extends View {
	
	/**
	 * Nothing in this class changes it, so the equal-width branches in onDraw are the ones taken.
	 */
	private boolean isEqPer = true;									/*分段等比显示(EQized)标志*/ 
	private Paint paint = new Paint();								/*画笔*/
	private Path path = new Path();									/*画游标的路径*/
	
	/**
	 * The range ends may come in either order; the range checks in onDraw test both directions.
	 */
	private float rightValue = 100;									/*最大值:x轴上的最大值*/
	private float leftValue = 0;										/*最小值:x轴上的最小值*/
	
	/**
	 * In equal-width mode n values split the width into n + 1 equal sections.
	 */
	private float[] values = null;									/*值:x轴上的刻度*/
	private String []content = null;									/*内容:x轴上的刻度对应的文字*/	
	
	private float value = 0;											/*数值:游标指向的值*/
	/**
	 * Zero suppresses the cursor.
	 */
	private int drawableId = 0;										/*图片指向的游标图片*/
	/**
	 * Truncated to an int, so a density of 2.75 gives 2 and 1.5 gives 1; the sizes below scale
	 * from it.
	 */
	private int density = (int) getResources().getDisplayMetrics().density;			//dpi值获取.
	private int lineWidth = 4 * density; 										//颜色条的宽度
	/**
	 * Half the bar thickness, used for the round end caps and as the bar's left and right inset.
	 */
	private int radius = lineWidth / 2;											//半径 = 线宽 / 2
	private int whiteLineLength = 2 * density; 									//白线长度
    private Paint paint2,whitePaint;												//画笔2:颜色画笔、白线画笔
    private int mHeight;														//测量后的Height
    private int mWidth;															//测量后的Width
    float realBetween; 															//颜色等份真实的间隔
    private List<Integer> colors;  //颜色列表
    private List<Float> xAxis; 
	
	public BMICursorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
//	set方法 
	public void setValues(float left, float right, float[] values, String[] content, float value, int drawableResId) {
		this.leftValue = left;
		this.rightValue = right;
		this.values = values;
		this.content = content;
		this.value = value;
		this.drawableId = drawableResId;
		super.postInvalidate();
	}
	
	/*
	 * 设定最大值（右）
	 * @param value 
	 */
	public void setMaxValue(float value) {
		this.rightValue = value;
		super.postInvalidate();
	}
	
	/*
	 * 设定最小值（左）
	 * @param value  
	 */
	public void setMinValue(float value) {
		this.leftValue = value;
		super.postInvalidate();
	}
	
	public void setDivision(float[] divisionValueArray, String[] divisionValueContentArray) {
		this.values = divisionValueArray;
		this.content = divisionValueContentArray;
		super.postInvalidate();
	}
	
	/*
	 *  设定值
	 * @param value 
	 */
	public void setValue(float value) {
		this.value = value;
		super.postInvalidate();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setTextAlign(Align.CENTER);							/*画笔绘制居中*/
		paint.setAntiAlias(true);									/*画笔抗锯齿*/
		
		int width = getWidth();
		int height = getHeight();
		Log.d("test", "alex>> CursorView with: "+width+", height: "+height) ;
		// All vertical offsets are multiples of this gap; height 180 gives gap 10 and POSOFLINE 60
		// * 2 - 10 = 110, since height / 3 is taken first in integer math.
		final int ALLBOARDGAP = height / 18;								//控件的间隔
		final int POSOFLINE = height / 3 * 2 - ALLBOARDGAP;						//计算刻度条的PosW,PosH
		
//	    画线颜色条   
		ColorLineInit();
		calXAxis();
		drawColorLine(canvas);

		
		//绘制对应的值[10, 20 ,30]类似这样的 中间的（一般为标准值等，临床值等）
		if(values != null && values.length > 0) {
			/*值字体*/
			paint.setTextSize(3 * ALLBOARDGAP);
			int textFontColor = 0xff333333;
			paint.setColor(textFontColor);
			
			/*刻度线图片*/
			Bitmap bmpLine = UtilGraphics.drawableToBitmap(getResources().getDrawable(R.drawable.icon_line));
			// The tick image is 2 px wide and 7 gaps tall, with its top 2 gaps above POSOFLINE.
			bmpLine = UtilGraphics.scaleBitmap(bmpLine, 2, 7 * ALLBOARDGAP);
			
			if(isEqPer) {	/*分段等比显示(EQized)*/
				for(int i = 0; i < values.length; i ++) {
	                // Ticks sit at the inner borders of n + 1 equal sections, e.g. 3 values on 300
	                // px give 75, 150, 225; the product and division are integer math.
	                float x = width * (i + 1) / (values.length + 1);
	                float y = POSOFLINE - 2 * ALLBOARDGAP;
	                canvas.drawBitmap(bmpLine, x, y, paint);   //绘制刻度线
	                canvas.drawText(String.valueOf(values[i]), x, POSOFLINE - 6 * ALLBOARDGAP, paint);   //绘制刻度文本
	          }
			}else {	/*按比例显示(Spaced)*/
				for(float v : values) {
					// Only values inside the range, in either direction, get a tick; their labels
					// sit 4 gaps above the line instead of 6.
					if(v >= leftValue && v <= rightValue || v >= rightValue && v <= leftValue) {
						float x = (v - leftValue) / (rightValue - leftValue) * width;
						float y = POSOFLINE - 2 * ALLBOARDGAP;
						canvas.drawBitmap(bmpLine, x, y, paint);   //绘制刻度线
		                canvas.drawText(String.valueOf(v), x, POSOFLINE  - 4 * ALLBOARDGAP, paint);   //绘制刻度文本
					}
				}
			}
		}
		
		if(content != null && content.length > 0) {
			/*值字体*/
			paint.setTextSize(7 * ALLBOARDGAP / 2);
			int textFontColor = 0xff999999;
			paint.setColor(textFontColor);
			
			// Integer division happens before the float, e.g. 300 px and 4 labels give slots of 75
			// centred at 37.5, 112.5, 187.5, 262.5.
			float boardWidth = width / content.length;	//每个部分的宽度
			for(int i = 0; i < content.length; i ++) {
				canvas.drawText(content[i], i * boardWidth + boardWidth/2,  POSOFLINE +  4 * ALLBOARDGAP, paint);
			}
		}
		
		//绘制游标  value在[leftValue -- rightValue]之间时
		if(drawableId != 0 && (value >= leftValue && value <= rightValue
				|| value <= leftValue && value >= rightValue)) {
			float curValuePositionOnPixel = 0;	/*游标在x轴上的像素位置*/
			if(isEqPer) {
				if(values != null && values.length > 0) {
					// Same section layout as the ticks, so the cursor lines up with them; the loop
					// visits n + 1 sections and stops at the first that holds the value.
					float per = width * 1.0f / (values.length + 1);
					for(int i = 0; i < values.length + 1; i ++) {
						if(i == 0) {
							if(value >= leftValue && value <= values[0] || value <= leftValue && value >= values[0]) {
								curValuePositionOnPixel = per * (1 * (value - leftValue)/(values[0] - leftValue));		/*在第一部分*/
								break;
							}
						}else if(i != values.length) {
							// Example with left 0, right 40, values {18.5, 25}, width 300: per is
							// 100, and value 22 fails section 0 and lands here, giving 100 * (1 +
							// 3.5 / 6.5) ≈ 153.8.
							if(value >= leftValue && value <= values[i] || value <= leftValue && value >= values[i]) {
								curValuePositionOnPixel = per * (i + (value - values[i - 1])/(values[i] - values[i - 1]));		/*在中间部分*/
								break;
							}
						}else if(value >= values[i - 1] && value <= rightValue || value <= values[i - 1] && value >= rightValue) {
							curValuePositionOnPixel = per * (i + (value - values[i - 1])/(rightValue - values[i - 1]));		/*在最后一部分*/
						}
					}
				}else {	//没有刻度时按比例显示
					// Without divisions the cursor falls back to the linear map, as in Spaced
					// mode.
					curValuePositionOnPixel = (value - leftValue)/(rightValue - leftValue) * width;
				}
			}else {	/*按比例显示(Spaced)*/
				curValuePositionOnPixel = (value - leftValue)/(rightValue - leftValue) * width;
			}
			
			Bitmap bmp = UtilGraphics.drawableToBitmap(getResources().getDrawable(drawableId)); /*将Drawable转化为Bitmap*/
			// The bitmap's left edge is moved left by 1.5 gaps (15 px for a gap of 10) and its top
			// sits 5 gaps above POSOFLINE.
			float curValuePositionPW = curValuePositionOnPixel - ALLBOARDGAP * 3 / 2;									 								/*游标图片的位置x坐标*/
			float curValuePositionPH = POSOFLINE - 5 * ALLBOARDGAP;														 						/*游标图片的位置y坐标*/
			canvas.drawBitmap(bmp, curValuePositionPW, curValuePositionPH, null);
			
			path.reset();
			path.close();
			canvas.drawPath(path, paint);
		}
	}
	
	private void ColorLineInit(){
		// Holds colour resource IDs, not colour values; drawColorLine resolves them with getColor.
		List<Integer> colors = new ArrayList<Integer>();
		colors.add(R.color.corState10);
        colors.add(R.color.corState11);
        colors.add(R.color.corState12);
        colors.add(R.color.corState13);
       
		// The measured size is read on each draw, so the bar follows the current layout; it is
		// centred vertically at mHeight / 2, unlike the ticks, which use POSOFLINE.
		mHeight = getMeasuredHeight();
		mWidth = getMeasuredWidth();
		paint2 = new Paint();
		paint2.setAntiAlias(true);  							//消除锯齿
		paint2.setStrokeWidth(lineWidth);
		paint2.setStyle(Style.FILL);  							//设置风格

		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);  							//消除锯齿
		whitePaint.setStrokeWidth(lineWidth);
		whitePaint.setStyle(Style.FILL);  						//设置风格
		whitePaint.setColor(0xffffffff);
		this.colors = colors;
	}
	
	
	/**
	 * Fills xAxis with the left end of each segment, starting one radius in so the first end cap
	 * fits; four points are added, matching the four colours ColorLineInit builds.
	 */
	public void calXAxis(){
		if(colors == null || colors.size() == 0) return;
		
		xAxis = new ArrayList<Float>();
		// Int arithmetic: width 300 and radius 4 give (300 - 8) / 4 = 73 px per segment.
		realBetween = (mWidth - 2 * radius) / colors.size();		//每一份的宽度
		
		//第一个点的X轴位置
		xAxis.add((float)radius);
		//第二个点的X轴位置 = 圆的半径+等份
		xAxis.add(radius + realBetween);
		//第三个点的X轴位置 = 圆的半径+ 2*等份
		xAxis.add(radius + realBetween * 2);
		//第四个点的X轴位置 = 圆的半径+ 3*等份
		xAxis.add(radius + realBetween * 3);
	}
	
	
	public void drawColorLine(Canvas canvas){
		if(colors == null || colors.size() == 0) return;
		
		//绘制线条
		for (byte i = 0; i < colors.size(); i++) {
			// Each segment runs from its start point for realBetween px, so neighbours meet end to
			// end; drawLine uses the stroke width as thickness even with a FILL style.
			int color = colors.get(i);
			paint2.setColor(getResources().getColor(color));
			//每一段线条都是（x1,y1）到（x2,y2）
			canvas.drawLine(xAxis.get(i), mHeight / 2,
					xAxis.get(i) + realBetween, mHeight / 2, paint2);
		}
		
		//绘制白线
		for (byte i = 0; i < colors.size() - 1; i++) {
			// A white dash of whiteLineLength, centred on each inner join, separates neighbouring
			// colours.
			canvas.drawLine(xAxis.get(i + 1) - whiteLineLength / 2, mHeight / 2,
					xAxis.get(i + 1) +whiteLineLength / 2 , mHeight / 2, whitePaint);
		}
		
		//起始端 第一个点 圆形
		paint2.setColor(getResources().getColor(colors.get(0)));
		// The default butt caps leave square ends, so circles of half the bar thickness round them
		// off; the first is centred at radius so it reaches x = 0.
		canvas.drawCircle(xAxis.get(0), mHeight / 2, radius, paint2);

		//末端 最后一个点 圆形
		paint2.setColor(getResources().getColor(colors.get(colors.size() - 1)));
		// The last segment ends at radius + 4 * realBetween, e.g. 4 + 292 = 296, so this cap
		// reaches 300, the full width.
		canvas.drawCircle(xAxis.get(xAxis.size() - 1) + realBetween,  
				mHeight / 2, radius, paint2);
	}
}
