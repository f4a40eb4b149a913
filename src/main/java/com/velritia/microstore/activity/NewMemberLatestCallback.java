/*
 * Fills the new-member slot (index 2) of MyMessageActivity from one list response. On code 10000
 * it shows the first entry, or blanks the slot when the list is empty or null. Any other code is
 * passed to ErrorHandler with the response message. Every onSuccess ends by stopping the list's
 * pull-to-refresh indicator.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MessageItem;
import com.velritia.microstore.model.NewMemberEntity;
import com.velritia.microstore.model.NewMemberResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;

import java.util.List;

/**
 * Writes the newest new-member entry into slot 2 of messages, which must already exist.
 */
class NewMemberLatestCallback implements ResultCallback<NewMemberResponse> {
	
	/**
	 * Writes directly to the activity's messages, adapter, listView and hasNoticeUnread fields.
	 */
	final MyMessageActivity activity;
	
	NewMemberLatestCallback(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(NewMemberResponse response) {
		if(response != null){
			// Any other code, including a null one, goes to ErrorHandler; calling equals on the
			// literal avoids a NullPointerException on a null code.
			if("10000".equals(response.getCode())){
				List<NewMemberEntity> entities = response.getResult();
				if(entities != null && !entities.isEmpty()){
					// Only entry 0 is shown. A null entry leaves slot 2 as it was.
					NewMemberEntity entity = entities.get(0);
					if(entity != null){
						// Text is the member's name plus the joined shop name; getUser_info() must
						// be non-null here.
						String message = entity.getUser_info().getUser_name() +" 加盟了您的 "+ entity.getLeague_shop_name(); 
						// A fresh item replaces the slot whole, so no earlier text or dot survives
						// a reload.
						MessageItem item = new MessageItem();
						item.setCreateTime(entity.getCreate_time());
						item.setMessage(message);
						activity.messages.set(2, item);
						activity.adapter.notifyDataSetChanged();
						// Dot state is read from a stored flag, default false.
						activity.hasNoticeUnread = AppPreferences.getInstance().getBoolean("is_new_member_message", false);
						activity.messages.get(2).setShowRedDot(activity.hasNoticeUnread);
					}
				}else{
					// An empty or null result blanks slot 2 and hides its dot.
					MessageItem item = new MessageItem();
					item.setMessage("");
					item.setCreateTime("");
					activity.messages.set(2, item);
					activity.adapter.notifyDataSetChanged();
					activity.messages.get(2).setShowRedDot(false);
				}
			}else{
				ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
			}
		}
		// Runs for a success, an error code and a null response alike, so a pull-down ends after
		// any of these replies.
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onError(String error) {
		
	}

	@Override
	public void onFinish() {
		
	}

}
