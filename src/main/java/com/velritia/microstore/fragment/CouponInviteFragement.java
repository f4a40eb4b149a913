/*
 * Shows a pull-to-refresh list of coupons for the selected shops, fetched ten per page through
 * TicketShopRequest, with a new CouponInviteLoadCallback built for each request. The first load is
 * held back until the tab first becomes visible. Each InviteShopFilterEvent from EventBus and each
 * reconnect reloads page 1 with clearOnLoad set. Network callbacks toggle the offline flag, and on
 * disconnect the cached CouponResponse refills the shared coupons list that the adapter displays.
 * Views are only bound in onViewCreated, so the network and cache paths check them for null.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.CouponAdapter;
import com.velritia.microstore.api.TicketShopRequest;
import com.velritia.microstore.model.CouponItem;
import com.velritia.microstore.model.CouponResponse;
import com.velritia.microstore.model2.InviteShopFilterEvent;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.DataCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite tab that lists coupons ten per page, filtered by the current shopIds, and falls back to
 * the cached CouponResponse while offline.
 */
public class CouponInviteFragement extends BaseFragment {
	/**
	 * Assigned in onCreateView, so it is null before then; showCachedCoupons treats a null manager
	 * like an empty cache and shows the empty mask if one is bound.
	 */
	DataCache cacheManager;
	RelativeLayout progressLayout, headerLayout;
	private RelativeLayout emptyLayout;
	CouponAdapter couponAdapter;
	PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Set back to 1 before every first-page load in this class.
	 */
	int pageIndex;
	private final int pageSize = 10;
	/**
	 * Handed to CouponAdapter in onViewCreated and refilled in place (clear, then addAll) before
	 * notifyDataSetChanged, rather than being replaced by a new list.
	 */
	List<CouponItem> coupons = new ArrayList<CouponItem>();
	/**
	 * offline is true while the network is down. It stops the first-visibility load and makes
	 * onViewCreated show the empty mask.
	 */
	boolean offline, hasMore = true;
	boolean fromSearch = false;
	private String shopIds = "";
	/**
	 * Makes the automatic load in setUserVisibleHint run once per fragment instance. It is set
	 * even when the first visibility happens offline, so the catch-up load then comes from
	 * onConnected.
	 */
	private boolean loaded;
	/**
	 * Each helper is given this fragment so it can reach the fields above; all four are created
	 * with the fragment, before any view exists.
	 */
	Handler handler = new CouponInviteHandler(this);
	Runnable refreshTask = new CouponInviteShowProgressRunnable(this);
	Runnable loadMoreTask = new CouponInviteHideProgressRunnable(this);
	private Runnable retryTask = new CouponInviteNetworkErrorRunnable(this);

	@Override
	public void onDisconnected() {
		super.onDisconnected();
		offline = true;
		// Called before the view may exist; showCachedCoupons checks every view it touches for
		// null.
		showCachedCoupons();
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
		offline = false;
		// A reconnect restarts at page 1 with clearOnLoad true, so the cached rows shown while
		// offline are replaced by fresh results rather than appended to.
		pageIndex = 1;
		loadCoupons(pageIndex, pageSize, true, false);

		if(emptyLayout != null)
			emptyLayout.setVisibility(View.GONE);
	}

    /**
     * Each call builds its own request and callback. page, clearOnLoad, pageSize and waiting
     * travel only in the callback, which handles the response. shopIds is read at call time, so
     * after a filter event with shops "3,7", a later page 2 still asks for shops "3,7" with size
     * 10.
     */
    final void loadCoupons(final int page, int pageSize, boolean clearOnLoad, boolean waiting) {
		TicketShopRequest couponRequest = new TicketShopRequest();
		CouponInviteLoadCallback loadListener = new CouponInviteLoadCallback(this,
				waiting, page, clearOnLoad, pageSize);
		couponRequest.setListener(loadListener);
		couponRequest.loadTicketShops(page, pageSize, shopIds);
	}

	// 无网络时显示缓存的数据
	public void showCachedCoupons() {
        String className = CouponResponse.class.getSimpleName();
        if(cacheManager != null) {
        	Object object = cacheManager.getObject(className);
			// With no cache, rows are made non-clickable and the empty mask is shown, and the
			// current list is left as it is.
			if (object == null) {
				if(refreshListView != null)
					refreshListView.setClickable(false);
				if(emptyLayout != null)
					emptyLayout.setVisibility(View.VISIBLE);
				Log.e("Tag", "优惠券邀请cache is null ...");
			} else {
				CouponResponse response = (CouponResponse) object;
				// The cached response is expected to carry a result. A null or empty list leaves
				// both the rows and the mask unchanged.
				List<CouponItem> list = response.getResult().getList();

				if (list != null && list.size() > 0) {
					if(emptyLayout != null)
						emptyLayout.setVisibility(View.GONE);
					coupons.clear();
					coupons.addAll(list);
					if (couponAdapter != null)
						couponAdapter.notifyDataSetChanged();
				}
			}
		} else {
			if(emptyLayout != null)
				emptyLayout.setVisibility(View.VISIBLE);
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// 注册事件总线服务
		EventBus.getDefault().register(this);
		// The cache is obtained here, before the view, so a disconnect that arrives before
		// onViewCreated can still read it.
		cacheManager = DataCache.getInstance(getActivity());
    	AnalyticsTracker.getInstance().trackScreen("ANDROID_邀人加盟_优惠券邀请");
    	return inflater.inflate(R.layout.fragment_ticket_invite, null);
    }

    // 事件总线回调：按新选的店铺重新加载第一页
	public void onEventMainThread(InviteShopFilterEvent event) {
		// The shop ids are kept for later pages and for the reload on reconnect.
		shopIds = event.getValue();
		fromSearch = true;
		pageIndex = 1;
		loadCoupons(pageIndex, pageSize, true, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		progressLayout = (RelativeLayout)view.findViewById(R.id.mask_progress);
		// Both masks start hidden; the offline check at the end of this method decides whether the
		// empty mask appears.
		progressLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout)view.findViewById(R.id.mask_empty);
		emptyLayout.setVisibility(View.GONE);
		LinearLayout toggleLayout = (LinearLayout)view.findViewById(R.id.mask_network_toggle);
		toggleLayout.setOnClickListener(new CouponInviteClickListener(this));

		headerLayout = (RelativeLayout)view.findViewById(R.id.layout_top);
		headerLayout.setVisibility(View.GONE);

		couponAdapter = new CouponAdapter(getActivity(), coupons);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// Mode.BOTH enables pulls from the top and from the bottom. The listeners set below
		// receive both kinds.
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setAdapter(couponAdapter);
		listView = refreshListView.getRefreshableView();

		ILoadingLayout startLabels = refreshListView
				.getLoadingLayoutProxy();
		startLabels.setPullLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_normal));
		startLabels.setRefreshingLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_loading));
		startLabels.setReleaseLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_ready));

		// The (false, true) proxy targets only the bottom loading layout, so these labels apply to
		// the pull-up gesture.
		ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_normal));
		endLabels.setRefreshingLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_loading));
		endLabels.setReleaseLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_ready));

		refreshListView.setOnPullEventListener(new CouponInvitePullRefreshListener(this));
		refreshListView.setOnRefreshListener(new CouponInviteLoadMoreListener(this));
		refreshListView.setOnItemClickListener(new CouponInviteItemClickListener(this));

		// No load is started here even when online; the first load belongs to setUserVisibleHint.
		if(offline) {
			if(emptyLayout != null) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 首次可见时才加载数据
		if(isVisibleToUser && !loaded) {
			loaded = true;
			if(!offline) {
				pageIndex = 1;
				loadCoupons(pageIndex, pageSize, true, false);
			}
		}
	}
}
