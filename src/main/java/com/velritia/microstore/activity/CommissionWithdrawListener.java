/*
 * Click handler on CommissionDetailActivity that opens GetOutBalanceActivity with a plain intent,
 * carrying no extras and not waiting for a result.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;

class CommissionWithdrawListener implements View.OnClickListener {

    final CommissionDetailActivity activity;

    CommissionWithdrawListener(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GetOutBalanceActivity.class);
        activity.startActivity(intent);
    }
}
