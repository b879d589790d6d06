/*
 * Draws a stroked circle centred in the view with a large value string, a small string placed
 * right after it, and a unit string below. setText(String, String, String) stores the three
 * strings and requests a redraw. onDraw shrinks the large font until both value strings fit, then
 * positions all three from their measured widths.
 */
package com.meldetra.module.view.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

public class CircleTextView extends View {
	
    private Paint mCirclePaint;  									//小圆、圆环的画笔     
    private Paint mPaintUnit,mPaintLittle,mPaintBig;  				//文字的画笔
    private String dataBig = "";  								//大数值
    private String dataLittle = "";  								//小数值
    /**
     * Shown until setText replaces it; null or empty strings are skipped in onDraw.
     */
    private String dataUnit = "kg";  								//单位


	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVariable();  //初始化画笔
	}

	public void setText(float dataBig, String dataLittle, String dataUnit) {
	}

	public void setText(String dataBig, String dataLittle, String dataUnit){
		this.dataBig = dataBig;
		this.dataLittle = dataLittle;
		this.dataUnit = dataUnit;
		super.postInvalidate();
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
        // Inset by the stroke width from half the smaller side, e.g. a 400x300 view gives 150 - 10
        // = 140.
        float radius = (centerX < centerY ? centerX : centerY) - mCirclePaint.getStrokeWidth();
        
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);  //画圆:(x坐标,Y坐标,半径,画笔)
        
        float widthLittle = 0;  //小数文字的宽度
        if(dataLittle != null && dataLittle.length() > 0) {
        	// Measured first because the size loop for the large string needs the combined width.
        	widthLittle = mPaintLittle.measureText(dataLittle, 0, dataLittle.length());
        }
        
        float widthBig = 0;  //整数文字的宽度
        if(dataBig != null && dataBig.length() > 0) {
        	// The size restarts at 130 on every draw and drops at least once, so 129 is the
        	// largest used. The loop stops once both strings fit in three quarters of the width
        	// (300 px for a 400 px view), or once the size reaches 1.
        	mPaintBig.setTextSize(130);			//缩小字号直到文字宽度不超过控件宽度的3/4
        	do {
        		mPaintBig.setTextSize(mPaintBig.getTextSize() - 1);
        		widthBig = mPaintBig.measureText(dataBig, 0, dataBig.length());
        	} while (widthBig + widthLittle > getWidth() * 3 / 4 && mPaintBig.getTextSize() > 1);
        }
        
        // Uses the large paint's size as left by the loop; if the large string is empty, the size
        // from the previous draw (130 at start) is used.
        Paint.FontMetrics fm = mPaintBig.getFontMetrics();
		float textHeight = (int)Math.ceil(fm.descent - fm.ascent);
        
        if(dataBig != null && dataBig.length() > 0) {
        	// Shifting the large string left by half the small width and the small string right by
        	// half the large width makes them touch and centres the pair: with widths 200 and 60
        	// at centerX 200, the large spans 70..270 and the small 270..330.
        	canvas.drawText(dataBig, centerX - widthLittle / 2, centerY + textHeight / 4  , mPaintBig);  //(文字内容,文字中心x坐标,文字基线y坐标,画笔)
        }
        if(dataLittle != null && dataLittle.length() > 0) {
        	// The small string's baseline sits 10 px above the large one.
        	canvas.drawText(dataLittle, centerX + widthBig / 2, centerY + textHeight / 4 - 10  , mPaintLittle);  //(文字内容,文字中心x坐标,文字基线y坐标,画笔)
        }
        if(dataUnit != null && dataUnit.length() > 0) {
        	float widthUnit = mPaintUnit.measureText(dataUnit, 0, dataUnit.length());
        	// mPaintUnit keeps the default left alignment, so subtracting half its width centres
        	// it; its baseline lies half a large line height plus 20 px below centre.
        	canvas.drawText(dataUnit, centerX - widthUnit / 2, centerY + textHeight / 2 + 20  , mPaintUnit);  //(文字内容,文字左下角x坐标,文字左下角y坐标,画笔)
        }
	}
	
	/*
	 * 初始化变量/属性
	 */
	private void initVariable() {
		//初始化小圆、圆环的画笔
		mCirclePaint = new Paint();
		mCirclePaint.setStrokeJoin(Paint.Join.ROUND);  			//设置风格
		mCirclePaint.setStrokeCap(Paint.Cap.ROUND);   			//设置笔刷样式
		mCirclePaint.setAntiAlias(true);               			// 设置抗锯齿
		mCirclePaint.setColor(0xffffffff);             			//设置画笔颜色
		mCirclePaint.setStrokeWidth(10);              			//设置画笔粗细
		// Stroke style makes drawCircle paint only a ring, 10 px wide, centred on the radius.
		mCirclePaint.setStyle(Paint.Style.STROKE);   			//设置同心圆是空心还是实心
		
		//初始化文字的画笔
		mPaintBig = new Paint();
		mPaintBig.setAntiAlias(true);  							//消除锯齿
		mPaintBig.setTextAlign(Paint.Align.CENTER);  			//设置文字居中
		mPaintBig.setStyle(Style.FILL);  						//设置文字风格
		mPaintBig.setColor(0xffffffff);  						//设置文字颜色
		mPaintBig.setTextSize(130);  								//设置字体大小
		
		mPaintLittle = new Paint();
		mPaintLittle.setAntiAlias(true);  						//消除锯齿
		mPaintLittle.setTextAlign(Paint.Align.CENTER);  		//设置文字居中
		mPaintLittle.setStyle(Style.FILL);  					//设置文字风格
		mPaintLittle.setColor(0xffffffff);  					//设置文字颜色
		mPaintLittle.setTextSize(50);  							//设置文字大小
		
		// No text alignment is set here, unlike the other two text paints, which is why onDraw
		// centres the unit by hand.
		mPaintUnit = new Paint();
		mPaintUnit.setAntiAlias(true);  						//消除锯齿
		mPaintUnit.setStyle(Style.FILL);  						//设置文字风格
		mPaintUnit.setColor(0xffffffff);  						//设置文字颜色
		mPaintUnit.setTextSize(50);  							//设置文字大小
	}
}
