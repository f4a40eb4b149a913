/*
 * Lists store menu entries, each with an icon resource, a title and, on the first two rows only, a
 * number. Row views are reused through a MyStoreViewHolder kept in the view's tag. The last row
 * shows its bottom divider, and every other row shows its top divider.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.ItemMyStore;

import java.util.List;

/**
 * 我的店铺适配器
 *
 */
public class MyStoreAdapter extends ArrayAdapter<ItemMyStore> {

	private LayoutInflater inflater;//加载器

	public MyStoreAdapter(Context context, List<ItemMyStore> objects) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemMyStore item = getItem(position);
		MyStoreViewHolder holder = null;
		// Child lookups happen only when a view is inflated. Recycled views return the holder from
		// their tag.
		if (convertView == null) {
			holder = new MyStoreViewHolder();
			convertView = inflater.inflate(R.layout.item_my_store, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.img_item_orders);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_item_message_title);
			holder.num = (TextView) convertView
					.findViewById(R.id.tv_item_my_store_num);
			holder.topLine = convertView
					.findViewById(R.id.my_store_top_line);
			holder.bottomLine = convertView
					.findViewById(R.id.my_store_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (MyStoreViewHolder) convertView.getTag();
		}

		// getIv_id supplies a resource id, which is passed straight to setImageResource.
		holder.icon.setImageResource(item.getIv_id());
		holder.title.setText(item.getTitle());
		// Only the first two rows set a number. Other rows clear the num text their recycled
		// view may hold.
		if (position == 0||position == 1) {
			holder.num.setText(item.getNum());
		} else {
			holder.num.setText("");
		}
		// getCount from ArrayAdapter is the list size. With 5 entries, only position 4 shows the
		// bottom line.
		if (position == getCount()-1) {
			//设置显示底线
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else{
			//设置显示顶线
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
