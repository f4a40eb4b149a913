/*
 * Backs a two-level list in which each group is a shop (a GoodsModel) and each child is one of its
 * goods (a GoodsDescModel), and draws check boxes, status labels and quantity editors for them.
 * The check state is kept outside the goods models, in two parallel lists of SCListGroup that use
 * the same group and child positions as goodsModels. Mode 2 reads and writes the invite-code list;
 * mode 1 reads and writes the exclusive-link list. Each bind attaches new listener objects from
 * this package. These listeners reach back into the adapter's package-private mode, context and
 * callback, and into setFocusedGoods and onChildCheckToggled. Child check toggles, the quantity
 * buttons and typing in the quantity field all report through callback.onDone.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.ActionCallback;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.GoodsAttrModel;
import com.velritia.microstore.model.GoodsDescModel;
import com.velritia.microstore.model.GoodsModel;
import com.velritia.microstore.model.SCListChild;
import com.velritia.microstore.model.SCListGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * “已选中商品”列表项适配器
 */
public class GoodsExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Shared log tag; GoodsNumTextWatcher logs under it too.
	 */
	final static String logTag = GoodsExpandableAdapter.class.getSimpleName();
	Context context;
	/**
	 * Group source: each GoodsModel is one group and its goods_info list holds that group's
	 * children. When this list is null, counts are 0 and getGroup and getChild return null.
	 */
	private List<GoodsModel> goodsModels;
	private LayoutInflater inflater;

	// 通过邀请码
	ArrayList<SCListGroup> inviteGroups;

	// 通过专属链接
	ArrayList<SCListGroup> popularizeGroups;

	/**
	 * Invoked by this adapter and by its listeners after each child check toggle and each quantity
	 * change.
	 */
	ActionCallback callback;

	private HashMap<String, String> valueCache = new HashMap<String, String>();

	/**
	 * Selects the active check-state list: 2, the default, uses inviteGroups and 1 uses
	 * popularizeGroups. With any other value the check boxes are left unbound, and the detail and
	 * shop-page listeners do nothing.
	 */
	int mode = 2;

	/**
	 * iGroups and pGroups must mirror goodsModels, because getGroupView and getChildView index
	 * both lists with the same positions. Each list needs at least as many groups, and as many
	 * children per group, as goodsModels. The lists are kept by reference, so toggles made here
	 * change the caller's objects.
	 */
	public GoodsExpandableAdapter(Context context, List<GoodsModel> goodsModels, ArrayList<SCListGroup> iGroups,
			ArrayList<SCListGroup> pGroups, ActionCallback callback) {
		this.context = context;
		this.goodsModels = goodsModels;
		this.inviteGroups = iGroups;
		this.popularizeGroups=pGroups;
		this.callback = callback;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 查询当前组是否包含有在售的商品
	 */
	private boolean hasOnSaleChild(SCListGroup group) {
		// Scans every child and returns true if any has goods_status "1", so statuses 2, 1, 3 give
		// true. A null group or a group with no children gives false. The status is read from the
		// SCListChild's own GoodsDescModel, not from goodsModels.
		boolean hasOnSale = false;
		if (group != null) {
			ArrayList<SCListChild> children = group.getChildrenList();
			int childSize = children.size();
			for (int i = 0; i < childSize; i++) {
				SCListChild scListChild = children.get(i);

				hasOnSale = "1".equalsIgnoreCase(scListChild.getGoodsDescModel().getGoods_status()) ? true : hasOnSale;
			}
		}

		return hasOnSale;
	}

	/**
	 * 设置当前聚焦的商品
	 * 
	 * @param selectedGroupPosition
	 * @param selectedChildPosition
	 */
	final void setFocusedGoods(int selectedGroupPosition, int selectedChildPosition) {
		// Clears isFocus on each GoodsDescModel in turn, then sets it on the item at the given
		// positions. If it reaches a GoodsModel whose goods_info is null, it returns at that point
		// without focusing anything. It does not refresh the list; getChildView reads the flag on
		// the next bind.
		if (goodsModels != null) {
			for (GoodsModel goodsModel : goodsModels) {
				List<GoodsDescModel> goods_info = goodsModel.getGoods_info();
				if (goods_info != null) {
					for (GoodsDescModel goodsDescModel : goods_info) {
						goodsDescModel.setFocus(false);
					}
				} else {
					return;
				}
			}
			// The positions must be in range; they come from the row whose quantity field was
			// touched.
			goodsModels.get(selectedGroupPosition).getGoods_info().get(selectedChildPosition).setFocus(true);
		}
	}

	/**
	 * Rows already on screen keep their check state and enabled flags until they are rebound,
	 * whereas the click listeners read mode at the moment of the click.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 子item的checkBox改变的时候执行，并且自动设置组Group是否被选中
	 * 
	 * @param selectedChildPosition
	 * @param selectedGroupPosition
	 */
	public void onChildCheckToggled(int selectedChildPosition, int selectedGroupPosition) {
		// 表示顶级的checkbox
		boolean isGroupChecked = true;

		// The group stays checked only if every child is checked after the toggle. With three
		// children where one is unchecked, isGroupChecked turns false and stays false for the rest
		// of the loop.
		if (mode == 2) {
			inviteGroups.get(selectedGroupPosition).getChildItem(selectedChildPosition).toggle();

			int childrenCount = inviteGroups.get(selectedGroupPosition).getChildrenCount();
			for (int i = 0; i < childrenCount; i++) {
				isGroupChecked = inviteGroups.get(selectedGroupPosition).getChildItem(i).getChecked() ? isGroupChecked
						: false;
			}

			inviteGroups.get(selectedGroupPosition).setChecked(isGroupChecked);
		} else if (mode == 1) {
			popularizeGroups.get(selectedGroupPosition).getChildItem(selectedChildPosition).toggle();

			int childrenCount = popularizeGroups.get(selectedGroupPosition).getChildrenCount();
			for (int i = 0; i < childrenCount; i++) {
				isGroupChecked = popularizeGroups.get(selectedGroupPosition).getChildItem(i).getChecked() ? isGroupChecked
						: false;
			}

			popularizeGroups.get(selectedGroupPosition).setChecked(isGroupChecked);
		}

		// Runs in every mode, so the list is rebound and the host notified even when mode is
		// neither 1 nor 2.
		notifyDataSetChanged();
		// 回调Activity自己的done方法，可以继续执行
		callback.onDone();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null instead of throwing when goodsModels, the model or its goods_info is null;
		// getChildView then leaves the row unbound.
		Object result = null;
		if (goodsModels != null) {
			GoodsModel goodsModel = goodsModels.get(groupPosition);
			if (goodsModel != null) {
				List<GoodsDescModel> goods_info = goodsModel.getGoods_info();
				if (goods_info != null) {
					result = goods_info.get(childPosition);
				}
			}
		}
		return result;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ListViewHolder holder;
		// Rows are recycled. The holder built on first inflate is kept in the view tag, so every
		// widget below must be reset on each bind or it would show another item's data.
		if (convertView == null) {
			holder = new ListViewHolder(this);

			convertView = this.inflater.inflate(R.layout.listitem_selectedgoods, parent, false);

			holder.checkBox = (CheckBox) convertView.findViewById(R.id.sg_child_checkbox);
			holder.imageView = (ImageView) convertView.findViewById(R.id.sg_child_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.sg_child_name);
			holder.attrText = (TextView) convertView.findViewById(R.id.sg_child_property);
			holder.priceText = (TextView) convertView.findViewById(R.id.sg_child_cost);
			holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.sg_child_count);
			holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.sg_child_operate);
			holder.statusText = (TextView) convertView.findViewById(R.id.sg_child_operate_text);
			holder.dashedLine = convertView.findViewById(R.id.sg_child_dashed_line);
			holder.quantityEdit = (EditText) convertView.findViewById(R.id.sg_child_remark);
			holder.minusButton = (Button) convertView.findViewById(R.id.sg_child_edit_btn);
			holder.plusButton = (Button) convertView.findViewById(R.id.sg_child_delete_btn);
			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}

		GoodsDescModel goodsDescModel = (GoodsDescModel) getChild(groupPosition, childPosition);

		// Both check-state children are fetched in either mode, so both lists must cover this
		// position.
		SCListChild scListChild = inviteGroups.get(groupPosition).getChildItem(childPosition);
		SCListChild scListChildPopularize = popularizeGroups.get(groupPosition).getChildItem(childPosition);

		if (goodsDescModel != null) {
			// 设置分隔符的显示
			// 当前组中的子item总数
			int length1 = getChildrenCount(groupPosition);
			// 组的总数量
			int length2 = getGroupCount();

			// The dashed line shows under the last child of every group, the final group included,
			// and is hidden for all other children.
			if (childPosition == (length1 - 1)) {
				if (groupPosition == (length2 - 1)) {
					// 显示最后一个元素
					holder.dashedLine.setVisibility(View.VISIBLE);
				} else {
					holder.dashedLine.setVisibility(View.VISIBLE);
				}
			} else {
				holder.dashedLine.setVisibility(View.GONE);
			}

			// A new listener is made on each bind, because a recycled check box would otherwise
			// report the positions of the row it showed before.
			holder.checkBox.setOnClickListener(new GroupCheckClickListener(this, groupPosition, childPosition));

			// The box takes its state from the active mode's SCListChild, not from the
			// GoodsDescModel.
			if (mode == 2) {
				holder.checkBox.setChecked(scListChild.getChecked());
			} else if (mode == 1) {
				holder.checkBox.setChecked(scListChildPopularize.getChecked());
			}

			// 获取缩略图
			String imgSmall = goodsDescModel.getGoods_img_small();
			ImageLoader.getInstance().displayImage(imgSmall, holder.imageView, AppContext.placeholderOptions());

			holder.imageView.setOnClickListener(new GoodsImageClickListener(this, goodsDescModel));

			String name = goodsDescModel.getGoods_name();
			holder.titleText.setText(name);

			holder.titleText.setOnClickListener(new GoodsNameClickListener(this, goodsDescModel));

			String property = "";

			GoodsAttrModel goods_attr = goodsDescModel.getGoods_attr();
			if (goods_attr != null) {
				String[] attribute_value = goods_attr.getAttribute_value();
				if (attribute_value != null) {
					// Each attribute value is followed by three spaces, so values Red and XL give
					// "Red   XL   ".
					for (int i = 0; i < attribute_value.length; i++) {
						property += attribute_value[i] + "   ";
					}
				}
			}

			holder.attrText.setText(property);

			String cost = goodsDescModel.getGoods_price();
			holder.priceText.setText("¥ " + cost);

			// 商品状态：1:正常，2:已卖光，3:已下架，4:已修改
			String status = goodsDescModel.getGoods_status();

			// Status 1 shows the quantity controls and always enables the check box. Statuses 2 to
			// 4 replace the controls with a status label, and the box stays clickable only in mode
			// 1.
			if ("1".equalsIgnoreCase(status)) {
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.bottomLayout.setVisibility(View.GONE);
				holder.checkBox.setEnabled(true);
			} else if ("2".equalsIgnoreCase(status)) {
				holder.topLayout.setVisibility(View.GONE);
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.statusText.setText("宝贝已卖光了");

				if (mode == 1) {
					holder.checkBox.setEnabled(true);
				} else if (mode == 2) {
					holder.checkBox.setEnabled(false);
				}

			} else if ("3".equalsIgnoreCase(status)) {
				holder.topLayout.setVisibility(View.GONE);
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.statusText.setText("宝贝已下架");
				holder.statusText.setTextColor(0xff898989);
				holder.statusText.setBackgroundResource(R.drawable.share_label2);

				if (mode == 1) {
					holder.checkBox.setEnabled(true);
				} else if (mode == 2) {
					holder.checkBox.setEnabled(false);
				}

			} else if ("4".equalsIgnoreCase(status)) {
				holder.topLayout.setVisibility(View.GONE);
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.statusText.setText("宝贝已修改");

				if (mode == 1) {
					holder.checkBox.setEnabled(true);
				} else if (mode == 2) {
					holder.checkBox.setEnabled(false);
				}
			}

			final EditText quantityEdit = holder.quantityEdit;
			final Button minusButton = holder.minusButton;
			final Button plusButton = holder.plusButton;
			String quantity = goodsDescModel.getGoods_num();

			// Both quantity buttons write the count through the child from inviteGroups, whatever
			// the mode.
			minusButton.setOnClickListener(new QuantityMinusClickListener(this, quantityEdit, minusButton, plusButton,
					scListChild));

			plusButton.setOnClickListener(new QuantityPlusClickListener(this, quantityEdit, minusButton, plusButton,
					scListChild));

			// The tag holds the watcher attached at the previous bind. Removing it before setText
			// keeps the reused field from writing this row's count into the earlier item's
			// GoodsDescModel, and from calling onDone for a change made by code.
			if (holder.quantityEdit.getTag() instanceof TextWatcher) {
				holder.quantityEdit.removeTextChangedListener((TextWatcher) holder.quantityEdit.getTag());
			}

			holder.quantityEdit.setText(quantity + "");

			// 聚焦当前商品数量的EditText
			if (goodsDescModel.isFocus()) {
				if (!holder.quantityEdit.isFocused()) {
					holder.quantityEdit.requestFocus();
				}
				// 当跟随光标的时候一直跟随在后面
				String value = goodsDescModel.getGoods_num();
				holder.quantityEdit.setSelection(TextUtils.isEmpty(value) ? 0 : value.length());
			} else {
				// Drops focus that a recycled field may still hold from another item.
				if (holder.quantityEdit.isFocused()) {
					// 清除商品数量EditText的焦点
					holder.quantityEdit.clearFocus();
				}
			}

			// On touch, the listener marks this item as the focused one, so the next bind gives
			// the field focus again.
			holder.quantityEdit.setOnTouchListener(new GoodsNumTouchListener(this, goodsDescModel, groupPosition,
					childPosition, holder));

			// Added only after setText, so the value just filled in is not treated as a user edit.
			// It is stored in the tag so the next bind can remove it.
			GoodsNumTextWatcher textWatcher = new GoodsNumTextWatcher(this, quantityEdit, goodsDescModel);
			holder.quantityEdit.addTextChangedListener(textWatcher);
			holder.quantityEdit.setTag(textWatcher);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int result = 0;
		if (goodsModels != null) {
			GoodsModel goodsModel = goodsModels.get(groupPosition);
			if (goodsModel != null) {
				// Counts the model's goods_info entries; the check-state lists are not consulted.
				result = goodsModel.getGoods_info().size();
			}
		}
		return result;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object result = null;
		if (goodsModels != null) {
			result = goodsModels.get(groupPosition);
		}
		return result;
	}

	@Override
	public int getGroupCount() {
		int result = 0;
		if (goodsModels != null) {
			result = goodsModels.size();
		}
		return result;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// No view holder is used here: views are looked up and listeners recreated on every bind.
		GoodsModel goodsModel = (GoodsModel) getGroup(groupPosition);

		// Both check-state groups are fetched in either mode, so both lists must reach this
		// position.
		SCListGroup group = inviteGroups.get(groupPosition);
		SCListGroup groupPopularize = popularizeGroups.get(groupPosition);
		// 设置子控件
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listitem_shopname, null);
		}

		String shopName = goodsModel.getShop_name();
		String shop_image = goodsModel.getShop_image();
		TextView shopNameText = (TextView) convertView.findViewById(R.id.sg_shop_title);
		shopNameText.setText(shopName);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.sg_shop_icon);
		ImageLoader.getInstance().displayImage(shop_image, imageView, AppContext.placeholderOptions());

		imageView.setOnClickListener(new ShopHomeClickListener(this, goodsModel));

		shopNameText.setOnClickListener(new ShopNameClickListener(this, goodsModel));

		CheckBox cbSelectAll = (CheckBox) convertView.findViewById(R.id.sg_shop_checkbox);

		// In mode 2 the shop box is usable only if some item in the group is on sale (status 1);
		// otherwise it is disabled and shown unchecked whatever the stored group state. In mode 1
		// it is always usable.
		if (mode == 2) {
			// 判断当前的这个分组中是否包含有在售的商品
			if (hasOnSaleChild(group)) {
				cbSelectAll.setEnabled(true);
				cbSelectAll.setChecked(group.getChecked());
				cbSelectAll.setOnClickListener(new GroupClickListener(this, groupPosition));
			} else {
				cbSelectAll.setEnabled(false);
				cbSelectAll.setChecked(false);
			}
		} else if (mode == 1) {
				cbSelectAll.setEnabled(true);
				cbSelectAll.setChecked(groupPopularize.getChecked());
				cbSelectAll.setOnClickListener(new GroupClickListener(this,groupPosition));
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable as list items; taps are handled by the listeners set on the
		// row's own views.
		return false;
	}

}
