/*
 * Opens WebViewDetailActivity for a tapped topic row, copying that row's title and share fields
 * into the intent. The detail URL goes in twice: wrapped by CommonUtils.buildLoginUrl as "url",
 * and unchanged as "share_url".
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.CommodityTopic.CommodityTopicItem;
import com.velritia.microstore.util.CommonUtils;

class CommodityTopicItemClickListener implements AdapterView.OnItemClickListener {
    final CommodityTopicFragment fragment;

    CommodityTopicItemClickListener(CommodityTopicFragment commodityTopicFragment) {
        fragment = commodityTopicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), WebViewDetailActivity.class);
        // the list's first row is its header
        i--;
        // Tapping the header gives position 0, which becomes -1 after the decrement and is
        // ignored; position 3 opens items.get(2).
        if (i >= 0) {
            CommodityTopicItem commoditytopicitem = fragment.items.get(i);
            intent.putExtra("title", commoditytopicitem.getTitle());
            intent.putExtra("url", CommonUtils.buildLoginUrl(commoditytopicitem.getDetail_url()));
            intent.putExtra("share_url", commoditytopicitem.getDetail_url());
            intent.putExtra("log_pic", commoditytopicitem.getShare_pic());
            intent.putExtra("share_title", commoditytopicitem.getShare_title());
            intent.putExtra("share_content", commoditytopicitem.getShare_content());
            // gaStr is the same fixed tag for every row, whatever was tapped.
            intent.putExtra("gaStr", "ANDROID_\u63A8\u5E7F\u8BE6\u60C5\u9875\u9762");
            fragment.startActivity(intent);
        }
    }
}
