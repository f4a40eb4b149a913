/*
 * Pages orders six at a time from MyOrderListApi, using the "shop_id" and "type" arguments, into
 * an expandable list that can be pulled at both ends. Nothing is set up until onCreateViewLazy,
 * which reads the arguments, tracks a screen name chosen by type and then builds the views.
 * Without a network the empty layout is shown and pulling is disabled, until onConnected turns
 * pulling back on and reloads page 1. Each request gets a new StoreOrdersCallback, and
 * groupOrdersByDate splits the flat orders list into day groups for OrdersExpandableAdapter and
 * expands every group. When request 200 returns result 201, the host activity finishes with result
 * 201.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.StoreOrdersActivity;
import com.velritia.microstore.adapter.OrdersExpandableAdapter;
import com.velritia.microstore.api.MyOrderListApi;
import com.velritia.microstore.model.OrdersList;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshExpandableListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders of one shop and one order type, loaded when the lazy base class first calls onCreateViewLazy.
 * Rows are shown grouped by day.
 */
public class StoreOrdersFragment extends BaseLazyFragment {
	/**
	 * Every request asks for six orders per page.
	 */
	private final int pageSize = 6;
	int pageIndex;
	boolean isFirstLoad = true;
	/**
	 * "1" and "2" select the direct and lower-level tracking names; any other non-empty value
	 * selects the third.
	 */
	String orderType;
	private String shopId;
	private String trackName;
	RelativeLayout headerLayout;
	RelativeLayout emptyLayout;
	RelativeLayout tipLayout;

	/**
	 * Orders are kept in load order, and groupOrdersByDate depends on that order.
	 */
	List<OrdersList.OrdersResult.OrderItem> orders = new ArrayList<OrdersList.OrdersResult.OrderItem>();
	// 按日期分组后的订单,key为分组序号
	Map<Integer, List<OrdersList.OrdersResult.OrderItem>> ordersByDate = new HashMap<Integer, List<OrdersList.OrdersResult.OrderItem>>();
	OrdersExpandableAdapter adapter;
	PullToRefreshExpandableListView refreshList;
	private ExpandableListView expandableList;

	/**
	 * Unlike the other fragments, the callback gets only the pull and first flags; the page and
	 * the fixed size go only to the request.
	 */
	final void loadOrders(int pageIndex, boolean first, boolean pull) {
		MyOrderListApi r = new MyOrderListApi();
		r.setListener(new StoreOrdersCallback(this, pull, first));
		r.getMyOrderList(shopId, orderType, pageIndex, pageSize);
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_store_orders);
		// getArguments() must be non-null here, with both values stored as Strings.
		orderType = (String) getArguments().get("type");
		shopId = (String) getArguments().get("shop_id");
		// For example, type "3" falls through to the third name. An empty or missing type skips
		// the whole block and leaves trackName unset.
		if (!TextUtils.isEmpty(orderType)) {
			if ("1".equals(orderType)) {
				trackName = "ANDROID_店铺订单_直接订单";
			} else if ("2".equals(orderType)) {
				trackName = "ANDROID_店铺订单_下级订单";
			} else {
				trackName = "ANDROID_店铺订单_下下级订单";
			}
		}
		AnalyticsTracker.getInstance().trackScreen(trackName);

		initViews();
	}

	private void initViews() {
		headerLayout = (RelativeLayout) findViewById(R.id.rl_mysharing_header);
		headerLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_mysharing_empty);
		emptyLayout.setVisibility(View.GONE);
		tipLayout = (RelativeLayout) findViewById(R.id.rl_tip);
		tipLayout.setVisibility(View.GONE);

		LinearLayout emptyBackLayout = (LinearLayout) findViewById(R.id.ll_reload);
		// The retry target is ll_reload, not ll_empty as in the other fragments.
		emptyBackLayout.setOnClickListener(new StoreOrdersRetryClickListener(this));
		adapter = new OrdersExpandableAdapter(getActivity(), orders);

		refreshList = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_orders);
		refreshList.setMode(Mode.BOTH);
		expandableList = refreshList.getRefreshableView();
		expandableList.setAdapter(adapter);
		expandableList.setOnGroupClickListener(new StoreOrdersGroupClickListener(this));
		// 禁止：去掉默认的向下箭头
		expandableList.setGroupIndicator(null);

		LoadingLayoutProxy loadingLayProxy = refreshList.getLoadingLayoutProxy();
		loadingLayProxy.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label));
		loadingLayProxy
				.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label));
		loadingLayProxy.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label));
		LoadingLayoutProxy footProxy = refreshList.getLoadingLayoutProxy(false, true);
		footProxy.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pullup_label));
		footProxy.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label));
		footProxy.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label));

		refreshList.setOnPullEventListener(new StoreOrdersPullListener(this));
		refreshList.setOnRefreshListener(new StoreOrdersLoadListener(this));
		expandableList.setOnChildClickListener(new StoreOrderChildClickListener(this));

		// While offline, the list starts with the empty layout shown and pulling disabled in both
		// directions.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			emptyLayout.setVisibility(View.VISIBLE);
			refreshList.setMode(Mode.DISABLED);
		} else {
			pageIndex = 1;
			loadOrders(pageIndex, true, false);
		}
	}

	@Override
	public void onConnected(NetworkType connectionType) {
		super.onConnected(connectionType);
		// emptyLayout is null until initViews has run. A reconnect before lazy creation is
		// ignored, because initViews makes its own first load.
		if (emptyLayout != null) {
			pageIndex = 1;
			// Restores both pull directions, undoing the DISABLED mode set when setup ran offline.
			refreshList.setMode(Mode.BOTH);
			loadOrders(pageIndex, true, false);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 把订单按照日期分组展示
	 */
	public void groupOrdersByDate() {
		// Each group key is the formatted calendar day, so orders fall together only when their
		// days match.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		String preKey = "";
		int groupIndex = 0;
		// Groups are rebuilt from all loaded orders, so a refresh that spans fewer days leaves none behind.
		ordersByDate.clear();
		List<OrdersList.OrdersResult.OrderItem> singleGroupList = new ArrayList<OrdersList.OrdersResult.OrderItem>();
		for (OrdersList.OrdersResult.OrderItem order : orders) {
			String create_time = order.getCreate_time();
			if (!TextUtils.isEmpty(create_time)) {
				// create_time is treated as Unix seconds, hence the ×1000 for Date's milliseconds.
				// The day is formatted in the device's default time zone. Orders with an empty
				// create_time are skipped entirely.
				String daySearchKey = sf.format(new Date(Long.valueOf(create_time) * 1000));
				// preKey is empty only before the first dated order, which then opens group 0.
				if (TextUtils.isEmpty(preKey)) {
					preKey = daySearchKey;
				}
				if (preKey.equalsIgnoreCase(daySearchKey)) {
					singleGroupList.add(order);
				} else {
					// Only consecutive runs of one day are merged. Days A, A, B, A give groups
					// 0:[A, A], 1:[B] and 2:[A].
					ordersByDate.put(groupIndex, singleGroupList);
					singleGroupList = new ArrayList<OrdersList.OrdersResult.OrderItem>();
					singleGroupList.add(order);
					preKey = daySearchKey;
					groupIndex++;
				}
			}
		}
		// Stores the last run, which the loop never reaches because no later day follows it.
		if (singleGroupList.size() > 0) {
			ordersByDate.put(groupIndex, singleGroupList);
		}
		// Group keys run from 0 with no gaps, so expanding indices 0 to size−1 opens every group.
		for (int i = 0; i < ordersByDate.size(); i++) {
			expandableList.expandGroup(i);
		}
		// The adapter gets the rebuilt map and orderType each time orders are grouped.
		adapter.setChildrenMap(ordersByDate);
		adapter.setSortKey(orderType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair of request 200 and result 201 passes 201 on and closes the host activity;
		// any other result is ignored.
		if (200 == requestCode && 201 == resultCode) {
			getActivity().setResult(201);
			((StoreOrdersActivity) getActivity()).finish();
		}
	}
}
