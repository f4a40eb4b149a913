/*
 * Fills MyWithDrawActivity's balance label and total-withdrawn label from an account-info
 * response. The balance goes through CommonUtils.formatMoney and the withdrawn total through
 * truncateToTwoDecimals. A code-10000 reply with no result data shows "0.00" in both labels. Any
 * other code, a null response or an error leaves both labels as they were.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.MyAccountInfoResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.CommonUtils;

class MyWithDrawAccountCallback implements ResultCallback<MyAccountInfoResponse> {

	final MyWithDrawActivity activity;

	MyWithDrawAccountCallback(MyWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(MyAccountInfoResponse response) {
		if(response != null){
			if("10000".equals(response.getCode())){
				if(response.getResult() != null && response.getResult().getData() != null){
					activity.balanceText.setText(CommonUtils.formatMoney(response.getResult().getData().getBalance_income()));
					activity.withdrawText.setText(CommonUtils.truncateToTwoDecimals(response.getResult().getData().getTotal_extract()));
				}else{
					activity.balanceText.setText("0.00");
					activity.withdrawText.setText("0.00");
				}

			}
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String error) {
	}

}
