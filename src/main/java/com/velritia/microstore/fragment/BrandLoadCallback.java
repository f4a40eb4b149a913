/*
 * Applies one brand-list page to BrandFragment by writing its fields directly: emptyLayout,
 * listView, adapter, brandList and pageIndex. The refresh flag selects the mode. True appends the
 * page to the current list and ends the list view's load-more; false installs the page as a new
 * list behind a new adapter. After a non-empty page with code "10000", setHasMore is set by
 * comparing the page length with pageSize, and any other code is passed to ErrorHandler with the
 * response's message.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.adapter.BrandAdapter;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BrandItem;
import com.velritia.microstore.model.BrandResponse;
import com.velritia.microstore.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for loading the brand list.
 */
class BrandLoadCallback implements ResultCallback<BrandResponse> {
    final BrandFragment fragment;
    /**
     * True appends to fragment.brandList and ends load-more; false replaces the list and adapter
     * and shows emptyLayout while the request runs.
     */
    final boolean refresh;
    /**
     * Full-page threshold: with pageSize 10, a page of 10 brands sets hasMore true and a page of 7
     * sets it false.
     */
    final int pageSize;

    BrandLoadCallback(BrandFragment fragment, boolean refresh, int pageSize) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        // emptyLayout is shown only for a replacing load; both onError and onSuccess hide it
        // before doing anything else.
        if (!refresh) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errMsg) {
        fragment.emptyLayout.setVisibility(View.GONE);
        if (refresh) {
            // The failed page is asked for again on the next load-more.
            fragment.pageIndex--;
            fragment.listView.onLoadComplete();
        }
    }

    @Override
    public void onSuccess(BrandResponse brandResponse) {
        fragment.emptyLayout.setVisibility(View.GONE);
        if (refresh) {
            fragment.listView.onLoadComplete();
        }
        if (brandResponse != null) {
            if ("10000".equals(brandResponse.getCode())) {
                List<BrandItem> brandList = brandResponse.getResult();
                if (brandList != null && brandList.size() > 0) {
                    if (refresh) {
                        // When the adapter came from the replacing branch below,
                        // fragment.brandList is the list it was built over, so adding to it and
                        // notifying updates the shown rows.
                        fragment.brandList.addAll(brandList);
                        fragment.adapter.notifyDataSetChanged();
                        if (brandList.size() < pageSize) {
                            fragment.listView.setHasMore(false);
                        } else {
                            fragment.listView.setHasMore(true);
                        }
                    } else {
                        // The response list itself becomes fragment.brandList, so later appends
                        // add to the list this adapter holds.
                        fragment.brandList = brandList;
                        fragment.adapter = new com.velritia.microstore.adapter.BrandAdapter(fragment.getActivity(), brandList);
                        fragment.listView.setAdapter(fragment.adapter);
                        if (brandList.size() < pageSize) {
                            fragment.listView.setHasMore(false);
                        } else {
                            fragment.listView.setHasMore(true);
                        }
                    }
                } else {
                    // A null or empty result ends load-more when appending; a replacing load
                    // installs an adapter over a new empty list.
                    // fragment.brandList and fragment.adapter keep their old values.
                    if (refresh) {
                        fragment.listView.setHasMore(false);
                    } else {
                        BrandAdapter emptyAdapter = new BrandAdapter(fragment.getActivity(), new ArrayList<>());
                        fragment.listView.setAdapter(emptyAdapter);
                    }
                }
            } else {
                ErrorHandler.handleResponseError(brandResponse.getCode(), brandResponse.getMsg(), fragment.getActivity());
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
