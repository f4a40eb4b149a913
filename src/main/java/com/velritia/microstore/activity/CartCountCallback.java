/*
 * Handles the cart-count reply for MineCenterActivity. Code "10009" goes to the login error
 * handler. Code "10000" with a result stores the order link in the activity's token field and,
 * when the sum is non-empty, rebuilds the menu list and refreshes its adapter. Null replies, other
 * codes, errors and lifecycle events change nothing.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.MineCenter;
import com.velritia.microstore.model.MineCenterCartCount;
import com.velritia.microstore.util.ErrorHandler;

/**
 * 获取购物车数量等
 */
class CartCountCallback implements ResultCallback<MineCenterCartCount> {

    final MineCenterActivity activity;

    CartCountCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(MineCenterCartCount response) {
        if (response != null) {
            if ("10009".equals(response.getCode())) {
                //请重新登陆
                ErrorHandler.handleLoginError(response.getCode(), activity);

            } else if ("10000".equals(response.getCode())) {
                if (response.getResult() != null) {
                    String cartNum = response.getResult().getSum();
                    // The token is stored before the sum check. MenuItemClickListener's order
                    // entry therefore gets the new value even when the menu isn't rebuilt.
                    activity.token = response.getResult().getMy_order_url();

                    //更新我的中心界面
                    if (!TextUtils.isEmpty(cartNum)) {
                        // Clearing first keeps the list at exactly six entries on each refresh;
                        // without it, repeated pulls would append duplicates.
                        activity.menuItems.clear();
                        activity.menuItems.add(new MineCenter("我的订单", ""));
                        activity.menuItems.add(new MineCenter("收货地址", ""));
                        // Only the cart entry carries a count. For example, a sum of "3" puts "3"
                        // beside 购物车, and the other entries get an empty string.
                        activity.menuItems.add(new MineCenter("购物车", cartNum));
                        activity.menuItems.add(new MineCenter("关于示例商城", ""));
                        activity.menuItems.add(new MineCenter("意见反馈", ""));
                        // The last entry shows "New " followed by activity.version, as that field
                        // holds it when this reply arrives.
                        activity.menuItems.add(new MineCenter("版本更新",
                                "New " + activity.version));

                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onFinish() {
    }
}
