/*
 * Holds the child-row views of GoodsExpandableAdapter so a recycled row can be rebound without
 * repeated lookups. These are the divider, checkbox, picture, texts, top and bottom layouts,
 * quantity box, and minus and plus buttons, together with a reference to the owning adapter.
 */
package com.velritia.microstore.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *@describe 多级列表Child对应的View
 */
class ListViewHolder{

	final GoodsExpandableAdapter adapter;

	/**分隔虚线**/
	View dashedLine;

	/**多选框**/
	CheckBox checkBox;

	/**商品图片**/
	ImageView imageView;

	/**标题**/
	TextView titleText;

	/**属性**/
	TextView attrText;

	/**价格**/
	TextView priceText;

	/**商品状态**/
	TextView statusText;

	/**TopLayout**/
	RelativeLayout topLayout;

	/**Bottom**/
	RelativeLayout bottomLayout;

	/**数量编辑框**/
	EditText quantityEdit;

	/**减少按钮**/
	Button minusButton;

	/**增加按钮**/
	Button plusButton;

	/**
	 * 构造器
	 */
	ListViewHolder(GoodsExpandableAdapter adapter){
		this.adapter = adapter;
	}
}
