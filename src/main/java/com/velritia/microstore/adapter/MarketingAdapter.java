/*
 * Shows marketing items in a list, each row styled by its type: type 1 rows carry a live
 * countdown, type 2 rows a group-size label, type 3 rows a material description. Countdown state
 * lives in each item's rest_time. Every getView call runs advanceCountdowns, which lowers
 * rest_time by the real seconds that have passed. startCountdown sends the first message to
 * CountdownHandler, which calls notifyDataSetChanged each second, so getView runs again and the
 * timers move on. Built row views are kept per position in viewCache, each carrying a
 * MarketingViewHolder as its tag.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.Marketing.MarketingItem;
import com.velritia.microstore.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingAdapter extends ArrayAdapter<MarketingItem> {

	private LayoutInflater inflater;
	/**
	 * Kept so that advanceCountdowns can walk every item and showCountdown can index items by
	 * position.
	 */
	private List<MarketingItem> items;
	/**
	 * Scratch fields for showCountdown's split of the remaining seconds; they are shared across
	 * rows and hold only the last row's values.
	 */
	private long days, hours, minutes, seconds;
	private MarketingItem currentItem;
	/**
	 * Row views keyed by list position; getView looks here before inflating and ignores the
	 * convertView the list offers, so each position keeps its own view for the adapter's life.
	 */
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * Time of the last countdown step, 0 until the first one.
	 */
	private long lastTick;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the adapter; that thread needs a Looper, and since the handler calls
	 * notifyDataSetChanged it should be the UI thread.
	 */
	final Handler handler = new CountdownHandler(this);

	public MarketingAdapter(Context context, List<MarketingItem> objects) {
		super(context, 0, objects);
		this.items = objects;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Moves every type 1 row's rest_time toward zero by the whole seconds elapsed since the last step.
	 */
	private void advanceCountdowns() {
		// elapsedRealtime is monotonic and keeps counting through deep sleep, so changes to the
		// wall clock do not move the countdown.
		long now = SystemClock.elapsedRealtime();
		// The first call only records a starting point; nothing is subtracted until a later call.
		if (lastTick == 0) {
			lastTick = now;
			return;
		}
		// Integer division keeps whole seconds only; for example, lastTick 10000 and now 12700
		// give elapsed 2.
		long elapsed = (now - lastTick) / 1000;
		if (elapsed <= 0) {
			return;
		}
		// Advancing by whole seconds, rather than setting lastTick to now, keeps the leftover
		// fraction: in the example lastTick becomes 12000 and the 700 ms count toward the next
		// step.
		lastTick += elapsed * 1000;
		for (MarketingItem item : items) {
			if (item.getType() != 1) {
				continue;
			}
			int r = item.getRest_time();
			// The long cast stops abs of Integer.MIN_VALUE from overflowing, and the result stops
			// at zero: a rest_time of -125 with 2 s elapsed becomes -123, and 1 with 3 s elapsed
			// becomes 0, which then never changes.
			int left = (int) Math.max(Math.abs((long) r) - elapsed, 0);
			// The sign is kept so the row stays in its phase; a zero result is stored as 0 either
			// way.
			item.setRest_time(r > 0 ? left : -left);
		}
	}

	/**
	 * 倒计时显示：正数为距开始，负数为距结束，剩余时间按实际经过的秒数递减
	 * */
	private void showCountdown(TextView dayText, TextView hourText,
			TextView minuteText, TextView secondText, int postion) {
		int i = items.get(postion).getRest_time();
		int t = Math.abs(i);

		// At zero only dayText is rewritten; the hour, minute and second views keep whatever they
		// last showed.
		if (t == 0) {
			dayText.setText("已经结束");
		} else {
			// Example: t = 90061 splits into 1 day, 1 hour, 1 minute and 1 second.
			days = t / (60 * 60 * 24);
			hours = (t % (60 * 60 * 24)) / (60 * 60);
			minutes = (t % (60 * 60)) / 60;
			seconds = t % (60);
			String temptime = String.format("%d天 %02d:%02d:%02d", days,
					hours, minutes, seconds);
			// Offsets are counted from the end because only the day number varies in width, while
			// the time part is always eight characters. For 90061 the string has length 11, so the
			// day part is chars 0–1, hours 3–4, minutes 6–7 and seconds 9–10.
			int start = temptime.length() - 9;
			int end = temptime.length() - 6;
			int start2 = temptime.length() - 5;
			int end2 = temptime.length() - 3;
			int start3 = temptime.length() - 2;
			int end3 = temptime.length();
			String day_num = temptime.substring(0, start);
			// start + 1 skips the space between the day part and the hours.
			String hour_num = temptime.substring(start + 1, end);
			String minute_num = temptime.substring(start2, end2);
			String second_num = temptime.substring(start3, end3);
			if (i > 0) {
				dayText.setText("距开始:" + day_num);
				hourText.setText(hour_num);
				minuteText.setText(minute_num);
				secondText.setText(second_num);
			} else if (i < 0) {
				dayText.setText("距结束:" + day_num);
				hourText.setText(hour_num);
				minuteText.setText(minute_num);
				secondText.setText(second_num);
			}
			// Remaining time moves toward zero from either sign in advanceCountdowns, by the real
			// seconds elapsed, for all rows whether shown or not.
		}
	}

	public void startCountdown() {
		// Each call sends one more message, and each message posts itself again, so repeated calls
		// run extra refresh loops side by side.
		handler.sendEmptyMessage(1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row's redraw moves the countdowns on, so the step's time stays fresh while the
		// list is shown, even when no type 1 row is.
		advanceCountdowns();
		// currentItem is a field that every getView call overwrites; it holds the row being bound
		// only during that call.
		currentItem = getItem(position);
		int type = currentItem.getType();
		MarketingViewHolder holder = null;

		// A cached view always carries a holder tag, set when it was first built below.
		convertView = viewCache.get(position);

		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_marketing, null);
			holder = new MarketingViewHolder();
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.logo_pic);
			holder.bannerImage = (ImageView) convertView
					.findViewById(R.id.head_img);
			holder.shopNameText = (TextView) convertView
					.findViewById(R.id.txt_store_name);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.txt_title);
			holder.priceLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_price);
			holder.presentPriceText = (TextView) convertView
					.findViewById(R.id.txt_present_price);
			holder.originalPriceText = (TextView) convertView
					.findViewById(R.id.txt_original_price);
			holder.incomeText = (TextView) convertView
					.findViewById(R.id.txt_income);

			holder.typeText = (TextView) convertView
					.findViewById(R.id.txt_mark_name);
			holder.descText = (TextView) convertView
					.findViewById(R.id.txt_content);
			holder.dayText = (TextView) convertView
					.findViewById(R.id.txt_day);
			holder.hourText = (TextView) convertView
					.findViewById(R.id.txt_hour);
			holder.minuteText = (TextView) convertView
					.findViewById(R.id.txt_minute);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.txt_second);
			holder.mailTagText = (TextView) convertView
					.findViewById(R.id.txt_mail_tag);
			holder.flashTagText = (TextView) convertView
					.findViewById(R.id.txt_miao_tag);
			convertView.setTag(holder);
		} else {
			holder = (MarketingViewHolder) convertView.getTag();
		}
		// setFlags replaces the paint's whole flag set with strike-through alone, and this runs
		// again on every bind.
		holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// The image views' tags remember the last URL requested. A load is skipped only when the
		// old and new paths are both non-empty and equal, so the once-a-second redraws do not
		// restart image loads.
		String oldLogoPath = (String) holder.logoImage.getTag();
		String logoPath = currentItem.getShop_logo();
		if (!TextUtils.isEmpty(logoPath) && !TextUtils.isEmpty(oldLogoPath)
				&& logoPath.equals(oldLogoPath)) {
			// do nothing
		} else {
			holder.logoImage.setTag(logoPath);
			ImageLoader.getInstance().displayImage(logoPath, holder.logoImage,
					AppContext.placeholderOptions());
		}

		// Same skip-if-unchanged rule as the logo, applied to the banner.
		String oldBannerPath = (String) holder.bannerImage.getTag();
		String bannerPath = currentItem.getActive_pic();
		if (!TextUtils.isEmpty(bannerPath) && !TextUtils.isEmpty(oldBannerPath)
				&& bannerPath.equals(oldBannerPath)) {
			// do nothibg
		} else {
			holder.bannerImage.setTag(bannerPath);
			ImageLoader.getInstance().displayImage(bannerPath, holder.bannerImage,
					AppContext.placeholderOptions());
		}
		
		String shopName = currentItem.getShop_name();
		String shareTitle = currentItem.getShare_title();
		String packageTitle = currentItem.getMaterial_title();
		String packageDesc = currentItem.getMaterial_desc();
		double presentPrice = currentItem.getPresent_price();
		double originalPrice = currentItem.getOriginal_price();
		double income1 = currentItem.getLevel1_income();
		String activityTitle = currentItem.getActivity_title();
		
		if (!TextUtils.isEmpty(shopName)) {
			holder.shopNameText.setText(shopName);
		} else {
			holder.shopNameText.setText("");
		}

		// The share title is only a default; types 1 to 3 overwrite titleText below with their own
		// title.
		if (!TextUtils.isEmpty(shareTitle)) {
			holder.titleText.setText(shareTitle);
		} else {
			holder.titleText.setText("");
		}
		holder.presentPriceText.setText(CommonUtils.formatMoney(presentPrice));
		holder.originalPriceText.setText("¥" + CommonUtils.formatMoney(originalPrice));
		holder.incomeText.setText("佣金：¥" + CommonUtils.formatMoney(income1));
		// Each type branch sets every toggled view's visibility itself, because a cached view may
		// last have been bound under another type; a type other than 1, 2 or 3 gets only the
		// common fields above.
		if (type == 1) {
			if(!TextUtils.isEmpty(activityTitle)) {
				holder.titleText.setText(activityTitle);
			}else {
				holder.titleText.setText("");
			}
			holder.typeText
					.setBackgroundResource(R.drawable.shape_market_miaosha);
			holder.typeText.setText("秒杀");
			holder.typeText.setTextColor(getContext().getResources().getColor(
					R.color.bg_marketing_miao));
			holder.dayText.setVisibility(View.VISIBLE);
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.originalPriceText.setVisibility(View.VISIBLE);
			holder.incomeText.setVisibility(View.VISIBLE);
			holder.descText.setVisibility(View.GONE);
			holder.dayText.setVisibility(View.VISIBLE);
			holder.hourText.setVisibility(View.VISIBLE);
			holder.minuteText.setVisibility(View.VISIBLE);
			holder.secondText.setVisibility(View.VISIBLE);
			holder.mailTagText.setVisibility(View.VISIBLE);
			holder.flashTagText.setVisibility(View.VISIBLE);
			// Must run after the countdown views are made visible.
			showCountdown(holder.dayText, holder.hourText, holder.minuteText,
					holder.secondText, position);
		} else if (type == 2) {
			if(!TextUtils.isEmpty(activityTitle)) {
				holder.titleText.setText(activityTitle);
			}else {
				holder.titleText.setText("");
			}
			holder.typeText
					.setBackgroundResource(R.drawable.shape_market_tuangou);
			holder.typeText.setText(currentItem.getGroup_num() + "人团");
			holder.typeText.setTextColor(getContext().getResources().getColor(
					R.color.bg_marketing_tuan));
			holder.dayText.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.originalPriceText.setVisibility(View.VISIBLE);
			holder.incomeText.setVisibility(View.VISIBLE);
			holder.descText.setVisibility(View.GONE);
			holder.dayText.setVisibility(View.GONE);
			holder.hourText.setVisibility(View.GONE);
			holder.minuteText.setVisibility(View.GONE);
			holder.secondText.setVisibility(View.GONE);
			holder.mailTagText.setVisibility(View.GONE);
			holder.flashTagText.setVisibility(View.GONE);
		} else if (type == 3) {
			if(!TextUtils.isEmpty(packageTitle)) {
				holder.titleText.setText(packageTitle);
			}else {
				holder.titleText.setText("");
			}
			holder.typeText
					.setBackgroundResource(R.drawable.shape_market_baoyou);
			holder.typeText.setText("包邮");
			holder.typeText.setTextColor(getContext().getResources().getColor(
					R.color.bg_marketing_tuan));
			holder.dayText.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.GONE);
			holder.originalPriceText.setVisibility(View.GONE);
			holder.incomeText.setVisibility(View.GONE);
			holder.descText.setVisibility(View.VISIBLE);
			holder.dayText.setVisibility(View.GONE);
			holder.hourText.setVisibility(View.GONE);
			holder.minuteText.setVisibility(View.GONE);
			holder.secondText.setVisibility(View.GONE);
			holder.mailTagText.setVisibility(View.GONE);
			holder.flashTagText.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(packageDesc)) {
				holder.descText.setText(packageDesc);
			}else {
				holder.descText.setText("");
			}
		}
		
		// Stored after binding, so the next getView for this position reuses this view.
		viewCache.put(position, convertView);
		
		return convertView;
	}

}
