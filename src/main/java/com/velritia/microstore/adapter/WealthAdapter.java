/*
 * Shows wallet entries in an expandable list grouped by day, each group header being the date of
 * its first entry. Child rows use two layouts. Type "304" entries show the withdrawal amount,
 * account balance and withdrawal method. Every other type shows an earned commission with its
 * kind, shop and first goods item. getChildTypeCount and getChildType tell the list about both
 * layouts, so a recycled convertView matches the entry's layout. Data comes from the map given to
 * setGroupedEntities, keyed by group position.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.MyWealthEntity;
import com.velritia.microstore.model.MyWealthEntity.Goods;
import com.velritia.microstore.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的财富
 * 
 */
public class WealthAdapter extends BaseExpandableListAdapter {

	private List<MyWealthEntity> entities;
	/**
	 * Keys must run from 0 to size-1, because getGroupCount returns the map size and group
	 * positions are looked up as keys. Each list must be non-empty for getGroup.
	 */
	private Map<Integer, List<MyWealthEntity>> groupedEntities = new HashMap<Integer, List<MyWealthEntity>>();
	private LayoutInflater inflater;
	private Context context;

	public WealthAdapter(Context context, List<MyWealthEntity> entities) {
		this.context=context;
		this.entities = entities;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * The new map replaces the old one. The list shows it only after the caller notifies the
	 * adapter of a data change.
	 */
	public void setGroupedEntities(Map<Integer, List<MyWealthEntity>> groupedEntities) {
		this.groupedEntities = groupedEntities;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return (groupedEntities.get(groupPosition) != null) ? groupedEntities
				.get(groupPosition).get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The group list is read without a null check, so the group must exist in the map.
		MyWealthEntity entity = groupedEntities.get(groupPosition).get(
				childPosition);
		
		String type=entity.getType();
		String create_time=entity.getCreate_time();

		// Type "304" rows use the withdrawal layout; every other type uses the commission
		// layout; the list recycles each type's rows apart (getChildType).
		if("304".equals(type)){
			//提现余额
			if (convertView == null) {
				// Passing the parent with false gives the row layout params from the parent
				// without attaching it; the list attaches the row itself.
				convertView = inflater.inflate(R.layout.item_wealth_withdraw, parent, false);
			}
			TextView withdraw_cash = (TextView) convertView
					.findViewById(R.id.tv_item_wealth_withdraw_cash);
			TextView account_balance=(TextView) convertView
					.findViewById(R.id.tv_item_wealth_withdraw_balance);
			TextView withdraw_type=(TextView) convertView
					.findViewById(R.id.tv_item_wealth_withdraw_accout);
			//提现金额
			String withdraw_cash_str=entity.getWithdraw_cash();
			// An empty amount shows a plain 0 followed by " 元" with a space, so "" gives 提现金额：0 元.
			// Otherwise the truncated amount is followed by 元 with no space.
			if(TextUtils.isEmpty(withdraw_cash_str)){
				withdraw_cash_str="0";
				withdraw_cash.setText(Html.fromHtml("提现金额：" + "<font color='#ff6600'>" + withdraw_cash_str
						+ "</font>" + " 元"));
			}else{
				withdraw_cash.setText(Html.fromHtml("提现金额：" + "<font color='#ff6600'>" + CommonUtils.truncateToTwoDecimals(withdraw_cash_str)
						+ "</font>" + "元"));
			}
			// The balance goes through truncateToTwoDecimals and then gets " 元".
			account_balance.setText("账户余额：" + CommonUtils.truncateToTwoDecimals(entity.getAccount_balance()) + " 元");
			// Builds a notice with an orange 1-2小时, then 到达 and the withdrawal method. For
			// example, method X gives 提现金额1-2小时到达X.
			withdraw_type.setText(Html.fromHtml("提现金额"+"<font color='#ff6600'>"+"1-2小时"+"</font>"+"到达"+entity.getWithdraw_type()));
		}else{
			//分销佣金
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_wealth, parent, false);
			}
			TextView show_money_tips = (TextView) convertView
					.findViewById(R.id.tv_item_wealth_money_tips);
			TextView item_wealth_time=(TextView) convertView
					.findViewById(R.id.rl_item_wealth_time);
			TextView shop_name = (TextView) convertView
					.findViewById(R.id.rl_item_wealth_shop);
			TextView item_wealth_goods=(TextView) convertView
					.findViewById(R.id.rl_item_wealth_goods);
			TextView item_wealth_price=(TextView) convertView
					.findViewById(R.id.rl_item_wealth_price);
			TextView item_wealth_consumption_fun=(TextView) convertView
					.findViewById(R.id.tv_item_wealth_consumption_fun);

			//奖励金额
			String brokerage_str = entity.getBrokerage();
			String str = entity.getBrokerage_type();
			// The commission kind text is set only when it is non-empty.
			if (!TextUtils.isEmpty(str)) {
				item_wealth_consumption_fun.setText(str);
			}
			// An empty brokerage shows 0元 in orange. Otherwise the truncated amount and 元 both go
			// inside the orange font tag.
			if (TextUtils.isEmpty(brokerage_str)) {
				brokerage_str="0元";
				show_money_tips.setText(Html
						.fromHtml("您有" + "<font color='#ff6600'>" + brokerage_str
								+ "</font>" + "佣金已入账 "));
			} else {
				show_money_tips.setText(Html.fromHtml("您有" + "<font color='#ff6600'>"
						+ CommonUtils.truncateToTwoDecimals(brokerage_str) + "元</font>" + "佣金已入账 "));
			}
			String shop_name_str = entity.getShop_name();
			// The shop line is hidden when there is no shop name, and otherwise shows 店铺： followed
			// by the name.
			if (TextUtils.isEmpty(shop_name_str)) {
				shop_name.setVisibility(View.GONE);
			} else {
				shop_name.setVisibility(View.VISIBLE);
				shop_name.setText("店铺："+shop_name_str);
			}
			
			// Only the first goods entry is shown. A null or empty list, or a null first
			// entry, hides the goods and price lines.
			item_wealth_goods.setVisibility(View.GONE);
			item_wealth_price.setVisibility(View.GONE);
			List<Goods> goods_name_list=entity.getGoods();
			if(goods_name_list != null && !goods_name_list.isEmpty()){
					Goods goods = goods_name_list.get(0);
					if(goods!=null){
						String goods_name=goods.getGoods_name();
						if (TextUtils.isEmpty(goods_name)) {
							item_wealth_goods.setVisibility(View.GONE);
						} else {
							item_wealth_goods.setVisibility(View.VISIBLE);
							item_wealth_goods.setText("商品："+goods_name);
						}
						String goods_price=goods.getGoods_price();
						if (TextUtils.isEmpty(goods_price)) {
							item_wealth_price.setVisibility(View.GONE);
						} else {
							item_wealth_price.setVisibility(View.VISIBLE);
							// Shows 价格：¥ followed by the truncated price.
							item_wealth_price.setText("价格：¥"+CommonUtils.truncateToTwoDecimals(goods_price));
						}
					}
			}
		}
		return convertView;
	}

	@Override
	public int getChildTypeCount() {
		// There are two child layouts: 0 for commission rows and 1 for withdrawal rows.
		// getChildType must return values below this count.
		return 2;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Uses the same "304" test as getChildView, so the reported type and the inflated layout
		// stay in step. A null type counts as commission.
		return "304".equals(((MyWealthEntity) getChild(groupPosition, childPosition)).getType()) ? 1 : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// A group missing from the map has no children.
		return (groupedEntities.get(groupPosition) != null) ? groupedEntities
				.get(groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {

		// 返回该组第一条记录的日期
		String create_time=groupedEntities.get(groupPosition).get(0).getCreate_time();
		String s="";
		if (!TextUtils.isEmpty(create_time)) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
			// Seconds times 1000 gives milliseconds, formatted as yyyy年MM月dd日 in the device's
			// default time zone. An empty time gives an empty header.
			Date d = new Date(Long.valueOf(create_time)*(long)1000);	
			s=simpleDateFormat.format(d);
		}	
		return s;
	}

	@Override
	public int getGroupCount() {
		return groupedEntities.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent and reused on later calls. Only the date text is rebound.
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
		// Ids are only positions, so they change when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Children report as not selectable, so the list treats child rows as disabled.
		return false;
	}

}
