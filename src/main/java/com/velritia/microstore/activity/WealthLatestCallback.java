/*
 * Fills the wealth slot (index 0) of MyMessageActivity from one list response. On code 10000 it
 * turns the first entry's type into a text: either a withdrawal notice or a commission amount.
 * That text, the entry's create time and the stored unread flag go into the slot. If the list is
 * empty, the slot is blanked instead. Other codes go to ErrorHandler. Both onSuccess and onError
 * stop the pull-to-refresh indicator, so a pull-down ends whatever the reply.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MessageItem;
import com.velritia.microstore.model.MyWealthEntity;
import com.velritia.microstore.model.MyWealthResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.ErrorHandler;

import java.util.List;

/**
 * Writes the newest wealth message into slot 0 of messages; that slot must already exist, since
 * List.set throws otherwise.
 */
class WealthLatestCallback implements ResultCallback<MyWealthResponse> {
	
	/**
	 * Writes directly to the activity's messages, adapter, listView and hasSystemUnread fields.
	 */
	final MyMessageActivity activity;
	
	WealthLatestCallback(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(MyWealthResponse response) {
		if(response != null){
			// Only code 10000 counts as success; other codes go to ErrorHandler, and a null
			// response changes nothing before onRefreshComplete() runs.
			if("10000".equals(response.getCode())){
				List<MyWealthEntity> entities = response.getResult();
				if(entities != null && !entities.isEmpty()){
					// Only entry 0 is shown. A null entry leaves slot 0 unchanged, though the
					// indicator is still stopped.
					MyWealthEntity entity = entities.get(0);
					if(entity != null){
						String message = null;
						// Types other than 304 and 305 leave message null.
						if("304".equals(entity.getType())){//提现成功
							message = "提现成功";
						}else if("305".equals(entity.getType())){//佣金入账
							String brokerage = entity.getBrokerage();
							// An empty brokerage is shown as 0 rather than a blank amount.
							if(TextUtils.isEmpty(brokerage)){
								message = "您有0元佣金已入账";
							}else{
								message = "您有"+ CommonUtils.truncateToTwoDecimals(brokerage) +"元佣金已入账";
							}
						}
						
						MessageItem item = new MessageItem();
						item.setCreateTime(entity.getCreate_time());
						item.setMessage(message);
						// The new item replaces slot 0 whole, so no older text or dot survives a
						// reload.
						activity.messages.set(0, item);
						
						// The red dot comes from a stored flag, default false, not from the
						// response.
						activity.hasSystemUnread = AppPreferences.getInstance().getBoolean("is_my_wealth_message", false);
						// The dot is set before notifyDataSetChanged, so the redraw it triggers
						// already shows the dot.
						activity.messages.get(0).setShowRedDot(activity.hasSystemUnread);
						activity.adapter.notifyDataSetChanged();
					}
				}else{
					// An empty or null result clears slot 0 to blank text with no dot.
					MessageItem item = new MessageItem();
					item.setMessage("");
					item.setCreateTime("");
					activity.messages.set(0, item);
					activity.messages.get(0).setShowRedDot(false);
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
			}
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onError(String error) {
		// A failed request still ends the pull-down and leaves the slot's earlier text in place.
		activity.listView.onRefreshComplete();
		
	}

	@Override
	public void onFinish() {

	}

}
