/*
 * Binds each GoodsItem to a brand_goods_item row showing its picture, name, current price,
 * commission, stock and sales count. Rows are recycled, but no holder is kept, so the six child
 * views are looked up on every call.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.Html;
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
import com.velritia.microstore.model.GoodsItem;

import java.util.List;

/**
 * 商品适配器
 *
 * @Description - 商品适配器
 */
public class GoodsItemAdapter extends ArrayAdapter<GoodsItem> {

    private LayoutInflater inflater;

    /**
     * Passes 0 as the resource because getView inflates brand_goods_item itself.
     */
    public GoodsItemAdapter(Context context, List<GoodsItem> items) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItem item = getItem(position);
        ImageView imageView;
        TextView nameText;
        TextView priceText;
        TextView commiText;
        TextView stockText;
        TextView marketText;
        // A new row is inflated only when the list offers none to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.brand_goods_item, null);
        }
        imageView = (ImageView) convertView.findViewById(R.id.iv_picture);
        nameText = (TextView) convertView.findViewById(R.id.tv_name);
        priceText = (TextView) convertView.findViewById(R.id.tv_price);
        commiText = (TextView) convertView.findViewById(R.id.tv_commission);
        stockText = (TextView) convertView.findViewById(R.id.tv_stock);
        marketText = (TextView) convertView.findViewById(R.id.tv_market);
        // The picture URL comes from getImages and is loaded with the placeholder options.
        ImageLoader.getInstance().displayImage(item.getImages(), imageView, AppContext.placeholderOptions());
        // The name is written only when it is non-empty.
        if (!TextUtils.isEmpty(item.getName())) {
            nameText.setText(item.getName());
        }
        // Price, stock and sales are concatenated directly, so a null value appears as "null"
        // after its prefix.
        priceText.setText("￥" + item.getPresent_price());
        // Only the label is wrapped in a grey font tag by Html.fromHtml; the amount after it keeps
        // the view's own text color.
        commiText.setText(Html.fromHtml("<font color='#666666'>佣金: </font>￥" + item.getCommission1()));
        stockText.setText("库存:" + item.getStock());
        marketText.setText("销量:" + item.getMarket());
        return convertView;
    }
}
