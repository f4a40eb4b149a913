/*
 * Builds a list of centre entries with one extra row. Position 3 is a header with no data behind
 * it, and every later position reads the entry one index earlier. Data rows use a MineCenterHolder
 * kept as the view's tag. Position 6 can show a red dot from a stored preference and shows its
 * content text in place of an arrow. Position 2 shows its content as extra title text.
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
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MineCenter;

import java.util.List;

public class MineCenterAdapter extends ArrayAdapter<MineCenter> {

	private LayoutInflater inflater;
	private List<MineCenter> centers;

	public MineCenterAdapter(Context context, List<MineCenter> objects) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
		this.centers = objects;
	}

	@Override
	public int getCount() {
		// One more row than there are entries, for the header; with 7 entries the list has 8 rows,
		// positions 0 to 7.
		return centers.size() + 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 第3项为分组头，不对应数据项
		if (3 == position) {
			// A recycled view is reused for the header only if it is a TextView; anything else,
			// such as a data row, is replaced.
			if (convertView == null || !(convertView instanceof TextView)) {
				convertView = inflater.inflate(
						R.layout.item_minecenter_head, null);
			}
		} else {
			MineCenter m = null;
			if (position < 3) {
				m = centers.get(position);
			} else {
				// Skips over the header: position 7 reads centers.get(6).
				m = centers.get(position - 1);
			}
			MineCenterHolder holder = null;
			// Checking the tag's type stops a recycled header from being bound as a data row.
			if (convertView == null || !(convertView.getTag() instanceof MineCenterHolder)) {
				holder = new MineCenterHolder();
				convertView = inflater
						.inflate(R.layout.item_minecenter, null);
				holder.title = (TextView) convertView.findViewById(R.id.txt_title);
				holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
				holder.dividerTop =  convertView.findViewById(R.id.view_divider_top);
				holder.dividerBottom = convertView.findViewById(R.id.view_divider_bottom);
				holder.arrowIcon = (ImageView) convertView.findViewById(R.id.img_arrow);
				holder.contentText = (TextView) convertView.findViewById(R.id.txt_item_content);
				holder.extraText = (TextView) convertView.findViewById(R.id.txt_title_extra);
				convertView.setTag(holder);
			} else {
				holder = (MineCenterHolder) convertView.getTag();
			}

			holder.title.setText(m.getName());
			// 只有第6项才显示红点
			if (6 == position) {
				// Read from AppPreferences on every bind of this row; the dot stays hidden when
				// the key is absent.
				boolean showRedDot = AppPreferences.getInstance().getBoolean(
						"is_show_red_dot", false);
				if (showRedDot) {
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.icon.setVisibility(View.GONE);
				}
			} else {
				holder.icon.setVisibility(View.GONE);
			}

			// 分割线的样式控制
			if (position == centers.size()) {
				holder.dividerTop.setVisibility(View.GONE);
				holder.dividerBottom.setVisibility(View.VISIBLE);
			} else {
				holder.dividerTop.setVisibility(View.VISIBLE);
				holder.dividerBottom.setVisibility(View.GONE);
			}

			// 第6项显示内容文字，隐藏箭头
			if (6 == position) {
				holder.arrowIcon.setVisibility(View.GONE);
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(m.getContent());
			} else {
				holder.arrowIcon.setVisibility(View.VISIBLE);
				holder.contentText.setVisibility(View.GONE);
			}

			// 额外的配置
			if (2 == position) {
				holder.extraText.setVisibility(View.VISIBLE);
				holder.extraText.setText(m.getContent());
			} else {
				holder.extraText.setVisibility(View.GONE);
			}

		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// The header row is disabled, so it takes no clicks.
		return 3 == position ? false : true;
	}
}
