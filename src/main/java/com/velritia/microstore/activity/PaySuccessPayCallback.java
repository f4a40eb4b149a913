/*
 * Loads the payment parameters shown by PaySuccessActivity, with an optional loading dialog from
 * onStart. A code-10000 reply with a non-null result is stored in activity.payParam before
 * initViews() runs, so initViews sees the new value. Code 10009 goes to
 * ErrorHandler.handleLoginError, and any other code is ignored.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.OrderMsgResponse;
import com.velritia.microstore.model.PayParam;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class PaySuccessPayCallback implements ResultCallback<OrderMsgResponse> {

	final PaySuccessActivity activity;
	final boolean showLoading;

	PaySuccessPayCallback(PaySuccessActivity activity,
			boolean showLoading) {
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
	public void onSuccess(OrderMsgResponse response) {
		MessageUtils.dismissLoadingDialog();
		if(response != null){
			if("10009".equals(response.getCode())){
				MessageUtils.dismissLoadingDialog();
				ErrorHandler.handleLoginError(response.getCode(), activity);
			}else if("10000".equals(response.getCode())){
				// A code-10000 reply with a null result leaves payParam and the views unchanged.
				PayParam list = response.getResult();
				if(list != null ){
					activity.payParam = list;
					activity.initViews();
				}
			}
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String error) {
		MessageUtils.dismissLoadingDialog();
		// Only error "0" shows the network toast; other errors only close the dialog.
		if("0".equals(error)){
			MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
		}
	}

}
