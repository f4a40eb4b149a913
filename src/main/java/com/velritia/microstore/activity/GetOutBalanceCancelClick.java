/*
 * Closes the withdrawal confirm dialog and ends GetOutBalanceActivity, returning result code 501
 * to the caller with an empty Intent.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;

class GetOutBalanceCancelClick implements View.OnClickListener{
	
	final GetOutBalanceActivity activity;
	
	GetOutBalanceCancelClick(GetOutBalanceActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		Intent intent = new Intent();
		activity.setResult(501, intent);
		activity.finish();
	}
	
	
	
	

}
