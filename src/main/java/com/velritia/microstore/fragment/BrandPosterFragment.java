/*
 * Shows promotional brand posters in a pull-to-refresh grid, filled from the network or, while
 * offline, from DataCache. Loads start the first time the page becomes visible, on a network
 * reconnect and on a PopularizeShopFilterEvent from EventBus, and all go through loadPosters,
 * whose BrandPosterCallback receives this fragment. The pull, refresh and retry listeners built in
 * onViewCreated also each hold this fragment. The items list is shared state: the adapter is built
 * on it, loadFromCache refills it in place and onItemClick reads from it. Registration on EventBus
 * happens in onCreateView, and the matching unregister is in the base class's onDestroy.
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
import com.velritia.microstore.adapter.BrandPosterAdapter;
import com.velritia.microstore.api.BrandPosterApi;
import com.velritia.microstore.model.BrandPosterEntity;
import com.velritia.microstore.model.BrandPosterResponse;
import com.velritia.microstore.model2.PopularizeShopFilterEvent;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshGridView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class BrandPosterFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    /**
     * Shop filter sent with every poster request. It is empty until a filter event arrives.
     */
    public String shopIds = "";
    boolean isFirstLoad = true;
    boolean hasEvent = false;
    BrandPosterAdapter adapter;
    RelativeLayout headerLayout;
    RelativeLayout footerLayout;
    RelativeLayout emptyLayout;
    PullToRefreshGridView refreshLayout;
    private InnerGridView gridView;
    /**
     * Passed as lastId to loadPosters. Each load in this class resets it to an empty string first.
     */
    String searchKey = "";
    DataCache cache;
    /**
     * Posters per request. onConnected and the filter event skip their reload when this is zero.
     */
    int pageSize = 10;
    /**
     * offline is true while the network is down. onDisconnected sets it, onConnected clears it,
     * and the first visible load is skipped while it is set.
     */
    boolean offline = false;

    /**
     * Modified in place and never reassigned, so the object handed to the adapter in onViewCreated
     * stays the one that changes.
     */
    List<BrandPosterEntity> items = new ArrayList<BrandPosterEntity>();


    @Override
    public void onDisconnected() {
        super.onDisconnected();
        // The flag is set before the cache is read, so a first-visible load that comes later is
        // skipped.
        offline = true;
        loadFromCache();
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        offline = false;
        // Every reconnect, whatever the network type, restarts from an empty lastId with the list
        // cleared. The empty layout is hidden before any reply arrives.
        searchKey = "";
        if (pageSize != 0) {
            loadPosters(searchKey, pageSize, true, false);//所有网络情况都重新加载
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载海报
     */
    protected void loadPosters(String lastId, int pageSize, boolean clearDataSet, boolean hasRefreshAnim) {
        // A new request per call. shopIds is read at call time, so a PopularizeShopFilterEvent changes
        // the filter of every later request. lastId, clearDataSet and pageSize go to the callback
        // with this fragment.
        BrandPosterApi api = new BrandPosterApi();
        api.setListener(new BrandPosterCallback(
                this,hasRefreshAnim, lastId, clearDataSet, pageSize));
        api.requestPosters(shopIds, lastId, pageSize);
    }

    /**
     * 从缓存中加载数据
     */
    public void loadFromCache() {
        // There are three outcomes. With no cache object, the empty layout is shown. With no
        // cached response, the empty layout is also shown, the refresh view stops taking clicks
        // and an error is logged. A cached response with at least one poster replaces items and
        // hides the empty layout. A null or empty result leaves the screen as it is.
        if (cache != null) {
            // The key is the response class's simple name, so whatever stores the response must
            // use the same key.
            BrandPosterResponse response = (BrandPosterResponse) cache.getObject(
                    BrandPosterResponse.class.getSimpleName());
            if (response == null) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                if (refreshLayout != null) {
                    refreshLayout.setClickable(false);
                }
                Log.e(BrandPosterFragment.class.getSimpleName(), "cache is null ...");
            } else {
                List<BrandPosterEntity> entities = response.getResult();
                if (entities != null && entities.size() > 0) {

                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    items.clear();
                    items.addAll(entities);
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
    Handler uiHandler = new BrandPosterHandler(this);

    Runnable refreshTask = new BrandPosterShowHeaderTask(this);
    Runnable loadMoreTask = new BrandPosterHideHeaderTask(this);



    /**
     * Registers on EventBus, gets the DataCache instance for the activity and records the screen
     * in analytics, all before the view is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(BrandPosterFragment.this);
        // cache stays null until this runs, which is why loadFromCache checks it. A disconnect
        // before this point finds no cache and shows nothing, since emptyLayout is also unset.
        cache = DataCache.getInstance(getActivity());
        AnalyticsTracker.getInstance().trackScreen("ANDROID_推广_品牌海报");
        return inflater.inflate(R.layout.fragment_brand_poster, null);
    }

    /**
     * A PopularizeShopFilterEvent sets shopIds as the filter for later requests. It reloads from the
     * first page and replaces the items.
     */
    public void onEventMainThread(PopularizeShopFilterEvent event) {
        shopIds = event.getValue();
        hasEvent = true;
        searchKey = "";
        if (pageSize != 0) {
            loadPosters(searchKey, pageSize, true, false);
        }
    }


    private boolean hasLoaded = false;

    /**
     * Loads at most once per fragment instance, on the first visible call. hasLoaded is set even
     * when offline, so in that case no load happens here and the reload is left to onConnected.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!hasLoaded) {
                hasLoaded = true;
                if (!offline) {//网络正常
                    searchKey = "";
                    loadPosters(searchKey, pageSize, true, false);
                }
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //跳转到推广详情页
        Intent intent = new Intent(getActivity(), WebViewDetailActivity.class);
        // The click position is used directly as an index into items. A null entry opens nothing.
        BrandPosterEntity entity = items.get(i);
        if (entity != null) {
            intent.putExtra("title", entity.getTitle());
            // The page URL goes through CommonUtils.buildLoginUrl, while share_url keeps the raw
            // detail URL.
            String url = CommonUtils.buildLoginUrl(entity.getDetail_url());
            intent.putExtra("url", url);
            intent.putExtra("share_url", entity.getDetail_url());
            intent.putExtra("log_pic", entity.getShare_pic());
            intent.putExtra("share_title", entity.getShare_title());
            intent.putExtra("share_content", entity.getShare_content());
            intent.putExtra("gaStr", "ANDROID_推广详情页面");
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerLayout = (RelativeLayout)view. findViewById(R.id.layout_bright_spots_default);
        headerLayout.setVisibility(View.GONE);
        emptyLayout = (RelativeLayout)view.findViewById(R.id.layout_commodity_uncover);
        emptyLayout.setVisibility(View.GONE);
        LinearLayout retryLayout =  (LinearLayout)view.findViewById(R.id.layout_load_fail);
        retryLayout.setOnClickListener(new BrandPosterRetryClickListener(this));
        footerLayout = (RelativeLayout)view. findViewById(R.id.layout_loading);
        footerLayout.setVisibility(View.GONE);


        adapter = new BrandPosterAdapter(getActivity(), items);
        refreshLayout = (PullToRefreshGridView)view.findViewById(R.id.grid_store_commodity);
        // PULL_FROM_START allows pull-down refresh at the top only; there is no pull-up at the
        // bottom.
        refreshLayout.setMode(Mode.PULL_FROM_START);
        gridView = refreshLayout.getRefreshableView();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        ILoadingLayout loadingLayout = refreshLayout.getLoadingLayoutProxy();
        loadingLayout.setPullLabel(this.getResources().getString(R.string.brand_hint));
        loadingLayout.setRefreshingLabel(this.getResources().getString(R.string.refresh_button));
        loadingLayout.setReleaseLabel(this.getResources().getString(R.string.release_hint));

        refreshLayout.setOnPullEventListener(new BrandPosterPullListener(this));
        refreshLayout.setOnRefreshListener(new BrandPosterLoadListener(this));

        // Covers a disconnect that came before the view existed, when onDisconnected found no
        // empty layout to show.
        if (offline) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
