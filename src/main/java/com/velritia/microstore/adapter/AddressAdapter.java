/*
 * Binds shipping address records to list rows, each showing name, a default tag, phone and the
 * province, city, area and street text. One view is inflated per position and kept in viewCache,
 * so later calls for that position rebind the same view instead of the convertView passed in.
 * setEditMode switches every row between a checkbox and an edit icon, and setSelectedIds decides
 * which rows show checked. Both values are read only inside getView, so they show on rows bound
 * after the call. The edit icon opens the address editor through AddressEditListener.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.MyAddressInfon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends ArrayAdapter<MyAddressInfon> {
	private LayoutInflater inflater;
	/**
	 * Keyed by list position, not by item. Nothing in this class removes entries, so a position
	 * keeps its first view for the adapter's lifetime.
	 */
	private Map<Integer,View> viewCache=new HashMap<Integer,View>();//缓存
	/**
	 * Package-private so AddressEditListener can start activities from it.
	 */
	Context context;
	/**
	 * Ids joined by commas, for example "3,12", matched against each MyAddressInfon id in getView.
	 */
	private String selectedIds;//被选中的收货地址id集合
	private boolean editMode;//是否是编辑模式，编辑模式下显示复选框并隐藏编辑按钮
	public AddressAdapter(Context context, List<MyAddressInfon> objects) {
		super(context, 0, objects);
		this.context=context;
		this.inflater = LayoutInflater.from(context);
		
	}
	public void setSelectedIds(String selectedIds) {
		this.selectedIds = selectedIds;
	}
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The cached view for this position replaces the passed convertView. A null result means
		// the position has not been bound yet, so a fresh item_address view is inflated.
		convertView=viewCache.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_address, null);
		}
		final MyAddressInfon address = getItem(position);
		CheckBox checkbox=(CheckBox) convertView.findViewById(R.id.cb_item_address);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_item_address_name);
		TextView tv_default = (TextView) convertView.findViewById(R.id.tv_item_address_default);
		TextView tv_phone = (TextView) convertView.findViewById(R.id.tv_item_address_phone_content);
		TextView tv_address_content = (TextView) convertView.findViewById(R.id.tv_item_address_content);
		ImageView iv_edit=(ImageView) convertView.findViewById(R.id.add_address_edit);
		
		if(editMode){
			checkbox.setVisibility(View.VISIBLE);
			iv_edit.setVisibility(View.GONE);
		}else{
			checkbox.setVisibility(View.GONE);
			iv_edit.setVisibility(View.VISIBLE);
		}
		
		String province = address.getProvince();
		String city = address.getCity();
		String area = address.getArea();
		
		String name = address.getName();
		int is_default = address.getIs_default();
		String phone = address.getPhone();
		String address_content = address.getAddress();

		if (!TextUtils.isEmpty(name)) {
			tv_name.setText(name);
		} else {
			tv_name.setText("");
		}

		// Only the value 1 counts as default. INVISIBLE keeps the tag's space, so the row layout
		// does not shift between default and other rows.
		if (is_default==1) {
			tv_default.setText("默认");
			tv_default.setVisibility(View.VISIBLE);
		} else {
			tv_default.setVisibility(View.INVISIBLE);
		}

		if (!TextUtils.isEmpty(phone)) {
			tv_phone.setText(phone);
		} else {
			tv_phone.setText("");
		}

		if (!TextUtils.isEmpty(address_content)) {
			// Province, city and area are joined without separators and shown only when the street
			// address is non-empty. For example, "A", "B", "C" and "D" give "ABCD".
			tv_address_content.setText(province+city+area+address_content);
		} else {
			tv_address_content.setText("");
		}
		
		String id = address.getId();
		// selectedIds is a single comma-joined string, so the id is looked for between commas. A
		// null or empty string leaves every row unchecked on the gray background.
		if(!TextUtils.isEmpty(selectedIds)&&(","+selectedIds+",").contains(","+id+",")){
			//之前如果选中过更新状态标识
			checkbox.setChecked(true);
			// With selectedIds "3,12", id "12" matches because ",3,12," contains ",12,". Id "1"
			// does not match, since ",1," is absent.
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white_bg));
		}else{
			checkbox.setChecked(false);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
		}
		
		// A new listener on each bind captures the current item, so a reused cached view edits the
		// address now at its position.
		iv_edit.setOnClickListener(new AddressEditListener(this,address));
		// Stored after binding, so the next call for this position reuses this view.
		viewCache.put(position, convertView);
		return convertView;
	}

}
