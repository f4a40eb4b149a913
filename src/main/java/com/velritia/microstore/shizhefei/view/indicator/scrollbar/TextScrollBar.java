/*
 * Sizes the scroll bar to the measured width of an item's text rather than the whole item. While
 * pages scroll, onPageScrolled blends the text widths of the current and next items into
 * cachedWidth. getWidth returns that cached value, measuring the current item once if nothing has
 * been cached yet.
 */
package com.velritia.microstore.shizhefei.view.indicator.scrollbar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

import com.velritia.microstore.shizhefei.view.indicator.Indicator;

public class TextScrollBar extends ScrollBar
{
    private Indicator viewPager;
    private int cachedWidth = 0;

    public TextScrollBar(Context context, Indicator viewPager, int color, int height)
    {
        super(context, color, height);
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Linear blend by scroll offset: widths 60 and 100 at offset 0.25 give 60*0.75 + 100*0.25
        // = 70.
        cachedWidth = (int) (measureTextWidth(getTextView(position)) * (1 - positionOffset) + measureTextWidth(getTextView(position + 1)) * positionOffset);
    }

    private int measureTextWidth(TextView textView)
    {
        int textWidth = 0;
        Rect rect = new Rect();
        if (textView != null)
        {
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), rect);

            // left + width is the right edge of the text's ink measured from the draw origin, so
            // any leading offset is counted; a null view yields 0.
            textWidth = rect.left + rect.width();
        }
        return textWidth;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public int getWidth(int indicatorWidth)
    {
        // indicatorWidth is ignored; the result stays 0 until an adapter is set and the current
        // item's text has been measured.
        if (cachedWidth == 0 && viewPager.getAdapter() != null)
        {
            int position = viewPager.getCurrentItem();
            TextView textview = getTextView(position);
            if (textview != null)
            {
                cachedWidth = measureTextWidth(textview);
            }
        }
        return cachedWidth;
    }

    protected TextView getTextView(int position)
    {
        // The item view is cast directly, so each item view must be a TextView or a
        // ClassCastException is thrown.
        return (TextView) viewPager.getItemView(position);
    }
}
