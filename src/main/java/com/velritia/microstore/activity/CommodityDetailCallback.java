package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.CommodityDetail;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.util.Tips;

class CommodityDetailCallback implements ResultCallback<CommodityDetail> {

    final CommodityDetailActivity activity;
    /**
     * showLoading decides whether the loading dialog is both shown and dismissed, so a silent load
     * never touches it.
     */
    final boolean showLoading;

    CommodityDetailCallback(CommodityDetailActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (showLoading) {
            MessageUtils.showLoadingDialog(activity);
        }
    }

    @Override
    public void onSuccess(CommodityDetail detail) {
        if (showLoading) {
            MessageUtils.dismissLoadingDialog();
        }
        if (detail != null) {
            if ("10009".equals(detail.getCode())) {
                ErrorHandler.handleLoginError(detail.getCode(), activity);
            } else if ("10000".equals(detail.getCode())) {
                // The detail is stored only for code 10000 with a result. Other codes leave the
                // current detail unchanged. The screen is rendered only from the first such
                // response: later reloads, such as the one in onConnected, still replace detail,
                // but the views keep showing the first result.
                if (detail.getResult() != null) {
                    activity.detail = detail.getResult();
                    if (activity.autoLoad) {
                        activity.renderDetail();
                        activity.autoLoad = false;
                    }
                }

            } else {
                ErrorHandler.handleResponseError(detail.getCode(), detail.getMsg(), activity);
            }
        }
    }

    @Override
    public void onError(String error) {
        if (showLoading) {
            MessageUtils.dismissLoadingDialog();
        }
        if ("0".equals(error)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        } else {
            MessageUtils.showToast(activity, Tips.REQUEST_ERROR);
        }
    }

    @Override
    public void onFinish() {

    }
}
