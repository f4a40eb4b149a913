/*
 * Read-only view of a tab row: its adapter, the selected position and the tab view at a given
 * position.
 */
package com.velritia.microstore.shizhefei.view.indicator;

import android.view.View;

/**
 * A row of tab views, one per page.
 */
public interface Indicator {
    IndicatorViewPager.IndicatorFragmentPagerAdapter getAdapter();

    int getCurrentItem();

    View getItemView(int position);
}
