/*
 * Links a ScrollIndicatorView and a ViewPager in both directions. The constructor installs a page
 * listener that forwards scroll offsets and selections to the indicator, and it gives the
 * indicator the pager. setAdapter must come before notifyDataSetChanged: it gives the pager the
 * wrapped FragmentPagerAdapter and gives the indicator the same adapter for its tabs.
 */
package com.velritia.microstore.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a row of tabs and a ViewPager of fragments in step: swiping moves the tab bar, tapping a
 * tab turns the page. The pager adapter marks the page on screen user-visible (setUserVisibleHint),
 * which is when a LazyFragment builds its view.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        // Written straight into the indicator's package-visible field, so the indicator holds the
        // pager.
        indicatorView.viewPager = viewPager;
        // Replaces any page change listener set on the pager earlier; a listener set later would
        // cut the tabs off from swipes.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarded unchanged so the tab bar can follow the finger between pages.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // A selection, whether from a swipe or from setCurrentItem, updates the selected
                // tab.
                indicatorView.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        // The pager gets the inner FragmentPagerAdapter, and the indicator gets the outer adapter
        // for its tab views.
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter);
    }

    /** Re-reads the page count, the pages and the tabs from the adapter. */
    public void notifyDataSetChanged() {
        // Throws if setAdapter has not been called yet, since adapter is still null. Existing
        // pages stay in place unless getItemPosition is overridden, because its default is
        // POSITION_UNCHANGED.
        adapter.pagerAdapter.notifyDataSetChanged();
        indicatorView.setAdapter(adapter);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // The page listener then moves the tab selection as well.
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Pages and tabs of an IndicatorViewPager: getCount() is the page count, getFragmentForPage the
     * page fragment, getViewForTab the tab view and getItemPosition the page position after a data
     * change.
     */
    public static abstract class IndicatorFragmentPagerAdapter {
        /**
         * Created once per adapter. The pager only ever talks to this object, which calls back
         * into the abstract methods.
         */
        final PagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // FragmentPagerAdapter reuses a fragment that the fragment manager already holds for a
            // position, so getFragmentForPage is called only when none exists there.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return IndicatorFragmentPagerAdapter.this.getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract Fragment getFragmentForPage(int position);

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        /**
         * The default keeps every existing page at its position on notifyDataSetChanged; return
         * PagerAdapter.POSITION_NONE for pages that should be rebuilt.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /** Declared for the adapters that override it; the pager does not call it. */
        public abstract boolean isViewFromObject(View view, Object object);
    }
}
