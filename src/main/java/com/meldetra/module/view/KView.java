/*
 * Draws a line chart: horizontal grid lines with right-aligned labels for the Y values, wrapped
 * labels under the axis for the X values, and a polyline through the points with ring markers and
 * value labels. Setters store arrays by reference and call postInvalidate. onDraw sizes a left
 * margin from the widest Y label and a bottom margin from two text lines, then spaces the grid
 * inside them; points are drawn only when both axes have at least two values, because the scales
 * come from the first two entries.
 */
package com.meldetra.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class KView extends View {
    private Paint paintAxis = new Paint();
    private Paint paintText = new Paint();
    private Paint paintValue = new Paint();
    private TextPaint textPaint = new TextPaint();
	private float [] valueX = null;
    private float [] valueY = null;
    private String [] textX = null;
    private String [] textY = null;
    private PointF [] valueP = null;
    
    public KView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }
    public void setX(float [] valueX, String [] textX) {
    	this.valueX = valueX;
        this.textX = textX;
        
        super.postInvalidate();
    }

    public void setY(float [] valueY, String [] textY) {
    	this.valueY = valueY;
        this.textY = textY;
        
        super.postInvalidate();
    }
    
    public void setValue(PointF [] valueP) {
        this.valueP = valueP;
        
        super.postInvalidate();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        
        Log.d("test", "chen>> KView with: " + width + ", height: " + height);
        
        float gridSpace_w = 10;
        float gridSpaceTmp_w = 0;
        float gridSpace_h = 14;
        float gridSpace_hDis = 0;
        float gridSpaceTmp_h = 0;
        
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);		
		gridSpace_hDis = textHeight*2+14;
		if ((valueY != null) && (valueY.length > 0)) {
			for (int i=0; i<valueY.length; i++) {
				String text = String.valueOf(valueY[i]);
				if (textY != null && textY.length > i) {
					text = textY[i];						
				}
				
				float tW = paintText.measureText(text, 0, text.length());
				// The left margin is the widest Y label, at least 10px, plus the 14px gap kept
				// between labels and grid.
				if (tW > gridSpace_w) {
					gridSpace_w = tW;
				}
			}
		}
		
		gridSpace_w = gridSpace_w + gridSpace_h;
		
        if ((valueY != null) && (valueY.length >= 2)) {
        	int i=0;
        	paintText.setTextAlign(Paint.Align.RIGHT);
        	
        	// n lines span (4n-4)/(4n-3) of the plot height, leaving a quarter step above the top
        	// line; height 500, margin 74 and three values give 426/9*4 ≈ 189.3, so lines sit at
        	// 426, 236.7 and 47.3.
        	gridSpaceTmp_h = (height-gridSpace_hDis)/(valueY.length*4-3)*4;
        	for (i=0; i<valueY.length; i++) {
        		float tmpY = height-gridSpace_hDis-i*gridSpaceTmp_h;
        		canvas.drawLine(gridSpace_w, tmpY, width, tmpY, paintAxis);
        		String text = String.valueOf(valueY[i]);
        		if (textY != null && textY.length > i) {
        			text = textY[i];
				}
        		canvas.drawText(text, gridSpace_w-gridSpace_h, tmpY+gridSpace_hDis/8, paintText);        				
        	}
        } else {
        	gridSpaceTmp_h = 0;
        }
        
        if ((valueX != null) && (valueX.length >= 2)) {
        	int i=0;
        	paintText.setTextAlign(Paint.Align.CENTER);
        	// m columns leave half a step on the right: width 600, margin 70 and four values give
        	// 530/7*2 ≈ 151.4, so the last label sits at 524.3.
        	gridSpaceTmp_w = (width-gridSpace_w)/(valueX.length*2-1)*2;
        	canvas.drawLine(gridSpace_w, 0, gridSpace_w, height-gridSpace_hDis, paintAxis);
        	// Labels start at index 1 because valueX[0] sits on the Y axis itself; a null textX
        	// entry prints nothing.
        	for (i=1; i<valueX.length; i++) {
        		String text = String.valueOf(valueX[i]);
        		if (textX != null && textX.length > i) {
        			if (textX[i] == null) {
        				text = "";
        			} else {
        				text = textX[i];
        			}
				}
        		StaticLayout layout = new StaticLayout(text, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
	            canvas.save();
	            // The translate puts the layout's origin below the tick, and save/restore undoes
	            // it before the next label.
	            canvas.translate(gridSpace_w+i*gridSpaceTmp_w, height-gridSpace_hDis+gridSpace_h);
	            layout.draw(canvas);
	            canvas.restore();
			}
        }
        
        // Positive spacings mean both arrays have two or more entries, so index 1 exists; one axis
        // step, such as valueX[1]-valueX[0], maps to one grid spacing.
        if ((valueP != null) && (valueP.length > 0) && (gridSpaceTmp_h > 0) &&  (gridSpaceTmp_w > 0)) {
        	float x = 0, y = 0;
        	float x2 = 0, y2 = 0;
        	float x_scale = gridSpaceTmp_w/(valueX[1]-valueX[0]);
        	float y_scale = gridSpaceTmp_h/(valueY[1]-valueY[0]);
        	for (int i=0; i<valueP.length; i++) {
        		// A null point breaks the polyline, because segments join only consecutive
        		// non-null points.
        		if( (i < valueP.length-1) && (valueP[i] != null) && (valueP[i+1] != null)) {
	        		x = gridSpace_w + (valueP[i].x-valueX[0])*x_scale;
	        		y = height-gridSpace_hDis-(valueP[i].y-valueY[0])*y_scale;
	
	        		x2 = gridSpace_w + (valueP[i+1].x-valueX[0])*x_scale;
	        		y2 = height-gridSpace_hDis-(valueP[i+1].y-valueY[0])*y_scale;
	        		canvas.drawLine(x, y, x2, y2, paintValue);
        		}
        		
        		if (valueP[i] != null) {
        			x = gridSpace_w + (valueP[i].x-valueX[0])*x_scale;
            		y = height-gridSpace_hDis-(valueP[i].y-valueY[0])*y_scale;
            		canvas.drawCircle(x, y, 13, paintValue);
            		// The white circle over the 13px blue one leaves a 3px ring; the colour goes
            		// back to blue because the same paint draws the next segment and label.
            		paintValue.setColor(0xffffffff);
            		canvas.drawCircle(x, y, 10, paintValue);
            		paintValue.setColor(0xff007ee5);
            		String s = String.valueOf(valueP[i].y);
            		if (i < valueP.length-1 && (valueP[i+1]) != null) {
            			// Slope is in data units; a vertical rise gives +Infinity and passes,
            			// while identical points give NaN, which fails, so their label goes above.
            			float k = (valueP[i+1].y - valueP[i].y)/(valueP[i+1].x - valueP[i].x);
            			if (k > 0.4) {
            				//在当前点左下方进行显示
            				canvas.drawText(s, x-30, y+gridSpace_hDis/3+9, paintValue);
            			} else {
            				//否则一律在当前点上方显示
            				canvas.drawText(s, x-30, y-18, paintValue);
            			}

            		} else {
            			//最后一点或下一点为空时在当前点上方进行显示
            			canvas.drawText(s, x-30, y-18, paintValue);
            		}
            			
        			
        		}
        	}
        	
        }
        
    }
    
    private void init() {
        paintAxis.setAntiAlias(true);
        paintAxis.setStyle(Paint.Style.FILL);
        paintAxis.setColor(0xffcccccc);
        
        paintText.setAntiAlias(true);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextSize(26f);
        paintText.setColor(0xff666666);
        
        textPaint.setAntiAlias(true); 
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(26f);
        textPaint.setColor(0xff666666);
        
        paintValue.setAntiAlias(true);
        paintValue.setStyle(Paint.Style.FILL);
        paintValue.setTextSize(22f);
        paintValue.setColor(0xff007ee5);
    }
    
}
