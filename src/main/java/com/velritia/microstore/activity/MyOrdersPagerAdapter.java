/*
 * Supplies the order tabs of MyOrdersActivity: one label for each entry in the activity's
 * tabTitles, and a new MyOrdersFragment for each page, which learns its page from a "type"
 * argument. Each fragment it builds is also stored in activity.ordersFragment. Because
 * getItemPosition returns POSITION_NONE, a notifyDataSetChanged call makes the pager drop its
 * pages and build them again.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.fragment.MyOrdersFragment;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter;
import com.velritia.microstore.util.AnalyticsTracker;

class MyOrdersPagerAdapter extends IndicatorFragmentPagerAdapter {
	
	final MyOrdersActivity activity;

	public MyOrdersPagerAdapter(MyOrdersActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public int getItemPosition(Object object) {
		// 这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED，
		// 表示数据没变化不用更新.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		Bundle bundle = new Bundle();
		// The type is the 1-based page number as a string: page 0 sends "1" and page 2 sends "3".
		bundle.putString("type",(position+1)+"");
		
		// These events fire when a page's fragment is built, not each time a tab is selected;
		// positions past 2 log nothing.
		if(position == 0){
			AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺订单页面", "点击直接订单", "点击直接订单", 0);
		}else if(1 == position){
			AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺订单页面", "点击下级订单", "点击下级订单", 0);
		}else if(2 == position){
			AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺订单页面", "点击下下级订单", "点击下下级订单", 0);
		}
		
		// The field holds whichever page was built last, and that need not be the page on screen.
		activity.ordersFragment = new MyOrdersFragment();
		activity.ordersFragment.setArguments(bundle);
		return activity.ordersFragment;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return false;
	}

	@Override
	public int getCount() {
		return activity.tabTitles.length;
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.tab_top,
					container, false);
		}
		TextView textView = (TextView) convertView;
		// Since position stays below getCount, the modulo leaves the index unchanged; it only
		// matters if a larger position were ever passed in.
		textView.setText(activity.tabTitles[position % activity.tabTitles.length]);
		textView.setPadding(10, 0, 10, 0);
		return convertView;
	}
}
