/*
 * Binds fan records to list rows showing avatar, nickname, shop name, visit time, amount consumed
 * and visit count. Views are looked up on every bind, and each field has an explicit fallback so
 * recycled rows are overwritten. The amount and visit count are styled with spans computed from
 * the text length.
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
import com.velritia.microstore.model.FanInfo;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

public class FanAdapter extends ArrayAdapter<FanInfo> {

	private Context context;
	private LayoutInflater inflater;

	private String extraText;

	public FanAdapter(Context context, List<FanInfo> list, String extraText) {
		super(context, 0, list);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.extraText = extraText;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		FanInfo fan = getItem(position);

		String avatar = fan.getAvatar();
		String name = fan.getNickname();
		String shopName = fan.getShop_name();
		String join_time = fan.getVisit_time();
		String dis_shop_name = fan.getShop_name();

		int visits = fan.getVisits();
		double incomeAmount = fan.getConsume();

		if (null == convertview) {
			convertview = inflater.inflate(R.layout.item_fan_list, null);
		}

		ImageView avatarImage = (ImageView) convertview
				.findViewById(R.id.avatar);
		TextView nameText = (TextView) convertview.findViewById(R.id.name);
		TextView disShopNameText = (TextView) convertview
				.findViewById(R.id.shop_name);
		TextView joinTimeText = (TextView) convertview
				.findViewById(R.id.join_time);
		TextView incomeAmountText = (TextView) convertview
				.findViewById(R.id.amount);
		TextView visitsText = (TextView) convertview
				.findViewById(R.id.count);

		ImageLoader.getInstance().displayImage(avatar, avatarImage,
				AppContext.roundedOptions());
		if (!TextUtils.isEmpty(name)) {
			nameText.setText(name);
		} else {
			nameText.setText("");
		}
		// A missing shop name shows "--" rather than a blank field.
		if (!TextUtils.isEmpty(dis_shop_name)) {
			disShopNameText.setText(dis_shop_name);
		} else {
			disShopNameText.setText("--");
		}
		if (!TextUtils.isEmpty(join_time)) {
			joinTimeText.setText(join_time);
		} else {
			joinTimeText.setText("");
		}
		String incomeAmountString = "";
		// Positive consumption is formatted with the unit appended; zero or negative shows
		// "0.00元".
		if (incomeAmount > 0) {
			incomeAmountString = CommonUtils.formatMoney(incomeAmount) + "元";
		} else {
			incomeAmountString = "0.00元";
		}
		SpannableString span = new SpannableString(incomeAmountString);
		// The span stops before the last character, so only the number is enlarged and the unit
		// keeps the default size.
		span.setSpan(new AbsoluteSizeSpan(CommonUtils.dipToPx(context,
				22f)), 0,
				incomeAmountString.length() - 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		incomeAmountText.setText(span);

		String supplierCountString = "访问 " + visits + "次";
		SpannableString spannable = new SpannableString(supplierCountString);
		// Highlight the visit count digits
		spannable.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.app_strong_text)), supplierCountString.length() - 1
						- ("" + visits).length(),
				supplierCountString.length() - 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// The text is a three-character prefix, the digits and a one-character suffix, so for 25
		// visits the length is 6 and the range runs from 6-1-2=3 to 5, which is exactly "25"; here
		// those digits are sized to 12dp.
		spannable.setSpan(
				new AbsoluteSizeSpan(CommonUtils.dipToPx(context, 12f)),
				supplierCountString.length() - 1 - ("" + visits).length(),
				supplierCountString.length() - 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		visitsText.setText(spannable);
		return convertview;
	}
}
