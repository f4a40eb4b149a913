/*
 * Shows marketing topics for the selected shops in a list that is only pulled from the top. Each
 * load sends the current shopIds through MarketingApi, with a new MarketingLoadCallback that
 * carries the refresh flag. Loads happen when the view is created while online, on reconnect, and
 * on each PopularizeShopFilterEvent from EventBus. On disconnect, the cached Marketing object
 * refills the shared items list shown by the adapter. Views are bound in onViewCreated, and the
 * cache and network paths check them for null.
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
import com.velritia.microstore.adapter.MarketingAdapter;
import com.velritia.microstore.api.MarketingApi;
import com.velritia.microstore.model.Marketing;
import com.velritia.microstore.model.Marketing.MarketingItem;
import com.velritia.microstore.model2.PopularizeShopFilterEvent;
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
 * Topic list loaded in one request keyed by shopIds, with no paging. The cached Marketing object
 * is shown while offline.
 */
public class MarketingFragment extends BaseFragment {
	/**
	 * Assigned in onCreateView; while it is null, showCachedMarketing shows only the empty mask.
	 */
	DataCache cacheManager;
	RelativeLayout progressLayout, emptyLayout, headerLayout;
	MarketingAdapter adapter;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private LinearLayout toggleLayout;
	/**
	 * Starts empty and is replaced by PopularizeShopFilterEvents; every load sends the current value.
	 */
	public String shopIds = "";
	/**
	 * shopIdsChanged is set by a shop filter event and is not cleared anywhere in this class.
	 */
	boolean hasMore = true, shopIdsChanged = false, offline = false;
	/**
	 * Passed to MarketingAdapter in onViewCreated and refilled in place before
	 * notifyDataSetChanged, never replaced.
	 */
	List<MarketingItem> items = new ArrayList<MarketingItem>();
	/**
	 * The handler and runnables get this fragment so they can reach its fields; they are created
	 * with the fragment.
	 */
	Handler handler = new MarketingHandler(this);
	Runnable refreshTask = new MarketingShowViewRunnable(this);
	Runnable loadMoreTask = new MarketingHideViewRunnable(this);

	@Override
	public void onDisconnected() {
		super.onDisconnected();
		// Marking offline first makes a view built later show the mask instead of loading.
		offline = true;
		showCachedMarketing();
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
		offline = false;
		// There are no pages, so a reconnect simply requests the whole list again for the current
		// shopIds.
		loadMarketing(false);

		if(emptyLayout != null)
			emptyLayout.setVisibility(View.GONE);
	}

    /**
     * Each call makes its own request and callback. refresh is only stored in the callback, and
     * the request itself is keyed only by shopIds.
     */
    protected void loadMarketing(final boolean refresh) {
        MarketingApi marketingApi = new MarketingApi();
        MarketingLoadCallback loadListener = new MarketingLoadCallback(this, refresh);
        marketingApi.setListener(loadListener);
        marketingApi.loadActivities(shopIds);
    }

    // 无网络时显示缓存的数据
    public void showCachedMarketing() {
    	String className = Marketing.class.getSimpleName();
        if(cacheManager != null) {
        	Object object = cacheManager.getObject(className);
			// With nothing cached, the empty mask is shown and rows become non-clickable; existing
			// items stay.
			if (object == null) {
				if(emptyLayout != null)
					emptyLayout.setVisibility(View.VISIBLE);
				if(refreshListView != null)
					refreshListView.setClickable(false);
				Log.e(MarketingFragment.class.getSimpleName(), "cache is null ...");
			} else {
				Marketing marketing = (Marketing) object;
				// A null or empty cached list leaves the rows and the mask untouched.
				List<MarketingItem> list = marketing.getResult();

				if (list != null && list.size() > 0) {
					if(emptyLayout != null)
						emptyLayout.setVisibility(View.GONE);
					items.clear();
					items.addAll(list);
					if (adapter != null)
						adapter.notifyDataSetChanged();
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
		// Set before the view exists so a disconnect arriving early can still read the cache.
		cacheManager = DataCache.getInstance(getActivity());
    	AnalyticsTracker.getInstance().trackScreen("ANDROID_推广_商品专题");
    	return inflater.inflate(R.layout.fragment_marketing, null);
    }

    // 事件总线回调：按新的 shopIds 重新加载
	public void onEventMainThread(PopularizeShopFilterEvent event) {
		// A new shop selection reloads at once with the same refresh flag as a reconnect.
		shopIds = event.getValue();
		shopIdsChanged = true;
		loadMarketing(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		progressLayout = (RelativeLayout)view.findViewById(R.id.mask_progress);
		progressLayout.setVisibility(View.GONE);

		emptyLayout = (RelativeLayout)view.findViewById(R.id.mask_empty);
		// The masks start hidden; the offline check at the end of this method may reveal the empty
		// mask.
		emptyLayout.setVisibility(View.GONE);
		toggleLayout = (LinearLayout)view.findViewById(R.id.mask_network_toggle);
		toggleLayout.setOnClickListener(new MarketingToggleClickListener(this));
        
		headerLayout = (RelativeLayout)view.findViewById(R.id.layout_top);
		headerLayout.setVisibility(View.GONE);

		adapter = new MarketingAdapter(getActivity(), items);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		// Only pull-from-top is enabled, so MarketingRefreshListener is only reached by pulling
		// down.
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setAdapter(adapter);
		// Started right after the adapter is attached, while items may still be empty; a new
		// adapter and countdown are created on each view creation.
		adapter.startCountdown();
		listView = refreshListView.getRefreshableView();

		ILoadingLayout startLabels = refreshListView
				.getLoadingLayoutProxy();
		startLabels.setPullLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_normal));
		startLabels.setRefreshingLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_loading));
		startLabels.setReleaseLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_ready));

		// The (false, true) proxy targets the bottom loading layout only.
		ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_normal));
		endLabels.setRefreshingLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pullup_label_loading));
		endLabels.setReleaseLabel(getActivity().getResources().getString(
				R.string.pulltorefresh_pulldown_label_ready));

		refreshListView.setOnPullEventListener(new MarketingRefreshLabelListener(this));
		refreshListView.setOnRefreshListener(new MarketingRefreshListener(this));
		refreshListView.setOnItemClickListener(new MarketingItemClickListener(this));

		// Loads on every view creation while online; offline, the mask below is shown instead.
		if(!offline) {
			loadMarketing(false);
		}

		if(offline) {
			if(emptyLayout != null) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
