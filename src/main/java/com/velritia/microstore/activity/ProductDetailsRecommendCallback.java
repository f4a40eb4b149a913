/*
 * Reports a recommend or cancel-recommend request for ProductDetailsActivity. A non-cancelable
 * progress dialog in activity.progressDialog is shown from onStart until onFinish or onError
 * dismisses it.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;

import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ProductDetailsRecommendCallback implements ResultCallback<BaseResponse> {

	final ProductDetailsActivity activity;
	final int recommendType;

	ProductDetailsRecommendCallback(ProductDetailsActivity activity,
			int recommendType) {
		this.activity = activity;
		this.recommendType = recommendType;
	}

	@Override
	public void onStart() {
		activity.progressDialog = ProgressDialog.show(activity, null, "程序正在加载，请稍候...", true,
				false);
	}

	@Override
	public void onSuccess(BaseResponse response) {

		if (response != null) {
			if ("10000".equals(response.getCode())) {
				// recommendType 1 gets the recommend toast, and any other value gets the
				// cancel-recommend toast. Neither branch changes the product data held by the
				// activity.
				if (recommendType == 1) {
					MessageUtils.showToast(activity, "推荐成功！");
				} else {
					MessageUtils.showToast(activity, "取消推荐成功！");
				}
			} else {
				// Codes other than 10000 go to ErrorHandler with the server message; a null
				// response shows nothing.
				ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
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
