package com.velritia.microstore.views;

import android.support.v4.view.ViewPager;

/**
 * Page change callbacks of a LazyViewPager.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
