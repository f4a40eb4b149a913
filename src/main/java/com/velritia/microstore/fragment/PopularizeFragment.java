/*
 * Hosts a ViewPager of four marketing pages under a scrolling tab indicator and a title bar. All
 * setup happens in onViewCreated: the title's right button gets a PopularizeScreenClickListener,
 * the screen view is tracked and the indicator is styled. PopularizePagerAdapter is then attached
 * through IndicatorViewPager using the child fragment manager.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.microstore.R;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.ComTitleView;

public class PopularizeFragment extends BaseFragment {
	private ViewPager viewPager;
	private ScrollIndicatorView indicatorView;
	private IndicatorViewPager indicatorViewPager;

	LayoutInflater inflater;

	MarketingFragment marketingFragment;
	CommodityTopicFragment commodityTopicFragment;
	CommodityColloFragment commodityColloFragment;
	BrandPosterFragment brandPosterFragment;

	private ComTitleView titleView;

	/**
	 * Four tab labels, one for each page.
	 */
	String[] titles = new String[] { "营销活动", "商品专题", "商品搭配", "品牌海报" };

	@Override
	public void onDisconnected() {
		super.onDisconnected();
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_popularize_root, null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = (ComTitleView) view.findViewById(R.id.popularize_title_view);
		titleView.setOnRightListener(new PopularizeScreenClickListener(this));
		
		AnalyticsTracker.getInstance().trackScreen("ANDROID_营销推广");
		viewPager = (ViewPager) view.findViewById(R.id.popularize_viewPager);
		indicatorView = (ScrollIndicatorView) view.findViewById(R.id.tabmain_indicator);
		// The bar under the selected tab follows the text width and uses color_33bbf7; the tab
		// text colors shift between color_33bbf7 and subtitle_font_color during transitions.
		indicatorView.setScrollBar(new com.velritia.microstore.shizhefei.view.indicator.slidebar.TextWidthColorBar(getActivity(), indicatorView, getResources().getColor(R.color.color_33bbf7),5));
	
		indicatorView.setOnTransitionListener(new com.velritia.microstore.shizhefei.view.indicator.transition.OnTransitionTextListener().setColorId(getActivity(), R.color.color_33bbf7, R.color.subtitle_font_color));
		// With four pages, a limit of 3 keeps every page alive from any position, so switching
		// tabs does not recreate a page.
		viewPager.setOffscreenPageLimit(3);
		indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
		// Set before the adapter is built, and the adapter is given this fragment.
		inflater = LayoutInflater.from(getActivity());
		// getChildFragmentManager makes the page fragments children of this fragment.
		indicatorViewPager
				.setAdapter(new PopularizePagerAdapter(this, getChildFragmentManager()));
	}
}
