/*
 * HorizontalScrollView that shows or hides left and right arrow images depending on scroll
 * position. Each scroll change first runs updateArrows, which measures this view and picks arrows
 * from its own edges. Then, if the activity, content, arrow, middle and end views are all set, it
 * picks the arrows again from the new scroll offset, and that second choice is what remains.
 */
package com.velritia.microstore.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 继承HorizontalScrollView类，使其可以监听左右滚动事件，从而让其显示或隐藏左右箭头
 *
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View contentView;
    private int contentWidth = 0;
    private ImageView leftArrow;
    private View middleView;
    private View endView;
    private ImageView rightArrow;
    private Activity activity;

    /**
     * 滚动栏构造函数
     * @param context
     */
    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     * 滚动栏构造函数
     * @param context
     * @param attrs
     */
    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滚动栏构造函数
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置内容，获取里面的值，设置左、右箭头是隐藏还是显示
     */
    public void updateArrows() {
        // Any exception, such as one from an unset field, is caught and printed, which ends the
        // update early.
        try {
            if (activity.isFinishing() || contentView == null) {
                return;
            }

            // A MeasureSpec value of 0 means UNSPECIFIED with size 0, so the measured width is the
            // view's natural width.
            measure(0, 0);
            if (contentWidth >= this.getMeasuredWidth()) {
                leftArrow.setVisibility(GONE);
                rightArrow.setVisibility(GONE);
            }

            // getLeft and getRight are this view's edges within its parent, not the scroll offset;
            // each branch sets both arrows.
            if (this.getLeft() == 0) {

                leftArrow.setVisibility(GONE);
                rightArrow.setVisibility(VISIBLE);

            } else if (this.getRight() == (this.getMeasuredWidth() - contentWidth)) {

                leftArrow.setVisibility(VISIBLE);
                rightArrow.setVisibility(GONE);

            } else {
                rightArrow.setVisibility(VISIBLE);
                leftArrow.setVisibility(VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置左、右箭头
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        updateArrows();
        if (activity == null || activity.isFinishing() || contentView == null || leftArrow == null
                || rightArrow == null || middleView == null || endView == null) {
            return;
        }
        if (contentView.getWidth() <= contentWidth) {
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
        }

        // l is the new horizontal scroll offset; 0 means the start, so only the right arrow shows.
        if (l == 0) {
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if ((contentView.getWidth()) - l + middleView.getWidth()
                + endView.getLeft() == contentWidth) {
            // End test example: content width 800, l 300, middle width 100 and endView left 200
            // give 800 - 300 + 100 + 200 = 800, so with contentWidth 800 only the left arrow
            // shows.
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

}
