/*
 * Handles one page load of a college detail list. pageIndex 1 is the first page, and refresh and
 * showLoading are per-request flags. onStart shows the header on the first load and, optionally, a
 * loading dialog. onSuccess hides both, appends the page to fragment.items, caches page 1 under a
 * key that includes collegeIndex, and sets the list mode: PULL_FROM_END while full pages arrive,
 * otherwise DISABLED. onError rolls pageIndex back for non-refresh loads, falls back to the cache
 * on type "0", and ends the refresh.
 */
package com.velritia.microstore.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.DetailCollegeResponse;
import com.velritia.microstore.model.MicSchoolItem;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

/**
 * 商学院详情列表数据加载回调 监听类
 */
class SchoolItemLoadCallback implements ResultCallback<DetailCollegeResponse> {
    private final SchoolItemFragment fragment;
    private final boolean showLoading;
    private final int pageIndex;
    private final boolean refresh;
    private final int pageSize;

    SchoolItemLoadCallback(SchoolItemFragment fragment, boolean showLoading, int pageIndex, boolean refresh, int pageSize) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.pageIndex = pageIndex;
        this.refresh = refresh;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        if (fragment.isFirstLoad) {
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.isFirstLoad = false;
        }
        if (this.showLoading)
            MessageUtils.showLoadingDialog(fragment.getActivity());
    }

    @Override
    public void onSuccess(DetailCollegeResponse result) {

        // The tip view is hidden first, so it is visible afterwards only if a branch below shows
        // it again.
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.tipLayout.setVisibility(View.GONE);
        if (this.showLoading)
            MessageUtils.dismissLoadingDialog();

        if (result != null) {
            // Code "10009" is only passed to handleLoginError, and the list is not changed.
            if ("10009".equals(result.getCode())) {
                ErrorHandler.handleLoginError(result.getCode(), fragment.getActivity());
            } else {
                // A missing result or a missing list ends the refresh and disables pulling in both
                // directions.
                if (result.getResult() == null || result.getResult().getList() == null) {
                    fragment.listView.onRefreshComplete();
                    fragment.listView.setMode(Mode.DISABLED);
                }

                // This early return skips the final onRefreshComplete, which is why the refresh is
                // ended here.
                if (result.getResult() == null) {
                    fragment.tipLayout.setVisibility(View.VISIBLE);
                    fragment.listView.onRefreshComplete();
                    return;
                }

                // A total of 0 shows the tip only on page 1. On a later page it falls through to
                // the list checks below.
                if (result.getResult().getTotal() == 0 && this.pageIndex == 1) {
                    fragment.tipLayout.setVisibility(View.VISIBLE);
                    fragment.listView.onRefreshComplete();
                    return;
                }

                List<MicSchoolItem> list = result.getResult().getList();
                if (list != null && list.size() > 0) {

                    if (this.refresh) {
                        fragment.items.clear();
                    }
                    if (this.pageIndex == 1) {
                        // The key adds collegeIndex to the class name, so each college's first
                        // page is cached separately; for example, college 3 uses
                        // "DetailCollegeResponse3".
                        fragment.cacheManager.put(DetailCollegeResponse.class.getSimpleName() + fragment.collegeIndex, result);
                    }
                    // 当加载条数达到预设时，设置还可以加载更多，否则隐藏加载View
                    if (list.size() == this.pageSize) {
                        // For example, with pageSize 10, a page of 10 keeps pull-up enabled, while
                        // a page of 6 ends the refresh and disables pulling.
                        fragment.listView.setMode(Mode.PULL_FROM_END);
                    } else {
                        fragment.listView.onRefreshComplete();
                        fragment.listView.setMode(Mode.DISABLED);
                    }
                    fragment.items.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the tip. An empty later page only stops further
                    // loading, and the items already shown remain.
                    if (this.pageIndex == 1) {
                        fragment.tipLayout.setVisibility(View.VISIBLE);
                        fragment.listView.onRefreshComplete();
                        fragment.listView.setMode(Mode.DISABLED);
                    } else {
                        fragment.listView.onRefreshComplete();
                        fragment.listView.setMode(Mode.DISABLED);
                    }
                }
            }
        }
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onError(String type) {
        if (!refresh) {
            // The failed page is asked for again on the next pull-up.
            fragment.pageIndex--;
        }
        fragment.headerLayout.setVisibility(View.GONE);
        // Type "0" shows the network toast and falls back to cached data. Every type closes
        // the loading dialog and ends the refresh.
        if ("0".equals(type)) {
            // The fragment may no longer be attached when the callback runs. In that case the
            // toast is skipped, but the cache load still happens.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                MessageUtils.showToast(activity, "请检查您的网络设置...");
            }
            fragment.loadFromCache();
        }
        if (this.showLoading) {
            MessageUtils.dismissLoadingDialog();
        }
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFinish() {

    }
}
