/*
 * Lists the goods of an order confirmation, with one row per SCListChild showing image, name,
 * attribute values, price and quantity. The list is held by reference, so getCount and getItem
 * reflect whatever the caller's list holds at the time they are called. Views are looked up on
 * every bind without a holder.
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
import com.velritia.microstore.model.GoodsAttrModel;
import com.velritia.microstore.model.SCListChild;

import java.util.ArrayList;

public class GoodsAdapter extends  BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<SCListChild> goodsList;
	
	 public GoodsAdapter(Context context,ArrayList<SCListChild> goodsList) {
	        super();
	        this.context = context;
	        this.goodsList=goodsList;
	        inflater = LayoutInflater.from(context);
	    }
	
	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup arg2) {
		if (convertview ==null) {
			convertview=inflater.inflate(R.layout.confirm_order_listview_item, null);
		}
		SCListChild listChild=(SCListChild) getItem(position);
		
		ImageView goods_img=(ImageView) convertview.findViewById(R.id.goods_img);
		TextView  goods_name=(TextView) convertview.findViewById(R.id.goods_name);
		TextView goods_attr=(TextView) convertview.findViewById(R.id.goods_attr);
		TextView goods_price=(TextView) convertview.findViewById(R.id.goods_price);
		TextView goods_num=(TextView) convertview.findViewById(R.id.goods_num);
		
		// Every child must have a non-null goods description model, because it is read directly
		// for the image, name, price and quantity.
		ImageLoader.getInstance().displayImage(listChild.getGoodsDescModel().getGoods_img(), goods_img,AppContext.roundedOptions());
		goods_name.setText(listChild.getGoodsDescModel().getGoods_name());
		
		String goodsAttr="";
		// The attribute values are joined with a space after each one, so ["Red","XL"] becomes
		// "Red XL " and a missing model or array gives an empty string.
		GoodsAttrModel goodsAttrModel=listChild.getGoodsDescModel().getGoods_attr();
		if (goodsAttrModel!=null) {
			String[] goods_attrs=goodsAttrModel.getAttribute_value();
			if (goods_attrs!=null) {
				for (int i = 0; i < goods_attrs.length; i++) {
					goodsAttr+=goods_attrs[i]+" ";
				}
			}
		}
		
		goods_attr.setText(goodsAttr);
		// Price and quantity are shown as received, with a currency prefix and an "x" prefix.
		goods_price.setText("¥ "+listChild.getGoodsDescModel().getGoods_price());
		goods_num.setText("x"+listChild.getGoodsDescModel().getGoods_num());
		return convertview;
	}

}
