/*
 * Shows the shops a user can pick from, for either the invite-code or the exclusive-link filter;
 * each row has a logo, a name and a selection mark. setSearchType picks the filter. A row's mark
 * is selected when the matching selection map holds, under that row's position, the same shop id
 * as the row's shop. Rows are kept per position in viewCache instead of being recycled through
 * convertView.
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
import com.velritia.microstore.model2.ShopFilterSelections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过邀请码和通过专属链接来选择多店铺的适配器
 *
 */
public class ShopSelectAdapter extends ArrayAdapter<MyShopInfo> {

    private LayoutInflater inflater;
    /**
     * Keyed by list position: each position inflates its row once and reuses it on later calls,
     * and entries are never removed.
     */
    private Map<Integer, View> viewCache = new HashMap<Integer, View>(); // cache
    /**
     * Expected to be "Invite" or "Popularize"; any other value, or null, leaves each row's mark as
     * it already was.
     */
    private String searchType;
    private Map<Integer, String> inviteSelectedMap;
    private Map<Integer, String> popularizeSelectedMap;


    /**
     * Both maps come from the ShopFilterSelections singleton. They are keyed by list position and hold
     * the selected shop id; key -1 is the "select none" marker.
     */
    public ShopSelectAdapter(Context context, List<MyShopInfo> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);


        //1.获取缓存的选中店铺code和店铺列表名字的集合
        inviteSelectedMap = ShopFilterSelections.getInstance().getInviteSelection();

        //2.一样
        popularizeSelectedMap = ShopFilterSelections.getInstance().getPopularizeSelection();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyShopInfo item = getItem(position);

        // convertView is ignored, and a row comes only from the cache or a fresh inflate. A cached
        // row keeps its last mark until it is set again below.
        View rowView = viewCache.get(position);
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.listitem_shopselect, null);
        }

        ImageView mShopLogo = (ImageView) rowView.findViewById(R.id.shopselect_item_shop_logo);
        TextView mShopName = (TextView) rowView.findViewById(R.id.shopselect_item_shop_name);
        ImageView mNameCheck = (ImageView) rowView.findViewById(R.id.shopselect_item_name_check);

        ImageLoader.getInstance().displayImage(item.getSupplier_shop_logo_pic(), mShopLogo,
                AppContext.placeholderOptions());
        mShopName.setText(item.getSupplier_shop_name());

        //通过邀请码查询
        if (!TextUtils.isEmpty(searchType) && "Invite".equals(searchType)) {

            //如果选中列表集合中有传-1过来的那么就全部都不选择
            if (inviteSelectedMap.containsKey(-1)) {
                mNameCheck.setSelected(false);
            }

            //获取当前选中的 shop_id
            String selectedShopId = inviteSelectedMap.get(position);

            if(!TextUtils.isEmpty(selectedShopId)){
                //判断记录中的shop_id和现在所服务的shop_id是否一致，如果一致就选中
                if(selectedShopId.equals(item.getShop_id())){
                    mNameCheck.setSelected(true);
                }else{
                    mNameCheck.setSelected(false);
                }

            }else{
                mNameCheck.setSelected(false);
            }

        }


        //通过专属链接查询
        if (!TextUtils.isEmpty(searchType) && "Popularize".equals(searchType)) {

            //如果选中列表集合中有传-1过来的那么就全部都不选择
            if (popularizeSelectedMap.containsKey(-1)) {
                mNameCheck.setSelected(false);
            }

            //获取当前选中的 shop_id
            String selectedShopId = popularizeSelectedMap.get(position);

            if(!TextUtils.isEmpty(selectedShopId)){
                //判断记录中的shop_id和现在所服务的shop_id是否一致，如果一致就选中
                if(selectedShopId.equals(item.getShop_id())){
                    mNameCheck.setSelected(true);
                }else{
                    mNameCheck.setSelected(false);
                }
            }else{
                mNameCheck.setSelected(false);
            }

        }

        // Stored after binding, so the next call for this position returns the same view.
        viewCache.put(position, rowView);

        return rowView;
    }


    /**
     * getView reads this on every bind, so set it before the list draws, or call
     * notifyDataSetChanged after changing it.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }



}
