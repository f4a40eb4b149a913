/*
 * Fills a list with brand poster rows, binding each BrandPosterEntity to a recycled row that shows
 * two images, the title, the shop name and the creation day. A row is inflated only when the list
 * has none to reuse, and its child views are cached in a ShopItemViewHolder stored as the row's
 * tag, so later calls only rebind data.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.BrandPosterEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 品牌海报适配器
 *
 */
public class BrandPosterAdapter extends ArrayAdapter<BrandPosterEntity> {

    private LayoutInflater inflater;

    /**
     * Passes 0 as the layout resource because getView inflates its own brand_poster_item row
     * instead of using ArrayAdapter's default view.
     */
    public BrandPosterAdapter(Context context, List<BrandPosterEntity> objects) {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandPosterEntity item = getItem(position);
        ShopItemViewHolder holder;
        String title = item.getTitle();
        String shopName = item.getShop_name();
        String createTime = item.getCreate_time();
        // The holder is attached as the row's tag here so the else branch can recover the cached
        // views without repeating findViewById.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.brand_poster_item, null);
            holder = new ShopItemViewHolder();
            holder.logoImage = (ImageView) convertView.findViewById(R.id.iv_poster);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_poster_shop);
            holder.shopText = (TextView) convertView.findViewById(R.id.tv_shop);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemViewHolder) convertView.getTag();
        }
        // The cover picture goes into the view held as logoImage (iv_poster) and the shop logo
        // into coverImage (iv_cover).
        ImageLoader.getInstance().displayImage(item.getCover_pic(), holder.logoImage, AppContext.placeholderOptions());
        ImageLoader.getInstance().displayImage(item.getShop_logo_pic(), holder.coverImage, AppContext.placeholderOptions());
        // Empty or null text is written as "" explicitly so a recycled row never keeps the
        // previous item's title or shop name.
        if (!TextUtils.isEmpty(title)) {
            holder.nameText.setText(title);
        } else {
            holder.nameText.setText("");
        }
        if (!TextUtils.isEmpty(shopName)) {
            holder.priceText.setText(shopName);
        } else {
            holder.priceText.setText("");
        }
        // create_time is read as whole seconds and multiplied by 1000 because Date counts
        // milliseconds; "86400" becomes 86,400,000 ms and is printed as yyyy-MM-dd in the default
        // time zone. A value that is not a plain integer makes parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(createTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String formateTime = sdf.format(new Date(Long.parseLong(createTime) * 1000));
            holder.shopText.setText(formateTime);
        } else {
            holder.shopText.setText("");
        }
        return convertView;
    }
}
