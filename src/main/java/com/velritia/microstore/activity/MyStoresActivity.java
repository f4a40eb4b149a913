/*
 * Lists the user's shops with pull-to-refresh from both ends and two sort toggles, one for
 * distribution team and one for commission. Sort state lives in the two booleans and the two
 * filter strings. Each sort tap or reconnect resets pageIndex to 1 and calls loadShops, which
 * requests pageSize rows and passes the showLoading and isRefresh flags to MyStoresLoadCallback.
 * Each sort control exists twice, once in the list header and once in header_btn_layout, and
 * onClick keeps both copies in the same state. While offline at start, the list is disabled and
 * the no-network layout is shown until onConnected restores them.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.ShopInfoAdapter;
import com.velritia.microstore.api.MyShopListRequest;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.RightImageTextButton;

import java.util.ArrayList;
import java.util.List;

public class MyStoresActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each flag flips on every tap of its button and starts false. True maps to filter 1 with the
     * descending icon; false maps to filter 2 with the ascending icon.
     */
    private boolean isDistributorSort;
    private boolean isCommissionSort;
    private RightImageTextButton distributorButton;
    private RightImageTextButton commissionButton;
    /**
     * These copies come from header_btn_layout in the activity layout, not from the list header,
     * and each one gets the same text, color and icon updates as its header twin.
     */
    private RightImageTextButton distributorButtonBottom;
    private RightImageTextButton commissionButtonBottom;
    LinearLayout headerLayout;

    RelativeLayout noNetworkLayout;
    RelativeLayout emptyLayout;
    PullToRefreshListView listView;
    /**
     * Page number of the last request; it is set to 1 before every refreshing load.
     */
    int pageIndex;

    ShopInfoAdapter adapter;

    List<MyShopInfo> shopList = new ArrayList<MyShopInfo>();

    /**
     * An empty value means no sort on that field. After any sort tap, at most one of the two
     * filters is non-empty.
     */
    String commissionFilter = "";
    String distributorFilter = "";
    private final int pageSize = 10;
    boolean isFirstLoad = true;

    /**
     * Builds a new request and callback on each call. The parameters, not the fields with the same
     * names, are what gets sent, though every caller here passes the fields.
     */
    final void loadShops(int pageIndex, boolean isRefresh,
                         String commissionFilter, String distributorFilter,
                         boolean showLoading) {
        MyShopListRequest shopListRequest = new MyShopListRequest();
        shopListRequest.setListener(new MyStoresLoadCallback(this, showLoading,
                isRefresh));
        String shopId = "";
        shopListRequest.requestMyShopList(shopId, pageIndex, pageSize,
                commissionFilter, distributorFilter);
    }

    RelativeLayout hiddenLayout;

    /**
     * Order matters: headerLayout must be found before the bottom buttons are looked up inside it,
     * and the list header must be inflated before the top buttons are read from it.
     */
    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.header_btn_layout);
        hiddenLayout = (RelativeLayout) findViewById(R.id.hidden_layout);
        // All three overlay layouts start hidden; the no-network one is shown further down when
        // the device starts offline.
        hiddenLayout.setVisibility(View.GONE);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network_layout);
        noNetworkLayout.setVisibility(View.GONE);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_result_layout);
        emptyLayout.setVisibility(View.GONE);
        LinearLayout emptyRetryLayout = (LinearLayout) findViewById(R.id.retry_layout);
        emptyRetryLayout.setOnClickListener(new StoresRetryClickListener(this));
        adapter = new ShopInfoAdapter(this, shopList);
        View headerView = View.inflate(this, R.layout.gxc_header, null);
        distributorButton = (RightImageTextButton) headerView
                .findViewById(R.id.distributor_btn);
        commissionButton = (RightImageTextButton) headerView
                .findViewById(R.id.total_commission_btn);
        distributorButtonBottom = (RightImageTextButton) headerLayout
                .findViewById(R.id.distributor_btn_bottom);
        commissionButtonBottom = (RightImageTextButton) headerLayout
                .findViewById(R.id.total_commission_btn_bottom);

        distributorButton.setText("分销团");
        commissionButton.setText("佣金");

        distributorButtonBottom.setText("分销团");
        commissionButtonBottom.setText("佣金");

        distributorButton.setOnClickListener(this);
        commissionButton.setOnClickListener(this);
        distributorButtonBottom.setOnClickListener(this);
        commissionButtonBottom.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.store_listview);
        // BOTH enables pulling from the top and from the bottom, so both label sets below are in
        // use.
        listView.setMode(Mode.BOTH);
        listView.setAdapter(adapter);

        // The header is added as non-selectable, so taps on the sort row raise no item click.
        listView.getRefreshableView().addHeaderView(headerView,
                null, false);
        // The scroll listener is set on the inner ListView, not on the pull-to-refresh wrapper.
        listView.getRefreshableView().setOnScrollListener(
                new StoresScrollListener(this));
        LoadingLayoutProxy startLabels = listView.getLoadingLayoutProxy();
        startLabels.setPullLabel(getResources().getString(
                R.string.pull_from_start_pull_label));
        startLabels.setRefreshingLabel(getResources().getString(
                R.string.pull_label_refreshing));
        startLabels.setReleaseLabel(getResources().getString(
                R.string.pull_release_to_refresh_label));

        LoadingLayoutProxy endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getResources().getString(R.string.pull_label));
        endLabels.setRefreshingLabel(getResources().getString(
                R.string.pull_label_refreshing));
        endLabels.setReleaseLabel(getResources().getString(
                R.string.pull_release_to_refresh_label));

        listView.setOnPullEventListener(new StoresRefreshLabelListener(this));
        listView.setOnRefreshListener(new StoresRefreshListener(this));
        listView.setOnItemClickListener(new MyStoresItemClickListener(this));

        // When offline, no request is sent and pulling is disabled, and onConnected later undoes
        // both. When online, the first page loads as a refresh without the loading flag.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            listView.setMode(Mode.DISABLED);
        } else {
            pageIndex = 1;
            loadShops(pageIndex, true, commissionFilter, distributorFilter,
                    false);
        }

    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        // Reverses the offline state set in initViews and reloads page 1 with the current sort
        // filters.
        noNetworkLayout.setVisibility(View.GONE);
        listView.setMode(Mode.BOTH);
        pageIndex = 1;
        loadShops(pageIndex, true, commissionFilter, distributorFilter, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 500 with result 501 closes this list as well; MyStoreDetailActivity returns 501
        // when left by the back key or the back area.
        if (500 == requestCode && 501 == resultCode) {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Either copy of the distribution-team button lands here. From the start state, a
            // first tap sets isDistributorSort to true, shows the descending icon and sends filter
            // 1. A second tap sets it to false, shows the ascending icon and sends filter 2. The
            // commission buttons turn gray but keep their last direction icon, and
            // commissionFilter is cleared so only one sort is sent.
            case R.id.distributor_btn_bottom:
            case R.id.distributor_btn:
                AnalyticsTracker.getInstance().trackEvent("ANDROID_我的店铺页面", "点击分销团", "点击分销团", 0);
                isDistributorSort = !isDistributorSort;
                distributorButton.setTextColor(getResources().getColor(
                        R.color.btn_selected));
                commissionButton.setTextColor(getResources().getColor(
                        R.color.text_searchcontent));
                distributorButtonBottom.setTextColor(getResources().getColor(
                        R.color.btn_selected));
                commissionButtonBottom.setTextColor(getResources().getColor(
                        R.color.text_searchcontent));

                if (isDistributorSort) {
                    distributorButton.setImgResource(R.drawable.desc_icon);
                    distributorButtonBottom.setImgResource(R.drawable.desc_icon);
                    distributorFilter = "1";
                } else {
                    distributorButton.setImgResource(R.drawable.asc_icon);
                    distributorButtonBottom.setImgResource(R.drawable.asc_icon);
                    distributorFilter = "2";
                }

                if (isCommissionSort) {
                    commissionButton.setImgResource(R.drawable.gray_desc_icon);
                    commissionButtonBottom.setImgResource(R.drawable.gray_desc_icon);
                } else {
                    commissionButton.setImgResource(R.drawable.gray_asc_icon);
                    commissionButtonBottom.setImgResource(R.drawable.gray_asc_icon);
                }

                // Any sort change starts over from page 1 as a refresh with the loading flag on.
                pageIndex = 1;
                commissionFilter = "";
                loadShops(pageIndex, true, commissionFilter,
                        distributorFilter, true);
                break;
            case R.id.total_commission_btn_bottom:
            // Mirrors the distribution-team case with the roles swapped: commissionFilter becomes
            // 1 or 2, distributorFilter is cleared, and the distribution-team icons turn gray.
            case R.id.total_commission_btn:
                AnalyticsTracker.getInstance().trackEvent("ANDROID_我的店铺页面", "点击佣金", "点击佣金", 0);
                isCommissionSort = !isCommissionSort;
                distributorButton.setTextColor(getResources().getColor(
                        R.color.text_searchcontent));
                commissionButton.setTextColor(getResources().getColor(
                        R.color.btn_selected));
                distributorButtonBottom.setTextColor(getResources().getColor(
                        R.color.text_searchcontent));
                commissionButtonBottom.setTextColor(getResources().getColor(
                        R.color.btn_selected));

                if (isCommissionSort) {
                    commissionButton.setImgResource(R.drawable.desc_icon);
                    commissionButtonBottom.setImgResource(R.drawable.desc_icon);
                    commissionFilter = "1";
                } else {
                    commissionButton.setImgResource(R.drawable.asc_icon);
                    commissionButtonBottom.setImgResource(R.drawable.asc_icon);
                    commissionFilter = "2";
                }

                if (isDistributorSort) {
                    distributorButton.setImgResource(R.drawable.gray_desc_icon);
                    distributorButtonBottom.setImgResource(R.drawable.gray_desc_icon);
                } else {
                    distributorButton.setImgResource(R.drawable.gray_asc_icon);
                    distributorButtonBottom.setImgResource(R.drawable.gray_asc_icon);
                }

                pageIndex = 1;
                distributorFilter = "";
                loadShops(pageIndex, true, commissionFilter,
                        distributorFilter, true);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.my_stores);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_我的店铺");
        initViews();
    }
}
