/*
 * Adds nothing to TextScrollBar; the constructor hands context, indicator, colour and bar height
 * straight to it, so all sizing and drawing come from there.
 */
package com.velritia.microstore.shizhefei.view.indicator.slidebar;

import android.content.Context;

import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;
import com.velritia.microstore.shizhefei.view.indicator.scrollbar.TextScrollBar;

/**
 * A coloured bar as wide as the text of the tab above it.
 */
public class TextWidthColorBar extends TextScrollBar {

    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        super(context, indicatorView, color, height);
    }
}
