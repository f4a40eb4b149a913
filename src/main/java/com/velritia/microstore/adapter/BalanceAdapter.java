/*
 * Shows withdrawal records as rows with a date, an amount in yuan and a colored status. Row views
 * are reused through a BalanceViewHolder stored in each view's tag. For the dividers, the last row
 * shows its bottom line and every other row shows its top line.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.MyBalanceInfo;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

/**
 * 余额适配器
 */
public class BalanceAdapter extends BaseAdapter {

	private LayoutInflater inflater;//加载器
	private List<MyBalanceInfo> balanceList;//余额集合

	public BalanceAdapter(Context context, List<MyBalanceInfo> list) {
		this.inflater = LayoutInflater.from(context);
		this.balanceList=list;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows, so the list never asks getItem or
		// getView for a position when the list is null.
		if(balanceList!=null&&balanceList.size()>0){
			return balanceList.size();
		}
		return 0;
	}

	/**
	 * 根据位置获取集合数据
	 */
	@Override
	public Object getItem(int position) {
		return balanceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BalanceViewHolder holder=null;
		// A fresh view is inflated and its child views are looked up once. A recycled view gives
		// back the holder stored by setTag.
		if(convertView==null){
			holder=new BalanceViewHolder();
			convertView=inflater.inflate(R.layout.item_balance, null);
			holder.dateView= (TextView) convertView.findViewById(R.id.tv_balance_date);//日期
			holder.amountView=(TextView) convertView.findViewById(R.id.tv_item_orders_orderamount);//金额
			holder.statusView=(TextView) convertView.findViewById(R.id.tv_item_orders_order_status);//状态
			holder.topLine=convertView.findViewById(R.id.my_store_top_line);//顶部线
			holder.bottomLine=convertView.findViewById(R.id.my_store_bottom_line);//底部线
			convertView.setTag(holder);
		}else{
			holder=(BalanceViewHolder) convertView.getTag();
		}
		
		MyBalanceInfo item = (MyBalanceInfo) getItem(position);
		holder.dateView.setText(item.getCdate());
		// The amount string goes through CommonUtils.truncateToTwoDecimals before the yuan suffix
		// is added.
		holder.amountView.setText(CommonUtils.truncateToTwoDecimals(item.getOrder_amount())+"元");
		// Status "0" shows green 处理中 and "1" shows orange 已成功, each colored through an HTML font
		// tag read by Html.fromHtml.
		if("0".equals(item.getWithdrawal_status())){
			holder.statusView.setText(Html.fromHtml("<font color='#55aa24'>"+"处理中"+"</font>"));
		}else if("1".equals(item.getWithdrawal_status())){
			holder.statusView.setText(Html.fromHtml("<font color='#fb6e00'>"+"已成功"+"</font>"));
		}
		
		//布局线的控制
		if(position==balanceList.size()-1){
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else{
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		}
		return convertView;
	}

}
