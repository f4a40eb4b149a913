/*
 * Supplies a plain colored View to use as a scroll bar, sized either from fixed values or from the
 * indicator. The constructor colors the view once. getWidth and getHeight fall back to the
 * indicator's size whenever the stored value is 0. onPageScrolled does nothing here, so subclasses
 * can override it to react to scrolling.
 */
package com.velritia.microstore.shizhefei.view.indicator.scrollbar;

import android.content.Context;
import android.view.View;

public class ScrollBar implements ScrollBarProvider
{
    protected View view;
    protected int color;
    protected int width;
    protected int height;
    protected ScrollBarPosition position;

    public ScrollBar(Context context, int color, int height)
    {
        // Without an explicit position, the bar is placed at BOTTOM.
        this(context, color, height, ScrollBarPosition.BOTTOM);
    }

    public ScrollBar(Context context, int color, int height, ScrollBarPosition position)
    {
        this.view = new View(context);
        this.color = color;
        this.view.setBackgroundColor(color);
        this.height = height;
        this.position = position;
    }

    @Override
    public View getView()
    {
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public int getWidth(int indicatorWidth)
    {
        // width starts at 0, and while it stays 0 the bar spans the indicator's full width; height
        // follows the same rule below.
        return width != 0 ? width : indicatorWidth;
    }

    @Override
    public int getHeight(int indicatorHeight)
    {
        return height != 0 ? height : indicatorHeight;
    }

    @Override
    public ScrollBarPosition getPosition()
    {
        return position;
    }
}
