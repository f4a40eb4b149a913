/*
 * Shows an income list that mixes two row kinds chosen by each entity's type string: "1" gives a
 * header with title and optional subtitle, and "0" gives an income line with name, phone, date and
 * amount. getViewTypeCount and getItemViewType tell ListView to recycle only like rows, so the tag
 * cast in each getView branch matches the holder that branch created. Holders are TextHolder and
 * IncomeViewHolder.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.IncomeEntity;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

public class IncomeAdapter extends BaseAdapter {

	/**
	 * Overwritten at the start of every getView call; it holds only the type of the row being
	 * bound.
	 */
	private int viewType;
	private String extraText = "";
	private Context context;
	private List<IncomeEntity> incomeEntities;

	public IncomeAdapter(Context context, List<IncomeEntity> incomeEntities,
			String extraText) {
		this.context = context;
		this.incomeEntities = incomeEntities;
		this.extraText = extraText;
	}

	@Override
	public int getCount() {
		return incomeEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return incomeEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts are used, so ListView keeps two separate recycle pools.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		
		// The type string "0" maps to view type 0 and "1" to view type 1; any other value,
		// including null, yields -1.
		if("0".equals(incomeEntities.get(position).getType())){
			return 0;
		}else if("1".equals(incomeEntities.get(position).getType())){
			return 1;
		}

		return -1;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		IncomeEntity incomeEntity = (IncomeEntity) getItem(position);
		viewType = getItemViewType(position);
		if (viewType == 1) {
			TextHolder textHolder;
			if (convertview == null) {
				textHolder = new TextHolder(this);
				convertview = LayoutInflater.from(context).inflate(
						R.layout.group_tag_layout, null);
				textHolder.title = (TextView) convertview
						.findViewById(R.id.tips_title);
				textHolder.subtitle = (TextView) convertview
						.findViewById(R.id.subtitle);
				convertview.setTag(textHolder);
			} else {
				// The recycled view comes from the type-1 pool, so its tag is always a TextHolder.
				textHolder = (TextHolder) convertview.getTag();
			}
			textHolder.title.setText(incomeEntity.getTitle());
			textHolder.subtitle.setText(incomeEntity.getDesc());

			// A new IncomeClickListener tied to this adapter is attached on every bind.
			textHolder.subtitle.setOnClickListener(new IncomeClickListener(this));
			
			// Visibility is set in both branches so a recycled header never keeps a hidden or
			// shown subtitle from its previous entry.
			if(TextUtils.isEmpty(incomeEntity.getDesc())){
				textHolder.subtitle.setVisibility(View.GONE);
			}else{
				textHolder.subtitle.setVisibility(View.VISIBLE);
			}


		} else if (viewType == 0) {

			IncomeViewHolder holder;
			if (convertview == null) {
				holder = new IncomeViewHolder(this);
				convertview = LayoutInflater.from(context).inflate(
						R.layout.item_income_stat_layout, null);
				holder.nameText = (TextView) convertview
						.findViewById(R.id.user_name);
				holder.phoneText = (TextView) convertview
						.findViewById(R.id.shop_phone);
				holder.dateText = (TextView) convertview
						.findViewById(R.id.income_date);
				holder.incomeText = (TextView) convertview
						.findViewById(R.id.income_money);
				convertview.setTag(holder);
			} else {
				holder = (IncomeViewHolder) convertview.getTag();
			}

			String name = incomeEntity.getName();
			if (!TextUtils.isEmpty(name)) {
				holder.nameText.setText(name);
			} else {
				holder.nameText.setText("");
			}

			String phone = incomeEntity.getPhone();
			if (!TextUtils.isEmpty(phone))
				holder.phoneText.setText("(" + phone + ")");
			else
				holder.phoneText.setText("");

			String date = incomeEntity.getShop_cdate();
			if (!TextUtils.isEmpty(date)) {
				holder.dateText.setText(date);
			} else {
				holder.dateText.setText("");
			}

			String moneyString = incomeEntity.getIncome_sum();
			if (!TextUtils.isEmpty(moneyString)) {
				// Only the row at adapter position 1 gets the large colour; every other income row
				// gets the little colour, and the colour is reset on each bind.
				if (position == 1) {
					holder.incomeText.setTextColor(context.getResources()
							.getColor(R.color.large_color));
				} else {
					holder.incomeText.setTextColor(context.getResources()
							.getColor(R.color.little_color));
				}
				// A non-numeric income string makes Double.parseDouble throw
				// NumberFormatException, which propagates out of getView.
				double money = Double.parseDouble(moneyString);
				// The amount is shown with four decimal places via CommonUtils.formatFourDecimals
				// after a currency sign.
				holder.incomeText.setText("￥"
						+ CommonUtils.formatFourDecimals(money));
			} else {
				holder.incomeText.setText("");
			}

		}

		return convertview;
	}
}
