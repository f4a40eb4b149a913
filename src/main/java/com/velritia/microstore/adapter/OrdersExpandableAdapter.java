/*
 * Groups orders in an expandable list. The children map holds the orders for each integer group
 * position, and setChildrenMap swaps in a new map. getGroupCount is the map's size, and getGroup
 * formats the first order's create time as a date title that getGroupView shows. Child rows show
 * the order number, a status label mapped from a code, the amount and the commission. Group
 * positions are looked up as map keys, so the keys must run from 0 to size-1 for every group to
 * resolve.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.OrdersList.OrdersResult.OrderItem;
import com.velritia.microstore.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@describe 订单列表
 */
public class OrdersExpandableAdapter extends BaseExpandableListAdapter {

	//排序对应键值
	private String sortKey;

	private Map<Integer,List<OrderItem>> childrenMap = new HashMap<Integer,List<OrderItem>>();

	private LayoutInflater inflater;

	//定义保存订单的列表
	@SuppressWarnings("unused")
	private List<OrderItem> orders;

    /**
	 * 构造器
	 * @param context    上下文
	 * @param orders     订单列表
     */
	public OrdersExpandableAdapter(Context context, List<OrderItem> orders){
		this.inflater = LayoutInflater.from(context);
		this.orders = orders;
	}

	/**
	 * 设置排序关键字
	 * @param sortKey
	 */
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setChildrenMap(Map<Integer, List<OrderItem>> childrenMap) {
		this.childrenMap = childrenMap;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when no list is stored for the group. An out-of-range childPosition still
		// throws from List.get.
		return childrenMap.get(groupPosition) != null ? childrenMap.get(groupPosition).get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View rootView = convertView;
		if(rootView == null){
			rootView = inflater.inflate(R.layout.orders_child, null);
		}
		//订单号、订单状态、订单金额、佣金
		TextView orderNoText = (TextView)rootView.findViewById(R.id.orderNoText);
		TextView orderStatusText = (TextView)rootView.findViewById(R.id.orderStatusText);
		TextView payText = (TextView)rootView.findViewById(R.id.priceText);
		TextView incomeText = (TextView)rootView.findViewById(R.id.commissionText);

		// Unlike getChild, this looks up the list without a null check, so every group position
		// passed in needs a stored list.
		OrderItem invite = childrenMap.get(groupPosition).get(childPosition);
		orderNoText.setText("订单号：" + invite.getOrder_no());

		String strStatus = "";
		String order_status = invite.getOrder_status();
		// Codes 1 to 8 map to fixed labels. Any other code, or null, leaves the text after the
		// prefix empty.
		if("1".equals(order_status)){
			strStatus = "等待买家付款";
		}else if("2".equals(order_status)){
			strStatus = "买家已付款";
		}else if("3".equals(order_status)){
			strStatus = "已取消订单";
		}else if("4".equals(order_status)){
			strStatus = "退款中";
		}else if("5".equals(order_status)){
			strStatus = "退款成功";
		}else if("6".equals(order_status)){
			strStatus = "卖家已发货";
		}else if("7".equals(order_status)){
			strStatus = "交易成功";
		}else if("8".equals(order_status)){
			strStatus = "交易关闭";
		}
		orderStatusText.setText("订单状态：" + strStatus);
		payText.setText("订单金额：¥ " + CommonUtils.truncateToTwoDecimals(invite.getOrder_amount()));
		String strIncome = "¥ ";
		// A null or empty income shows 0.00 and is not passed to truncateToTwoDecimals.
		strIncome += (!TextUtils.isEmpty(invite.getOrder_income())) ? CommonUtils.truncateToTwoDecimals(invite.getOrder_income())
				: "0.00";
		incomeText.setText("佣金：" + strIncome);
		return rootView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenMap.get(groupPosition) != null ? childrenMap.get(groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The group title comes from the first order only. A group whose list is empty throws
		// IndexOutOfBoundsException, and a missing key throws NullPointerException.
		OrderItem orders = childrenMap.get(groupPosition).get(0);
		String time = orders.getCreate_time();
		String strDate = "";
		if (!TextUtils.isEmpty(time)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			// create_time is in seconds, and multiplying by 1000 gives the milliseconds Date
			// needs. A null or empty time yields an empty title.
			strDate = sdf.format(new Date(Long.valueOf(time) * 1000));
		}
		return strDate;
	}

	@Override
	public int getGroupCount() {
		// With keys {0, 1, 2} there are three groups. With keys {0, 2} there are two, and position
		// 1 finds no list.
		return childrenMap.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View rootView = convertView;
		if(rootView == null){
			rootView = inflater.inflate(R.layout.orders_group, null);
		}
		//获得日期
		String strTitle = getGroup(groupPosition).toString();
		TextView titleText = (TextView) rootView.findViewById(R.id.groupDateText);
		titleText.setText(strTitle);
		return rootView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they do not stay attached to the same data when the map changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
