/*
 * Shows a shop's income statistics in a pull-to-refresh list that pulls from both ends. onCreate
 * copies shop and owner details from the launching intent. initViews then shows the total, wires
 * the list and its labels, and loads page 1 unless the network was found down. loadIncomeList
 * requests one page and hands the page number and a clear flag to a callback bound to this
 * activity. addIncomeItems appends rows to incomeList, the list the adapter was built with.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.IncomeAdapter;
import com.velritia.microstore.api.IncomeApi;
import com.velritia.microstore.model.IncomeEntity;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeStatActivity extends Activity {

	/**
	 * Passed to the adapter in initViews; this class only ever appends to it.
	 */
	List<IncomeEntity> incomeList = new ArrayList<IncomeEntity>();

	IncomeAdapter incomeAdapter;
	PullToRefreshListView listView;

	private TextView totalIncomeText;
	RelativeLayout emptyLayout;
	RelativeLayout noNetworkLayout;

	/**
	 * Rows requested per page.
	 */
	private final int pageSize = 10;
	int currentPage;
	/**
	 * autoLoad and noNetwork together decide whether page 1 loads at start. noNetwork is set only
	 * by the availability check in initViews.
	 */
	boolean autoLoad = true;
	boolean noNetwork = false;

	private String shopId = "";
	private String totalCommission = "0";
	private String nickName = "";
	private String createTime = "";
	private String phoneNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.getInstance().trackScreen(
				"ANDROID_收益统计");

		// Each extra comes back null if the intent lacks it. total_commission is parsed in
		// initViews.
		shopId = getIntent().getStringExtra("shop_id");
		totalCommission = getIntent().getStringExtra("total_commission");
		nickName = getIntent().getStringExtra("nick_name");
		createTime = getIntent().getStringExtra("create_time");
		phoneNumber = getIntent().getStringExtra("phone_number");

		setContentView(R.layout.activity_income_stat);

		initViews();
	}

	/**
	 * The parameters shadow the fields of the same names. The callback keeps the requested page
	 * and clearData, which the first load passes as true.
	 */
	final void loadIncomeList(int currentPage, int pageSize, boolean clearData) {
		IncomeApi incomeApi = new IncomeApi();
		incomeApi.setListener(new IncomeLoadCallback(this, currentPage, clearData));
		incomeApi.getIncomeStatistics(shopId, currentPage, pageSize);
	}

	public void initViews() {
		incomeAdapter = new IncomeAdapter(this, incomeList, shopId);

		noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network_layout);
		noNetworkLayout.setVisibility(View.GONE);
		LinearLayout reloadButton = (LinearLayout) findViewById(R.id.network_reload_button);
		reloadButton.setOnClickListener(new IncomeStatRetryListener(this));

		emptyLayout = (RelativeLayout) findViewById(R.id.no_data_layout);
		emptyLayout.setVisibility(View.GONE);

		// Checked once at startup. When offline, the no-network layout is shown and the first load
		// is skipped; the reload button's listener holds this activity.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			noNetwork = true;
			noNetworkLayout.setVisibility(View.VISIBLE);
		}

		listView = (PullToRefreshListView) findViewById(R.id.income_stat_list);
		// BOTH allows pulling down at the top and up at the bottom; both go to the refresh
		// listener set below.
		listView.setMode(Mode.BOTH);

		totalIncomeText = (TextView) findViewById(R.id.total_income);
		// Double.parseDouble throws on a null or non-numeric string, so the total_commission extra
		// must be present and numeric.
		String formatCost = CommonUtils.formatFourDecimals(Double.parseDouble(totalCommission));
		totalIncomeText.setText(formatCost);

		listView.setAdapter(incomeAdapter);

		// Two label sets are configured. The argument-less proxy gets the pull-down wording and
		// the (false, true) proxy gets the pull-up wording; both share the refreshing and release
		// strings.
		ILoadingLayout startLabels = listView
				.getLoadingLayoutProxy();
		startLabels.setPullLabel(getResources().getString(
				R.string.pull_to_refresh_down_label));
		startLabels.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refreshing_label));
		startLabels.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh_release_label));

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel(getResources().getString(
				R.string.pull_to_load_up_label));
		endLabels.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refreshing_label));
		endLabels.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh_release_label));

		listView.setOnRefreshListener(new IncomeStatRefreshListener(this));

		if (autoLoad && !noNetwork) {
			currentPage = 1;
			loadIncomeList(currentPage, pageSize, true);
		}

	}

	/**
	 * Each call appends three fixed rows before any fetched ones: a level-1 header, one info row
	 * built from the intent extras, and a level-2 header. With two incomes, five rows are
	 * appended; with null or empty input, three. Nothing is cleared here.
	 */
	public void addIncomeItems(List<IncomeEntity> incomes) {

		// 一级 二级

		// 一级分销商
		List<IncomeEntity> itemList = new ArrayList<IncomeEntity>();
		IncomeEntity level1 = new IncomeEntity();
		level1.setType("1");
		level1.setTitle("一级分销");
		level1.setDesc("查看明细");
		itemList.add(level1);

		// Type "0" marks the shop's own row, which carries the total commission as its sum. The
		// two headers use type "1".
		IncomeEntity info = new IncomeEntity();
		info.setType("0");
		info.setName(nickName);
		info.setPhone(phoneNumber);
		info.setShop_cdate(createTime);
		info.setIncome_sum(totalCommission);
		itemList.add(info);

		IncomeEntity level2 = new IncomeEntity();
		level2.setType("1");
		level2.setTitle("二级分销");
		level2.setDesc("");
		itemList.add(level2);

		if (incomes != null && incomes.size() > 0) {
			itemList.addAll(incomes);
		}

		incomeList.addAll(itemList);
	}
}
