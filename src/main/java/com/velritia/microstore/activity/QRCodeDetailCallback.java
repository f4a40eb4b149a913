/*
 * Adds the QR codes from an invite-list response to QRCodeDetailActivity.qrcodes and notifies
 * qrcodeAdapter. A loading dialog is shown in onStart and closed on a reply or error. The response
 * code is not checked, so any response with a result is used.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.InviteListResponse;
import com.velritia.microstore.model.InviteResult;
import com.velritia.microstore.model.Qrcode;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class QRCodeDetailCallback implements ResultCallback<InviteListResponse> {

	final QRCodeDetailActivity activity;

	QRCodeDetailCallback(QRCodeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		MessageUtils.showLoadingDialog(activity);
	}

	@Override
	public void onSuccess(InviteListResponse response) {
		MessageUtils.dismissLoadingDialog();
		if(response != null){
			InviteResult result = response.getResult();
			// A null result skips the adapter refresh, while a null list still notifies it. Rows
			// are only added and never cleared, so repeated loads build up.
			if (result != null){
				List<Qrcode> list = result.getQrcode();
				if (list != null) {
					activity.qrcodes.addAll(list);
				}
				activity.qrcodeAdapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String error) {
		MessageUtils.dismissLoadingDialog();
	}

}
