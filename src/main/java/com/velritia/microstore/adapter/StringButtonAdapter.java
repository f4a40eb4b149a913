/*
 * Shows each string of the list as the title of a button row, with the button text colored from
 * the store_font_color state list.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.velritia.microstore.R;

import java.util.List;

/**
 * @describe 字符串列表（按钮形式）
 */
public class StringButtonAdapter extends ArrayAdapter<String>{

	private LayoutInflater inflater;
	
	/**
	 * 构造器
	 * @param context   上下文
	 * @param items   字符串列表
	 */
	public StringButtonAdapter(Context context, List<String> items){
		super(context, 0, items);
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = getItem(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.string_button_item, null);
		}
		//设置按钮标题
		Button btn = (Button)convertView.findViewById(R.id.itemBtn);
		// A null or empty string leaves the button's text untouched, so a recycled view keeps
		// whatever title it showed last.
		if(!TextUtils.isEmpty(item)){
			btn.setText(item);
		}
		//设置按钮文字颜色
		ColorStateList redColors= getContext().getResources().getColorStateList(R.color.store_font_color);
		// The color state list is looked up again on every call and applied whether or not the
		// title changed.
		btn.setTextColor(redColors);
		return convertView;
	}

}
