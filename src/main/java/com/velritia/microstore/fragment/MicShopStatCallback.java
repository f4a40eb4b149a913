/*
 * Applies the shop statistics response to MicShopFragment. A loading dialog is shown only on the
 * first start that asks for progress. Code "10000" stores the result and passes it to updateStats
 * along with fromCache, and other codes go to ErrorHandler. onSuccess and onError both end the
 * pull-to-refresh, and all three result callbacks dismiss the dialog.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.ShopStatMsgResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class MicShopStatCallback implements ResultCallback<ShopStatMsgResponse> {

    final MicShopFragment fragment;
    final boolean showProgress;
    final boolean fromCache;

    MicShopStatCallback(MicShopFragment fragment, boolean showProgress, boolean fromCache) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.fromCache = fromCache;
    }

    @Override
    public void onStart() {
        if (showProgress) {
            // firstLoad is cleared here, so later loads never show the dialog again, even with
            // showProgress set.
            if (fragment.firstLoad) {
                MessageUtils.showLoadingDialog(fragment.getActivity());
                fragment.firstLoad = false;
            }
        }
    }

    @Override
    public void onSuccess(final ShopStatMsgResponse ret) {
        // The dialog is dismissed in onSuccess, onError and onFinish, so dismissing it more than
        // once per request is expected.
        MessageUtils.dismissLoadingDialog();
        if (ret != null) {
            if ("10000".equals(ret.getCode())) {
                fragment.shopStatMsg = ret.getResult();
                // fromCache is passed on only to updateStats.
                fragment.updateStats(fragment.shopStatMsg, fromCache);
            } else {
                ErrorHandler.handleResponseError(ret.getCode(), ret.getMsg(), fragment.getActivity());
            }
        }

        // Runs for null responses and error codes too; pullRefreshScrollView must be non-null.
        fragment.pullRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void onError(String errMsg) {
        fragment.pullRefreshScrollView.onRefreshComplete();
        MessageUtils.dismissLoadingDialog();
    }

    @Override
    public void onFinish() {
        MessageUtils.dismissLoadingDialog();
    }
}
