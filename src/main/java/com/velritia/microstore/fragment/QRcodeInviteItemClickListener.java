/*
 * Opens QRCodeDetailActivity for a tapped row, passing the matching shop as an extra keyed by
 * "MyShopInfo".
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.activity.QRCodeDetailActivity;
import com.velritia.microstore.model.MyShopInfo;

class QRcodeInviteItemClickListener implements AdapterView.OnItemClickListener {
    final QRcodeInviteFragement fragment;

    QRcodeInviteItemClickListener(QRcodeInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), QRCodeDetailActivity.class);
        // Rows are offset by one: position 0 opens nothing, and position 3 opens shops.get(2). The
        // intent is built first but started only when index is 0 or more.
        int index = position - 1;
        if (index >= 0) {
            MyShopInfo shop = fragment.shops.get(position - 1);
            intent.putExtra(MyShopInfo.class.getSimpleName(), shop);
            fragment.startActivity(intent);
        }
    }
}
