/*
 * Shows a shop's distribution team: a header with agent counts and income for each level, a
 * sortable list of members loaded page by page, and a second summary strip inside contentLayout
 * that repeats the header figures. onCreate reads the shop_id extra, builds the views in
 * initViews, then asks for group figures and the first page of members. onConnected repeats the
 * same requests after the network comes back. Replies, scrolls, pulls and sort choices are handled
 * by callback and listener objects that receive this activity and can reach its package-private
 * fields, such as agentList, pageIndex, selfBand and totalBand. updateSelfData and updateTotalData
 * copy one band into both sets of labels.
 */
package com.velritia.microstore.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.DistributionAdapter;
import com.velritia.microstore.model.DistributionBand;
import com.velritia.microstore.model.DistributionInfo;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.api.AgentGroupInfoRequest;
import com.velritia.microstore.api.AgentGroupStatisticsRequest;
import com.velritia.microstore.api.BrokerageGroupListRequest;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.RightImageTextButton;
import com.velritia.microstore.views.WaveShapeType;
import com.velritia.microstore.views.WaveView;
import com.velritia.microstore.views.WaveViewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private fields are left open so that the helper objects built with this activity, such
 * as the request callbacks and the sort and refresh listeners, can read and change them.
 */
public class DistributionGroupActivity extends BaseActivity implements View.OnClickListener{

    RightImageTextButton inviteButton1;
    RightImageTextButton inviteButton2;

    LinearLayout contentLayout;
    PullToRefreshListView refreshList;
    private ListView listView;
    RelativeLayout errorLayout;
    RelativeLayout headerLayout;
    private LinearLayout emptyLayout;
    DistributionAdapter adapter;

    private WaveViewAnimator topWaveHelper;
    private WaveViewAnimator bottomWaveHelper;

    /**
     * Figures shown by updateSelfData. When this is null, every label shows "--".
     */
    DistributionBand selfBand;
    /**
     * Figures shown by updateTotalData. When this is null, every label shows "--".
     */
    DistributionBand totalBand;
    TextView totalIncomeText, totalIncomeSummary;

    //总人数
    TextView agentCountText;
    TextView level2CountText, level2IncomeText, level3CountText, level3IncomeText;
    TextView level2CountSummary, level2IncomeSummary, level3CountSummary, level3IncomeSummary;
    //分销人数
    TextView totalCountText;

    //排序下拉列表
    PopupWindow sortPopup;
    List<Integer> selectedIds = new ArrayList<Integer>();
    String shopId;
    /**
     * Page numbers start at 1. onConnected puts this back to 1 before it reloads.
     */
    int pageIndex = 1;
    /**
     * Fifteen members per request. The same size is also handed to the list callback.
     */
    private final int pageSize = 15;
    /**
     * The DistributionAdapter in initViews is built with this same list instance, so adding rows
     * to it or clearing it changes what the list shows.
     */
    List<DistributionInfo> agentList = new ArrayList<DistributionInfo>();
    private ListView sortListView;
    private List<String> sortItems = new ArrayList<String>();
    // the first load's sort, until another is chosen
    String sortType = "shop_cdate";
    /**
     * Paired with sortType for later reloads such as onConnected. onCreate passes its own literal
     * values and does not read these fields.
     */
    String sortValue = "2";

    /**
     * 分页获取分销团成员列表
     */
    final void requestAgentList(final int pagenum, int pagesize, String shopId, String sortType, String sortValue,
        final boolean clearExisting, final boolean showLoading) {
        // A new request is built for each call, and the page number and size are sent as decimal
        // strings: page 2 of 15 goes out as "2" and "15". clearExisting, showLoading and pagesize
        // go only to the callback, so they shape how the reply is handled, not what is asked for.
        BrokerageGroupListRequest request = new BrokerageGroupListRequest();
        request.setListener(new GroupListCallback(this, showLoading, clearExisting, pagesize));
        request.loadBrokerageGroups(shopId, sortType, sortValue, pagenum + "", pagesize + "");
    }

    private void showSortPopup(View view) {

        // The popup, its list and its adapter are built on the first open and then reused, so
        // their size is measured only once.
        if (sortPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.listview_sort, null);
            sortPopup = new PopupWindow(popupView);
            sortPopup.setTouchable(true);
            sortPopup.setFocusable(true);
            sortPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
            sortListView = (ListView) popupView.findViewById(R.id.listview_for_sort);
            SortOptionAdapter sortAdapter = new SortOptionAdapter(this, getBaseContext(), sortItems);
            sortListView.setAdapter(sortAdapter);
            // 不要去掉，否则无法获取 getMeasuredHeight
            sortListView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // setWidth and setHeight take pixels, so the measured values can be used directly.
            sortPopup.setWidth(sortListView.getMeasuredWidth());
            // Sized for three rows and the two dividers between them, plus 44 pixels. For example,
            // a 40 px row and a 1 px divider give 120 + 2 + 44 = 166 px. The factor 3 matches the
            // three sortItems added in initViews.
            sortPopup.setHeight(
                sortListView.getMeasuredHeight() * 3 + sortListView.getDividerHeight() * 2 + 44);
        }

        // A new click listener is attached on every open, replacing the one from the previous
        // open.
        sortListView.setOnItemClickListener(new GroupSortItemClickListener(this));
        // Drops the popup below the tapped view, shifted left by CommonUtils.dipToPx(50) pixels
        // and up by 26 pixels.
        sortPopup.showAsDropDown(view, -CommonUtils.dipToPx(getBaseContext(), 50), -26);
        // Set after showing, and again on every open, so the listener built from the latest call
        // is the one that runs.
        sortPopup.setOnDismissListener(new GroupPopupDismissListener(this));
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The order of these labels gives the row positions that the sort popup's adapter and
        // click listener see.
        sortItems.add("加盟时间");
        sortItems.add("发展人数");
        sortItems.add("消费金额");

        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        // Both views are inflated with no parent, which is why the method carries
        // @SuppressLint("InflateParams"). They are later attached to the list as header rows.
        View headerView = View.inflate(this, R.layout.include_distributiongroup_header, null);
        View upSide = View.inflate(this, R.layout.distribution_stick_action, null);

        contentLayout = (LinearLayout) findViewById(R.id.ll_middle);
        // The header copies of the figures live in headerView, which scrolls with the list.
        agentCountText = (TextView) headerView.findViewById(R.id.count_text);
        totalIncomeText = (TextView) headerView.findViewById(R.id.txt_total_income);
        level2CountText = (TextView) headerView.findViewById(R.id.txt_level2_count);
        level2IncomeText = (TextView) headerView.findViewById(R.id.txt_level2_income);
        level3CountText = (TextView) headerView.findViewById(R.id.txt_level3_count);
        level3IncomeText = (TextView) headerView.findViewById(R.id.txt_level3_income);

        // The second copies of the same figures live in contentLayout. Both update methods write
        // every label in each set.
        totalCountText = (TextView) contentLayout.findViewById(R.id.txt_slide_agent_count1);
        totalIncomeSummary = (TextView) contentLayout.findViewById(R.id.txt_slide_total_income);
        level2CountSummary = (TextView) contentLayout.findViewById(R.id.txt_slide_level2_count);
        level2IncomeSummary = (TextView) contentLayout.findViewById(R.id.txt_slide_level2_income);
        level3CountSummary = (TextView) contentLayout.findViewById(R.id.txt_slide_level3_count);
        level3IncomeSummary = (TextView) contentLayout.findViewById(R.id.txt_slide_level3_income);

        WaveView topWaveView = (WaveView) headerView.findViewById(R.id.wave_view);
        topWaveHelper = new WaveViewAnimator(topWaveView);
        topWaveView.setShapeType(WaveShapeType.SQUARE);
        // Both wave animators start here and run until onDestroy cancels them.
        topWaveHelper.start();

        WaveView bottomWaveView = (WaveView) contentLayout.findViewById(R.id.wave_view2);
        bottomWaveHelper = new WaveViewAnimator(bottomWaveView);
        bottomWaveView.setShapeType(WaveShapeType.SQUARE);
        bottomWaveHelper.start();

        // inviteButton1 sits in the sort bar that is added as the second list header, while
        // inviteButton2 sits in the fixed headerLayout. Both route to onClick.
        inviteButton1 = (RightImageTextButton) upSide.findViewById(R.id.btn_right_des1);
        inviteButton2 = (RightImageTextButton) headerLayout.findViewById(R.id.btn_right_des);
        inviteButton1.setImgResource(R.drawable.ic_sort);
        inviteButton1.setOnClickListener(this);
        inviteButton2.setOnClickListener(this);

        //监控网络变化
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        // Stays hidden until onDisconnected shows it. onConnected hides it again.
        errorLayout.setVisibility(View.GONE);

        refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // Allows both pull-down and pull-up gestures. showEmptyState later switches pulling off.
        refreshList.setMode(Mode.BOTH);
        // shopId must already be set here; onCreate reads the intent extra before calling
        // initViews.
        adapter = new DistributionAdapter(this, this.agentList, shopId);
        refreshList.setAdapter(adapter);

        listView = refreshList.getRefreshableView();
        // The order of these calls decides the order of the rows: the figures header comes first,
        // then the sort bar. Row positions reported by the ListView include both headers ahead of
        // the first member.
        listView.addHeaderView(headerView);
        listView.addHeaderView(upSide);

        listView.setOnScrollListener(new GroupListScrollListener(this));

        // The default proxy gets the pull-down labels first. The end-only proxy below then sets
        // the pull-up texts.
        ILoadingLayout startLabels = refreshList.getLoadingLayoutProxy();
        startLabels.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label));
        startLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        startLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));

        ILoadingLayout endLabels = refreshList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getResources().getString(R.string.pull_up_to_refresh_pull_label));
        endLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        endLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));
        // The pull-event and refresh listeners receive this activity, so they can drive
        // requestAgentList with the current fields.
        refreshList.setOnPullEventListener(new GroupPullDownListener(this));
        refreshList.setOnRefreshListener(new GroupPullRefreshListener(this));

    }

    final void showEmptyState() {
        // Ends any refresh animation in progress, then turns pulling off, so no further pages can
        // be requested by gesture.
        refreshList.onRefreshComplete();
        refreshList.setMode(Mode.DISABLED);
        contentLayout.setVisibility(View.VISIBLE);
        // A new empty view is inflated on each call. Its emptyfan_layout routes taps to onClick,
        // which opens the sort popup anchored at that layout without recolouring either button.
        View footerView = View.inflate(this, R.layout.view_null_allbands, null);
        refreshList.setEmptyView(footerView);
        emptyLayout = ((LinearLayout) footerView.findViewById(R.id.emptyfan_layout));
        emptyLayout.setOnClickListener(this);
    }

    private void requestAgentInfo(){
        AgentGroupInfoRequest request = new AgentGroupInfoRequest();
        // The figures are requested by shopId. The reply is handled by GroupCountCallback with
        // this activity.
        request.setListener(new GroupCountCallback(this));
        request.loadGroupInfo(shopId);
    }

    private void requestShopInfo(){
        AgentGroupStatisticsRequest request = new AgentGroupStatisticsRequest();
        // Used when no shop_id extra was given. The reply is handled by GroupBandCallback with
        // this activity.
        request.setListener(new GroupBandCallback(this));
        request.loadStatistics("");
    }

    @Override
    public void onDisconnected() {
        MessageUtils.showToast(this, "请检查您的网络设置...");
        // The error layout stays visible until onConnected hides it.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected(NetworkType currentNetworkType) {
        errorLayout.setVisibility(View.GONE);
        // Same choice as in onCreate: statistics when there is no shop id, agent group info
        // otherwise.
        if(TextUtils.isEmpty(shopId)){
            requestShopInfo();
        } else {
            requestAgentInfo();
        }
        pageIndex = 1;
        // Reloads the first page without the loading dialog, replacing the old rows once new ones
        // arrive.
        requestAgentList(pageIndex, pageSize, shopId, sortType, sortValue,true, false);
    }

    /**
     * Writes totalBand into both the header labels and the summary labels. Each count gets its
     * text prefix, and each level income is shown through CommonUtils.formatMoney.
     */
    public void updateTotalData() {
        if (totalBand != null) {
            agentCountText.setText("分销人数：" + totalBand.getTotalAgentCount());
            totalCountText.setText("分销人数：" + totalBand.getTotalAgentCount());

            double level2Income = totalBand.getLevel2Income();
            double level3Income = totalBand.getLevel3Income();

            level2CountText.setText("下级分销人数：" + totalBand.getLevel2AgentCount());
            level3CountText.setText("下下级分销人数：" + totalBand.getLevel3AgentCount());
            level2CountSummary.setText("下级分销人数：" + totalBand.getLevel2AgentCount());
            level3CountSummary.setText("下下级分销人数：" + totalBand.getLevel3AgentCount());

            // Zero and negative incomes both print "0.00". For example, -5 shows as "0.00", not as
            // a formatted negative.
            if(level2Income > 0){
                level2IncomeText.setText(CommonUtils.formatMoney(level2Income));
                level2IncomeSummary.setText(CommonUtils.formatMoney(level2Income));
            }else{
                level2IncomeText.setText("0.00");
                level2IncomeSummary.setText("0.00");
            }

            if(level3Income > 0){
                level3IncomeText.setText(CommonUtils.formatMoney(level3Income));
                level3IncomeSummary.setText(CommonUtils.formatMoney(level3Income));
            }else{
                level3IncomeText.setText("0.00");
                level3IncomeSummary.setText("0.00");
            }

            // The total string is used only to decide whether the total is above zero. The figure
            // actually shown is rebuilt from the two level texts, so those texts must parse as
            // plain numbers. An empty total string shows "0.00".
            String incomeString = totalBand.getTotalIncome();
            if(!TextUtils.isEmpty(incomeString)){
                // Float.valueOf throws NumberFormatException on text that is not a number, and
                // nothing here catches it.
                float income = Float.valueOf(incomeString);
                if (income > 0) {
                    double level2 = Double.valueOf(level2IncomeText.getText().toString());
                    double level3 = Double.valueOf(level3IncomeText.getText().toString());
                    // Each level is rounded to whole cents before adding. For example, 12.5 and
                    // 3.25 give 1250 + 325 = 1575, shown as 15.75. Any level above 21,474,836.47
                    // saturates at Integer.MAX_VALUE cents.
                    double total = (((int)(level2*100 + 0.5) + (int)(level3*100 + 0.5)) * 0.01);
                    totalIncomeText.setText(CommonUtils.formatMoney(total));
                    totalIncomeSummary.setText(CommonUtils.formatMoney(total));
                } else {
                    totalIncomeText.setText("0.00");
                    totalIncomeSummary.setText("0.00");
                }
            }else{
                totalIncomeText.setText("0.00");
                totalIncomeSummary.setText("0.00");
            }

        } else {
            agentCountText.setText("分销人数：--");
            totalIncomeText.setText("--");
            level2CountText.setText("下级分销人数：--");
            level2IncomeText.setText("--");
            level3CountText.setText("下下级分销人数：--");
            level3IncomeText.setText("--");

            totalCountText.setText("分销人数：--");
            totalIncomeSummary.setText("--");
            level2CountSummary.setText("下级分销人数：--");
            level2IncomeSummary.setText("--");
            level3CountSummary.setText("下下级分销人数：--");
            level3IncomeSummary.setText("--");
        }
    }

    /**
     * Works like updateTotalData but reads selfBand. The level texts and the rounded total are
     * built the same way, as shown in the example in updateTotalData.
     */
    public void updateSelfData() {
        if (selfBand != null) {
            agentCountText.setText("分销人数：" + selfBand.getTotalAgentCount());
            totalCountText.setText("分销人数：" + selfBand.getTotalAgentCount());

            double level2Income = selfBand.getLevel2Income();
            double level3Income = selfBand.getLevel3Income();

            level2CountText.setText("下级分销人数：" + selfBand.getLevel2AgentCount());
            level3CountText.setText("下下级分销人数：" + selfBand.getLevel3AgentCount());
            level2CountSummary.setText("下级分销人数：" + selfBand.getLevel2AgentCount());
            level3CountSummary.setText("下下级分销人数：" + selfBand.getLevel3AgentCount());

            if(level2Income > 0){
                level2IncomeText.setText(CommonUtils.formatMoney(level2Income));
                level2IncomeSummary.setText(CommonUtils.formatMoney(level2Income));
            }else{
                level2IncomeText.setText("0.00");
                level2IncomeSummary.setText("0.00");
            }

            if(level3Income > 0){
                level3IncomeText.setText(CommonUtils.formatMoney(level3Income));
                level3IncomeSummary.setText(CommonUtils.formatMoney(level3Income));
            }else{
                level3IncomeText.setText("0.00");
                level3IncomeSummary.setText("0.00");
            }

            String incomeString = selfBand.getTotalIncome();
            if(!TextUtils.isEmpty(incomeString)){
                float income = Float.valueOf(incomeString);
                if (income > 0) {
                    double level2 = Double.valueOf(level2IncomeText.getText().toString());
                    double level3 = Double.valueOf(level3IncomeText.getText().toString());
                    double total = (((int)(level2*100 + 0.5) + (int)(level3*100 + 0.5)) * 0.01);
                    totalIncomeText.setText(CommonUtils.formatMoney(total));
                    totalIncomeSummary.setText(CommonUtils.formatMoney(total));
                } else {
                    totalIncomeText.setText("0.00");
                    totalIncomeSummary.setText("0.00");
                }
            }else{
                totalIncomeText.setText("0.00");
                totalIncomeSummary.setText("0.00");
            }
        } else {
            agentCountText.setText("分销人数：--");
            totalIncomeText.setText("--");
            level2CountText.setText("下级分销人数：--");
            level2IncomeText.setText("--");
            level3CountText.setText("下下级分销人数：--");
            level3IncomeText.setText("--");
            totalCountText.setText("分销人数：--");
            totalIncomeSummary.setText("--");
            level2CountSummary.setText("下级分销人数：--");
            level2IncomeSummary.setText("--");
            level3CountSummary.setText("下下级分销人数：--");
            level3IncomeSummary.setText("--");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the tapped sort button turns orange. Any other view sent here, such as the
        // empty-state layout, skips the recolouring but still opens the popup.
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
        showSortPopup(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this screen through AnalyticsTracker before the layout is set.
        AnalyticsTracker.getInstance().trackScreen("ANDROID_分销团");
        setContentView(R.layout.v510_distribution_group);
        shopId = getIntent().getStringExtra("shop_id");

        // The views must exist before any request is sent, because the callbacks fill these labels
        // and this list.
        initViews();

        // With no shop_id extra, the group statistics are loaded instead of the shop's agent group
        // info.
        if(TextUtils.isEmpty(shopId)){
            requestShopInfo();
        } else {
            requestAgentInfo();
        }
        // The first load shows the loading dialog and does not clear the list.
        requestAgentList(pageIndex, pageSize, shopId, "shop_cdate", "2",
                false, true);

    }

    @Override
    protected void onDestroy() {
        // Stops both wave animators started in initViews. The null checks skip any animator that
        // was never created.
        super.onDestroy();
        if(topWaveHelper != null){
            topWaveHelper.cancel();
        }
        if(bottomWaveHelper != null){
            bottomWaveHelper.cancel();
        }
    }

}
