/*
 * Binds coupon items to list rows. Each row shows the supplier's logo and name, a price line, and
 * separate discount and gift sections that appear only when the ticket carries that kind of offer.
 * getView inflates or recycles a row through CouponViewHolder and tags each clickable section view
 * with the row's Ticket. onClick reads that Ticket back and opens WebViewDetailActivity with the
 * offer's page and share fields.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.CouponItem;
import com.velritia.microstore.model.Dis;
import com.velritia.microstore.model.Gift;
import com.velritia.microstore.model.Supplier;
import com.velritia.microstore.model.Ticket;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.views.CircleImageView;

import java.util.List;

/**
 * One adapter instance is the click listener for every row, telling taps apart only by view id and
 * the Ticket stored in the tapped view's tag.
 */
public class CouponAdapter extends ArrayAdapter<CouponItem> implements View.OnClickListener {

	private LayoutInflater inflater;

	public CouponAdapter(Context context, List<CouponItem> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	// Strips trailing zeros and a trailing decimal point from a decimal string.
	public static String trimZeros(String money) {
		// Only strings with a dot after the first character are trimmed, so "100" keeps its zeros,
		// "12.50" becomes "12.5", and "12.00" becomes "12." and then "12".
		if (money.indexOf(".") > 0) {
			return money.replaceAll("0+?$", "").replaceAll("[.]$", "");
		}
		return money;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		CouponItem couponItem = getItem(position);
		Supplier supplier = couponItem.getSupplier();
		Ticket ticket = couponItem.getTicket();
        // Each item must carry a non-null Ticket, because getDis and getGift are called on it
        // directly; the Dis and Gift themselves may be null.
        Dis dis = ticket.getDis();
        Gift gift = ticket.getGift();

		// With no supplier or discount, these defaults leave the name blank and reduce the price
		// line to the bare currency sign.
		String shopLogo = "";
		String shopName = "";
		String ticketPrice = "";
        if (dis != null) {
            ticketPrice = dis.getTicket_price();
        }

		CouponViewHolder holder;
		// A null convertview means there is no recycled row, so the layout is inflated and its
		// children are looked up once and cached in a holder kept as the row's tag.
		if (convertview == null) {
			convertview = inflater.inflate(R.layout.item_coupon, null);
			holder = new CouponViewHolder();
			holder.discountLayout = (RelativeLayout) convertview.findViewById(R.id.layout_discount);
			holder.giftLayout = (RelativeLayout) convertview.findViewById(R.id.layout_gift);
			holder.shopLogo = (CircleImageView) convertview.findViewById(R.id.shop_logo);
			holder.shopLogoBadge = (CircleImageView) convertview.findViewById(R.id.supplier_logo);
			holder.shopNameText = (TextView) convertview.findViewById(R.id.coupon_shop_name);
			holder.shopNameBadgeText = (TextView) convertview.findViewById(R.id.supplier_name);
			holder.priceText = (TextView) convertview.findViewById(R.id.amount);
			holder.discountButton = (TextView) convertview.findViewById(R.id.discount);
			holder.giftButton = (TextView) convertview.findViewById(R.id.gift);
			convertview.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertview.getTag();
		}

        // Listeners and tags are reassigned on every bind because a recycled row may have shown
        // another coupon, and onClick depends on these four views holding the current Ticket.
        holder.discountLayout.setOnClickListener(this);
        holder.giftLayout.setOnClickListener(this);
        holder.discountButton.setOnClickListener(this);
        holder.giftButton.setOnClickListener(this);
		holder.discountLayout.setTag(ticket);
		holder.discountButton.setTag(ticket);
        holder.giftLayout.setTag(ticket);
        holder.giftButton.setTag(ticket);

        if (null != supplier) {
			shopLogo = supplier.getShop_logo();
			shopName = supplier.getShop_name();
		}
        // Both branches set visibility explicitly so a recycled row never keeps a section from its
        // previous coupon; the discount part needs both a Dis and a non-empty price.
        if (null != dis && !TextUtils.isEmpty(ticketPrice)) {
            ticketPrice = trimZeros(ticketPrice);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountButton.setVisibility(View.VISIBLE);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
            holder.discountButton.setVisibility(View.GONE);
        }
        if (null != gift) {
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.giftButton.setVisibility(View.VISIBLE);
        } else {
            holder.giftLayout.setVisibility(View.GONE);
            holder.giftButton.setVisibility(View.GONE);
        }

		ImageLoader.getInstance().displayImage(shopLogo, holder.shopLogo,
				AppContext.defaultOptions());
		ImageLoader.getInstance().displayImage(shopLogo, holder.shopLogoBadge,
				AppContext.defaultOptions());

		if (!TextUtils.isEmpty(shopName)) {
			holder.shopNameText.setText(shopName);
			holder.shopNameBadgeText.setText(shopName);
		} else {
			holder.shopNameText.setText("");
			holder.shopNameBadgeText.setText("");
		}

		// The int size of AbsoluteSizeSpan is in pixels, and the range 0 to 1 covers only the
		// leading currency sign, so only the sign is drawn at 60px.
		SpannableString span = new SpannableString("¥" + ticketPrice);
		span.setSpan(new AbsoluteSizeSpan(60), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceText.setText(span);

		return convertview;
	}

    @Override
    public void onClick(View view) {
        // The tag is the Ticket set in getView for these four views; the view id then picks the
        // discount or the gift offer.
        Ticket ticket = (Ticket) view.getTag();
        Dis dis = ticket.getDis();
        Gift gift = ticket.getGift();
		switch (view.getId()) {
            case R.id.layout_discount:
            case R.id.discount:
                Intent discountIntent = new Intent(getContext(), WebViewDetailActivity.class);
                discountIntent.putExtra("title", "代金券邀请");
                // The url extra is added only when the offer has a ticket URL, passed through
                // CommonUtils.buildLoginUrl; the share fields are forwarded as they are.
                if (!TextUtils.isEmpty(dis.getTicket_url()))
                    discountIntent.putExtra("url", CommonUtils.buildLoginUrl(dis.getTicket_url()));
                discountIntent.putExtra("share_title", dis.getShare_title());
                discountIntent.putExtra("share_content", dis.getShare_desc());
                discountIntent.putExtra("share_url", dis.getShare_url());
                discountIntent.putExtra("log_pic", dis.getShare_pic());
                discountIntent.putExtra("gaStr", "ANDROID_代金券邀请页面");
                getContext().startActivity(discountIntent);
            break;

        case R.id.layout_gift:
        // Gift taps follow the discount path, using the Gift's fields and their own title and
        // gaStr values.
        case R.id.gift:
                Intent giftIntent = new Intent(getContext(), WebViewDetailActivity.class);
        giftIntent.putExtra("title", "礼品券邀请");
                if (!TextUtils.isEmpty(gift.getTicket_url()))
                    giftIntent.putExtra("url", CommonUtils.buildLoginUrl(gift.getTicket_url()));
                giftIntent.putExtra("share_title", gift.getShare_title());
                giftIntent.putExtra("share_content", gift.getShare_desc());
                giftIntent.putExtra("share_url", gift.getShare_url());
                giftIntent.putExtra("log_pic", gift.getShare_pic());
        giftIntent.putExtra("gaStr", "ANDROID_礼品券邀请页面");
                getContext().startActivity(giftIntent);
			break;
		default:
			break;
		}
    }
}
