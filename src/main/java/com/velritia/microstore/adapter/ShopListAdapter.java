/*
 * Lists shops with a logo, name, goods count and a read-only checkbox. The box is ticked when the
 * shop id matches the id saved for that position in ShopFilterSelections' commission selection.
 * Views are kept per position in viewCache and convertView is ignored, so each position keeps its
 * own view for the adapter's lifetime.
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
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model2.ShopFilterSelections;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@describe 商城列表
 */
public class ShopListAdapter extends ArrayAdapter<MyShopInfo> {

	//按位置缓存已创建的视图
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();

	private LayoutInflater inflater;

	//保存之前选中的店铺
	private Map<Integer, String> selectedIds;

	public ShopListAdapter(Context context, List<MyShopInfo> shops) {
		super(context, 0, shops);
		this.inflater = LayoutInflater.from(context);
		//初始化被保存的店铺ID
		this.selectedIds = ShopFilterSelections.getInstance().getCommissionShopSelection();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cachedView = viewCache.get(position);
		MyShopInfo shop = getItem(position);
		if(cachedView == null){
			cachedView = inflater.inflate(R.layout.shop_item, null);
		}
		ImageView logoImage = (ImageView) cachedView.findViewById(R.id.logoImage);
		TextView nameText = (TextView) cachedView.findViewById(R.id.nameText);
		TextView shopNumText = (TextView) cachedView.findViewById(R.id.shopNumText);
		CheckBox shopCheckBox = (CheckBox) cachedView.findViewById(R.id.shopCheckBox);
		// The checkbox only reflects state; making it non-clickable leaves taps to the row itself.
		shopCheckBox.setClickable(false);
		//设置Logo图片
		ImageLoader.getInstance().displayImage(shop.getSupplier_shop_logo_pic(), logoImage, AppContext.getShopLogoOptions());
		//设置商城名称
		String name = shop.getSupplier_shop_name();
		if(!TextUtils.isEmpty(name)){
			nameText.setText(name);
		}else{
			nameText.setText("");
		}
		shopNumText.setText("共" + shop.getTotal_goods_num() + "件商品");

		// The shop id is compared case-insensitively against the id stored under the same
		// position. No stored id gives null, for which equalsIgnoreCase returns false, and the box
		// is cleared.
		if(shop.getShop_id().equalsIgnoreCase(selectedIds.get(position))){
			shopCheckBox.setChecked(true);
		}else{
			shopCheckBox.setChecked(false);
		}

		//缓存起来
		viewCache.put(position, cachedView);
		// The view saved in viewCache under this position is the one the next call for that
		// position rebinds, instead of inflating a new one.
		return cachedView;
	}
}
