/*
 * Routes taps on MineCenterActivity's menu list by comparing the raw adapter position against
 * fixed values. 2 opens the order web view, 3 the address screen, 4 the cart, 6 the about page and
 * 7 feedback. 8 runs a version check. Every branch except the cart first logs an analytics event,
 * and any other position, including 0, 1 and 5, does nothing.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MineCenterActivity activity;

    MenuItemClickListener(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions are compared exactly as the adapter reports them. Reordering menuItems in
        // CartCountCallback therefore changes which row reaches each branch, with no change needed
        // here.
        if (pos == 2) {
            //我的订单
            AnalyticsTracker.getInstance()
                    .trackEvent(
                            "ANDROID_个人中心页面",
                            "点击我的订单",
                            "点击我的订单",
                            0);
            Intent intent = new Intent(activity, WebViewOrderActivity.class);
            intent.putExtra("title", "我的订单");
            // The order URL wraps activity.token, which CartCountCallback fills from my_order_url.
            // Until that reply arrives, the token holds whatever the activity set before.
            intent.putExtra("url", CommonUtils.buildLoginUrl(activity.token));
            intent.putExtra("isFromMyOrder", true);
            intent.putExtra("gaStr", "ANDROID_我的订单页面");
            activity.startActivity(intent);

        } else if (pos == 3) {
            //收货地址
            AnalyticsTracker
                    .getInstance()
                    .trackEvent(
                            "ANDROID_个人中心页面",
                            "点击修改资料",
                            "点击修改资料",
                            0);
            Intent intent = new Intent(activity, MyAddressActivity.class);
            activity.startActivity(intent);

        } else if (pos == 4) {
            //购物车
            Intent intent = new Intent(activity, ShoppingCartActivity.class);
            activity.startActivity(intent);

        } else if (pos == 6) {
            //关于
            AnalyticsTracker.getInstance().trackEvent(
                    "ANDROID_个人中心页面",
                    "点击关于示例商城",
                    "点击关于示例商城", 0);
            Intent intent = new Intent(activity, WebViewDetailActivity.class);
            intent.putExtra("title", "关于示例商城");
            // The about page passes a fixed address through the same buildLoginUrl wrapper as the
            // order page, together with its own flag extra and analytics label.
            intent.putExtra("url", CommonUtils.buildLoginUrl("http://mobile.shop.example/college_about/show"));
            intent.putExtra("isFromAboutFanXiang", true);
            intent.putExtra("gaStr", "ANDROID_关于示例商城页面");
            activity.startActivity(intent);

        } else if (pos == 7) {
            //意见反馈
            AnalyticsTracker
                    .getInstance()
                    .trackEvent(
                            "ANDROID_个人中心页面",
                            "点击意见反馈",
                            "点击意见反馈", 0);
            Intent intent = new Intent(activity, FeedBackActivity.class);
            activity.startActivity(intent);

        } else if (pos == 8) {
            //版本更新
            AnalyticsTracker
                    .getInstance()
                    .trackEvent(
                            "ANDROID_个人中心页面",
                            "点击版本更新",
                            "点击版本更新", 0);
            // The version check runs only while a network is available. It passes the activity
            // both as context and as owner, along with its requestType. Offline taps only show a
            // toast.
            if (NetworkUtil.isNetworkAvailable(activity
                    .getApplicationContext())) {
                activity.checkVersion(activity, activity.requestType);

            } else {
                MessageUtils.showToast(activity,
                        "网络断开，请检查您的网络设置...");
            }
        }
    }
}
