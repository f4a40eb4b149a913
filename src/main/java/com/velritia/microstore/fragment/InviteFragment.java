/*
 * Hosts the four invite tabs, titled in tabTitles order, in a ViewPager linked to a scrolling
 * indicator. InviteTabsAdapter receives this fragment and the child fragment manager to supply the
 * pages. The title bar's right button goes to InviteFilterClickListener. Its shop choice reaches
 * the tabs as events rather than through direct calls here.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.microstore.R;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;
import com.velritia.microstore.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.velritia.microstore.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.ComTitleView;

public class InviteFragment extends BaseFragment {
	private ScrollIndicatorView indicatorView;
	private ViewPager viewPager;
	private IndicatorViewPager indicatorViewPager;
	/**
	 * Assigned just before InviteTabsAdapter is built with this fragment, so it is already set
	 * when the adapter is created.
	 */
	LayoutInflater inflater;

	DirectInviteFragement directFragment;
	QRcodeInviteFragement qrcodeFragment;
	PosterInviteFragement posterFragment;
	CouponInviteFragement couponFragment;
	/**
	 * Order matches the tab positions: direct, QR code, poster, coupon.
	 */
	String[] tabTitles = new String[] { "直接邀请", "二维码邀请", "海报邀请", "优惠券邀请" };

	private ComTitleView titleView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_invite, null);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		titleView = (ComTitleView) view.findViewById(R.id.title_bar);
		// Set before the pager is built, so the filter button works even before any tab exists.
		titleView.setOnRightListener(new InviteFilterClickListener(this));

		AnalyticsTracker.getInstance().trackScreen("ANDROID_邀人加盟");
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		indicatorView = (ScrollIndicatorView) view
				.findViewById(R.id.indicator_title);
		indicatorView.setScrollBar(new TextWidthColorBar(getActivity(),
				indicatorView, getResources().getColor(R.color.colorPrimary),
				5));
		// Tab text changes between the primary colour and the hint colour as the pager moves.
		indicatorView.setOnTransitionListener(new OnTransitionTextListener()
				.setColorId(getActivity(), R.color.colorPrimary,
						R.color.text_sub_hint));
		// A limit of 3 keeps up to three pages on each side of the current one, which covers every
		// tab when there are four.
		viewPager.setOffscreenPageLimit(3);
		indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
		inflater = LayoutInflater.from(getActivity());
		// Attached last, after the indicator and pager are configured and the inflater is set.
		indicatorViewPager.setAdapter(new InviteTabsAdapter(this,
				getChildFragmentManager()));
	}

}
