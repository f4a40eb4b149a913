/*
 * Pager tab strip: setAdapter builds or reuses one tab view per page inside a horizontal
 * LinearLayout. onPageScrolled, fed by the pager, records position and offset, restyles the tabs
 * through the ItemTransition and scrolls the row. dispatchDraw then reads the same position and
 * offset to draw the ScrollBarProvider's view between the current tab and the next one. viewPager
 * must be assigned before setAdapter or any tab click, since both use it.
 */
package com.velritia.microstore.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velritia.microstore.shizhefei.view.indicator.scrollbar.ScrollBarPosition;
import com.velritia.microstore.shizhefei.view.indicator.scrollbar.ScrollBarProvider;

/**
 * A scrolling row of tabs with a bar under the selected one. Tabs share the width when they fit;
 * otherwise the row scrolls to keep the selected tab in the middle.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    /**
     * Sole child of the scroll view; its child index equals the page index.
     */
    private final LinearLayout tabs;
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private ScrollBarProvider scrollBar;
    private ItemTransition transition;
    private int currentItem;
    /**
     * Last position and offset from onPageScrolled; dispatchDraw and setOnTransitionListener reuse
     * them.
     */
    private int scrollPosition;
    private float scrollOffset;
    ViewPager viewPager;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tab index is the page index, so a click jumps the pager there with animation.
            viewPager.setCurrentItem(tabs.indexOfChild(v), true);
        }
    };

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets the row stretch to the view width, so weighted tabs share that width
        // when they fit.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBarProvider scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(ItemTransition transition) {
        this.transition = transition;
        // Applies the new transition at once to the last known scroll state.
        onPageScrolled(scrollPosition, scrollOffset, 0);
    }

    @Override
    public IndicatorViewPager.IndicatorFragmentPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public View getItemView(int position) {
        return tabs.getChildAt(position);
    }

    /** Builds the tab views from the adapter, reusing the ones already there. */
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = tabs.getChildAt(i);
            View tab = adapter.getViewForTab(i, old, tabs);
            // The adapter may hand back the old view for reuse; only a different view replaces it
            // in the same slot.
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                tabs.addView(tab, i, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
            }
            tab.setOnClickListener(tabClickListener);
        }
        // Drops tabs left over from a previous adapter with more pages.
        while (tabs.getChildCount() > count) {
            tabs.removeViewAt(count);
        }
        currentItem = viewPager.getCurrentItem();
        // Snaps bar, styles and scroll to the pager's page with zero offset.
        onPageScrolled(currentItem, 0, 0);
    }

    void setCurrentItem(int item) {
        currentItem = item;
    }

    /** Moves the bar, the tab styles and the row with the pager's scrolling. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = tabs.getChildCount();
        if (transition != null) {
            for (int i = 0; i < count; i++) {
                // Example at position 2 with offset 0.25: tab 2 gets select 0.75 and so offset
                // 0.25, tab 3 gets offset 0.75, and every other tab gets 1.
                float select = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
                transition.onTransition(tabs.getChildAt(i), i, 1 - select);
            }
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            View next = tabs.getChildAt(position + 1);
            float center = tab.getLeft() + tab.getWidth() / 2f;
            if (next != null) {
                // The centre moves linearly toward the next tab's centre by the page offset.
                center += (next.getLeft() + next.getWidth() / 2f - center) * positionOffset;
            }
            // Puts that centre in the middle of the view; HorizontalScrollView clamps the scroll
            // at both ends.
            scrollTo((int) (center - getWidth() / 2f), 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(scrollPosition);
        if (scrollBar == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float width = tab.getWidth();
        View next = tabs.getChildAt(scrollPosition + 1);
        if (next != null) {
            // Left edge and width interpolate like the centre in onPageScrolled, e.g. tabs at left
            // 0 and 100, both 100 wide, with offset 0.5 give left 50 and width 100.
            left += (next.getLeft() - left) * scrollOffset;
            width += (next.getWidth() - width) * scrollOffset;
        }
        // The provider chooses the bar size from the interpolated tab width and the view height.
        int barWidth = scrollBar.getWidth((int) width);
        int barHeight = scrollBar.getHeight(getHeight());
        View bar = scrollBar.getView();
        bar.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        bar.layout(0, 0, barWidth, barHeight);
        ScrollBarPosition position = scrollBar.getPosition();
        boolean top = position == ScrollBarPosition.TOP || position == ScrollBarPosition.TOP_FLOAT;
        canvas.save();
        // Centres the bar under the tab, shifted by the row's own left, and places it at the top
        // or bottom edge.
        canvas.translate(tabs.getLeft() + left + (width - barWidth) / 2, top ? 0 : getHeight() - barHeight);
        bar.draw(canvas);
        canvas.restore();
    }
}
