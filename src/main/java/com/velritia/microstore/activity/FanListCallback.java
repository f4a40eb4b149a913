/*
 * Receives one page of the fan list and applies it to FanGroupActivity. It fills the total-income
 * and visitor labels, then either replaces or appends the fans in the adapter's list. A full page
 * switches the pull-to-refresh view to allow pull-up, and a short page limits it to pull-down.
 * Missing data shows the empty state. Every onSuccess and onError path ends the refresh animation.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.model.FanInfo;
import com.velritia.microstore.model.FanResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class FanListCallback implements ResultCallback<FanResponse> {

	final FanGroupActivity activity;
	/**
	 * When true, the existing fanList is cleared before the new page is added. When false, the
	 * page is appended, and a failed load steps pageIndex back.
	 */
	final boolean clearBeforeAdd;
	/**
	 * The expected page size. A page of exactly this many items is taken to mean more may follow.
	 */
	final int pageSize;
	final boolean showLoading;

	FanListCallback(FanGroupActivity activity, boolean showLoading,
			boolean clearBeforeAdd, int pageSize) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.clearBeforeAdd = clearBeforeAdd;
		this.pageSize = pageSize;
	}

	@Override
	public void onStart() {
		if (showLoading) {
			MessageUtils.showLoadingDialog(activity);
		}
	}

	@Override
	public void onSuccess(FanResponse response) {
		// The dialog is dismissed unconditionally, even when showLoading kept it from opening.
		MessageUtils.dismissLoadingDialog();
		// Both the content and error layouts are hidden before the reply is applied.
		activity.contentLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		if (response != null) {
			String code = response.getCode();
			// For code "10009" only the login error handler runs. Labels and list stay untouched,
			// apart from ending the refresh.
			if ("10009".equals(code)) {
				ErrorHandler.handleLoginError(response.getCode(), activity);
			} else {
				if (response.getResult() == null
						|| response.getResult().getData() == null) {
					activity.showEmptyState();
				} else {
					String totalAmount = response.getResult().getTotal_amount();
					if (!TextUtils.isEmpty(totalAmount)) {
						double total = Double.valueOf(totalAmount);
						// A total of zero or below shows "0.00". For example, "12.5" is shown as
						// CommonUtils.formatMoney(12.5).
						if (total > 0) {
							String amount = CommonUtils.formatMoney(total);
							activity.totalIncomeText.setText(amount);
							activity.totalIncomeSummary.setText(amount);
						} else {
							activity.totalIncomeText.setText("0.00");
							activity.totalIncomeSummary.setText("0.00");
						}
					} else {
						activity.totalIncomeText.setText("0.00");
						activity.totalIncomeSummary.setText("0.00");
					}
					// 设置访客数
					activity.visitorCountText1.setText("访客（人）：" + response.getResult().getNum());
					// Both visitor labels get the same "访客（人）：" text with the result's num.
					activity.visitorCountText2.setText("访客（人）：" + response.getResult().getNum());
					// 列表
					List<FanInfo> fanlist = response.getResult().getData();
					if (fanlist != null && fanlist.size() > 0) {
						if (clearBeforeAdd) {
							activity.fanList.clear();
						}
						// With pageSize 10, a page of 10 enables both pull directions. A page of 7
						// counts as the last page, so only pull-down remains.
						if (fanlist.size() == pageSize) {
							// 有更多数据
							activity.refreshList
									.setMode(Mode.BOTH);
						} else {
							// 最后一页
							activity.refreshList.onRefreshComplete();
							activity.refreshList
									.setMode(Mode.PULL_FROM_START);
						}
						// Appended after the optional clear, so a pull-down replaces the list and
						// a pull-up extends it.
						activity.fanList.addAll(fanlist);
						activity.adapter.notifyDataSetChanged();
					} else {
						// An empty page shows the empty state even during a pull-up append.
						activity.showEmptyState();
					}
				}
			}
		} else {
			activity.showEmptyState();
		}
		// Runs on every onSuccess path, including the login-error and empty cases.
		activity.refreshList.onRefreshComplete();
	}

	@Override
	public void onError(String message) {
		MessageUtils.dismissLoadingDialog();
		// Only the "0" message shows the toast and error layout; every error ends the refresh.
		if ("0".equals(message)) {
			MessageUtils.showToast(activity, "请检查您的网络设置...");
			if (activity.errorLayout != null) {
				activity.errorLayout.setVisibility(View.VISIBLE);
			}
		}
		// The failed page is asked for again on the next pull-up.
		if (!clearBeforeAdd) {
			activity.pageIndex--;
		}
		activity.refreshList.onRefreshComplete();
	}

	@Override
	public void onFinish() {
		// Closes the loading dialog again at the end of the request. The dismiss is repeated, as
		// in the other handlers.
		MessageUtils.dismissLoadingDialog();
	}

}
