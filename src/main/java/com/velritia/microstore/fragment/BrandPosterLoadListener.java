/*
 * Turns pull gestures on the poster grid into loadPosters calls. Pull-down resets searchKey to
 * empty and reloads from the start. Pull-up uses the id of the last loaded poster as the cursor
 * for the next page.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.views.InnerGridView;

class BrandPosterLoadListener implements OnRefreshListener2<InnerGridView> {
    private final BrandPosterFragment fragment;

    BrandPosterLoadListener(BrandPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<InnerGridView> refreshView) {
        // searchKey is reset even when pageSize is 0, but in that case no load is started.
        fragment.searchKey = "";
        // 加载数据
        if (fragment.pageSize != 0)
            fragment.loadPosters(fragment.searchKey, fragment.pageSize,
                    true, false);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<InnerGridView> refreshView) {
        // 加载下一页数据
        if (fragment.items.size() > 0) {
            // For example, if the last item's id is "p42", the next request starts after "p42".
            // With an empty list, pull-up asks for the first page instead.
            fragment.searchKey = fragment.items.get(fragment.items.size() - 1)
                    .getId();

        } else
            fragment.searchKey = "";
        fragment.loadPosters(fragment.searchKey, fragment.pageSize,
                false, false);
    }
}
