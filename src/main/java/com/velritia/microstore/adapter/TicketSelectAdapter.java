/*
 * Lists coupon choices for an order and marks one as selected with a check image. The last
 * position is always the "no discount" option, so callers include an extra trailing element in the
 * list for it. setSelectedIndex only stores the index; rows show the change the next time getView
 * runs.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem;

import java.util.List;

public class TicketSelectAdapter extends
		ArrayAdapter<ConfirmOrderItem.TicketItem> {

	/**
	 * -1 means no selection, and in that case getView leaves the check image untouched.
	 */
	private int selectedIndex = -1;
	private LayoutInflater inflater;

	public TicketSelectAdapter(Context context,
			List<ConfirmOrderItem.TicketItem> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		TicketSelectViewHolder holder;

		if (convertview == null) {
			holder = new TicketSelectViewHolder();
			convertview = inflater.inflate(R.layout.item_discount_choose, null);
			holder.checkImage = (ImageView) convertview
					.findViewById(R.id.check_image);
			holder.ticketText = (TextView) convertview.findViewById(R.id.title);
			convertview.setTag(holder);
		} else {
			holder = (TicketSelectViewHolder) convertview.getTag();
		}
		// The last row is the "no discount" option
		if (position == this.getCount() - 1) {
			holder.ticketText.setText("不使用优惠");
		} else {
			// Only positions before the last are read as real tickets; the text shows the saving
			// and either a shop-coupon label or the discount rate, for example price "5" and
			// discount "8" give "省5元：8折优惠券".
			ConfirmOrderItem.TicketItem ticketItem = getItem(position);
			String discount = ticketItem.getDiscount();
			if (TextUtils.isEmpty(discount)) {
				holder.ticketText.setText("省" + ticketItem.getPrice() + "元："
						+ "店铺优惠券");
			} else {
				holder.ticketText.setText("省" + ticketItem.getPrice() + "元："
						+ discount + "折优惠券");
			}
		}

		// When an index is set, every bound row is marked checked or unchecked, so recycled rows
		// can't keep a stale mark.
		if (selectedIndex != -1) {
			if (selectedIndex == position) {
				holder.checkImage.setImageResource(R.drawable.check_true);
			} else {
				holder.checkImage.setImageResource(R.drawable.check_false);
			}
		}

		return convertview;
	}
}
