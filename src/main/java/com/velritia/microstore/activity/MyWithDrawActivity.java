/*
 * Shows the user's account summary above a paged list of withdrawal records. The two come from
 * separate requests: loadAccount fetches the summary and loadBalance fetches one page of records,
 * and each reply goes to its own callback object. initViews sets up the views and, when online,
 * requests the summary and page 1 together. onConnected and a 501 result for request 500 repeat
 * that same reset to page 1. The views, page index and list are package-visible, and every
 * listener and callback is given this activity.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.BalanceAdapter;
import com.velritia.microstore.api.IncomeInfoApi;
import com.velritia.microstore.api.WithdrawListApi;
import com.velritia.microstore.model.MyBalanceInfo;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance screen: an account summary plus a paged list of withdrawal records.
 */
public class MyWithDrawActivity extends BaseActivity {

    TextView balanceText;
    TextView withdrawText;
    private Button withdrawButton;
    RelativeLayout noNetworkLayout;
    RelativeLayout emptyLayout;
    PullToRefreshListView listView;
    /**
     * The current page number. This class only ever sets it to 1, on the first load and on each
     * full reload.
     */
    int pageIndex;

    BalanceAdapter adapter;

    /**
     * The adapter is given this same list object, so the list has to be changed in place for the
     * adapter to see new rows.
     */
    List<MyBalanceInfo> balanceList = new ArrayList<MyBalanceInfo>();
    /**
     * Every request sent from this class asks for 10 records per page.
     */
    private final int pageSize = 10;//加载数量
    /**
     * Set only in onActivityResult and read only in onKeyDown. It is never cleared, so after one
     * withdrawal the back key returns 511 for the rest of the visit.
     */
    boolean hasWithdrawn = false;

    /**
     * isClear makes the callback replace the list instead of appending; isLoading controls the
     * loading indicator.
     */
    final void loadBalance(int pageIndex, int pageSize, boolean isClear, boolean isLoading) {
        // A new request and a new callback are made on each call, so overlapping loads do not
        // share a listener.
        WithdrawListApi withdrawList = new WithdrawListApi();
        withdrawList.setListener(new MyWithDrawBalanceCallback(this,
                isLoading, isClear));
        withdrawList.getWithdrawCashList(pageIndex, pageSize);
    }

    private void initViews() {
        ComTitleView titleView = (ComTitleView) findViewById(R.id.title_view);
        titleView.setOnLeftListener(new MyWithDrawCloseListener(this));

        adapter = new BalanceAdapter(this, balanceList);

        balanceText = (TextView) findViewById(R.id.text_balance_value);
        withdrawText = (TextView) findViewById(R.id.text_withdrawing_value);

        withdrawButton = (Button) findViewById(R.id.btn_withdraw);

        withdrawButton.setOnClickListener(new MyWithDrawBalanceClickListener(this));
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network_layout);
        // Both placeholders start hidden. In this class, only the offline branch below shows one.
        noNetworkLayout.setVisibility(View.GONE);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_result_layout);
        emptyLayout.setVisibility(View.GONE);
        LinearLayout emptyRetryLayout = (LinearLayout) findViewById(R.id.retry_layout);
        emptyRetryLayout
                .setOnClickListener(new MyWithDrawRetryListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.store_listview);
        // Only pulling up is enabled, which loads further pages. There is no pull-down refresh.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setAdapter(adapter);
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

        listView.setOnPullEventListener(new MyWithDrawPullListener(this));
        listView.setOnRefreshListener(new MyWithDrawPullUpListener(this));

        // When offline, only the placeholder and a toast are shown. Nothing is requested until
        // onConnected.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            MessageUtils.showToast(this,
                    "网络断开，请检查您的网络设置...");
        } else {
            // The account summary and the first page are two separate requests sent together, so
            // either may arrive first.
            pageIndex = 1;
            loadAccount();
            loadBalance(pageIndex, pageSize, true, true);
        }
    }

    private void loadAccount() {
        IncomeInfoApi incomeInfo = new IncomeInfoApi();
        incomeInfo.setListener(new MyWithDrawAccountCallback(this));
        incomeInfo.getUserIncomeInfo();
    }

    @Override
    public void onDisconnected() {
        // Adds nothing to the base behaviour, so the no-network placeholder is not shown when the
        // connection drops.
        super.onDisconnected();
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        // Reconnecting always reloads both and clears the list back to page 1.
        pageIndex = 1;
        loadAccount();
        loadBalance(pageIndex, pageSize, true, true);
        // The placeholder is hidden as soon as both requests are sent, before either reply
        // arrives.
        noNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 501 from request 500 marks that a withdrawal happened. The flag stays set even if the
        // reload is skipped for lack of network.
        if (500 == requestCode && 501 == resultCode) {
            hasWithdrawn = true;
            if (NetworkUtil.isNetworkAvailable(this)) {
                // isClear is passed as true, so the callback replaces the shown records instead of
                // appending page 1 after them.
                pageIndex = 1;
                loadAccount();
                loadBalance(pageIndex, pageSize, true, true);
            } else{
                MessageUtils.showToast(this,
                        "网络断开，请检查您的网络设置...");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_我的余额");
        setContentView(R.layout.activity_my_withdraw);
        // initViews must run after setContentView, because every findViewById call in it needs the
        // inflated layout.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 511 is returned only after a withdrawal during this visit. Otherwise finishing
            // leaves the default cancelled result.
            if (hasWithdrawn) {
                // The result carries an empty intent, so the caller learns only the code 511.
                setResult(511, new Intent());
            }
            finish();
            // Returning true consumes the back key, so the superclass's back handling is skipped.
            return true;
        }
        // Every key other than back is passed to the superclass unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
