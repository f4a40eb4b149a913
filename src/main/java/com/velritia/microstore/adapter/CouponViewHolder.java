/*
 * Caches the child views of one coupon row so CouponAdapter can rebind recycled rows without
 * repeated findViewById lookups.
 */
package com.velritia.microstore.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.views.CircleImageView;

class CouponViewHolder {

    RelativeLayout discountLayout;
    RelativeLayout giftLayout;
	CircleImageView shopLogo;
	CircleImageView shopLogoBadge;
	TextView shopNameText;
	TextView shopNameBadgeText;
	TextView priceText;
	TextView discountButton;
	TextView giftButton;
}
