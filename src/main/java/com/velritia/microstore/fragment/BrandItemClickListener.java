package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.activity.ShopDetailActivity;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

    final BrandFragment fragment;

    BrandItemClickListener(BrandFragment brandFragment) {
        fragment = brandFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
        // The position is used as given, with no header offset, so brandList index i must match
        // row i.
        intent.putExtra("BrandItem", fragment.brandList.get(i));
        fragment.startActivity(intent);
    }
}
