/*
 * Binds a list of brand items to rows of the item_brand layout, one row per item, reusing recycled
 * row views. Each row loads a banner with rounded options and a logo with placeholder options
 * through the shared ImageLoader. It then shows the shop name and a one-line summary of goods and
 * distributor counts.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.BrandItem;

import java.util.List;

public class BrandAdapter extends ArrayAdapter<BrandItem> {

	private LayoutInflater inflater;

	public BrandAdapter(Context context, List<BrandItem> objects) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandItem item = getItem(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_brand, null);
		}

		ImageView banner_pic = (ImageView) convertView.findViewById(R.id.banner_pic);
		ImageView logo_pic = (ImageView) convertView.findViewById(R.id.logo_pic);
		TextView txt_shop_name = (TextView) convertView.findViewById(R.id.txt_shop_name);
		TextView txt_banner_title = (TextView) convertView.findViewById(R.id.txt_banner_title);

		ImageLoader.getInstance().displayImage(item.getBanner_pic(), banner_pic,
				AppContext.roundedBannerOptions());
		ImageLoader.getInstance().displayImage(item.getLogo_pic(), logo_pic,
				AppContext.placeholderOptions());

		// An empty shop name leaves the text view unwritten, so a recycled row keeps the name it
		// showed before.
		if (!TextUtils.isEmpty(item.getShop_name())) {
			txt_shop_name.setText(item.getShop_name());
		}

		// Both counts are joined into the text as given, with no number formatting.
		txt_banner_title.setText("共" + item.getTotal_goods_num() + "个商品,分销商"
				+ item.getAgent_num() + "人");

		return convertView;
	}

}
