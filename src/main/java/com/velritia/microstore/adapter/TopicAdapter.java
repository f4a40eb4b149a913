/*
 * Binds topic records to rows showing a goods picture, shop logo, title, content, shop name and
 * total commission. A TopicViewHolder is tagged onto each new view and read back on reuse. Images
 * go through the shared ImageLoader with the topic display options, and content passes through
 * ShareTextUtils.toPlainText before display.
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
import com.velritia.microstore.model.CommodityTopic.CommodityTopicItem;
import com.velritia.microstore.model.CommodityTopic.CommodityTopicItem.ContentItem;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.ShareTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *@describe 微话题列表
 */
public class TopicAdapter extends ArrayAdapter<CommodityTopicItem>{

	private LayoutInflater inflater;
	
	/**
	 * 构造器
	 * @param context   上下文
	 * @param collocations   话题列表
	 */
	public TopicAdapter(Context context, List<CommodityTopicItem> collocations){
		super(context, 0, collocations);
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityTopicItem topic= getItem(position);
		TopicViewHolder holder;
		// Only a freshly inflated view gets a new holder; recycled views carry theirs in the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.topic_item, null);
			holder = new TopicViewHolder();
			holder.goodsImage = (ImageView)convertView.findViewById(R.id.topicGoodsImage);
			holder.shopLogo = (ImageView)convertView.findViewById(R.id.topicShopLogo);
			holder.titleText = (TextView)convertView.findViewById(R.id.topicTitleText);
			holder.contentText = (TextView)convertView.findViewById(R.id.topicContentText);
			holder.shopNameText = (TextView)convertView.findViewById(R.id.topicShopNameText);
			holder.priceText = (TextView)convertView.findViewById(R.id.priceText);
			convertView.setTag(holder);
		}else{
			holder = (TopicViewHolder)convertView.getTag();
		}

		List<ContentItem> goods = topic.getRelation_content();
		// Only the first related goods item supplies the picture. A null or empty list clears the
		// image here.
		if(goods != null && goods.size() > 0){
			String goodsPic = goods.get(0).getGoods_pic();
			//设置第一个关联商品的图片
			ImageLoader.getInstance().displayImage(goodsPic, holder.goodsImage, AppContext.getTopicImageOptions());
		}else{
			ImageLoader.getInstance().displayImage(null, holder.goodsImage, AppContext.getTopicImageOptions());
		}

		//标题、内容、店铺名称、店铺Logo
		String title = topic.getTitle();
		// Content is reduced to plain text before the emptiness test, so content that becomes
		// empty after conversion shows as blank.
		String content = ShareTextUtils.toPlainText(topic.getContent());
		String shopName = topic.getShop_name();
		// The logo URL goes to the loader without any check, so a null or empty value is left to
		// the loader's display options.
		String logo = topic.getShop_logo_pic();
		//设置店铺Logo
		ImageLoader.getInstance().displayImage(logo, holder.shopLogo, AppContext.getTopicImageOptions());
		//标题
		if(!TextUtils.isEmpty(title)){
			// Title, content and shop name are each set when present and replaced by an empty
			// string otherwise, so a recycled row never shows the previous topic's text.
			holder.titleText.setText(title);
		}else{
			holder.titleText.setText("");
		}
		//内容
		if(!TextUtils.isEmpty(content)){
			holder.contentText.setText(ShareTextUtils.toPlainText(content));
		}else{
			holder.contentText.setText("");
		}
		//店铺名称
		if(!TextUtils.isEmpty(shopName)){
			holder.shopNameText.setText(shopName);
		}else{
			holder.shopNameText.setText("");
		}
		//钱
		double total = topic.getTotal_commission();
		String strPrice = "";
		// Zero or negative commission shows as ¥0.00. A positive value goes through formatMoney
		// and gets the ¥ sign prefixed.
		if(total > 0){
			strPrice = CommonUtils.formatMoney(total);
			strPrice = "¥" + strPrice;
		}else{
			strPrice = "¥0.00";
		}
		holder.priceText.setText(strPrice);
		return convertView;
	}
}
