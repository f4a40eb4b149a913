/*
 * Handles the reply that carries the order URL for PaySuccessActivity. Code 10009 goes to
 * ErrorHandler.handleLoginError. Code 10000 with a result passes my_order_url to
 * activity.openOrder. Any other code, a null response or an error is dropped without feedback.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.MineCenterCartCount;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;

class PaySuccessCartCallback implements ResultCallback<MineCenterCartCount> {

	final PaySuccessActivity activity;

	PaySuccessCartCallback(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(MineCenterCartCount response) {
		if(response != null){
			if("10009".equals(response.getCode())){
				ErrorHandler.handleLoginError(response.getCode(), activity);
			}else if("10000".equals(response.getCode()) && response.getResult() != null){
				String orderUrl = response.getResult().getMy_order_url();
				activity.openOrder(orderUrl);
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
