/*
 * Fills each row of the my-shops list from a MyShopInfo: logo, name, goods count, agent total and
 * income. Rows are recycled through a ShopViewHolder kept in the view tag, so every widget is set
 * again on each bind.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

/**
 * “我的店铺”列表项适配器
 */
public class ShopInfoAdapter extends BaseAdapter {
	private Context context;
	private List<MyShopInfo> shops;

	public ShopInfoAdapter(Context context, List<MyShopInfo> shops) {
		this.context = context;
		this.shops = shops;
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when shops is null; getView binds the row only when an item is returned.
		return shops != null ? shops.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder = null;
		// The first inflate looks up the five views once and keeps them in the tag; later binds of
		// a recycled row reuse those lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myshop_listitem, null);
			holder = new ShopViewHolder();
			holder.logoImage = (ImageView) convertView.findViewById(R.id.myshop_item_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.myshop_item_name_text);
			holder.goodsNumText = (TextView) convertView.findViewById(R.id.myshop_item_goodsnum_text);
			holder.agentTotalText = (TextView) convertView.findViewById(R.id.myshop_item_agenttotal_text);
			holder.incomeText = (TextView) convertView.findViewById(R.id.myshop_item_income_text);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		MyShopInfo item = (MyShopInfo) getItem(position);
		if (item != null) {
            String logoPic = item.getSupplier_shop_logo_pic();
            if (logoPic != null && logoPic.startsWith("http://")) {
	            ImageLoader.getInstance().displayImage(logoPic, holder.logoImage, AppContext.roundedPlaceholderOptions());
            } else {
	            ImageLoader.getInstance().displayImage(null, holder.logoImage, AppContext.roundedPlaceholderOptions());
            }

			holder.nameText.setText(item.getSupplier_shop_name());
			// Gives text such as 共有12件商品 for a count of 12.
			holder.goodsNumText.setText("共有" + item.getTotal_goods_num() + "件商品");
			holder.agentTotalText.setText(item.getAgent_total());
			// The income is passed through CommonUtils.truncateToTwoDecimals before the 元 suffix
			// is added.
			holder.incomeText.setText(CommonUtils.truncateToTwoDecimals(item.getIncome_total()) + "元");
		}
		return convertView;
	}
}
