/*
 * Handles one page request for DirectInviteFragement's invite list, writing straight into the
 * fragment's fields. onStart posts refreshTask on the fragment's handler; onSuccess and onError
 * post loadMoreTask when progressLayout exists. onSuccess uses page, clearOnLoad and pageSize to
 * replace or append invites, cache page 1 and choose the pull mode. onError steps pageIndex back
 * when clearOnLoad is false and, for code "0", shows the cached invites.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.adapter.DirectInviteAdapter;
import com.velritia.microstore.model.DirectInviteInfo;
import com.velritia.microstore.model.DirectInviteResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class DirectInviteLoadCallback implements ResultCallback<DirectInviteResponse> {

    final DirectInviteFragement fragment;
    final boolean showProgress;
    /**
     * The page asked for; page 1 alone is cached and alone shows the header on an empty result.
     */
    final int page;
    /**
     * When true, both an empty and a non-empty result replace invites, and onError leaves
     * pageIndex as it is.
     */
    final boolean clearOnLoad;
    /**
     * Compared with the returned list size to decide whether another page may exist.
     */
    final int pageSize;

    DirectInviteLoadCallback(DirectInviteFragement directInviteFragement, boolean showProgress,
            int i, boolean flag, int j) {
        fragment = directInviteFragement;
        this.showProgress = showProgress;
        page = i;
        clearOnLoad = flag;
        pageSize = j;
    }

    @Override
    public void onStart() {
        // hasMore and fromSearch are cleared here even when progressLayout is null, so they
        // trigger refreshTask for one start only.
        if (fragment.hasMore || fragment.fromSearch) {
            if (fragment.progressLayout != null) {
                fragment.handler.post(fragment.refreshTask);
            }
            fragment.hasMore = false;
            fragment.fromSearch = false;
        }
        if (showProgress && fragment.progressLayout != null) {
            fragment.handler.post(fragment.refreshTask);
        }
    }

    @Override
    public void onSuccess(DirectInviteResponse directinviteresponse) {
        if (fragment.refreshListView != null) {
            fragment.refreshListView.setClickable(true);
        }
        if (fragment.progressLayout != null) {
            fragment.handler.post(fragment.loadMoreTask);
        }
        if (directinviteresponse != null) {
            // Code "10009" skips all list work and goes to ErrorHandler.handleLoginError; the
            // refresh still completes at the end.
            if ("10009".equals(directinviteresponse.getCode())) {
                ErrorHandler.handleLoginError(directinviteresponse.getCode(), fragment.getActivity());
            } else {
                // refreshListView is used here and at the end of onSuccess without a null check,
                // so it must exist before a response arrives.
                if (directinviteresponse.getResult() == null || directinviteresponse.getResult() == null) {
                    fragment.refreshListView.onRefreshComplete();
                    fragment.refreshListView.setMode(com.velritia.microstore.pulltorefresh.library.Mode.PULL_FROM_START);
                }
                // With no result, the header is shown only for page 1, so a later empty page keeps
                // the existing rows; a reload drops them.
                if (directinviteresponse.getResult() == null) {
                    if (fragment.headerLayout != null && page == 1) {
                        fragment.headerLayout.setVisibility(View.VISIBLE);
                    }
                    if (clearOnLoad) {
                        fragment.invites.clear();
                        if (fragment.inviteAdapter != null) {
                            fragment.inviteAdapter.notifyDataSetChanged();
                        }
                    }
                    fragment.refreshListView.onRefreshComplete();
                    return;
                }
                // A non-null result hides the header first; an empty list on page 1 shows it again
                // further down.
                if (fragment.headerLayout != null) {
                    fragment.headerLayout.setVisibility(View.GONE);
                }
                List<DirectInviteInfo> list = directinviteresponse.getResult();
                // A null or empty list clears invites on a reload (clearOnLoad) and shows the header
                // only on page 1.
                if (list != null && list.size() > 0) {
                    if (clearOnLoad) {
                        fragment.invites.clear();
                    }
                    // Only page 1 is cached, as the whole response under DirectInviteResponse's
                    // simple class name.
                    if (page == 1) {
                        if (fragment.cacheManager == null) {
                            fragment.cacheManager = DataCache.getInstance(fragment.getActivity());
                        }
                        fragment.cacheManager.put(DirectInviteResponse.class.getSimpleName(), directinviteresponse);
                    }
                    // With pageSize 10, a page of 10 enables both pull directions; a page of 6
                    // ends the refresh and allows only pull-down.
                    if (list.size() == pageSize) {
                        if (fragment.refreshListView != null) {
                            fragment.refreshListView.setMode(com.velritia.microstore.pulltorefresh.library.Mode.BOTH);
                        }
                    } else
                    if (fragment.refreshListView != null) {
                        fragment.refreshListView.onRefreshComplete();
                        fragment.refreshListView.setMode(com.velritia.microstore.pulltorefresh.library.Mode.PULL_FROM_START);
                    }
                    fragment.invites.addAll(list);
                    // The first successful page creates the DirectInviteAdapter over invites after
                    // the rows are added; later pages only notify it.
                    if (fragment.inviteAdapter == null) {
                        fragment.inviteAdapter = new DirectInviteAdapter(fragment.getActivity(), fragment.invites);
                    } else {
                        fragment.inviteAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (clearOnLoad) {
                        fragment.invites.clear();
                        if (fragment.inviteAdapter != null) {
                            fragment.inviteAdapter.notifyDataSetChanged();
                        }
                    }
                    if (fragment.headerLayout != null && page == 1) {
                        fragment.headerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        fragment.refreshListView.onRefreshComplete();
    }

    @Override
    public void onError(String s) {
        // Example: a pull-up raises pageIndex from 4 to 5; if that load fails, pageIndex goes back
        // to 4 so the next pull-up sends 5 again.
        if (!clearOnLoad) {
            // The failed page is asked for again on the next pull-up.
            fragment.pageIndex--;
        }
        if (fragment.progressLayout != null) {
            fragment.handler.post(fragment.loadMoreTask);
        }
        // Only error "0" toasts and falls back to the cached invites. Every error ends the refresh.
        if ("0".equals(s)) {
            MessageUtils.showToast(fragment.getActivity(), "\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8BBE\u7F6E\u002E\u002E\u002E");
            fragment.showCachedInvites();
        }
        if (fragment.refreshListView != null) {
            fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onFinish() {
    }
}
