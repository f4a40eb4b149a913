/*
 * Shows commodity topics in a pull-to-refresh list that can be pulled at both ends, filled from
 * the network or, when offline, from DataCache. Requests start when the page first becomes
 * visible, on reconnect and on a PopularizeShopFilterEvent from EventBus, and each goes through
 * loadTopics, whose CommodityTopicLoadCallback receives this fragment. The pull, refresh, retry
 * and item-click listeners wired in onViewCreated each hold this fragment. The items list is
 * shared: the adapter is built on it and loadFromCache refills it in place. It inflates the same
 * layout file as the collocation fragment, so both look up the same view ids.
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
import com.velritia.microstore.adapter.TopicAdapter;
import com.velritia.microstore.api.CommodityTopicApi;
import com.velritia.microstore.model.CommodityTopic;
import com.velritia.microstore.model.CommodityTopic.CommodityTopicItem;
import com.velritia.microstore.model2.PopularizeShopFilterEvent;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.DataCache;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CommodityTopicFragment extends BaseFragment {
    /**
     * Shop filter sent with every topic request. It is empty until a filter event arrives.
     */
    public String shopIds = "";
    boolean isFirstLoad = true;
    boolean hasEvent = false;
    TopicAdapter adapter;
    RelativeLayout headerLayout;
    RelativeLayout footerLayout;
    RelativeLayout emptyLayout;
    PullToRefreshListView refreshLayout;
    private ListView listView;
    /**
     * Passed as lastId. It starts as null, and every load in this class sets it to an empty string
     * before use.
     */
    String searchKey;
    DataCache cache;
    /**
     * Items per request. The reconnect and filter-event reloads are skipped when this is zero.
     */
    int pageSize = 10;
    /**
     * offline is true while the network is down. onDisconnected sets it, onConnected clears it,
     * and the first visible load is skipped while it is set.
     */
    boolean offline = false;
    /**
     * Changed in place and never reassigned, so the object given to the adapter in onViewCreated
     * stays the one that is refilled.
     */
    List<CommodityTopicItem> items = new ArrayList<CommodityTopicItem>();




    /**
     * Parameter order differs from the API call: getTopicList takes shopIds, pageSize, then
     * lastId. The callback gets lastId, clearDataSet and pageSize with this fragment.
     */
    protected void loadTopics(String lastId, int pageSize, boolean clearDataSet, boolean hasRefreshAnim) {
        CommodityTopicApi api = new CommodityTopicApi();
        api.setListener(new CommodityTopicLoadCallback(
                this,hasRefreshAnim, lastId, clearDataSet, pageSize));
        api.getTopicList(shopIds, pageSize, lastId);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        // The flag is set before reading the cache, so a first-visible load arriving later is
        // skipped.
        offline = true;
        loadFromCache();
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        offline = false;
        // Any reconnect, whatever the network type, reloads from an empty lastId and clears the
        // list. The empty layout is hidden before the reply comes.
        searchKey = "";
        if (pageSize != 0) {
            loadTopics(searchKey, pageSize, true, false);//所有网络情况都重新加载
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 从缓存中加载数据
     */
    public void loadFromCache() {
        // There are three outcomes. With no cache object, the empty layout is shown. With no
        // cached topic, the empty layout is also shown, the list stops taking clicks and an error
        // is logged. A cached topic with at least one item replaces items and hides the empty
        // layout. A null or empty result changes nothing.
        if (cache != null) {
            // The cache key is the simple class name, so whatever stores the topic must use the
            // same key.
            CommodityTopic topic = (CommodityTopic) cache.getObject(
                    CommodityTopic.class.getSimpleName());
            if (topic == null) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                if (refreshLayout != null) {
                    refreshLayout.setClickable(false);
                }
                Log.e(CommodityTopicFragment.class.getSimpleName(), "cache is null ...");
            } else {
                List<CommodityTopicItem> topicItems = topic.getResult();
                if (topicItems != null && topicItems.size() > 0) {

                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    items.clear();
                    items.addAll(topicItems);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 下拉刷新handler
     */
    Handler uiHandler = new CommodityTopicHandler(this);

    Runnable refreshTask = new CommodityTopicShowHeaderRunnable(this);
    Runnable loadMoreTask = new CommodityTopicHideHeaderRunnable(this);
    private Runnable scrollTask = new CommodityTopicNetworkErrorRunnable(this);


    /**
     * Registers on EventBus, gets the DataCache instance for the activity and records the screen
     * in analytics. Until this runs, cache is null and loadFromCache only shows the empty layout
     * if it exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(CommodityTopicFragment.this);
        cache = DataCache.getInstance(getActivity());
        AnalyticsTracker.getInstance().trackScreen("ANDROID_推广_商品专题");
        return inflater.inflate(R.layout.activity_commodity_collocation, null);
    }

    /**
     * A PopularizeShopFilterEvent sets shopIds for later requests and reloads from the first page.
     */
    public void onEventMainThread(PopularizeShopFilterEvent event) {
        shopIds = event.getValue();
        hasEvent = true;
        searchKey = "";
        if (pageSize != 0) {
            loadTopics(searchKey, pageSize, true, false);
        }
    }


    private boolean hasLoaded = false;

    /**
     * The first visible call loads once per instance. hasLoaded is set even when offline, so in
     * that case no load happens here and the reconnect handler reloads instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!hasLoaded) {
                hasLoaded = true;
                if (!offline) {//网络正常
                    searchKey = "";
                    loadTopics(searchKey, pageSize, true, false);
                }
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerLayout = (RelativeLayout) view.findViewById(R.id.layout_bright_spots_default);
        headerLayout.setVisibility(View.GONE);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_commodity_uncover);
        emptyLayout.setVisibility(View.GONE);
        LinearLayout retryLayout = (LinearLayout) view.findViewById(R.id.layout_load_fail);
        retryLayout.setOnClickListener(new CommodityTopicClickListener(this));
        footerLayout = (RelativeLayout) view.findViewById(R.id.layout_loading);
        footerLayout.setVisibility(View.GONE);


        adapter = new TopicAdapter(getActivity(), items);
        refreshLayout = (PullToRefreshListView) view.findViewById(R.id.lst_commodity_match);
        // BOTH allows pulling at the top and at the bottom, which is why header and footer labels
        // are configured separately.
        refreshLayout.setMode(Mode.BOTH);
        refreshLayout.setAdapter(adapter);
        listView = refreshLayout.getRefreshableView();

        ILoadingLayout proxy = refreshLayout.getLoadingLayoutProxy();
        proxy.setPullLabel(this.getActivity().getResources().getString(R.string.brand_hint));
        proxy.setRefreshingLabel(this.getActivity().getResources().getString(R.string.refresh_button));
        proxy.setReleaseLabel(this.getActivity().getResources().getString(R.string.release_hint));

        // These arguments pick only the end (footer) loading layout, so the labels below apply to
        // pull-up.
        ILoadingLayout footerProxy = refreshLayout.getLoadingLayoutProxy(false, true);
        footerProxy.setPullLabel(this.getActivity().getResources().getString(R.string.footer_loading));
        footerProxy.setRefreshingLabel(this.getActivity().getResources().getString(R.string.refresh_button));
        footerProxy.setReleaseLabel(this.getActivity().getResources().getString(R.string.release_hint));

        refreshLayout.setOnPullEventListener(new CommodityTopicPullEventListener(this));
        refreshLayout.setOnRefreshListener(new CommodityTopicRefreshListener(this));
        // Item clicks are attached to the refresh view rather than to the inner ListView.
        refreshLayout.setOnItemClickListener(new CommodityTopicItemClickListener(this));

        // Handles a disconnect that happened before the view existed, when onDisconnected had no
        // empty layout to show.
        if (offline) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
