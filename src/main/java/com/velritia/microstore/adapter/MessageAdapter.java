/*
 * Renders message category rows. The position picks the title and icon, and the item supplies the
 * preview text, creation time and red-dot flag. Creation time arrives in seconds and is turned
 * into a relative time string through TimeFormatUtils. Rows come from convertView when one is
 * passed, and the child views are looked up again on each bind because no holder is kept.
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
import com.velritia.microstore.model.MessageItem;
import com.velritia.microstore.util.TimeFormatUtils;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends ArrayAdapter<MessageItem> {
	private LayoutInflater inflater;
	private Context context;

	public MessageAdapter(Context context, List<MessageItem> objects) {
		super(context, 0, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItem item = getItem(position);
		String message = item.getMessage();
		String create_time = item.getCreateTime();

		if (convertView == null) {
			// Inflated only when no recycled view is passed.
			convertView = inflater.inflate(R.layout.item_message, null);
		}

		TextView tv_title = (TextView) convertView
				.findViewById(R.id.tv_item_message_title);
		ImageView img_red = (ImageView) convertView
				.findViewById(R.id.img_red_point);
		TextView tv_message = (TextView) convertView
				.findViewById(R.id.tv_item_message_message);
		ImageView iv_message_img = (ImageView) convertView
				.findViewById(R.id.message_img);
		TextView tv_create_time = (TextView) convertView
				.findViewById(R.id.tv_list_item_add_time);

		/** 根据位置设置不同的标题和图标 **/
		if (position == 0) {
			tv_title.setText("我的财富");
			iv_message_img.setImageResource(R.drawable.wealth_icon);

			if (!TextUtils.isEmpty(message)) {
				tv_message.setText(message);
			} else {
				tv_message.setText("暂无信息");
			}
		} else if (position == 1) {
			tv_title.setText("分销订单");
			iv_message_img.setImageResource(R.drawable.order_icon);

			if (!TextUtils.isEmpty(message)) {
				tv_message.setText(message);
			} else {
				tv_message.setText("暂无信息");
			}
		} else if (position == 2) {
			tv_title.setText("新成员加入");
			iv_message_img.setImageResource(R.drawable.new_member_icon);

			if (!TextUtils.isEmpty(message)) {
				tv_message.setText(message);
			} else {
				tv_message.setText("暂无信息");
			}
		} else if (position == 3) {
			tv_title.setText("营销素材");
			iv_message_img
					.setImageResource(R.drawable.marketing_materials_icon);

			if (!TextUtils.isEmpty(message)) {
				tv_message.setText(message);
			} else {
				tv_message.setText("暂无信息");
			}
		}

		if (!TextUtils.isEmpty(create_time)) {
			// Seconds are multiplied by 1000 to get milliseconds, so "60" becomes 60000, computed
			// as a long. A non-numeric string makes Long.valueOf throw NumberFormatException.
			Date d = new Date(Long.valueOf(create_time)
					* (long) 1000);
			tv_create_time.setText(TimeFormatUtils.formatRelativeTime(context, d.getTime()));
		} else {
			tv_create_time.setText("");
		}

		// Visibility is set both ways, so a recycled row does not keep the previous item's red
		// dot.
		if (item.isShowRedDot()) {
			img_red.setVisibility(View.VISIBLE);
		} else {
			img_red.setVisibility(View.GONE);
		}

		return convertView;
	}

}
