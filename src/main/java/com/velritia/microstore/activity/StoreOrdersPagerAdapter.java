/*
 * Supplies the tabs and pages of StoreOrdersActivity's indicator pager, with one tab per entry of
 * the activity's tabTitles. Each page is a new StoreOrdersFragment whose arguments carry a
 * one-based "type" and the activity's shopId. Creating a page also logs an analytics event for
 * positions 0 to 2. The new fragment is stored in the activity's ordersFragment field, so that
 * field holds whichever page was created last, not necessarily the visible one.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.fragment.StoreOrdersFragment;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter;
import com.velritia.microstore.util.AnalyticsTracker;

// 商店订单
class StoreOrdersPagerAdapter extends IndicatorFragmentPagerAdapter {

    final StoreOrdersActivity activity;

    public StoreOrdersPagerAdapter(StoreOrdersActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning -2 marks every fragment as stale, so a data-set change rebuilds all pages
        // instead of keeping the old ones.
        return -2; // POSITION_NONE
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle bundle = new Bundle();
        // Positions are zero-based, so tab 0 sends type "1", tab 1 sends "2" and tab 2 sends "3".
        bundle.putString("type", String.valueOf(position + 1));
        bundle.putString("shop_id", activity.shopId);

        // Positions above 2 create a page but log no event.
        if (position == 0) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺订单页面", "点击直接订单",
                    "点击直接订单", 0);
        } else if (1 == position) {
            AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺订单页面", "点击下级订单",
                    "点击下级订单", 0);
        } else if (2 == position) { // 下下级订单
            AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺订单页面", "点击下下级订单",
                    "点击下下级订单", 0);
        }
        activity.ordersFragment = new StoreOrdersFragment();
        activity.ordersFragment.setArguments(bundle);
        return activity.ordersFragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A view is inflated only when none is recycled, and the tab_top layout's root must be
            // a TextView for the cast below to succeed.
            convertView = activity.inflater.inflate(R.layout.tab_top, container,
                    false);
        }

        TextView textView = (TextView) convertView;
        // The modulo wraps an out-of-range position back into the titles; with 3 titles, position
        // 4 shows title 1.
        textView.setText(activity.tabTitles[position % activity.tabTitles.length]);
        textView.setPadding(10, 0, 10, 0);
        return convertView;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return false;
    }
}
