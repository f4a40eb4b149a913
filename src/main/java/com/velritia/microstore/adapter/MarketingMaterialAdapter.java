/*
 * Shows marketing materials as an expandable list grouped by day. Each group header shows a date
 * formatted from its first entry's create_time, and each child row describes one material. Groups
 * come from the map passed to setGroupedData and are looked up with the group position as the key,
 * so keys are expected to run from 0 to size minus 1. Child rows pick a headline from the
 * material's status and type code and show goods details when the entry has goods. Tapping a row
 * opens a detail page through MaterialClickListener.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.MarketingMaterialEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingMaterialAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<MarketingMaterialEntity> items;
	Context context;
	/**
	 * Starts empty, so the counts are zero before any data is set.
	 */
	private Map<Integer, List<MarketingMaterialEntity>> groups = new HashMap<Integer, List<MarketingMaterialEntity>>();

	/**
	 * Replaces the grouping without notifying the list; call notifyDataSetChanged afterwards so
	 * the list redraws.
	 */
	public void setGroupedData(Map<Integer, List<MarketingMaterialEntity>> data) {
		this.groups = data;
	}

	public MarketingMaterialAdapter(Context context,
			List<MarketingMaterialEntity> objects) {
		this.context = context;
		items = objects;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// A missing group yields null instead of throwing.
		return groups.get(groupPosition) == null ? null : groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			final ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_marketing_basic, null);

		}
		RelativeLayout layout_item = (RelativeLayout) convertView
				.findViewById(R.id.layout_item);
		RelativeLayout layout_goods_info = (RelativeLayout) convertView
				.findViewById(R.id.layout_goods_info);
		TextView txt_title = (TextView) convertView.findViewById(R.id.txt_material_title);
		TextView txt_shop_name = (TextView) convertView
				.findViewById(R.id.txt_material_shop_name);
		ImageView image_goods_pic = (ImageView) convertView
				.findViewById(R.id.img_goods_pic);
		TextView txt_goods_name = (TextView) convertView
				.findViewById(R.id.txt_goods_name);
		TextView txt_goods_price = (TextView) convertView
				.findViewById(R.id.txt_goods_price);

		TextView txt_goods_type = (TextView) convertView
				.findViewById(R.id.txt_goods_type);
		TextView txt_content = (TextView) convertView.findViewById(R.id.txt_material_content);

		// Assumes the group exists and childPosition falls within it.
		MarketingMaterialEntity entity = groups.get(groupPosition).get(childPosition);

		int status = entity.getStatus();
		int material_type = entity.getType();
		StringBuilder title = new StringBuilder();
		// Status 0 and status 1 choose between two families of headlines for codes 801 to 806; any
		// other status or code leaves the title empty.
		switch (status) {
		case 0:
			switch (material_type) {
			case 801:
				title.append("您有一条限时秒杀素材已更新");
				break;
			case 802:
				title.append("您有一条团购素材已更新");
				break;
			case 803:
				title.append("您有一条包邮素材已更新");
				break;
			case 804:
				title.append("您有一条商品专题素材已更新");
				break;
			case 805:
				title.append("您有一条商品搭配素材已更新");
				break;
			case 806:
				title.append("您有一条品牌海报素材已更新");
				break;
			}
			break;
		case 1:
			switch (material_type) {
			case 801:
				title.append("您收到一条新的限时秒杀素材");
				break;
			case 802:
				title.append("您收到一条新的团购素材");
				break;
			case 803:
				title.append("您收到一条新的包邮素材");
				break;
			case 804:
				title.append("您收到一条新的商品专题素材");
				break;
			case 805:
				title.append("您收到一条新的商品搭配素材");
				break;
			case 806:
				title.append("您收到一条新的品牌海报素材");
				break;
			}
			break;
		}
		txt_title.setText(title.toString());

		int type_id = entity.getType();
		StringBuilder type = new StringBuilder();

		// The same 801 to 806 codes map to a short type label, which is empty for any other code.
		switch (type_id) {
		case 801:
			type.append("限时秒杀");
			break;
		case 802:
			type.append("团购");
			break;
		case 803:
			type.append("包邮");
			break;
		case 804:
			type.append("商品专题");
			break;
		case 805:
			type.append("商品搭配");
			break;
		case 806:
			type.append("品牌海报");
			break;
		}

		MarketingMaterialEntity.Goods ListGoodsbean = entity.getGoods();
		// When goods are present, the goods block and type label are shown and the plain content
		// line is hidden; otherwise the reverse.
		if (ListGoodsbean != null) {
			layout_goods_info.setVisibility(View.VISIBLE);
			txt_goods_type.setVisibility(View.VISIBLE);
			txt_content.setVisibility(View.GONE);
			txt_goods_type.setText(type.toString());
			ImageLoader.getInstance().displayImage(ListGoodsbean.getPic_org(), image_goods_pic,
					AppContext.goodsImageOptions());
			txt_goods_name.setText(ListGoodsbean.getGoods_name());
			// Html.fromHtml renders the price inside a colored font tag; the price goes in as
			// returned, without formatting.
			txt_goods_price.setText(Html
					.fromHtml("价格：<font color='#ff6600'>¥"
							+ ListGoodsbean.getPrice() + "</font>"));
		} else {
			layout_goods_info.setVisibility(View.GONE);
			txt_goods_type.setVisibility(View.GONE);
			txt_content.setVisibility(View.VISIBLE);
			// Copies whatever the shop-name view currently shows; nothing in this method writes
			// that view.
			txt_content.setText("店铺：" + txt_shop_name.getText());
		}
		// A new listener on each bind ties the tap to this entity, so a recycled row never opens
		// the entry it showed before.
		layout_item.setOnClickListener(new MaterialClickListener(this, entity));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return groups.get(groupPosition) == null ? 0 : groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Reads the group's first entry, so every group must hold at least one entry.
		MarketingMaterialEntity entity = groups.get(groupPosition).get(0);
		// 这里需要将秒记转成天
		String create_time = entity.getCreate_time();
		if (!TextUtils.isEmpty(create_time)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			// create_time is read as seconds since the epoch and scaled to milliseconds, so a
			// non-numeric value throws NumberFormatException. The date is formatted in the
			// device's default locale and time zone.
			return format.format(new Date((Long.valueOf(create_time)) * 1000));
		}
		return "";
	}

	@Override
	public int getGroupCount() {

		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_marketing_header, null);
		}

		String title = getGroup(groupPosition).toString();
		TextView txt_date = (TextView) convertView.findViewById(R.id.txt_date);
		txt_date.setText(title);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		// Ids are plain positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

}
