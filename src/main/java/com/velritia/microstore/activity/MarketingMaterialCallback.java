package com.velritia.microstore.activity;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MarketingMaterialEntity;
import com.velritia.microstore.model.MarketingMaterialResponse;
import com.velritia.microstore.model.MessageItem;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;

import java.util.List;

/**
 * Writes the newest marketing-material entry into slot 3 of messages, which must already exist.
 */
class MarketingMaterialCallback implements ResultCallback<MarketingMaterialResponse> {
	
	final MyMessageActivity activity;
	
	MarketingMaterialCallback(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(MarketingMaterialResponse response) {
		if(response != null){
			if("10000".equals(response.getCode())){
				List<MarketingMaterialEntity> entities = response.getResult();
				if(entities != null && !entities.isEmpty()){
					MarketingMaterialEntity entity = entities.get(0);
					if(entity != null){
						String message = "";
						int status = entity.getStatus();
						int type = entity.getType();
						// Status 0 picks the "updated" wording and status 1 the "new material"
						// wording; types 801 to 806 choose the material kind. Any other status or
						// type leaves the message empty.
						if(status == 0){
							if(type == 801){
								message = "您有一条限时秒杀素材已更新";
							}else if(type == 802){
								message = "您有一条团购素材已更新";
							}else if(type == 803){
								message = "您有一条包邮素材已更新";
							}else if(type == 804){
								message = "您有一条商品专题素材已更新";
							}else if(type == 805){
								message = "您有一条商品搭配素材已更新";
							}else if(type == 806){
								message = "您有一条品牌海报素材已更新";
							}
						}else if(status == 1){
							if(type == 801){
								message = "您收到一条新的限时秒杀素材";
							}else if(type == 802){
								message = "您收到一条新的团购素材";
							}else if(type == 803){
								message = "您收到一条新的包邮素材";
							}else if(type == 804){
								message = "您收到一条新的商品专题素材";
							}else if(type == 805){
								message = "您收到一条新的商品搭配素材";
							}else if(type == 806){
								message = "您收到一条新的品牌海报素材";
							}
						}

						MessageItem item = new MessageItem();
						item.setCreateTime(entity.getCreate_time());
						item.setMessage(message);
						activity.messages.set(3, item);
						activity.adapter.notifyDataSetChanged();
						// Dot state is read from a stored flag, default false.
						activity.hasNoticeUnread = AppPreferences.getInstance().getBoolean("is_market_material_message", false);
						activity.messages.get(3).setShowRedDot(activity.hasNoticeUnread);
					}
				}else{
					MessageItem item = new MessageItem();
					item.setMessage("");
					activity.messages.set(3, item);
					// Setting the time after set() still shows, because the list holds this same
					// item object.
					item.setCreateTime("");
					activity.adapter.notifyDataSetChanged();
					activity.messages.get(3).setShowRedDot(false);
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
