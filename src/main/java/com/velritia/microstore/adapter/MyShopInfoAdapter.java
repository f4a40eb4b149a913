/*
 * Lists supplier shops, binding each MyShopInfo to a shop_info_item row with the supplier logo,
 * supplier shop name and share text. A row is inflated only when none can be reused, and its three
 * child views are cached in a ShopInfoViewHolder stored as the row's tag.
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
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.util.ShareTextUtils;

import java.util.List;

public class MyShopInfoAdapter extends ArrayAdapter<MyShopInfo> {

    private LayoutInflater inflater;

    /**
     * Passes 0 as the resource because getView inflates its own row layout.
     */
    public MyShopInfoAdapter(Context context, List<MyShopInfo> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyShopInfo info = getItem(position);
        ShopInfoViewHolder holder;
        // The holder is stored as the tag so the else branch can rebind without repeating the view
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_info_item, null);
            holder = new ShopInfoViewHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.shareContent = (TextView) convertView.findViewById(R.id.tv_share_content);
            convertView.setTag(holder);
        } else {
            holder = (ShopInfoViewHolder) convertView.getTag();
        }
        // The logo comes from the supplier shop logo URL, with placeholder options while it loads.
        ImageLoader.getInstance().displayImage(info.getSupplier_shop_logo_pic(), holder.logo, AppContext.placeholderOptions());
        String name = info.getSupplier_shop_name();
        String shareContent = info.getShare_content();
        // The plain-text form of the share content is only used to decide whether it is empty; the
        // view is given the unconverted value from getShare_content.
        shareContent = ShareTextUtils.toPlainText(shareContent);
        // Writing "" in the empty cases clears text left in a recycled row.
        if (!TextUtils.isEmpty(name)) {
            holder.name.setText(name);
        } else {
            holder.name.setText("");
        }
        if (!TextUtils.isEmpty(shareContent)) {
            holder.shareContent.setText(info.getShare_content());
        } else {
            holder.shareContent.setText("");
        }
        return convertView;
    }
}
