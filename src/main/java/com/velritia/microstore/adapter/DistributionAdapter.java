/*
 * Binds distribution records to list rows showing avatar, name, shop name, join date, income and
 * the number of agents recruited. Views are looked up on every bind rather than cached. Text is
 * styled with spans: the income amount is enlarged while its unit stays small, and the count label
 * is recoloured and shrunk.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.DistributionInfo;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

public class DistributionAdapter extends ArrayAdapter<DistributionInfo> {

	private LayoutInflater inflater;

	private String extraText;
	private Context context;

	public DistributionAdapter(Context context, List<DistributionInfo> list,
			String extraText) {
		super(context, 0, list);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.extraText = extraText;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		DistributionInfo distribution = getItem(position);

		String avatar = distribution.getAvatar();
		String name = distribution.getName();
		String supplierShopName = distribution.getSupplier_shop_name();
		String agentShopName = distribution.getAgent_shop_name();
		String shopName = "";
		// The supplier's shop name wins when present; otherwise the agent's shop name is used, and
		// an empty string is used if both are empty.
		if (!TextUtils.isEmpty(supplierShopName)) {
			shopName = supplierShopName;
		} else if (!TextUtils.isEmpty(agentShopName)) {
			shopName = agentShopName;
		}

		double incomeAmount = distribution.getIncome_sum();
		int agentCount = distribution.getAgent_count();
		String join_time = distribution.getShop_cdate();

		// Only a fresh row is inflated; recycled rows are reused, but their child views are found
		// again below on each call.
		if (null == convertview) {
			convertview = inflater.inflate(R.layout.item_distribution_list, null);
		}

		ImageView avatarImage = (ImageView) convertview
				.findViewById(R.id.avatar);
		TextView nameText = (TextView) convertview.findViewById(R.id.name);
		TextView shopNameText = (TextView) convertview
				.findViewById(R.id.shop_name);
		TextView joinTimeText = (TextView) convertview
				.findViewById(R.id.join_time);
		TextView incomeAmountText = (TextView) convertview
				.findViewById(R.id.amount);
		TextView agentCountText = (TextView) convertview
				.findViewById(R.id.count);

		ImageLoader.getInstance().displayImage(avatar, avatarImage,
				AppContext.roundedOptions());
		if (!TextUtils.isEmpty(name)) {
			nameText.setText(name);
		} else {
			nameText.setText("");
		}
		shopNameText.setText(shopName);
		if (!TextUtils.isEmpty(join_time)) {
			joinTimeText.setText(join_time);
		} else {
			joinTimeText.setText("");
		}
		String incomeAmountString = "";
		// Positive income is formatted by CommonUtils.formatMoney with the unit appended; zero or
		// negative income shows the fixed "0.00元".
		if (incomeAmount > 0) {
			incomeAmountString = CommonUtils.formatMoney(incomeAmount) + "元";
		} else {
			incomeAmountString = "0.00元";
		}
		SpannableString span = new SpannableString(incomeAmountString);
		// The size span ends one character before the end, so it enlarges the number but not the
		// one-character unit; for "0.00元" (length 5) it covers indexes 0 to 4, which is "0.00".
		span.setSpan(new AbsoluteSizeSpan(CommonUtils.dipToPx(context,
				22f)), 0,
				incomeAmountString.length() - 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		incomeAmountText.setText(span);

		// The first four characters, the label before the space, get the remarks colour and an
		// 11dp size, leaving the space and the count in the default style.
		String supplierCountString = "发展人数 " + agentCount;
		SpannableString spannable = new SpannableString(supplierCountString);
		spannable.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.app_remarks_text)), 0, 4,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannable.setSpan(new AbsoluteSizeSpan(CommonUtils.dipToPx(context,
				11f)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		agentCountText.setText(spannable);

		return convertview;
	}
}
