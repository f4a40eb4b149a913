/*
 * Loads the user's available balance for GetOutBalanceActivity and writes it into the balance
 * label. While the request runs, a loading dialog is shown. A success code with a result sets the
 * label. Other codes are passed to ErrorHandler with the response's code and message.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.AvailableBalance;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class AvailableBalanceCallback implements ResultCallback<AvailableBalance>{
	
	final GetOutBalanceActivity activity;
	
	AvailableBalanceCallback(GetOutBalanceActivity activity){
		this.activity=activity;
	}

	@Override
	public void onStart() {
		MessageUtils.showLoadingDialog(activity);
	}

	@Override
	public void onSuccess(AvailableBalance response) {
		MessageUtils.dismissLoadingDialog();
		if (response != null) {
			String code = response.getCode();
			if ("10000".equals(code)) {
				// A success code with a null result leaves the label unchanged.
				if (response.getResult() != null) {
					double availableBalance = response.getResult()
							.getAvailable_balance();
					// The label shows "¥" followed by whatever CommonUtils.formatMoney returns for
					// the double.
					activity.balanceText.setText("¥"
							+ CommonUtils.formatMoney(availableBalance));
				}
			} else {
				ErrorHandler.handleResponseError(response.getCode(),
						response.getMsg(), activity);
			}
		}
	}

	@Override
	public void onError(String message) {
		MessageUtils.dismissLoadingDialog();
		// Only the "0" error message shows the network toast.
		if ("0".equals(message)) {
			MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
		}
	}

	@Override
	public void onFinish() {
		
	}

}
