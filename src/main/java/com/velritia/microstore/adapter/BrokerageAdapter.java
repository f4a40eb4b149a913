/*
 * Fills one two-field row per earnings record, showing its total income and its income as money
 * strings, and reuses a recycled view when the list supplies one.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.BrokerageItem;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

/**
 *@describe 收益列表
 */
public class BrokerageAdapter extends ArrayAdapter<BrokerageItem> {

	private LayoutInflater inflater;
	
	public BrokerageAdapter(Context context, List<BrokerageItem> brokerages) {
		super(context, 0, brokerages);
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrokerageItem brokerage= getItem(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.brokerage_item, null);
		}
		//获得列表项中的各个视图
		TextView totalText = (TextView)convertView.findViewById(R.id.totalText);
		TextView incomeText = (TextView)convertView.findViewById(R.id.incomeText);
		double total = brokerage.getTotal_income();
		double income = brokerage.getIncome();
		// Only positive values go through formatMoney. Zero or a negative value shows the literal
		// 0.00, so a negative figure never appears in the row.
		String strTotal = (total > 0) ? CommonUtils.formatMoney(total) : "0.00";
		String strIncome = (income > 0) ? CommonUtils.formatMoney(income) : "0.00";
		totalText.setText(strTotal);
		incomeText.setText(strIncome);
		return convertView;
	}

}
