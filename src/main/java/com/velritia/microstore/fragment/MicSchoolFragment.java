/*
 * Builds the school screen, a tabbed ViewPager with an indicator plus a banner, and requests both
 * the class list (CollegeClassApi) and the banners (AppBannerRequest) whenever its view is
 * created. Responses go to MicSchoolCollegeCallback and MicSchoolBannerCallback, which receive
 * this fragment. A reconnect reloads the class list with cacheFirst and showProgress both true.
 * Clicks on the header or the empty mask reload it with cacheFirst false. Unlike the list screens,
 * it keeps no offline flag, and a disconnect does nothing beyond the base class.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.api.AppBannerRequest;
import com.velritia.microstore.api.CollegeClassApi;
import com.velritia.microstore.model.CollegeInfo;
import com.velritia.microstore.model.SchoolBannerItem;
import com.velritia.microstore.model.SchoolBannerResponse;
import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;
import com.velritia.microstore.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.velritia.microstore.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.views.BannerView;
import com.velritia.microstore.views.ComTitleView;

import java.util.ArrayList;
import java.util.List;

public class MicSchoolFragment extends BaseFragment implements
		View.OnClickListener, NetworkChangeListener {
	private ScrollIndicatorView indicatorView;
	private ViewPager viewPager;
	IndicatorViewPager indicatorViewPager;
	private ComTitleView titleView;
	LayoutInflater inflater;
	/**
	 * Clicks on the header and the empty mask both come to onClick.
	 */
	RelativeLayout progressLayout, headerLayout, emptyLayout;
	SchoolItemFragment schoolItemFragment;
	MicSchoolPagerAdapter schoolPagerAdapter;
	BannerView bannerView;
	FrameLayout bannerContainer;
	/**
	 * Assigned in onViewCreated, not onCreateView, so it is null until the view exists.
	 */
	DataCache cacheManager;
	/**
	 * Both lists start empty and nothing in this class adds to them.
	 */
	List<String> tabTitles = new ArrayList<String>();
	List<CollegeInfo> colleges = new ArrayList<CollegeInfo>();
	Handler handler = new MicSchoolHandler(this);
	Runnable refreshTask = new MicSchoolShowViewRunnable(this);
	Runnable loadMoreTask = new MicSchoolHideViewRunnable(this);
	
	@Override
	public void onDisconnected() {
		super.onDisconnected();
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
		// Reconnecting reloads only the class list; banners are requested just once, in
		// onViewCreated.
		loadColleges(true, true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_microschool, null);
		return v;
	}
	
    /**
     * Both flags are only forwarded to MicSchoolCollegeCallback, which decides how they apply.
     */
    public void loadColleges(boolean cacheFirst, boolean showProgress) {
        // A new request and callback are made for every call, so overlapping calls each get their
        // own response.
        CollegeClassApi collegeApi = new CollegeClassApi();
        MicSchoolCollegeCallback loadListener = new MicSchoolCollegeCallback(this, showProgress, cacheFirst);
        collegeApi.setListener(loadListener);
        collegeApi.getClassList();
    }
	
    /**
     * Each call builds its own request; MicSchoolBannerCallback receives the response.
     */
    public void loadBanners() {
    	AppBannerRequest appBannerRequest = new AppBannerRequest();
    	MicSchoolBannerCallback bannerLoadListener = new MicSchoolBannerCallback(this);
    	appBannerRequest.setListener(bannerLoadListener);
    	appBannerRequest.requestAppBanner();
    }
    
    /**
     * Does nothing when cacheManager is null or the cache is empty. bannerView must already be
     * bound, or the setAdDatas call below throws NullPointerException.
     */
    public void showCachedBanners() {
    	String className = SchoolBannerResponse.class.getSimpleName();
        // A null manager or an empty cache leaves the banner as it is; only a cache miss is
        // logged.
        if(cacheManager != null) {
        	SchoolBannerResponse bannerResponse = (SchoolBannerResponse) cacheManager.
        			getObject(className);
        	if (bannerResponse == null) {
        		Log.e(MicSchoolFragment.class.getSimpleName(), 
        				"cache is null ...");
        	} else {
        		List<SchoolBannerItem> list = bannerResponse.getResult();
        		bannerView.setAdDatas(list);
        	}
        }
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Set first so it is available before the loads at the end of this method are issued.
		cacheManager = DataCache.getInstance(getActivity());

		headerLayout = (RelativeLayout) view.findViewById(R.id.layout_top);
		headerLayout.setOnClickListener(this);
		headerLayout.setVisibility(View.GONE);

		emptyLayout = (RelativeLayout) view.findViewById(R.id.mask_empty);
		emptyLayout.setOnClickListener(this);
		emptyLayout.setVisibility(View.GONE);

		progressLayout = (RelativeLayout) view.findViewById(R.id.mask_progress);
		progressLayout.setVisibility(View.GONE);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_社交电商学院");
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		indicatorView = (ScrollIndicatorView) view
				.findViewById(R.id.indicator_title);
		indicatorView.setScrollBar(new TextWidthColorBar(getActivity(),
				indicatorView, getResources().getColor(R.color.colorPrimary),
				5));
		indicatorView.setOnTransitionListener(new OnTransitionTextListener()
				.setColorId(getActivity(), R.color.colorPrimary,
						R.color.text_sub_hint));
		titleView = (ComTitleView) view.findViewById(R.id.title_bar);
		// The title bar's right button gets its own retry listener, separate from onClick.
		titleView.setOnRightListener(new MicSchoolRetryClickListener(this));
		
		bannerView = (BannerView) view.findViewById(R.id.banner);
		bannerContainer = (FrameLayout) view.findViewById(R.id.layout_banner);
		// The limit of 3 keeps up to three pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
		inflater = LayoutInflater.from(getActivity());
        
		// The view is created with cacheFirst false and progress shown. The banner request follows
		// and does not wait for the class list.
		loadColleges(false, true);
		loadBanners();
	}

	// 点击顶部栏或空数据遮罩时重新加载
	@Override
	public void onClick(View v) {
		// Each click, whether on the header or the empty mask, starts the same reload as the first
		// view creation.
		loadColleges(false, true);
	}
}
