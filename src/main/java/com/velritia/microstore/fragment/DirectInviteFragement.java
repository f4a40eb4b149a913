/*
 * Shows direct invites for the selected shops in a pull-to-refresh list, ten per page through
 * InviteListRequest, with a new DirectInviteLoadCallback per request carrying the page and
 * clearOnLoad. Unlike the coupon tab, it loads page 1 each time its view is created while online.
 * It also reloads on reconnect and on every InviteShopFilterEvent from EventBus. On disconnect,
 * the cached DirectInviteResponse refills the shared invites list the adapter shows. Views are
 * bound in onViewCreated, so the network and cache paths check them for null.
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
import com.velritia.microstore.adapter.DirectInviteAdapter;
import com.velritia.microstore.api.InviteListRequest;
import com.velritia.microstore.model.DirectInviteInfo;
import com.velritia.microstore.model.DirectInviteResponse;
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
 * Direct-invite tab: a shop-filtered list ten per page, with the cached DirectInviteResponse
 * shown while offline.
 */
public class DirectInviteFragement extends BaseFragment {
	/**
	 * Assigned in onCreateView; while null, showCachedInvites only shows the empty mask.
	 */
	DataCache cacheManager;
	RelativeLayout progressLayout, headerLayout;
	private RelativeLayout emptyLayout;
	DirectInviteAdapter inviteAdapter;
	PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Reset to 1 before each first-page load started in this class.
	 */
	int pageIndex;
	private final int pageSize = 10;
	/**
	 * Given to DirectInviteAdapter in onViewCreated and refilled in place (clear, then addAll)
	 * before notifyDataSetChanged, never swapped for a new list.
	 */
	List<DirectInviteInfo> invites = new ArrayList<DirectInviteInfo>();
	/**
	 * offline is true while the network is down. It blocks the load in onViewCreated and shows the
	 * empty mask there instead.
	 */
	boolean offline, hasMore = true;
	boolean fromSearch = false;
	private String shopIds = "";
	/**
	 * The handler and runnables receive this fragment so they can reach its fields; they exist
	 * before any view is bound.
	 */
	Handler handler = new DirectInviteHandler(this);
	Runnable refreshTask = new DirectInviteShowProgressRunnable(this);
	Runnable loadMoreTask = new DirectInviteHideProgressRunnable(this);
	private Runnable retryTask = new DirectInviteNetworkErrorRunnable(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		Log.w("test", "sdd");
		super.onDestroy();
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
		// Marking offline first means a view built later skips loading and shows the mask.
		offline = true;
		showCachedInvites();
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
		offline = false;
		// A reconnect restarts at page 1 with clearOnLoad true, so rows restored from the cache
		// are replaced rather than extended.
		pageIndex = 1;
		loadInvites(pageIndex, pageSize, true, false);

		if(emptyLayout != null)
			emptyLayout.setVisibility(View.GONE);
	}

	/**
	 * Each call creates its own request and callback. The callback keeps page, clearOnLoad,
	 * pageSize and waiting for when the response arrives.
	 */
	final void loadInvites(final int page, int pageSize, boolean clearOnLoad,
			boolean waiting) {
		InviteListRequest inviteRequest = new InviteListRequest();
		DirectInviteLoadCallback loadListener = new DirectInviteLoadCallback(this, waiting,
				page, clearOnLoad, pageSize);
		inviteRequest.setListener(loadListener);
		// Page and size go out as decimal strings after the shop ids; for example page 2 with size
		// 10 sends "2" and "10".
		inviteRequest.loadInvites(shopIds, page + "", pageSize + "");
	}

	// 无网络时显示缓存的数据
	public void showCachedInvites() {
		String className = DirectInviteResponse.class.getSimpleName();
		if (cacheManager != null) {
			Object object = cacheManager.getObject(className);
			// With nothing cached, the empty mask is shown and rows are made non-clickable;
			// existing rows are kept.
			if (object == null) {
				if(emptyLayout != null)
					emptyLayout.setVisibility(View.VISIBLE);
				if(refreshListView != null)
					refreshListView.setClickable(false);
				Log.e("Tag", "直接邀请cache is null ...");
			} else {
				DirectInviteResponse response = (DirectInviteResponse) object;
				// Here the cached result is the list itself. A null or empty list changes neither
				// the rows nor the mask.
				List<DirectInviteInfo> list = response.getResult();

				if (list != null && list.size() > 0) {
					if(emptyLayout != null)
						emptyLayout.setVisibility(View.GONE);
					invites.clear();
					invites.addAll(list);
					if (inviteAdapter != null)
						inviteAdapter.notifyDataSetChanged();
				}
			}
		} else {
			if(emptyLayout != null)
				emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 注册事件总线服务
		EventBus.getDefault().register(this);
		// Fetched before the view exists so an early disconnect can still read the cache.
		cacheManager = DataCache.getInstance(getActivity());
    	AnalyticsTracker.getInstance().trackScreen("ANDROID_邀人加盟_直接邀请");
    	return inflater.inflate(R.layout.fragment_ticket_invite, null);
    }

	// 事件总线回调：按新选的店铺重新加载第一页
	public void onEventMainThread(InviteShopFilterEvent event) {
		// The shop ids persist for later pages and reconnect reloads.
		shopIds = event.getValue();
		fromSearch = true;
		pageIndex = 1;
		loadInvites(pageIndex, pageSize, true, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		progressLayout = (RelativeLayout)view.findViewById(R.id.mask_progress);
		// Both masks start hidden; the offline check at the end decides whether the empty mask is
		// shown.
		progressLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout)view.findViewById(R.id.mask_empty);
		emptyLayout.setVisibility(View.GONE);
		LinearLayout toggleLayout = (LinearLayout)view.findViewById(R.id.mask_network_toggle);
		toggleLayout.setOnClickListener(new DirectInviteClickListener(this));

		headerLayout = (RelativeLayout)view.findViewById(R.id.layout_top);
		headerLayout.setVisibility(View.GONE);

		inviteAdapter = new DirectInviteAdapter(getActivity(), invites);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		// Mode.BOTH lets the list be pulled from the top and from the bottom, and both gestures go
		// to the listeners set below.
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setAdapter(inviteAdapter);
		listView = refreshListView.getRefreshableView();

		ILoadingLayout startLabels = refreshListView
				.getLoadingLayoutProxy();
		startLabels.setPullLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_normal));
		startLabels.setRefreshingLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_loading));
		startLabels.setReleaseLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_ready));

		// The (false, true) proxy covers only the bottom loading layout, so these labels are for
		// pulling up.
		ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_normal));
		endLabels.setRefreshingLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_loading));
		endLabels.setReleaseLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_ready));

		refreshListView.setOnPullEventListener(new DirectInvitePullRefreshListener(this));
		refreshListView.setOnRefreshListener(new DirectInviteLoadMoreListener(this));
		refreshListView.setOnItemClickListener(new DirectInviteItemClickListener(this));

		// Every time the view is created while online, page 1 is fetched with clearOnLoad true,
		// replacing whatever the list held.
		if(!offline) {
			pageIndex = 1;
			loadInvites(pageIndex, pageSize, true, false);
		}

		if(offline) {
			if(emptyLayout != null) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
