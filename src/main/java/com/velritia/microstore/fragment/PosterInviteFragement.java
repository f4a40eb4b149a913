/*
 * Shows poster invitations in a pull-down-to-refresh grid, requested ten at a time from
 * PosterInviteApi with the shop ids taken from the latest InviteShopFilterEvent. The first request
 * is made lazily, the first time the fragment becomes visible while online. A reconnect or a
 * filter change requests page 1 again. Each response goes to a new PosterInviteDataCallback that
 * holds this fragment and that request's page, size and flags. While disconnected, items is filled
 * from the cached PosterResponse, or the empty layout is shown if nothing is cached. Tapping a
 * poster opens its detail url in WebViewDetailActivity with share extras.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.adapter.PosterItemAdapter;
import com.velritia.microstore.api.PosterInviteApi;
import com.velritia.microstore.model.PosterItem;
import com.velritia.microstore.model.PosterResponse;
import com.velritia.microstore.model2.InviteShopFilterEvent;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshGridView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.views.InnerGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PosterInviteFragement extends BaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Every load started in this class passes this size, so each page holds up to ten posters.
	 */
	private final int pageSize = 10;
	private RelativeLayout emptyLayout;

	/**
	 * Each fresh load resets this to 1. It is package-private, so the helper classes in this
	 * package can read it.
	 */
	int pageIndex;
	PosterItemAdapter adapter;
	/**
	 * The adapter is built on this same list. It is therefore changed in place (clear, then
	 * addAll) and followed by notifyDataSetChanged, never reassigned.
	 */
	List<PosterItem> items = new ArrayList<PosterItem>();
	boolean isFirstLoad = true;
	boolean filterChanged = false;
	/**
	 * onDisconnected sets this and onConnected clears it. setUserVisibleHint and onViewCreated
	 * read it.
	 */
	boolean offline = false;
	DataCache cacheManager;
	/**
	 * Sent with every request. It stays the empty string until the first InviteShopFilterEvent
	 * arrives.
	 */
	private String shopIds = "";

	/**
	 * Makes the lazy load in setUserVisibleHint run at most once per fragment instance.
	 */
	private boolean hasLoaded = false;

	Handler handler = new PosterInviteHandler(this);
	Runnable loadRunnable = new PosterInviteShowLoadingTask(this);
	Runnable refreshRunnable = new PosterInviteHideLoadingTask(this);
	private Runnable delayRunnable = new PosterInviteNetworkErrorTask(this);

	RelativeLayout headerLayout;
	private InnerGridView grid;
	PullToRefreshGridView refreshGrid;
	RelativeLayout tipLayout;

	/**
	 * Each call builds a new request. shopIds is read at call time, so a new filter must be
	 * stored before calling. The callback gets pull, page, first and size so it can decide how to
	 * apply the result.
	 */
	final void loadPosters(int pageIndex, int pageSize, boolean first,
			boolean pull) {
		// A new api object and callback are made per call, so each response arrives with the page
		// and flags of the request that asked for it.
		PosterInviteApi api = new PosterInviteApi();
		api.setListener(new PosterInviteDataCallback(this, pull, pageIndex,
				first, pageSize));
		api.getPosterInviteList(shopIds, pageIndex, pageSize);
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
		// Setting offline stops the first lazy load and makes onViewCreated
		// show the empty layout.
		offline = true;

		// Shows cached posters straight away instead of leaving the grid as it was.
		loadFromCache();
	}

	@Override
	public void onConnected(NetworkType connectionType) {
		super.onConnected(connectionType);
		offline = false;

		// Every reconnect starts again from page 1 with first set, however many pages were loaded
		// before.
		pageIndex = 1;
		loadPosters(pageIndex, pageSize, true, false);
		// A reconnect can arrive before onViewCreated has found emptyLayout, so it may still be
		// null here.
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * There are three outcomes. With no cache manager, or no cached response, the empty layout is
	 * shown. A cached non-empty list replaces items. A cached empty or null list changes nothing.
	 */
	public void loadFromCache() {
		if (null != cacheManager) {
			PosterResponse result = (PosterResponse) cacheManager
					.getObject(PosterResponse.class.getSimpleName());
			if (null == result) {
				if (null != emptyLayout) {
					emptyLayout.setVisibility(View.VISIBLE);
				}
				if (null != refreshGrid) {
					// With nothing cached, the grid is also made non-clickable.
					refreshGrid.setClickable(false);
				}

				Log.e("Tag", "海报邀请cache is null ...");
			} else {
				List<PosterItem> shopList = result.getResult();
				// An empty cached list leaves the current items and the empty layout's visibility
				// as they were.
				if (null != shopList && shopList.size() > 0) {
					if (null != emptyLayout) {
						emptyLayout.setVisibility(View.GONE);
					}

					items.clear();
					items.addAll(shopList);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup cont,
			Bundle savedInstanceState) {
		// Registration is needed for InviteShopFilterEvents to reach onEventMainThread.
		EventBus.getDefault().register(this);
		// Until this runs cacheManager is null, and any earlier loadFromCache call takes the
		// branch that shows the empty layout.
		cacheManager = DataCache.getInstance(getActivity());
		AnalyticsTracker.getInstance().trackScreen("ANDROID_邀人加盟_海报邀请");
		return inflater.inflate(R.layout.fragment_poster_invite, null);
	}

	// 筛选条件改变时从第一页重新加载
	public void onEventMainThread(InviteShopFilterEvent event) {
		shopIds = event.getValue();
		filterChanged = true;
		pageIndex = 1;
		loadPosters(pageIndex, pageSize, true, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tap position is used directly as an index into items; no header views are added to
		// the grid here.
		PosterItem poster = items.get(position);

		Intent intent = new Intent(getActivity(), WebViewDetailActivity.class);
		intent.putExtra("title", "海报邀请");
		String url = poster.getDetail_url();
		// The detail page opens the login-wrapped url, while share_url keeps the raw detail url.
		url = CommonUtils.buildLoginUrl(url);
		intent.putExtra("url", url);
		intent.putExtra("share_title", poster.getShare_title());
		intent.putExtra("share_content", poster.getShare_desc());
		intent.putExtra("share_url", poster.getDetail_url());
		intent.putExtra("log_pic", poster.getShare_pic());
		intent.putExtra("gaStr", "ANDROID_海报邀请页面");
		startActivity(intent);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		headerLayout = (RelativeLayout) view
				.findViewById(R.id.rl_mysharing_header);
		headerLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) view
				.findViewById(R.id.rl_mysharing_empty);
		emptyLayout.setVisibility(View.GONE);
		((LinearLayout) view.findViewById(R.id.ll_empty))
				.setOnClickListener(new PosterInviteClickListener(this));
		tipLayout = (RelativeLayout) view.findViewById(R.id.rl_tip);
		tipLayout.setVisibility(View.GONE);
		// The adapter shares items with loadFromCache, so refilling that list is enough to update
		// the grid.
		adapter = new PosterItemAdapter(getActivity(), items);
		refreshGrid = (PullToRefreshGridView) view
				.findViewById(R.id.pull_refresh_posters);
		// Only the start (pull-down) gesture is enabled, so the grid has no pull-up paging.
		refreshGrid.setMode(Mode.PULL_FROM_START);

		grid = refreshGrid.getRefreshableView();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);

		LoadingLayoutProxy loadingProxy = refreshGrid
				.getLoadingLayoutProxy();
		loadingProxy.setPullLabel(getResources().getString(
				R.string.pull_to_refresh_pull_label));
		loadingProxy.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh_refreshing_label));
		loadingProxy.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh_release_label));

		refreshGrid.setOnPullEventListener(new PosterInvitePullLabelListener(
				this));

		refreshGrid
				.setOnRefreshListener(new PosterInviteRefreshListener(this));
		// The click listener goes both on the inner grid and on the pull-to-refresh wrapper.
		refreshGrid.setOnItemClickListener(this);

		// If onDisconnected ran before this view existed, its loadFromCache had no emptyLayout to
		// show, so the empty layout is made visible here instead.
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
		// hasLoaded is set on the first visible call even when offline. The lazy load is therefore
		// not retried, and a later page 1 comes from onConnected or a filter event.
		if (isVisibleToUser && !hasLoaded) {
			hasLoaded = true;
			if (!offline) {
				pageIndex = 1;
				loadPosters(pageIndex, pageSize, true, false);
			}
		}

	}

}
