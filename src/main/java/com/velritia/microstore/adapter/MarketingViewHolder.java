/*
 * A plain set of package-visible view fields with no behaviour, so any class in the adapter
 * package can fill and read them. Time is split across separate day, hour, minute and second
 * TextViews.
 */
package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one marketing row, kept as the row's tag so recycled rows skip findViewById.
 */
class MarketingViewHolder {

	ImageView logoImage;
	ImageView bannerImage;
	TextView shopNameText;
	TextView titleText;
	LinearLayout priceLayout;
	TextView presentPriceText;
	TextView originalPriceText;
	TextView incomeText;
	TextView typeText;
	TextView descText;
	TextView dayText;
	TextView hourText;
	TextView minuteText;
	TextView secondText;
	TextView mailTagText;
	TextView flashTagText;
}
