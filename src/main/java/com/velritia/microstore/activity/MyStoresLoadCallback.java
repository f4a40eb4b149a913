/*
 * Applies the result of one page load to MyStoresActivity. It shows or hides the loading dialog
 * and the hidden, empty and no-network layouts, adds to or replaces the shared shopList, and sets
 * the pull-to-refresh mode from the page size. Each request gets its own instance: showLoading
 * decides whether a dialog is used, and isRefresh decides whether old rows are cleared on success
 * or pageIndex is stepped back on error. Every path through onSuccess and onError ends with
 * onRefreshComplete, so the pull indicator always stops.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.MyShopResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class MyStoresLoadCallback implements ResultCallback<MyShopResponse> {

	final MyStoresActivity activity;
	final boolean showLoading;
	final boolean isRefresh;

	MyStoresLoadCallback(MyStoresActivity activity, boolean showLoading,
			boolean isRefresh) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onStart() {
		// isFirstLoad is cleared here, so hiddenLayout is shown only for a load that starts while
		// isFirstLoad is still true.
		if (activity.isFirstLoad){
			activity.isFirstLoad = false;
			activity.hiddenLayout.setVisibility(View.VISIBLE);
		}
		if (showLoading) {
			MessageUtils.showLoadingDialog(activity);
		}
	}

	@Override
	public void onSuccess(MyShopResponse response) {
		// The hidden layout is hidden again on any reply, including a null response or code 10009.
		activity.hiddenLayout.setVisibility(View.GONE);
		if (showLoading) {
			MessageUtils.dismissLoadingDialog();
		}
		if(response != null){
			if("10009".equals(response.getCode())){
				ErrorHandler.handleLoginError(response.getCode(), activity);
			}else if("10000".equals(response.getCode())){
				if(response.getResult() != null && response.getResult().getList() != null){
					List<MyShopInfo> list = response.getResult().getList();
					// If the page is empty and nothing is loaded yet, the empty layout is shown.
					// If the page is empty after earlier pages, the list only drops to
					// PULL_FROM_START. Either way the method returns before shopList or the
					// adapter is touched.
					if (list.size() == 0) {
						if (activity.shopList.size() == 0) {
							activity.emptyLayout.setVisibility(View.VISIBLE);
						} else {
							activity.listView.onRefreshComplete();
                            activity.listView.setMode(Mode.PULL_FROM_START);
						}
						activity.listView.onRefreshComplete();
						return;
					}

					activity.emptyLayout.setVisibility(View.GONE);

					// On a refresh, old rows are cleared only here, after a non-empty page has
					// arrived, so an empty refresh result keeps the rows already shown.
					if (isRefresh) {
						activity.shopList.clear();
					}
					// 判断是否还有更多数据
					if (10 == list.size()) {
						activity.listView.setMode(Mode.BOTH);
					} else {
						activity.listView.onRefreshComplete();
                        activity.listView.setMode(Mode.PULL_FROM_START);
					}
					activity.shopList.addAll(list);
					activity.adapter.notifyDataSetChanged();
				}else{
					// If code 10000 comes with no result list, or the response is null, the rows
					// already shown stay, and the empty layout appears only when shopList is
					// empty.
					if(activity.shopList.size() == 0){
						activity.emptyLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}else{
			if(activity.shopList.size() == 0){
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String error) {
		activity.hiddenLayout.setVisibility(View.GONE);
		if (showLoading) {
			MessageUtils.dismissLoadingDialog();
		}
		// Only error "0" shows the network toast, plus the no-network layout when shopList is
		// empty. Other errors only close the dialog and the pull indicator.
		if("0".equals(error)){
			if(activity.shopList.size() == 0){
				activity.noNetworkLayout.setVisibility(View.VISIBLE);
			}
			MessageUtils.showToast(activity,"网络断开，请检查您的网络设置...");
		}
		// The failed page is asked for again on the next pull-up.
		if (!isRefresh) {
			activity.pageIndex--;
		}
		activity.listView.onRefreshComplete();
	}

}
