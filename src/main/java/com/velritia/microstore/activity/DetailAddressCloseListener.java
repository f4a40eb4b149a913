/*
 * Click handler for DetailAddressActivity that calls hideKeyboard and then finish, in that order,
 * on each click.
 */
package com.velritia.microstore.activity;

import android.view.View;

/**
 * 退出按钮：先调用 hideKeyboard，再关闭当前页面。
 */
class DetailAddressCloseListener implements View.OnClickListener {

    final DetailAddressActivity activity;

    DetailAddressCloseListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
