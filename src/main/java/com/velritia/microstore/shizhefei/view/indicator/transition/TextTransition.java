/*
 * Animates an item's text as its selection changes. onTransition maps a 0 to 1 offset to a color
 * from a 100-step gradient and, when sizes are configured, to an interpolated text size. setColors
 * must be called before any color change happens, and getTextView can be overridden to find the
 * TextView inside a larger item view.
 */
package com.velritia.microstore.shizhefei.view.indicator.transition;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velritia.microstore.shizhefei.view.utils.ColorGradient;
import com.velritia.microstore.shizhefei.view.indicator.ItemTransition;

public class TextTransition implements ItemTransition
{
    private ColorGradient colorGradient;
    private float maxSize = -1, minSize = -1, sizeDelta = -1;
    private boolean sizeInPx = false;

    public TextView getTextView(View view, int position)
    {
        return (TextView) view;
    }

    public final TextTransition setColors(int normlColor, int selectColor)
    {
        // The selected color is passed first and the normal color second, with 100 steps to match
        // the offset scaling in onTransition.
        colorGradient = new ColorGradient(selectColor, normlColor, 100);
        return this;
    }

    public final TextTransition setColorRes(Context context, int normlColor, int selectColor)
    {
        Resources resources = context.getResources();
        setColors(resources.getColor(normlColor), resources.getColor(selectColor));
        return this;
    }

    @Override
    public void onTransition(View view, int position, float positionOffset)
    {
        TextView textview = getTextView(view, position);
        if (colorGradient != null)
        {
            // The offset from 0 to 1 becomes a step index from 0 to 100; for example, 0.5 gives
            // step 50.
            int color = colorGradient.getColor((int) (positionOffset * 100));
            textview.setTextColor(color);
        }
        // The size step runs only when both minSize and maxSize are positive; both start at -1.
        if (minSize > 0 && maxSize > 0)
        {
            if (sizeInPx)
            {
                // Size example: minSize 14 with sizeDelta 4 at offset 0.5 gives 16; this branch
                // uses pixels, and the other uses the default scaled sp unit.
                textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize + sizeDelta * positionOffset);
            } else
            {
                textview.setTextSize(minSize + sizeDelta * positionOffset);
            }
        }
    }
}
