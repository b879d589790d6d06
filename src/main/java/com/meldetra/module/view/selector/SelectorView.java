/*
 * Shows a row with an optional left icon, a main text, a secondary text and an optional right
 * icon, built by inflating the selector_item layout into this LinearLayout. Both constructors
 * inflate the layout first and then apply defaults or XML attributes through the same setters.
 * Each setter and getter then finds its child view by id inside that layout. A size of zero or
 * less, or a color of -1, leaves the current value in place.
 */
package com.meldetra.module.view.selector;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.mobile.chl.bodecoder.R;

/**
 * 左右箭头+居中文字view
 * */
public class SelectorView extends LinearLayout {
	private View layout = null;
	
	public SelectorView(Context context) {
		super(context);
		layout = View.inflate(context, R.layout.selector_item, null);
		addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The default sizes of 32 are pixels, as on the XML path.
		setText("", 32, 0xff333333);
		setText2("", 32, 0xff999999);
	}

	public SelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectorView);
		// A missing attribute yields 0, which the setters treat as no resource: the icon is hidden
		// and the text is cleared.
		int leftResId = a.getResourceId(R.styleable.SelectorView_leftImg, 0);
		int rightResId = a.getResourceId(R.styleable.SelectorView_rightImg, 0);
		int text1ResId = a.getResourceId(R.styleable.SelectorView_text, 0);
		// getDimension converts any XML unit to pixels, which is why the setters apply sizes with
		// COMPLEX_UNIT_PX.
		float text1TextSize = a.getDimension(R.styleable.SelectorView_textSize, 32);
		int text1TextColor = a.getColor(R.styleable.SelectorView_textColor, 0xff333333);
		int text2ResId = a.getResourceId(R.styleable.SelectorView_text2, 0);
		float text2TextSize = a.getDimension(R.styleable.SelectorView_text2Size, 32);
		int text2TextColor = a.getColor(R.styleable.SelectorView_text2Color, 0xff999999);
		a.recycle();
		
		layout = View.inflate(context, R.layout.selector_item, null);
		addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLeftImg(leftResId);
		setRightImg(rightResId);
		setText(text1ResId, text1TextSize, text1TextColor);
		setText2(text2ResId, text2TextSize, text2TextColor);
	}

	/**
	 * 左侧图片
	 * */
	public void setLeftImg(int id) {
		if (layout != null) {
			ImageView img = (ImageView)layout.findViewById(R.id.left_img_iv);
			// Only a positive id is a real resource. Otherwise the view is set to GONE, so it
			// takes no room in the row.
			if (id > 0) {
				img.setVisibility(View.VISIBLE);
				img.setImageResource(id);
			} else {
				img.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 右侧图片
	 * */
	public void setRightImg(int id) {
		if (layout != null) {
			ImageView img = (ImageView)layout.findViewById(R.id.right_img_iv);
			if (id > 0) {
				img.setVisibility(View.VISIBLE);
				img.setImageResource(id);
			} else {
				img.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * id为资源id
	 * */
	public void setText(int id, float textSize, int color) {
		// An id of 0 or less clears the text by passing null to the String overload, while the
		// size and color still apply.
		if (id > 0) {
			setText(getResources().getString(id), textSize, color);
		} else {
			setText(null, textSize, color);
		}
	}
	
	public void setText(String text, float textSize, int color) {
		if (layout != null) {
			TextView tv = (TextView)layout.findViewById(R.id.text_tv);
			tv.setText(text);
			if (textSize > 0) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			
			if (color != -1) {
				tv.setTextColor(color);
			}
		}
	}
	
	public void setText1(BluetoothDevice text, float textSize, int color) {
		if (layout != null) {
			TextView tv = (TextView)layout.findViewById(R.id.text_tv);
			// Shows the device name with a trailing newline at a fixed size of 44 px.
			tv.setText(text.getName()+"\n");
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
			
			if (color != -1) {
				tv.setTextColor(color);
			}
		}
	}
	
	public String getText() {
		String res = null;
		if (layout != null) {
			TextView tv = (TextView)layout.findViewById(R.id.text_tv);
			res = tv.getText().toString();
		}
		return res;
	}
	
	/**
	 * id为资源id
	 * */
	public void setText2(int id, float textSize, int color) {
		if (id > 0) {
			setText2(getResources().getString(id), textSize, color);
		} else {
			setText2(null, textSize, color);
		}
	}
	
	public void setText2(String text, float textSize, int color) {
		if (layout != null) {
			TextView tv = (TextView)layout.findViewById(R.id.text2_tv);
			tv.setText(text);
			if (textSize > 0) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			if (color != -1) {
				tv.setTextColor(color);
			}
		}
	}
	
	public void setText2_SP(String text, float textSize, int color) {
		if (layout != null) {
			TextView tv = (TextView)layout.findViewById(R.id.text2_tv);
			tv.setText(text);
			if (textSize > 0) {
				// Unlike setText2, this reads the size as sp, so 14 follows the density and the
				// user's font scale.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
			if (color != -1) {
				tv.setTextColor(color);
			}
		}
	}

	public String getText2() {
		String res = null;
		if (layout != null) {
			TextView tv = (TextView)layout.findViewById(R.id.text2_tv);
			res = tv.getText().toString();
		}
		return res;
	}
	
}
