/*
 * Loads commission entries into the gallery on CommissionDetailActivity. A non-null response is
 * cached under the response class's simple name, and its items are appended with the gallery moved
 * to the last one; an empty or missing list shows the empty state. The adapter is notified in
 * every success case.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BrokerageItem;
import com.velritia.microstore.model.BrokerageResponse;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class BrokerageCallback implements ResultCallback<BrokerageResponse> {

    final CommissionDetailActivity activity;

    BrokerageCallback(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(BrokerageResponse brokerageResponse) {
        MessageUtils.dismissLoadingDialog();
        if (brokerageResponse != null) {
            activity.dataCache.put(BrokerageResponse.class.getSimpleName(), brokerageResponse);
            List<BrokerageItem> items = brokerageResponse.getResult();
            if (items != null && items.size() > 0) {
                activity.brokerages.addAll(items);
                // The index comes from this response's size, e.g. 5 items selects index 4.
                activity.brokerageGallery.setSelection(items.size() - 1);
            } else {
                activity.showEmptyBrokerages();
            }
        } else {
            activity.showEmptyBrokerages();
        }
        activity.brokerageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Only error "0" shows a toast and falls back to showBrokerages; any other error just
        // dismisses the dialog.
        if ("0".equals(error)) {
            MessageUtils.showToast(activity.getBaseContext(), "请检查您的网络设置...");
            activity.showBrokerages();
        }
    }

    @Override
    public void onFinish() {

    }
}
