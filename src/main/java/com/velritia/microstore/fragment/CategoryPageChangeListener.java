/*
 * Keeps the pager, the tab highlight and the tab scroll in step when a page is selected.
 * setCurrentItem runs only if the pager is elsewhere, and selectTab and scrollToCategory run only
 * when the index actually changes. Selecting the page already shown therefore does no extra work.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.views.PageChangeListener;

/**
 * Page change listener of the category fragment
 */
class CategoryPageChangeListener implements PageChangeListener {
    private final CategoryFragment fragment;

    CategoryPageChangeListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {

        if (fragment.viewPager.getCurrentItem() != position) {
            fragment.viewPager.setCurrentItem(position);
        }
        if (fragment.currentIndex != position) {
            fragment.selectTab(position);
            fragment.scrollToCategory(position);
        }
        // currentIndex is updated last, so the comparison above sees the previous index.
        fragment.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
