/*
 * Fills a list with supplier posters, binding each PosterItem to a poster_item row that shows the
 * poster image, the supplier shop logo, the title, the shop name and the creation day. A row is
 * inflated only when the list has none to recycle, and its views are cached in a
 * PosterItemViewHolder stored as the row's tag, so reuse only rebinds the data.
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
import com.velritia.microstore.model.PosterItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 海报适配器
 *
 */
public class PosterItemAdapter extends ArrayAdapter<PosterItem> {

    private LayoutInflater inflater;

    /**
     * Passes 0 as the resource since getView supplies its own poster_item layout.
     */
    public PosterItemAdapter(Context context, List<PosterItem> objects) {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PosterItem item = getItem(position);
        PosterItemViewHolder holder;
        String title = item.getTitle();
        String shopName = item.getSupplier_shop_name();
        String createTime = item.getCreate_time();
        // The holder is attached as the tag here so the else branch can retrieve the cached views
        // directly.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.poster_item, null);
            holder = new PosterItemViewHolder();
            holder.posterImage = (ImageView) convertView.findViewById(R.id.iv_poster);
            holder.shopLogo = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.shopName = (TextView) convertView.findViewById(R.id.tv_poster_shop);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_shop);
            convertView.setTag(holder);
        } else {
            holder = (PosterItemViewHolder) convertView.getTag();
        }
        // Both images use placeholder options, so each shows a placeholder until its download
        // finishes.
        ImageLoader.getInstance().displayImage(item.getPoster_pic(), holder.posterImage, AppContext.placeholderOptions());
        ImageLoader.getInstance().displayImage(item.getSupplier_shop_logo(), holder.shopLogo, AppContext.placeholderOptions());
        // Empty or null strings are written as "" so a recycled row never shows the previous
        // poster's title or shop.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
        } else {
            holder.title.setText("");
        }
        if (!TextUtils.isEmpty(shopName)) {
            holder.shopName.setText(shopName);
        } else {
            holder.shopName.setText("");
        }
        // create_time holds seconds and is multiplied by 1000 for Date, e.g. "86400" becomes
        // 86,400,000 ms, printed as yyyy-MM-dd in the default time zone; a non-integer value makes
        // parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(createTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String formateTime = sdf.format(new Date(Long.parseLong(createTime) * 1000));
            holder.createTime.setText(formateTime);
        } else {
            holder.createTime.setText("");
        }
        return convertView;
    }
}
