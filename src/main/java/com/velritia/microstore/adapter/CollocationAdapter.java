/*
 * Binds product-pairing records to list rows that show title, plain-text content, creation date,
 * shop name, shop logo and cover picture. A CollocationViewHolder is created with each new inflate
 * and stored as the view's tag, so recycled views skip the findViewById lookups. Both images load
 * through the shared ImageLoader with the same display options from AppContext.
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
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.CommodityCollocation.CommodityCollocationItem;
import com.velritia.microstore.util.ShareTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *@describe 商品搭配列表
 */
public class CollocationAdapter extends ArrayAdapter<CommodityCollocationItem>{

	private LayoutInflater inflater;
	
	public CollocationAdapter(Context context, List<CommodityCollocationItem> collocations) {
		super(context, 0, collocations);
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityCollocationItem collocation= getItem(position);
		CollocationViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are cached in a new holder.
		if(convertView == null){
			holder = new CollocationViewHolder();
			convertView = inflater.inflate(R.layout.collocation_item, null);
			holder.titleText = (TextView)convertView.findViewById(R.id.titleText);
			holder.contentText = (TextView)convertView.findViewById(R.id.contentText);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.coverImage);
			holder.shopLogo = (ImageView)convertView.findViewById(R.id.shopLogo);
            holder.dateText = (TextView)convertView.findViewById(R.id.dateText);
            holder.shopNameText = (TextView)convertView.findViewById(R.id.shopNameText);
			convertView.setTag(holder);
		}else{
			// A recycled view carries the holder that was set as its tag when it was inflated, and
			// this cast relies on that.
			holder = (CollocationViewHolder)convertView.getTag();
		}
		//获得列表项中的各个视图
		holder.titleText.setText(collocation.getTitle());
		holder.contentText.setText(ShareTextUtils.toPlainText(collocation.getContent()));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// create_time is epoch seconds, multiplied by 1000 for Date. A null or non-numeric value
		// makes parseLong throw, since the value is not checked first.
		holder.dateText.setText(sdf.format(new Date(Long.parseLong(collocation.getCreate_time()) * 1000)));

        if(!TextUtils.isEmpty(collocation.getS_shop_name())){
            holder.shopNameText.setText(collocation.getS_shop_name());
        }else{
            // Three dashes fill the name when the shop name is null or empty, so a recycled row
            // never keeps the previous shop's name.
            holder.shopNameText.setText("---");
        }

		//设置Logo图片
		ImageLoader.getInstance().displayImage(collocation.getS_shop_logo(), holder.shopLogo, AppContext.getCollocationImageOptions());
		//设置封面图片
		ImageLoader.getInstance().displayImage(collocation.getCover_pic(), holder.coverImage, AppContext.getCollocationImageOptions());
		return convertView;
	}
}
