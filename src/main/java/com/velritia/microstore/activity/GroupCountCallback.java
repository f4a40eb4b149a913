/*
 * Counterpart of the totals callback for the user's own figures. Code "10000" stores the result as
 * selfBand and calls updateSelfData. A null response or any other code resets the same twelve
 * labels to "--". A network error "0" shows a toast and the error layout; other errors change
 * nothing.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.DistributionBandResponse;
import com.velritia.microstore.util.MessageUtils;

class GroupCountCallback implements ResultCallback<DistributionBandResponse> {
    final DistributionGroupActivity activity;

    GroupCountCallback(DistributionGroupActivity distributionGroupActivity) {
        this.activity = distributionGroupActivity;
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onStart() {
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onSuccess(DistributionBandResponse distributionBandResponse) {
        // Hidden on every response so that an earlier network-error screen does not stay up.
        this.activity.errorLayout.setVisibility(View.GONE);
        if (distributionBandResponse == null || !"10000".equals(distributionBandResponse.getCode())) {
            this.activity.agentCountText.setText("分销人数：--");
            this.activity.totalIncomeText.setText("--");
            this.activity.level2CountText.setText("下级分销人数：--");
            this.activity.level2IncomeText.setText("--");
            this.activity.level3CountText.setText("下下级分销人数：--");
            this.activity.level3IncomeText.setText("--");
            this.activity.totalCountText.setText("分销人数：--");
            this.activity.totalIncomeSummary.setText("--");
            this.activity.level2CountSummary.setText("下级分销人数：--");
            this.activity.level2IncomeSummary.setText("--");
            this.activity.level3CountSummary.setText("下下级分销人数：--");
            this.activity.level3IncomeSummary.setText("--");
            return;
        }
        // updateSelfData takes no argument, so the result has to be stored on the activity before
        // it runs.
        this.activity.selfBand = distributionBandResponse.getResult();
        this.activity.updateSelfData();
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onError(String str) {
        if ("0".equals(str)) {
            MessageUtils.showToast(this.activity, "请检查您的网络设置...");
            this.activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onFinish() {
    }
}
