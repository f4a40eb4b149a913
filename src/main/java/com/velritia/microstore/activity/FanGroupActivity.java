/*
 * Shows a shop's fans: a header with total income and visitor count, a sortable list of fans
 * loaded page by page, and a summary strip inside contentLayout that repeats the two figures.
 * onCreate reads the shop_id extra, builds the views in initViews and requests page 1. onConnected
 * hides the error layout and requests page 1 again. Both requests clear the list first and show
 * loading. Replies, scrolls, pulls and filter choices are handled by callback and listener objects
 * that receive this activity and can reach its package-private fields, such as fanList, pageIndex
 * and sortOrder.
 */
package com.velritia.microstore.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.FanAdapter;
import com.velritia.microstore.model.FanInfo;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.api.FanListRequest;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.RightImageTextButton;
import com.velritia.microstore.views.WaveShapeType;
import com.velritia.microstore.views.WaveView;
import com.velritia.microstore.views.WaveViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class FanGroupActivity extends BaseActivity implements View.OnClickListener {

    TextView totalIncomeText, totalIncomeSummary,visitorCountText1, visitorCountText2;
    private LinearLayout emptyLayout;
    RelativeLayout headerLayout;
    RelativeLayout errorLayout;
    RelativeLayout contentLayout;
    PullToRefreshListView refreshList;

    private ListView listView;
    FanAdapter adapter;

    RightImageTextButton inviteButton1;
    RightImageTextButton inviteButton2;

    String shopId;
    int pageIndex = 1;
    /**
     * Ten fans per request. The same size is also handed to FanListCallback.
     */
    private final int pageSize = 10;
    /**
     * Sort code sent with every list request. keyword and filter start empty and are passed
     * through unchanged.
     */
    String sortOrder = "-1";
    String keyword = "";
    String filter = "";
    private WaveViewAnimator topWaveHelper;
    private WaveViewAnimator bottomWaveHelper;
    //排序下拉列表
    PopupWindow sortPopup;
    private ListView sortListView;
    private List<String> sortItems = new ArrayList<String>();
    /**
     * FanAdapter is built with this same list instance, so filling or clearing it changes the rows
     * shown.
     */
    List<FanInfo> fanList = new ArrayList<FanInfo>();
    List<Integer> selectedIds = new ArrayList<Integer>();

    /**
     * 分页获取粉丝列表
     */
    final void requestFanList(final int pagenum, int pagesize, final String shopId, String sortOrder, String keyword,
                        String filter, final boolean clearBeforeAdd, final boolean showLoading) {
        // The page number and size are sent as decimal strings: page 3 of 10 goes out as "3" and
        // "10". clearBeforeAdd, showLoading and pagesize go only to the callback.
        FanListRequest request = new FanListRequest();
        request.setListener(new FanListCallback(this, showLoading, clearBeforeAdd, pagesize));
        // 排序取自字段 sortOrder
        request.loadFans(shopId, this.sortOrder, keyword, filter, "" + pagenum, "" + pagesize);
    }

    private void showSortPopup(View view) {

        // Built and measured once on the first open, then reused.
        if (sortPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.listview_sort, null);

            sortPopup = new PopupWindow(popupView);
            sortPopup.setTouchable(true);
            sortPopup.setFocusable(true);
            sortPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
            sortListView = (ListView) popupView.findViewById(R.id.listview_for_sort);

            FanGroupFilterAdapter sortAdapter = new FanGroupFilterAdapter(this, getBaseContext(), sortItems);
            sortListView.setAdapter(sortAdapter);
            // 不要去掉，否则无法获取 getMeasuredHeight
            sortListView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            sortPopup.setWidth(sortListView.getMeasuredWidth());
            // Three rows, two dividers and 44 extra pixels, the same formula as the distribution
            // screen's popup. A 40 px row and a 1 px divider give 166 px.
            sortPopup.setHeight(
                    sortListView.getMeasuredHeight() * 3 + sortListView.getDividerHeight() * 2 + 44);
        }
        // The listeners are replaced on each open, and the dismiss listener is set after
        // showAsDropDown.
        sortListView.setOnItemClickListener(new FanFilterItemClickListener(this));
        sortPopup.showAsDropDown(view, -CommonUtils.dipToPx(getBaseContext(), 50), -26);
        sortPopup.setOnDismissListener(new FanGroupDismissListener(this));
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // These three labels give the row positions that FanFilterItemClickListener receives.
        sortItems.add("初次访问");
        sortItems.add("访问次数");
        sortItems.add("消费金额");

        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        View headerView = View.inflate(this, R.layout.include_fansgroup_header, null);
        View upSide = View.inflate(this, R.layout.fan_stick_action, null);

        contentLayout = (RelativeLayout) findViewById(R.id.ll_middle);
        totalIncomeText = (TextView) headerView.findViewById(R.id.txt_total_income);
        // visitorCountText1 is in the scrolling header, and visitorCountText2 is its copy in
        // contentLayout. showEmptyState zeroes both.
        visitorCountText1 = (TextView) headerView.findViewById(R.id.count_text);
        totalIncomeSummary = (TextView) contentLayout.findViewById(R.id.txt_slide_total_income);
        visitorCountText2 = (TextView) contentLayout.findViewById(R.id.txt_slide_agent_count1);

        WaveView topWaveView = (WaveView) headerView.findViewById(R.id.wave_view);
        topWaveHelper = new WaveViewAnimator(topWaveView);
        topWaveView.setShapeType(WaveShapeType.SQUARE);
        topWaveHelper.start();

        WaveView bottomWaveView = (WaveView) contentLayout.findViewById(R.id.wave_view2);
        bottomWaveHelper = new WaveViewAnimator(bottomWaveView);
        bottomWaveView.setShapeType(WaveShapeType.SQUARE);
        // Both animators run until onDestroy cancels them.
        bottomWaveHelper.start();

        inviteButton1 = (RightImageTextButton) upSide.findViewById(R.id.btn_right_des1);
        inviteButton2 = (RightImageTextButton) headerLayout.findViewById(R.id.btn_right_des);
        inviteButton1.setImgResource(R.drawable.ic_sort);
        inviteButton1.setOnClickListener(this);
        inviteButton2.setOnClickListener(this);

        //监控网络变化
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        errorLayout.setVisibility(View.GONE);

        refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // Allows both pull-down and pull-up gestures until showEmptyState switches pulling off.
        refreshList.setMode(Mode.BOTH);
        // shopId is already set because onCreate reads the extra before initViews.
        adapter = new FanAdapter(this, fanList, shopId);
        refreshList.setAdapter(adapter);

        listView = refreshList.getRefreshableView();
        // The header is added before the sort bar, so both sit ahead of the first fan in ListView
        // positions.
        listView.addHeaderView(headerView);
        listView.addHeaderView(upSide);


        listView.setOnScrollListener(new FanScrollListener(this));

        // The default proxy sets the pull-down texts, and the end-only proxy then sets the pull-up
        // ones.
        ILoadingLayout startLabels = refreshList.getLoadingLayoutProxy();
        startLabels.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label));
        startLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        startLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));

        ILoadingLayout endLabels = refreshList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getResources().getString(R.string.pull_up_to_refresh_pull_label));
        endLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        endLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));
        refreshList.setOnPullEventListener(new FanPullDownListener(this));
        refreshList.setOnRefreshListener(new FanGroupRefreshListener(this));

    }


    final void showEmptyState() {
        // Zeroes both copies of income and visitor count before showing the empty view, unlike the
        // distribution screen's empty state.
        totalIncomeText.setText("0.00");
        totalIncomeSummary.setText("0.00");
        visitorCountText1.setText("访客（人）：0");
        visitorCountText2.setText("访客（人）：0");
        refreshList.onRefreshComplete();
        refreshList.setMode(Mode.DISABLED);
        contentLayout.setVisibility(View.VISIBLE);
        // A new empty view is inflated on each call. Its emptyfan_layout sends taps to onClick,
        // which opens the sort popup anchored at it.
        View footerView = View.inflate(this, R.layout.view_null_allfans, null);
        emptyLayout = ((LinearLayout) footerView.findViewById(R.id.emptyfan_layout));
        emptyLayout.setOnClickListener(this);
        refreshList.setEmptyView(footerView);
    }

    @Override
    public void onDisconnected() {
        MessageUtils.showToast(this, "请检查您的网络设置...");
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected(NetworkType currentNetworkType) {
        // Unlike the distribution screen, the reload shows loading and always clears the list
        // before adding.
        errorLayout.setVisibility(View.GONE);
        pageIndex = 1;
        requestFanList(pageIndex, pageSize, shopId, sortOrder, keyword, filter, true, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_des1:
                inviteButton1.setTextColor(getResources().getColor(R.color.font_orange));
                inviteButton1.setImgResource(R.drawable.ic_sort_orange);
                break;
            case R.id.btn_right_des:
                inviteButton2.setTextColor(getResources().getColor(R.color.font_orange));
                inviteButton2.setImgResource(R.drawable.ic_sort_orange);
                break;
        }
        // Any view that reaches here opens the popup. Only the two sort buttons are recoloured
        // first.
        showSortPopup(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v510_fans_group);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_粉丝团");
        shopId = getIntent().getStringExtra("shop_id");
        // Views must exist before the request, because its callback fills fanList and the labels.
        initViews();
        // The first load shows the loading dialog and clears the list before adding.
        requestFanList(pageIndex, pageSize, shopId, sortOrder, keyword, filter, true, true);
    }

    @Override
    protected void onDestroy() {
        // Stops the two wave animators created in initViews.
        super.onDestroy();
        if(topWaveHelper != null){
            topWaveHelper.cancel();
        }
        if(bottomWaveHelper != null){
            bottomWaveHelper.cancel();
        }
    }
}
