/*
 * Draws an ImageView's image and then strokes a rectangle just inside its clip bounds with
 * insideBorderColor and insideBorderWidth. The four setters only store values and do not request a
 * redraw, so a change shows on the next draw.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description : 带边框的方形ImageView，继承自ImageView
 */
public class SquareImageView extends ImageView {

	private int insideBorderColor;
	private int insideBorderWidth;

	private int outsideBorderColor;
	private int outsideBorderWidth;

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The clip bounds shrink by 1 px on each side, so 0,0,100,100 becomes 1,1,99,99. This
		// keeps a thin stroke, which is centered on these edges, inside the view.
		Rect outsideRect = canvas.getClipBounds();
		outsideRect.top += 1;
		outsideRect.left += 1;
		outsideRect.bottom -= 1;
		outsideRect.right -= 1;

		Paint p1 = new Paint();
		p1.setColor(insideBorderColor);
		p1.setStyle(Paint.Style.STROKE);
		// Both fields are 0 until set. A width of 0 draws a hairline, and color 0 is fully
		// transparent, so nothing is visible until a color is set.
		p1.setStrokeWidth(insideBorderWidth);

		canvas.drawRect(outsideRect, p1);

	}

	public void setInsideBorderColor(int color) {
		this.insideBorderColor = color;
	}

	public void setInsideBorderWidth(int width) {
		this.insideBorderWidth = width;
	}

	public void setOutsideBorderColor(int color) {
		this.outsideBorderColor = color;
	}

	public void setOutsideBorderWidth(int width) {
		this.outsideBorderWidth = width;
	}

}
