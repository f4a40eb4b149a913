/*
 * Applies one page of balance records to MyWithDrawActivity's balanceList and its pull-to-refresh
 * list. More pages load only by pulling up (PULL_FROM_END), and a finished list turns pulling off
 * entirely. isRefresh decides whether old rows are cleared on success and whether pageIndex is
 * stepped back on error.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.model.MyBalanceInfo;
import com.velritia.microstore.model.MyBalanceResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class MyWithDrawBalanceCallback implements ResultCallback<MyBalanceResponse> {

	final MyWithDrawActivity activity;
	final boolean showLoading;
	final boolean isRefresh;

	MyWithDrawBalanceCallback(MyWithDrawActivity activity,
			boolean showLoading, boolean isRefresh) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onStart() {
		if (showLoading) {
			MessageUtils.showLoadingDialog(activity);
		}
	}

	@Override
	public void onSuccess(MyBalanceResponse response) {
		// The dialog is dismissed whether or not showLoading opened one.
		MessageUtils.dismissLoadingDialog();
		if(response != null){
			if("10000".equals(response.getCode())){
				if(response.getResult() != null && response.getResult().getList() != null){
					List<MyBalanceInfo> list = response.getResult().getList();
					// Only a refresh that returns an empty page takes this branch. An empty page
					// on pull-up goes to the else branch, adds nothing and, having fewer than 10
					// items, turns off further loading.
					if (isRefresh && list.size() == 0) {
						activity.listView.setMode(Mode.DISABLED);
						activity.emptyLayout.setVisibility(View.VISIBLE);
					}else{
						activity.emptyLayout.setVisibility(View.GONE);

						if (isRefresh) {
							activity.balanceList.clear();
						}
						// 判断是否还有更多数据
						if (10 == list.size()) {
							activity.listView.setMode(Mode.PULL_FROM_END);
						} else {
							activity.listView.onRefreshComplete();
							activity.listView.setMode(Mode.DISABLED);
						}
						activity.balanceList.addAll(list);
						activity.adapter.notifyDataSetChanged();
					}
				}else{
					// Code 10000 with no list is handled like an empty first page, whatever
					// isRefresh is.
					activity.listView.setMode(Mode.DISABLED);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
			}else{
				// Any code other than 10000 goes to ErrorHandler with the server message, and the
				// list mode is left unchanged.
				ErrorHandler.handleResponseError(response.getCode(),response.getMsg(),activity);
			}
		}else{
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
		activity.listView.onRefreshComplete();


	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String error) {
		MessageUtils.dismissLoadingDialog();
		// Error "0" shows the network toast, plus the no-network layout when balanceList is empty.
		if("0".equals(error)){
			if(activity.balanceList.size() == 0){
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
