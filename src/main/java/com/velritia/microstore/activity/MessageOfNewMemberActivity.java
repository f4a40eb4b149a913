/*
 * Shows new-member notification entries in a pull-to-refresh expandable list, grouped by the day
 * they were created. onCreate looks up the views and creates listener objects, each given this
 * activity, then requests the first page unless paused is already set. onConnected requests that
 * page again with an empty keyword, and so does onResume when the "is_foreground" preference is
 * true. Each request from loadMessages carries a NewMemberCallback. groupByDate rebuilds
 * groupedItems from the shared itemList, expands every group and hands the map to the adapter.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.MemberListAdapter;
import com.velritia.microstore.api.NewMemberNotificationApi;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.NewMemberEntity;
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

public class MessageOfNewMemberActivity extends BaseActivity {
    PullToRefreshExpandableListView refreshList;
    private ExpandableListView listView;
    private ComTitleView titleView;
    MemberListAdapter adapter;
    RelativeLayout noDataLayout, emptyLayout, errorLayout;
    boolean autoLoad = true;
    boolean pendingRefresh = false;
    /**
     * Sent unchanged with each request; onConnected parses it with Integer.valueOf, which throws
     * NumberFormatException on a non-numeric value.
     */
    String pageSize = "10";
    String keyword;
    /**
     * True between onDisconnected and onConnected; onCreate uses it to pick between the no-data
     * layout and the first load.
     */
    boolean paused = false;

    /**
     * Also given to the adapter in onCreate, so the adapter and groupByDate work on one list
     * instance.
     */
    List<NewMemberEntity> itemList = new ArrayList<>();
    /**
     * Keys run 0, 1, 2 and so on in list order and are rebuilt on each groupByDate call.
     */
    private Map<Integer, List<NewMemberEntity>> groupedItems = new HashMap<>();

    boolean isRefreshing = false, isLoadingMore = false;
    Handler handler = new NewMemberHandler(this);
    Runnable refreshTask = new ShowNewMemberLoadingTask(this);

    Runnable loadMoreTask = new HideNewMemberLoadingTask(this);

    Runnable pullTask = new NewMemberNetworkErrorTask(this);

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        paused = true;
    }

    @Override
    public void onConnected(NetworkType type) {
        super.onConnected(type);
        paused = false;
        keyword = "";
        // pageSize is "10", so the reload runs; "0" would skip it while still hiding noDataLayout.
        if (Integer.valueOf(pageSize) != 0) {
            loadMessages(keyword, pageSize, true, false);
        }
        // Guards against a connect event before onCreate has assigned noDataLayout.
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A fresh request per call; the callback receives all four arguments and is registered before
     * the call is made, while the request gets only pageSize and keyword.
     */
    protected void loadMessages(final String keyword, final String pageSize, final boolean initial, final boolean pending) {
        NewMemberNotificationApi request = new NewMemberNotificationApi();
        request.setListener(new NewMemberCallback(this, pending, keyword, initial, pageSize));

        request.getNewMemberNotificationList(pageSize, keyword);
    }

    // Groups consecutive entries by the day they were created (create_time is in seconds)
    public void groupByDate() {
        groupedItems.clear();
        // Formatting uses the default locale and time zone, which decide the day a timestamp falls
        // on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        List<NewMemberEntity> grouped = new ArrayList<>();
        int i = 0;
        String lastDate = "";
        for (NewMemberEntity entity : itemList) {
            String time = entity.getCreate_time();
            // Entries without a create_time are skipped and end up in no group; a non-numeric
            // value makes Long.valueOf throw.
            if (!TextUtils.isEmpty(time)) {
                // Seconds are scaled to milliseconds: "3600" becomes 3600000 ms, one hour after
                // the epoch.
                String date = format.format(new Date(Long.valueOf(time) * 1000));
                // The first dated entry seeds lastDate, so it always joins group 0.
                if (TextUtils.isEmpty(lastDate)) {
                    lastDate = date;
                }
                if (lastDate.equalsIgnoreCase(date)) {
                    grouped.add(entity);
                } else {
                    // On a new day the open group is stored under i and a new one begins; days A,
                    // B, B, A yield 0=[A], 1=[B,B], 2=[A], so non-adjacent days are not merged.
                    groupedItems.put(i, grouped);
                    grouped = new ArrayList<NewMemberEntity>();
                    grouped.add(entity);
                    lastDate = date;
                    i++;
                }
            }
        }
        // The last group is stored only if it holds entries; an empty or undated list leaves the
        // map empty.
        if (grouped.size() > 0) {
            groupedItems.put(i, grouped);
        }

        // Group keys have no gaps, so expanding 0 to size-1 opens every group.
        for (int j = 0; j < groupedItems.size(); ++j) {
            listView.expandGroup(j);
        }

        adapter.setMemberGroups(groupedItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_list);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_我的消息_新成员加入");

        titleView = (ComTitleView) findViewById(R.id.id_title);
        titleView.setOnRightListener(new NewMemberSettingClickListener(this));

        emptyLayout = (RelativeLayout) findViewById(R.id.id_empty_layout);
        emptyLayout.setVisibility(View.GONE);

        noDataLayout = (RelativeLayout) findViewById(R.id.id_no_data_layout);
        noDataLayout.setVisibility(View.GONE);
        LinearLayout retryButton = (LinearLayout) findViewById(R.id.id_retry_button);
        retryButton.setOnClickListener(new NewMemberRetryClickListener(this));

        errorLayout = (RelativeLayout) findViewById(R.id.id_error_layout);
        // All three status layouts start hidden; within onCreate only noDataLayout can be shown,
        // when paused is already set.
        errorLayout.setVisibility(View.GONE);

        adapter = new MemberListAdapter(this, itemList);

        refreshList = (PullToRefreshExpandableListView) findViewById(R.id.id_member_refresh_expandablelist);
        // BOTH lets the list be pulled from both ends; the pulls go to the listeners set below.
        refreshList.setMode(Mode.BOTH);

        listView = refreshList.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new NewMemberGroupClickListener(this));
        listView.setGroupIndicator(null);

        // Only true if onDisconnected ran before this point; the first load at the end of onCreate
        // is then skipped.
        if (paused) {
            noDataLayout.setVisibility(View.VISIBLE);
        }

        LoadingLayoutProxy loadingLayoutProxy = refreshList.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getResources().getString(R.string.com_pull_to_refresh_down_label));
        loadingLayoutProxy.setRefreshingLabel(getResources().getString(R.string.com_pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setReleaseLabel(getResources().getString(R.string.com_pull_to_refresh_release_label));

        // Fetched with (false, true), this proxy gets the up-pull label, unlike the default proxy
        // above, which got the down-pull label.
        LoadingLayoutProxy footerLoadingLayoutProxy = refreshList.getLoadingLayoutProxy(false, true);
        footerLoadingLayoutProxy.setPullLabel(getResources().getString(R.string.com_pull_to_refresh_up_label));
        footerLoadingLayoutProxy.setRefreshingLabel(getResources().getString(R.string.com_pull_to_refresh_refreshing_label));
        footerLoadingLayoutProxy.setReleaseLabel(getResources().getString(R.string.com_pull_to_refresh_release_label));

        refreshList.setOnPullEventListener(new NewMemberPullEventListener(this));
        refreshList.setOnRefreshListener(new NewMemberRefreshListener(this));
        refreshList.setOnItemClickListener(new NewMemberItemClickListener(this));

        if (!paused) {
            keyword = "";
            loadMessages(keyword, pageSize, true, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to false; when true, a new instance loads the first page twice, from onCreate
        // and from here.
        if (AppPreferences.getInstance().getBoolean("is_foreground", false)) {
            keyword = "";
            loadMessages(keyword, pageSize, true, false);
        }
    }
}
