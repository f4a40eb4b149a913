/*
 * Builds a horizontal tab strip with an underline for a pager. setTitles stores the titles, sets
 * count to their number and rebuilds one equal-width TextView per title, each tagged with its
 * index and given the listener passed to setOnClickListener. onSizeChanged sets lineWidth to the
 * strip width divided by count. scroll moves the underline to lineWidth times the page position
 * plus offset, and dispatchDraw paints it. The listener has to be set before setTitles, because
 * populateTabs copies it onto each tab when it builds them.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.microstore.R;

import java.util.List;

public class SimpleViewPagerIndicator extends LinearLayout {

	/**
	 * 指示线的宽度为单个Tab的宽度
	 */
	private int lineWidth;
	/**
	 * This is the underline's left x in pixels, and it is set only by scroll.
	 */
	private float offset;
	/**
	 * tab数量
	 */
	private int count = 4;

	private int indicatorColor = 0xff00ff00;

	private Paint paint = new Paint();
	private List<String> titles;

	public View.OnClickListener onItemClickListener;

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The underline color comes from the red_pink resource and the stroke is 9 px thick.
		paint.setColor(context.getResources().getColor(R.color.red_pink));
		paint.setStrokeWidth(9);

	}

	private void populateTabs() {
		if (getChildCount() > 0) {
			this.removeAllViews();
		}
		final int iCount = titles.size();
		// The weight sum equals the tab count, and each tab has width 0 and weight 1, so 3 tabs on
		// a 600 px strip get 200 px each.
		this.setWeightSum(iCount);
		for (int i = 0; i < iCount; ++i) {
			TextView view = new TextView(this.getContext());
			LayoutParams itemLp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			itemLp.weight = 1;
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.BLACK);
			view.setText(titles.get(i));
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			view.setLayoutParams(itemLp);
			// The Integer index tag lets one shared click listener tell which tab was tapped.
			view.setTag(i);
			view.setOnClickListener(onItemClickListener);
			this.addView(view);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The underline is drawn after the children, so it sits on top of the tabs, 2 px above the
		// bottom edge.
		super.dispatchDraw(canvas);
		canvas.save();
		canvas.translate(offset, getHeight() - 2);
		canvas.drawLine(0, 0, lineWidth, 0, paint);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// count is 4 until setTitles sets it, and lineWidth is only recomputed here, when the size
		// changes.
		lineWidth = (w / count);
	}

	/**
	 * 随页面滚动移动指示线：position为当前页，positionOffset为滑向下一页的比例
	 */
	public void scroll(int position, float positionOffset) {
		// For example, lineWidth 200, position 1 and positionOffset 0.5 give offset 300, halfway
		// between tab 1 and tab 2.
		offset = lineWidth * (position + positionOffset);
		invalidate();
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// The listener is only stored for the tabs and is not attached to the strip itself;
		// populateTabs gives it to each tab.
		onItemClickListener = listener;
	}

	public void setTitles(List<String> titles) {
		this.titles = titles;
		count = titles.size();
		this.populateTabs();
	}
}
