/*
 * Runs a delete request for ProductDetailsActivity behind a blocking progress dialog kept in
 * activity.progressDialog. onStart creates the dialog; onFinish or onError dismisses it. Code
 * 10000 shows a success toast, and any other code goes to ErrorHandler. The activity's goods data
 * is not changed here.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;

import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ProductDetailsDeleteCallback implements ResultCallback<BaseResponse> {

	final ProductDetailsActivity activity;

	ProductDetailsDeleteCallback(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The dialog is indeterminate and not cancelable, so the user cannot dismiss it while the
		// request runs.
		activity.progressDialog = ProgressDialog.show(activity, null, "程序正在加载，请稍候...", true,
				false);
	}

	@Override
	public void onSuccess(BaseResponse response) {
		if(response != null){
			if("10000".equals(response.getCode())){
				//操作成功
				MessageUtils.showToast(activity, "删除成功！");
			}else{
				ErrorHandler.handleResponseError(response.getCode(),response.getMsg(),activity);
			}
		}
	}

	@Override
	public void onFinish() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onError(String error) {
		activity.progressDialog.dismiss();
	}

}
