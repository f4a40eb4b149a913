/*
 * A ViewPager subclass that adds no behaviour; its single constructor takes the attributes of an
 * inflated layout.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The category pager: a support ViewPager (it keeps one page on each side of the current one).
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
