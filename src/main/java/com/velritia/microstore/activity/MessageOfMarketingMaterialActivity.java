/*
 * Shows marketing-material notifications of type "10" in a pull-to-refresh expandable list,
 * grouped by creation day. loadMaterials sends a NotificationListApi request and passes
 * MarketingMaterialLoadCallback the cursor, refresh, type and switch flags, so the callback can
 * tell what the response belongs to. groupMaterialsByDate rebuilds day groups from the shared
 * materials list, expands them and hands them to the adapter. A first page is requested from
 * onCreate when connected, on each reconnect, and on resume when the "is_foreground" preference is
 * true; isPaused follows the network callbacks.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.MarketingMaterialAdapter;
import com.velritia.microstore.api.NotificationListApi;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MarketingMaterialEntity;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshExpandableListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.ComTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageOfMarketingMaterialActivity extends BaseActivity{


    PullToRefreshExpandableListView pullToRefreshList;
    private ExpandableListView expandableListView;
    private ComTitleView titleView;
    MarketingMaterialAdapter adapter;
    /**
     * All three layouts start hidden in onCreate.
     */
    RelativeLayout loadingLayout, footerLayout, emptyLayout;
    boolean isFirstLoad = true, isRefreshing = false;
    /**
     * An empty cursor requests the first page. typeId is parsed with Integer.valueOf in
     * onConnected, so it must stay numeric.
     */
    String cursor, typeId = "10";
    /**
     * True between onDisconnected and onConnected. While it is true, onCreate shows the loading
     * layout instead of requesting data.
     */
    boolean isPaused = false;

    /**
     * The same list is passed to the adapter and is the input to groupMaterialsByDate.
     */
    List<MarketingMaterialEntity> materials = new ArrayList<MarketingMaterialEntity>();
    /**
     * Maps each group index, starting at 0, to a run of consecutive items from the same day.
     */
    private Map<Integer, List<MarketingMaterialEntity>> groupedMaterials = new HashMap<Integer, List<MarketingMaterialEntity>>();

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        isPaused = true;
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        isPaused = false;
        // After a reconnect, loading starts over from the first page.
        cursor = "";
        // A typeId of 0 skips the request, but the loading layout is still hidden.
        if (Integer.valueOf(typeId) != 0) {
            loadMaterials(cursor, typeId, true, false);
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    boolean isLoadingMore = false, hasMore = false;
    /**
     * Each handler and runnable holds this activity and is created together with the instance.
     */
    Handler handler = new MarketingMaterialHandler(this);
    Runnable refreshRunnable = new MarketingMaterialShowProgressTask(this);
    Runnable loadMoreRunnable = new MarketingMaterialHideProgressTask(this);
    Runnable dismissRunnable = new MarketingMaterialNetworkErrorTask(this);

    protected void loadMaterials(final String start, final String typeId, final boolean refresh, final boolean fromSwitch) {
        NotificationListApi api = new NotificationListApi();

        api.setListener(new MarketingMaterialLoadCallback(this, fromSwitch, start, refresh, typeId));
        api.getNotificationList(typeId, start);
    }

    /**
     * 将Materials group by date
     */
    public void groupMaterialsByDate() {
        // Rebuilt from scratch on every call.
        groupedMaterials.clear();
        // Formatted in the device's time zone, so a new group starts at local midnight.
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String lastDate = "";
        int groupIndex = 0;
        List<MarketingMaterialEntity> c = new ArrayList<MarketingMaterialEntity>();
        for (MarketingMaterialEntity material : materials) {
            String createTime = material.getCreate_time();
            // Items without a create time are skipped and appear in no group.
            if (!TextUtils.isEmpty(createTime)) {
                // create_time is read as seconds, so it is multiplied by 1000 for Date. A
                // non-numeric value makes Long.valueOf throw.
                String date = dFormat.format(new Date(Long.valueOf(createTime) * 1000));
                if (TextUtils.isEmpty(lastDate)) {
                    lastDate = date;
                }

                // Only adjacent items are merged. Days A, A, B, A give {0:[A,A], 1:[B], 2:[A]}.
                if (lastDate.equalsIgnoreCase(date)) {
                    c.add(material);
                } else {
                    groupedMaterials.put(groupIndex, c);
                    c = new ArrayList<MarketingMaterialEntity>();
                    c.add(material);
                    lastDate = date;
                    ++groupIndex;
                }
            }
        }
        // Stores the last run. An empty or fully skipped list leaves the map empty.
        if (c.size() > 0) {
            groupedMaterials.put(groupIndex, c);
        }

        // Keys run from 0 to size−1 without gaps, so counting up to size expands every group.
        for (int g = 0; g < groupedMaterials.size(); g++) {
            expandableListView.expandGroup(g);
        }

        adapter.setGroupedData(groupedMaterials);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialmessage);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_\u6211\u7684\u6d88\u606f_\u8425\u9500\u7d20\u6750");
        titleView = (ComTitleView) findViewById(R.id.comTitleView);
        titleView.setOnRightListener(new MarketingMaterialSettingListener(this));

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);

        (findViewById(R.id.reload_view)).setOnClickListener(new MarketingMaterialRetryListener(this));

        footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
        footerLayout.setVisibility(View.GONE);

        adapter = new MarketingMaterialAdapter(this, materials);
        pullToRefreshList = (PullToRefreshExpandableListView) findViewById(R.id.data_list);
        // BOTH turns on pull-down refresh and pull-up load. The two label sets below configure the
        // header and the footer.
        pullToRefreshList.setMode(Mode.BOTH);
        expandableListView = pullToRefreshList.getRefreshableView();
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new MarketingMaterialGroupClickListener(this));
        expandableListView.setGroupIndicator(null);

        if (isPaused) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // get refresh control
        LoadingLayoutProxy startLabels = pullToRefreshList.getLoadingLayoutProxy();
        startLabels.setPullLabel(this.getResources().getString(R.string.refresh_pull_down));
        startLabels.setRefreshingLabel(this.getResources().getString(R.string.refreshing));
        startLabels.setReleaseLabel(this.getResources().getString(R.string.refresh_release));

        LoadingLayoutProxy endLabels = pullToRefreshList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(this.getResources().getString(R.string.pull_up_load));
        endLabels.setRefreshingLabel(this.getResources().getString(R.string.refreshing));
        endLabels.setReleaseLabel(this.getResources().getString(R.string.refresh_release));

        pullToRefreshList.setOnPullEventListener(new MarketingMaterialHeaderRefreshListener(this));
        pullToRefreshList.setOnRefreshListener(new MarketingMaterialLoadListener(this));

        // The first page is requested here only when not disconnected.
        if (!isPaused) {
            cursor = "";
            loadMaterials(cursor, typeId, true, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new start with this flag set sends two first-page requests: one from onCreate and one
        // here.
        if (AppPreferences.getInstance().getBoolean("is_foreground", false)) {
            cursor = "";
            loadMaterials(cursor, typeId, true, false);
        }
    }

}
