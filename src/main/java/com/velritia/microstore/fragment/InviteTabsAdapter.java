/*
 * Builds the tabs and pages of an invite screen's indicator ViewPager for the owning
 * InviteFragment. The tab count and titles come from that fragment's tabTitles array. Each page
 * request creates a new fragment, logs an analytics event and stores the fragment on the matching
 * InviteFragment field, where the owner can reach it. Positions 0, 1 and 2 map to fixed page
 * types, and every higher position gets a coupon page.
 */
package com.velritia.microstore.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter;
import com.velritia.microstore.util.AnalyticsTracker;

/**
 * fragment ViewPager adapter
 */
class InviteTabsAdapter extends IndicatorFragmentPagerAdapter {

	/**
	 * Each page built by getFragmentForPage is also stored on the matching field of this
	 * InviteFragment.
	 */
	final InviteFragment fragment;

	public InviteTabsAdapter(final InviteFragment fragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragment = fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the ViewPager that no existing page keeps its place after
		// notifyDataSetChanged. Pages are then rebuilt through getFragmentForPage instead of being
		// reused.
		return PagerAdapter.POSITION_NONE;
	}

	// Page fragment for the given tab
	@Override
	public Fragment getFragmentForPage(int position) {
		// Each call builds a fresh fragment and overwrites the matching InviteFragment field, so
		// that field always points at the most recently created page of its type.
		if (0 == position) {
			AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击直接邀请", "点击直接邀请", 0);
			fragment.directFragment = new DirectInviteFragement();

			return fragment.directFragment;
		} else if (1 == position) {
			AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击二维码邀请", "点击二维码邀请", 0);
			fragment.qrcodeFragment = new QRcodeInviteFragement();

			return fragment.qrcodeFragment;
		} else if (2 == position) {
			AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击海报邀请", "点击海报邀请", 0);
			fragment.posterFragment = new PosterInviteFragement();

			return fragment.posterFragment;
		} else {
			// Any position other than 0, 1 or 2 lands here, so with more than four titles every
			// extra tab also shows a coupon page.
			AnalyticsTracker.getInstance().trackEvent("ANDROID_推广", "点击优惠券邀请", "点击优惠券邀请", 0);
			fragment.couponFragment = new CouponInviteFragement();

			return fragment.couponFragment;
		}
	}

	// Number of tabs
	@Override
	public int getCount() {
		return fragment.tabTitles.length;
	}

	// Title view for the given tab
	@Override
	public View getViewForTab(final int position, View convertView, final ViewGroup container) {
		if (convertView == null) {
			// An inflated view is reused when one is passed in. Inflation uses attachToRoot false,
			// so the returned view is not yet added to container.
			convertView = fragment.inflater.inflate(R.layout.tab_top, container, false);
		}
		// The cast requires the root of tab_top to be a TextView; any other view type throws
		// ClassCastException.
		TextView textView = (TextView) convertView;
		// The modulo keeps the index inside the array: with 4 titles, position 5 shows
		// tabTitles[1].
		textView.setText(fragment.tabTitles[position % fragment.tabTitles.length]);
		textView.setPadding(10, 0, 10, 0);
		return convertView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return false;
	}

}
