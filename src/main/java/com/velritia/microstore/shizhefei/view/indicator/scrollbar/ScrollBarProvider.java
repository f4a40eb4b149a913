/*
 * Contract for a scroll bar: it supplies its view, sizes itself from the indicator's width and
 * height, receives page-scroll progress and reports its placement.
 */
package com.velritia.microstore.shizhefei.view.indicator.scrollbar;

import android.view.View;

public interface ScrollBarProvider
{
    public View getView();

    public int getHeight(int indicatorHeight);

    public int getWidth(int indicatorWidth);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public ScrollBarPosition getPosition();
}
