/*
 * Applies the result of a shelf-status change for ProductDetailsActivity. A non-cancelable
 * progressDialog is shown in onStart and dismissed in onFinish or onError. On code 10000 the local
 * goods item is updated and refreshStatus is called; other codes go to ErrorHandler.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;

import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ProductDetailsShelfCallback implements ResultCallback<BaseResponse> {

	final ProductDetailsActivity activity;
	final String shelfStatus;

	ProductDetailsShelfCallback(ProductDetailsActivity activity,
			String shelfStatus) {
		this.activity = activity;
		this.shelfStatus = shelfStatus;
	}

	@Override
	public void onStart() {
		activity.progressDialog = ProgressDialog.show(activity, null, "程序正在加载，请稍候...", true,
				false);
	}

	@Override
	public void onSuccess(BaseResponse response) {
		if(response != null){
			if("10000".equals(response.getCode())){
				// Statuses "1" and "2" each get a success toast. Any other value still takes this
				// success path, but shows the failure toast.
				if ("1".equals(shelfStatus)) {
					MessageUtils.showToast(activity, "上架成功！");
				} else if ("2".equals(shelfStatus)) {
					MessageUtils.showToast(activity, "下架成功！");
				} else {
					MessageUtils.showToast(activity, "失败！");
				}
				// Only "1" sets agent_onsale to "1"; "2" or any other value stores "0".
				// refreshStatus runs after the update, so it reads the new value.
				activity.goodsItem.setAgent_onsale("1".equals(shelfStatus) ? "1" : "0");
				activity.refreshStatus();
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
