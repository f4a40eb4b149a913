/*
 * Only onPageSelected acts: it stores the position and swaps the dot drawables, leaving the scroll
 * callbacks empty.
 */
package com.velritia.microstore.views;

import android.support.v4.view.ViewPager;

import com.velritia.microstore.R;

/**
 * Keeps the banner's current position and its focused dot in step with the selected page.
 */
public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Banner whose position fields and dot list this listener updates.
     */
    final BannerView banner;

    public BannerPageChangeListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    @Override
    public void onPageSelected(int position) {

        //让dot也跟着改变

        banner.currentPosition = position;

        // The previous dot is reset and the new one focused next. Both indexes must be valid in
        // dotViews, so the dots must already exist.
        banner.lastPageIndex = banner.currentPosition;

        // lastPosition still holds the previous selection here, so its dot returns to normal; if
        // it is the same page, the focused drawable set next wins.
        this.banner.dotViews.get(this.banner.lastPosition).setDotBackground(R.drawable.dot_normal);
        this.banner.dotViews.get(position).setDotBackground(R.drawable.dot_focused);
        // Remembered so the next selection can unfocus this dot.
        this.banner.lastPosition = position;
    }

}
