/*
 * Resets both invite buttons to the dark text colour and the right-arrow icon whenever the popup
 * closes.
 */
package com.velritia.microstore.activity;

import android.widget.PopupWindow;

import com.velritia.microstore.R;

class FanGroupDismissListener implements PopupWindow.OnDismissListener {
	
	final FanGroupActivity activity;
	
	FanGroupDismissListener(FanGroupActivity activity){
		this.activity=activity;
	}

	@Override
	public void onDismiss() {
		activity.inviteButton1.setTextColor(activity.getResources().getColor(R.color.primary_text_dark));
		activity.inviteButton1.setImgResource(R.drawable.arrow_right);
		activity.inviteButton2.setTextColor(activity.getResources().getColor(R.color.primary_text_dark));
		activity.inviteButton2.setImgResource(R.drawable.arrow_right);
	}
	
	
	
	

}
