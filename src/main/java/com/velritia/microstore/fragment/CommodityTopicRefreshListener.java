/*
 * Turns the topic list's two pull gestures into loads with the fragment's page size. A pull-down
 * clears the search key and passes true as the third argument. A pull-up keys the request on the
 * id of the last topic already loaded.
 */
package com.velritia.microstore.fragment;

import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class CommodityTopicRefreshListener
    implements OnRefreshListener2<ListView>
{
    final CommodityTopicFragment fragment;

    CommodityTopicRefreshListener(CommodityTopicFragment commoditytopicfragment)
    {
        fragment = commoditytopicfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.searchKey = "";
        fragment.loadTopics(fragment.searchKey, fragment.pageSize, true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // The last loaded topic's id becomes the key for the next request. With no items loaded
        // the key falls back to empty, like a pull-down, but the third argument stays false.
        if(fragment.items.size() > 0)
            fragment.searchKey = fragment.items.get(-1 + fragment.items.size()).getId();
        else
            fragment.searchKey = "";
        fragment.loadTopics(fragment.searchKey, fragment.pageSize, false, false);
    }
}
