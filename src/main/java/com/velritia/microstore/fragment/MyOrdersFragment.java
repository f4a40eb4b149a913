/*
 * Lists the user's orders of one type, taken from the "type" argument, six per page in an
 * expandable list whose groups are calendar days. onCreateViewLazy picks the analytics title and
 * calls initViews. initViews binds the views and, when the network is up, loads page 1 through
 * MyOrderListApi with a MyOrdersLoadCallback that is given this fragment. groupOrdersByDate
 * rebuilds the day groups from the orders list, the same list the adapter was built over, and
 * hands them to the adapter. Regaining the network resets to page 1 and reloads.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.OrderAdapter;
import com.velritia.microstore.api.MyOrderListApi;
import com.velritia.microstore.model.OrdersList;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshExpandableListView;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrdersFragment extends BaseLazyFragment {

	RelativeLayout contentLayout;
	RelativeLayout networkErrorLayout;
	RelativeLayout emptyLayout;
	/**
	 * Order type from the arguments; it is sent with every page request and given to the adapter.
	 */
	private String orderType;

	OrderAdapter ordersAdapter;

	PullToRefreshExpandableListView refreshList;
	private ExpandableListView expandableListView;

	boolean firstLoad = true;
	/**
	 * Page number of the last request; reset to 1 on the first load and on reconnect.
	 */
	int pageIndex;
	private final int pageSize = 6;
	/**
	 * Day groups keyed 0, 1, 2 and onward in the order their date runs appear.
	 */
	private Map<Integer, List<OrdersList.OrdersResult.OrderItem>> groupedOrders = new HashMap<Integer, List<OrdersList.OrdersResult.OrderItem>>();

	/**
	 * All loaded orders; the adapter is constructed over this same list.
	 */
	List<OrdersList.OrdersResult.OrderItem> orders = new ArrayList<OrdersList.OrdersResult.OrderItem>();
	
	private String pageTitle;

	/**
	 * Requests one page of pageSize orders of orderType; the two flags go to MyOrdersLoadCallback,
	 * which handles the reply.
	 */
	final void loadOrders(int pageIndex, boolean isClearOldMessages, boolean isFirstLoad) {
		MyOrderListApi myOrderListApi = new MyOrderListApi();
		myOrderListApi.setListener(new MyOrdersLoadCallback(this, isFirstLoad, isClearOldMessages));
		myOrderListApi.getMyOrderList("", orderType, pageIndex, pageSize);
	}

	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		networkErrorLayout = (RelativeLayout) findViewById(R.id.network_error_layout);
		networkErrorLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.GONE);
		LinearLayout retryLayout = (LinearLayout) findViewById(R.id.empty_container);
		retryLayout.setOnClickListener(new MyOrdersRetryClickListener(this));
		ordersAdapter = new OrderAdapter(getActivity(), orders);
		refreshList = (PullToRefreshExpandableListView) findViewById(R.id.pullrefreshexpandablelistview);
		// BOTH lets a pull at the top refresh and a pull at the bottom load more, and each end
		// gets its own labels below.
		refreshList.setMode(Mode.BOTH);
		expandableListView = refreshList.getRefreshableView();
		expandableListView.setAdapter(ordersAdapter);
		expandableListView.setOnGroupClickListener(new MyOrdersGroupClickListener(this));
		expandableListView.setGroupIndicator(null);
		ILoadingLayout startLabels = refreshList.getLoadingLayoutProxy();
		startLabels.setPullLabel(getActivity().getResources()
				.getString(R.string.refresh_pull_label));
		startLabels.setRefreshingLabel(getActivity().getResources()
				.getString(R.string.refresh_refreshing_label));
		startLabels.setReleaseLabel(getActivity().getResources()
				.getString(R.string.refresh_release_label));
		// Unlike the start labels, the end labels use the scrolling label for the pull state.
		ILoadingLayout endLabels = refreshList.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getActivity().getResources().getString(
				R.string.refresh_scrolling_label));
		endLabels.setRefreshingLabel(getActivity().getResources().getString(
				R.string.refresh_refreshing_label));
		endLabels.setReleaseLabel(getActivity().getResources().getString(
				R.string.refresh_release_label));
		refreshList.setOnPullEventListener(new MyOrdersRefreshLabelListener(this));
		refreshList.setOnRefreshListener(new MyOrdersRefreshListener(this));
		refreshList.setOnItemClickListener(new MyOrdersItemClickListener(this));
		// When offline, the error layout shows and pulling stays disabled until onConnected
		// restores BOTH. When online, the first page loads with isClearOldMessages true.
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			networkErrorLayout.setVisibility(View.VISIBLE);
			refreshList.setMode(Mode.DISABLED);
		} else {
			pageIndex = 1;
			loadOrders(pageIndex, true, false);
		}

	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_myorders);
		// Requires arguments with a "type" entry. "1" selects the direct-order title, "2" the
		// lower-level one, and any other non-empty value the third.
		orderType = (String) getArguments().get("type");
		if (!TextUtils.isEmpty(orderType)) {
			if ("1".equals(orderType)) {
				pageTitle = "ANDROID_我的订单_直接订单";
			} else if ("2".equals(orderType)) {
				pageTitle = "ANDROID_我的订单_下级订单";
			} else {
				pageTitle = "ANDROID_我的订单_下下级订单";
			}
		}
		AnalyticsTracker.getInstance().trackScreen(pageTitle);
		initViews();
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
		// networkErrorLayout is set only once initViews has run, so a reconnect before the lazy
		// view exists does nothing.
		if (networkErrorLayout != null) {
			refreshList.setMode(Mode.BOTH);
			pageIndex = 1;
			loadOrders(pageIndex, true, false);
			networkErrorLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
	}
	
	
	/**
	 * Splits orders into runs of consecutive items created on the same day, so it relies on orders
	 * arriving sorted by time: days A, A, B, A give groups 0=[A, A], 1=[B], 2=[A]. Orders with an
	 * empty create_time are skipped.
	 */
	public void groupOrdersByDate() {
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日");
		String dateStr = "";
		List<OrdersList.OrdersResult.OrderItem> list = new ArrayList<OrdersList.OrdersResult.OrderItem>();
		int index = 0;
		// Groups are rebuilt from all loaded orders, so a refresh that spans fewer days leaves none behind.
		groupedOrders.clear();
		for (OrdersList.OrdersResult.OrderItem msg : orders) {
			String timeStr = msg.getCreate_time();

			if (!TextUtils.isEmpty(timeStr)) {
				// create_time is in seconds; multiplying by 1000 gives the milliseconds Date
				// expects, and the day string is formatted in the default time zone.
				long dateLong = Long.valueOf(timeStr) * 1000l;
				String currentDateStr = dayFormat.format(new Date(dateLong));

				// The first dated order opens the first group.
				if (TextUtils.isEmpty(dateStr)) {
					dateStr = currentDateStr;
				}

				if (dateStr.equalsIgnoreCase(currentDateStr)) {
					list.add(msg);
				} else {
					groupedOrders.put(index, list);
					list = new ArrayList<OrdersList.OrdersResult.OrderItem>();
					dateStr = currentDateStr;
					list.add(msg);
					index++;
				}
			}
		}
		// Adds the last open run; the size check keeps an empty group out when no order had a
		// date.
		if(list.size() > 0){
			groupedOrders.put(index, list);
		}
		// Keys run from 0 without gaps, so expanding 0 through size-1 opens every group.
		for(int i=0;i<groupedOrders.size();i++){
			expandableListView.expandGroup(i);
		}
		ordersAdapter.setGroupedItems(groupedOrders);
		ordersAdapter.setType(orderType);
	}

}
