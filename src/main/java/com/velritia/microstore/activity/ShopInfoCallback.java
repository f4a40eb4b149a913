/*
 * Handles a shop-info response for MyStoreDetailActivity. It shows and hides the loading dialog
 * only when asked to, stores a successful result in activity.shopInfo and then calls fillData. It
 * ends the list's refresh animation on both success and error, and passes code "10009" to the
 * login error handler.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.ShopInfoResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ShopInfoCallback implements ResultCallback<ShopInfoResponse> {
	
	final MyStoreDetailActivity activity;
	
	final boolean showLoading;
	
	ShopInfoCallback(MyStoreDetailActivity activity, boolean showLoading) {
		this.activity = activity;
		this.showLoading = showLoading;
	}

	@Override
	public void onStart() {
		if(showLoading){
			// 显示加载中动画
			MessageUtils.showLoadingDialog(activity);
		}
	}

	@Override
	public void onSuccess(ShopInfoResponse response) {
		if(showLoading){
			// 隐藏加载中动画
			MessageUtils.dismissLoadingDialog();
		}
		if(response != null ){
			// Any code other than "10009" or "10000", or a "10000" with a null result, is dropped
			// with no message, and the previous shopInfo stays in place.
			if("10009".equals(response.getCode())){
				ErrorHandler.handleLoginError(response.getCode(), activity);
			}else if("10000".equals(response.getCode())){
				// 成功获取数据
				if(response.getResult() != null){
					activity.shopInfo = response.getResult();
					// 填充数据
					activity.fillData();
				}
			}
		}
		// onRefreshComplete() runs on every outcome, including a null response.
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onError(String error) {
		if(showLoading){
			// 隐藏加载中动画
			MessageUtils.dismissLoadingDialog();
		}
		// Only the error string "0" shows a toast; any other error just stops the refresh.
		if("0".equals(error)){
			MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
		}
		
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFinish() {
		
	}

}
