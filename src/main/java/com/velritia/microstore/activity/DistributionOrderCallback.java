package com.velritia.microstore.activity;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.DistributionOrderEntity;
import com.velritia.microstore.model.DistributionOrderResponse;
import com.velritia.microstore.model.MessageItem;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;

import java.util.List;

/**
 * Writes the newest distribution order into slot 1 of messages, which must already exist.
 */
class DistributionOrderCallback implements ResultCallback<DistributionOrderResponse> {
	
	final MyMessageActivity activity;
	
	DistributionOrderCallback(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(DistributionOrderResponse response) {
		if(response != null){
			if("10000".equals(response.getCode())){
				List<DistributionOrderEntity> entities = response.getResult();
				if(entities != null && !entities.isEmpty()){
					DistributionOrderEntity entity = entities.get(0);
					if(entity != null){
						int status = entity.getOrder_status();
						String message = "";
						// Only statuses 1002 and 1003 get text; any other status leaves an empty
						// message but still replaces the slot.
						if(1002 == status){
							message = "您有一笔新订单已下单待付款";
						}else if(1003 == status){
							message = "您有一笔新订单已支付";
						}
						MessageItem item = new MessageItem();
						item.setCreateTime(entity.getCreate_time());
						item.setMessage(message);
						activity.messages.set(1, item);
						activity.adapter.notifyDataSetChanged();
						// Dot state is read from a stored flag, default false.
						activity.hasNoticeUnread = AppPreferences.getInstance().getBoolean("is_distribution_order_message", false);
						activity.messages.get(1).setShowRedDot(activity.hasNoticeUnread);
					}
				}else{
					// An empty or null result blanks slot 1 and hides its dot.
					MessageItem item = new MessageItem();
					item.setMessage("");
					item.setCreateTime("");
					activity.messages.set(1, item);
					activity.adapter.notifyDataSetChanged();
					activity.messages.get(1).setShowRedDot(false);
				}
			}else{
				ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
			}
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onError(String error) {
		
	}

	@Override
	public void onFinish() {
		
	}

}
