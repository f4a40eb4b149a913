/*
 * Opens the web view detail activity when an article row is tapped. It passes the item itself, its
 * title, a login-built page URL, the raw share URL, picture, share title, a shortened intro and a
 * fixed gaStr string. It reads items and collegeIndex from the fragment it was built with and
 * starts the activity through that fragment.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.MicSchoolItem;
import com.velritia.microstore.util.CommonUtils;

/**
 * 商学院详情列表的item点击listener
 */
class SchoolArticleClickListener implements AdapterView.OnItemClickListener {
    private final SchoolItemFragment fragment;

    SchoolArticleClickListener(SchoolItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(fragment.getActivity(), WebViewDetailActivity.class);
        // Rows are offset by one from items, so position 1 maps to items.get(0).
        MicSchoolItem info = fragment.items.get(position - 1);
        // Stamps the fragment's collegeIndex onto the item before the item is serialized into the
        // intent, so the detail page receives it.
        info.setType_id(fragment.collegeIndex);
        if (info != null) {
            // The key is the simple class name, so the receiving activity must read the
            // Serializable item back under that same key.
            intent.putExtra(MicSchoolItem.class.getSimpleName(), info);
            intent.putExtra("title", info.getTitle());
            // The page opens the login-built URL, while sharing uses the raw item URL.
            intent.putExtra("url", CommonUtils.buildLoginUrl(info.getUrl()));
            intent.putExtra("share_url", info.getUrl());
            intent.putExtra("log_pic", info.getPic());
            intent.putExtra("share_title", info.getTitle());
            String shareIntro = info.getIntro();
            // An intro of 20 or more characters becomes its first 19 plus "...", e.g. 30
            // characters become 22.
            if (shareIntro.length() >= 20) {
                shareIntro = shareIntro.substring(0,19)+"...";
            }
            intent.putExtra("share_content", shareIntro);
            intent.putExtra("gaStr", "ANDROID_社交电商学院详情页面");
        }
        fragment.startActivity(intent);
    }
}
