/*
 * Builds the tabs and pages of PopularizeFragment's pager: one tab per entry of fragment.titles,
 * each a text view, and a new page fragment for each position. Each page build records an
 * analytics event and stores the new fragment in a field of the host. The host's field therefore
 * refers to the most recently built instance for that position.
 */
package com.velritia.microstore.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager;
import com.velritia.microstore.util.AnalyticsTracker;

/**
 * Pager adapter for the popularize tabs.
 */
class PopularizePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    final PopularizeFragment fragment;

    public PopularizePagerAdapter(PopularizeFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE reports every page as changed, so on notifyDataSetChanged the pager
        // discards and rebuilds its pages instead of keeping them.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Positions 0, 1 and 2 pick their own fragments; any other position, such as 3, takes the
        // last branch, and each call creates a new instance.
        if (position == 0) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击营销活动", "点击营销活动", 0);
            fragment.marketingFragment = new MarketingFragment();
            return fragment.marketingFragment;
        } else if (1 == position) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击商品专题", "点击商品专题", 0);
            fragment.commodityTopicFragment = new CommodityTopicFragment();
            return fragment.commodityTopicFragment;
        } else if (2 == position) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击商品搭配", "点击商品搭配", 0);
            fragment.commodityColloFragment = new CommodityColloFragment();
            return fragment.commodityColloFragment;
        } else {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击品牌海报", "点击品牌海报", 0);
            fragment.brandPosterFragment = new BrandPosterFragment();
            return fragment.brandPosterFragment;
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A reused tab view skips inflation; the cast below requires the root of tab_top to be
            // a TextView.
            convertView = fragment.inflater.inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // The modulo wraps any position into the range of titles; with 4 titles, position 5 maps
        // to 1.
        textView.setText(fragment.titles[position % fragment.titles.length]);
        // setPadding takes pixels, so this gives 10 px on the left and right and none on the top
        // or bottom.
        int padding = 10;
        textView.setPadding(padding, 0, padding, 0);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    @Override
    public int getCount() {
        return fragment.titles.length;
    }
}
