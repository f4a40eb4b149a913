/*
 * Renders shop QR-code posters: each Qrcode row loads the shop logo, then either shows a default
 * code centered under the shop header or places a custom code and a small logo on a background
 * image at a position and size taken from the item. Shop name and image URLs come from the
 * MyShopInfo set through setShopInfo, which must be called before any row is drawn because getView
 * reads it unconditionally. Rows are recycled and their views looked up on every call.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.Qrcode;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

/**
 * 店铺海报二维码适配器
 */
public class QrcodeAdapter extends ArrayAdapter<Qrcode> {

    /**
     * Shared by every row and null until setShopInfo is called.
     */
    private MyShopInfo shopInfo;
    private LayoutInflater inflater;

    public QrcodeAdapter(Context context, List<Qrcode> objects) {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
    }

    public void setShopInfo(MyShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Qrcode item = getItem(position);
        String qrcodeUrl = item.getQrcode_url();
        String bgUrl = item.getBg_url();
        String qrcodeX = item.getQrcode_x();
        String qrcodeY = item.getQrcode_y();
        String qrcodeSize = item.getCodeSize();
        // Throws NullPointerException here if setShopInfo has not yet supplied shop data.
        String shopName = shopInfo.getShop_name();
        String shopLogoUrl = shopInfo.getShop_logo();
        String smallLogoUrl = shopInfo.getLogo_pic();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qrcode_item, null);
        }
        RelativeLayout shopInfoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_shop_logo);
        TextView shopNameText = (TextView) convertView.findViewById(R.id.tv_qrcode_shop_name);
        ImageView shopLogoImage = (ImageView) convertView.findViewById(R.id.iv_cover);
        ImageView smallLogoImage = (ImageView) convertView.findViewById(R.id.iv_small_logo);
        ImageView qrcodeImage = (ImageView) convertView.findViewById(R.id.iv_qrcode);
		ImageView bgImage = (ImageView) convertView.findViewById(R.id.iv_bg);
		ImageLoader.getInstance().displayImage(shopLogoUrl, shopLogoImage, AppContext.placeholderOptions());

		//默认二维码
        if (item.getType() == 1) {
            if (!TextUtils.isEmpty(shopName)) {
                shopNameText.setText(shopName);
            } else {
                shopNameText.setText("");
            }
            shopInfoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(qrcodeUrl)) {
                ImageLoader.getInstance().displayImage(qrcodeUrl, qrcodeImage, AppContext.placeholderOptions());
                // Fixed dimension resources size the code and center it, replacing any margins a
                // custom row set when this view was recycled.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.sceen_qrcode_layout_width);
                layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.sceen_qrcode_layout_height);
                qrcodeImage.setLayoutParams(layoutParams);
            }
            ImageLoader.getInstance().displayImage(smallLogoUrl, smallLogoImage, AppContext.placeholderOptions());
        } else { //自定义二维码
            shopInfoLayout.setVisibility(View.GONE);
            // The background area is taken as 260 by 355 dp, converted by CommonUtils.dipToPx;
            // every margin and size below is computed in these pixels.
            int bgHeight = CommonUtils.dipToPx(getContext(), 355);
            int bgWidth = CommonUtils.dipToPx(getContext(), 260);
            Log.e("SceenQrCodeAdapter", "bgHeight= " + bgHeight);
            Log.e("SceenQrCodeAdapter", "bgWidth= " + bgWidth);
            if (!TextUtils.isEmpty(bgUrl)) {
                // The background is loaded with the rounded placeholder options and only when a
                // URL is present.
                ImageLoader.getInstance().displayImage(bgUrl, bgImage, AppContext.roundedPlaceholderOptions());
            }
            // The code size is the item's size scaled by bgWidth/640 in integer arithmetic,
            // multiplying first: a size of "200" with bgWidth 520 gives 104000/640 = 162,
            // truncated from 162.5. A non-integer size makes Integer.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(qrcodeUrl)) {
                //根据二维码背景图按比例设置二维码尺寸
                int newCodeSize = Integer.valueOf(qrcodeSize) * bgWidth / 640;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newCodeSize, newCodeSize);
                // qrcode_x and qrcode_y are fractions of the background width and height; x 0.25
                // with bgWidth 520 gives a left margin of 130.
                double x = Double.valueOf(qrcodeX);
                double y = Double.valueOf(qrcodeY);

                //根据二维码系数修改边距
                layoutParams.leftMargin = (int) (bgWidth * x);
                layoutParams.topMargin = (int) (bgHeight * y);
                // Clamps the top so the code's bottom edge stays inside the background: with
                // bgHeight 710, y 0.9 gives 639, and 639 + 162 ≥ 710, so the margin becomes 710 −
                // 162 = 548.
                if ((layoutParams.topMargin + newCodeSize) >= bgHeight) {
                    layoutParams.topMargin = bgHeight - newCodeSize;
                }
                qrcodeImage.setLayoutParams(layoutParams);
                ImageLoader.getInstance().displayImage(qrcodeUrl, qrcodeImage, AppContext.roundedPlaceholderOptions());

                // The small logo is 23% of the code size, e.g. 162 × 0.23 = 37.26, truncated to
                // 37.
                int smallLogoSize = (int) (newCodeSize * 0.23);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(smallLogoSize, smallLogoSize);
                // Centers the logo on the code: code origin plus half the code minus half the
                // logo, e.g. 130 + 81 − 18.5 = 192.5, stored as 192.
                layoutParams2.leftMargin = (int) (bgWidth * x + newCodeSize * 0.5 - smallLogoSize * 0.5);
                layoutParams2.topMargin = (int) (bgHeight * y + newCodeSize * 0.5 - smallLogoSize * 0.5);
                // This test equals the code's own bottom check, so the logo is clamped exactly
                // when the code is and stays centered on it: 710 − 81 − 18.5 = 610.5 → 610,
                // matching 548 + 81 − 18.5.
                if ((layoutParams2.topMargin + newCodeSize * 0.5 + smallLogoSize * 0.5) >= bgHeight) {
                    layoutParams2.topMargin = (int) (bgHeight - newCodeSize * 0.5 - smallLogoSize * 0.5);
                }
                smallLogoImage.setLayoutParams(layoutParams2);
                // In the custom layout the small logo is loaded only when a QR-code URL is
                // present, alongside the code it overlays.
                ImageLoader.getInstance().displayImage(smallLogoUrl, smallLogoImage, AppContext.placeholderOptions());
            }
        }
        return convertView;
    }
}
