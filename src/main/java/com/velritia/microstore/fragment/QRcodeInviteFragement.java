/*
 * Pages shops from MyShopListRequest ten at a time into a list that can be pulled at both ends,
 * with MyShopInfoAdapter drawing the shared shops list. Loading starts lazily the first time the
 * fragment becomes visible while online. It starts again at page 1 on reconnect or when an
 * InviteShopFilterEvent brings a new shop id. Each of those paths builds a new request whose
 * QRcodeInviteDataCallback carries that request's page, size and flags. While disconnected, shops
 * is refilled from the cached MyShopResponse, or the empty layout is shown.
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
import com.velritia.microstore.adapter.MyShopInfoAdapter;
import com.velritia.microstore.api.MyShopListRequest;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.MyShopResponse;
import com.velritia.microstore.model2.InviteShopFilterEvent;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.DataCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * List of shops, a page at a time, filtered by the shopId most recently received as an
 * InviteShopFilterEvent. Uses the cached response while offline.
 */
public class QRcodeInviteFragement extends BaseFragment {
	private final int pageSize = 10;
	private RelativeLayout emptyLayout;

	int pageIndex;
	MyShopInfoAdapter adapter;
	/**
	 * The adapter is built on this list, so it is only cleared and refilled in place, then the
	 * adapter is notified.
	 */
	List<MyShopInfo> shops = new ArrayList<MyShopInfo>();
	boolean isFirstLoad = true;
	boolean shopChanged = false;
	boolean offline = false;
	DataCache cacheManager;
	private String shopId = "";

	/**
	 * Keeps the lazy first load in setUserVisibleHint to one attempt, even when that attempt is
	 * skipped because the fragment is offline.
	 */
	private boolean hasLoaded = false;

	Handler handler = new QRcodeInviteHandler(this);
	Runnable loadRunnable = new QRcodeInviteShowLoadingTask(this);
	Runnable refreshRunnable = new QRcodeInviteHideLoadingTask(this);

	RelativeLayout headerLayout;
	private ListView innerList;
	PullToRefreshListView refreshList;
	RelativeLayout tipLayout;

	/**
	 * shopId is read when the request is built. It stays empty until the first InviteShopFilterEvent
	 * arrives.
	 */
	final void loadShops(int pageIndex, int pageSize, boolean first, boolean pull) {
		MyShopListRequest api = new MyShopListRequest();
		api.setListener(new QRcodeInviteDataCallback(this, pull, pageIndex, first, pageSize));
		// Page and size come from the parameters, not the fields, so each caller chooses the page.
		api.requestMyShopList(shopId, pageIndex, pageSize, "", "");
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
		offline = true;

		// The fragment is marked offline first, then whatever is cached is shown.
		loadFromCache();
	}

	@Override
	public void onConnected(NetworkType connectionType) {
		super.onConnected(connectionType);
		offline = false;
		// A reconnect restarts at page 1, whichever page was shown before.
		pageIndex = 1;
		loadShops(pageIndex, pageSize, true, false);
		// onConnected may run before onViewCreated, while emptyLayout is still null.
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	public void loadFromCache() {
		if (null != cacheManager) {
			// The cache key is the simple class name, "MyShopResponse".
			MyShopResponse result = (MyShopResponse) cacheManager.getObject(MyShopResponse.class.getSimpleName());
			if (null == result) {
				if (null != emptyLayout) {
					emptyLayout.setVisibility(View.VISIBLE);
				}
				if (null != refreshList) {
					refreshList.setClickable(false);
				}

				Log.e("Tag", "二维码邀请cache is null ...");
			} else {
				// The cached list is read through the response's result object. A null or empty
				// list leaves shops and the empty layout as they were.
				List<MyShopInfo> shopList = result.getResult().getList();
				if (null != shopList && shopList.size() > 0) {
					if (null != emptyLayout) {
						emptyLayout.setVisibility(View.GONE);
					}

					shops.clear();
					shops.addAll(shopList);
					if (null != adapter) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else {
			if (null != emptyLayout) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup cont, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		// Until this runs cacheManager is null, and loadFromCache takes the branch that shows the
		// empty layout.
		cacheManager = DataCache.getInstance(getActivity());
		AnalyticsTracker.getInstance().trackScreen("ANDROID_邀人加盟_二维码邀请");
		return inflater.inflate(R.layout.fragment_qrcode_invite, null);
	}

	// 筛选的店铺改变时从第一页重新加载
	public void onEventMainThread(InviteShopFilterEvent event) {
		shopId = event.getValue();
		shopChanged = true;
		pageIndex = 1;
		loadShops(pageIndex, pageSize, true, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		headerLayout = (RelativeLayout) view.findViewById(R.id.rl_mysharing_header);
		headerLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_mysharing_empty);
		emptyLayout.setVisibility(View.GONE);
		((LinearLayout) view.findViewById(R.id.ll_empty)).setOnClickListener(new QRcodeInviteClickListener(this));
		tipLayout = (RelativeLayout) view.findViewById(R.id.rl_tip);
		tipLayout.setVisibility(View.GONE);
		adapter = new MyShopInfoAdapter(getActivity(), shops);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_shops);
		// Both gestures are enabled, and both go to QRcodeInviteRefreshListener.
		refreshList.setMode(Mode.BOTH);

		// Here the adapter is set on the pull-to-refresh wrapper, and the inner list is only kept
		// in innerList.
		refreshList.setAdapter(adapter);
		innerList = refreshList.getRefreshableView();
		LoadingLayoutProxy loadingLayProxy = refreshList.getLoadingLayoutProxy();
		loadingLayProxy.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label));
		loadingLayProxy
				.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label));
		loadingLayProxy.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label));
		// The (false, true) proxy addresses only the end (pull-up) loading layout, which gets the
		// pull-up label instead of the pull-down one.
		LoadingLayoutProxy footProxy = refreshList.getLoadingLayoutProxy(false, true);
		footProxy.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pullup_label));
		footProxy.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label));
		footProxy.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label));

		refreshList.setOnPullEventListener(new QRcodeInvitePullLabelListener(this));

		refreshList.setOnRefreshListener(new QRcodeInviteRefreshListener(this));
		refreshList.setOnItemClickListener(new QRcodeInviteItemClickListener(this));

		// Covers a disconnect that happened before this view existed, when loadFromCache had no
		// emptyLayout to show.
		if (offline) {
			if (null != emptyLayout) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 懒加载
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The first visible call sets hasLoaded even when offline, so this page 1 load is
		// attempted at most once.
		if (isVisibleToUser && !hasLoaded) {
			hasLoaded = true;
			if (!offline) {
				pageIndex = 1;
				loadShops(pageIndex, pageSize, true, false);
			}
		}

	}

}
