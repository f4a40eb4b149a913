/*
 * Shows orders in an expandable list grouped by day. Each group header is a date, and each child
 * is an order row with the shop logo, name, order number, status, amount and commission. Display
 * data comes from the map given to setGroupedItems, keyed by group position. Tapping a child row
 * starts the order detail screen through OrderClickListener, which also reads the type set by
 * setType. Group and child views reuse convertView but look up their child views on every call.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.OrdersList.OrdersResult.OrderItem;
import com.velritia.microstore.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseExpandableListAdapter {
	private List<OrderItem> items = new ArrayList<OrderItem>();
	/**
	 * Keys must run from 0 to size-1, because getGroupCount returns the map size and group
	 * positions are used directly as keys. Each list must be non-empty, since getGroup reads its
	 * first element.
	 */
	private Map<Integer, List<OrderItem>> groupedItems = new HashMap<Integer, List<OrderItem>>();
	private LayoutInflater inflater;
	Context context;
	/**
	 * Sent as the "type" extra by OrderClickListener at tap time. It stays null until setType is
	 * called.
	 */
	String type;

	public void setType(String type) {
		this.type = type;
	}

	public OrderAdapter(Context context,List<OrderItem> list) {
		this.context=context;
		items = list;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * The new map replaces the old one. The list shows it only after the caller notifies the
	 * adapter of a data change.
	 */
	public void setGroupedItems(Map<Integer, List<OrderItem>> groupedItems) {
		this.groupedItems = groupedItems;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null for a group that has no list in the map.
		return (groupedItems.get(groupPosition) != null) ? groupedItems.get(
				groupPosition).get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_orders, null);
		}
		LinearLayout ll_item = (LinearLayout) convertView
				.findViewById(R.id.ll_item_orders);
		ImageView iv_shop_logo = (ImageView) convertView
				.findViewById(R.id.img_item_orders);
		TextView tv_shop_name = (TextView) convertView
				.findViewById(R.id.tv_item_orders_title);
		TextView tv_orderno = (TextView) convertView
				.findViewById(R.id.tv_item_orders_orderno);
		TextView tv_order_status = (TextView) convertView
				.findViewById(R.id.tv_item_orders_order_status);
		TextView tv_orderamount = (TextView) convertView
				.findViewById(R.id.tv_item_orders_orderamount);
		TextView tv_income = (TextView) convertView
				.findViewById(R.id.rl_item_orders_cost);

		// This lookup has no null check, so the group must have a list in the map here.
		OrderItem item = groupedItems.get(groupPosition).get(childPosition);
		// Universal Image Loader loads the logo URL into the recycled ImageView, using the app's
		// rounded placeholder options.
		ImageLoader.getInstance().displayImage(item.getShop_logo(), iv_shop_logo, AppContext.roundedPlaceholderOptions());
		tv_shop_name.setText(item.getShop_name());
		tv_orderno.setText("订单号：" + item.getOrder_no());
		String order_status = item.getOrder_status();

		String status = "";
		// Status codes "1" to "8" map to labels. Any other code, or null, leaves the label empty.
		// For example, "6" shows 交易状态：卖家已发货.
		if ("1".equals(order_status)) {
			status = "等待买家付款";
		} else if ("2".equals(order_status)) {
			status = "买家已付款";
		} else if ("3".equals(order_status)) {
			status = "已取消订单";
		} else if ("4".equals(order_status)) {
			status = "退款中";
		} else if ("5".equals(order_status)) {
			status = "退款成功";
		} else if ("6".equals(order_status)) {
			status = "卖家已发货";
		} else if ("7".equals(order_status)) {
			status = "交易成功";
		} else if ("8".equals(order_status)) {
			status = "交易关闭";
		}

		tv_order_status.setText("交易状态：" + status);
		String order_amount = item.getOrder_amount();
		tv_orderamount.setText("订单金额：¥ " + CommonUtils.truncateToTwoDecimals(order_amount));
		String income = item.getOrder_income();
		// A null or empty income shows 0.00 directly instead of going through
		// truncateToTwoDecimals.
		if (!TextUtils.isEmpty(income)) {
			tv_income.setText("佣金：¥ " + CommonUtils.truncateToTwoDecimals(income));
		} else {
			tv_income.setText("佣金：¥ " + "0.00");
		}

		// A new listener on each bind ties the tap to the item now shown in this row.
		ll_item.setOnClickListener(new OrderClickListener(this,item));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group missing from the map counts as having no children.
		return (groupedItems.get(groupPosition) != null) ? groupedItems.get(
				groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The header date comes only from the group's first order.
		String create_time = groupedItems.get(groupPosition).get(0)
				.getCreate_time();
		String s = "";
		if (!TextUtils.isEmpty(create_time)) {
			// create_time is in seconds, and multiplying by 1000 gives milliseconds. For example,
			// "86400" gives 86400000, formatted in the device's default time zone. An empty time
			// gives an empty header.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy年MM月dd日");
			Date d = new Date(Long.valueOf(create_time)
					* (long) 1000);
			s = simpleDateFormat.format(d);
		}

		return s;
	}

	@Override
	public int getGroupCount() {
		return groupedItems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shopping_time, null);
		}

		String s = getGroup(groupPosition).toString();
		TextView textView = (TextView) convertView
				.findViewById(R.id.tv_list_item_add_time);
		textView.setText(s);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are only positions, so they do not stay stable when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as selectable, so the list treats child rows as enabled.
		return true;
	}
}
