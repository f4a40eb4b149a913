/*
 * Sends taps on the message list to one detail screen per row, and logs an analytics event before
 * each launch. Rows 1 to 4 each open a different activity through an explicit intent built on the
 * owning MyMessageActivity.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.util.AnalyticsTracker;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyMessageActivity activity;
	
	MessageItemClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position 0 and any position above 4 match no branch, so tapping them neither logs an
		// event nor opens a screen.
		if(position == 1){//我的财富
			AnalyticsTracker.getInstance().trackEvent("ANDROID_我的消息页面", "点击我的财富", "点击我的财富", 0);
			// Each branch builds a bare intent with no extras, so the target screen gets no data
			// from this list.
			Intent intent = new Intent();
			intent.setClass(activity, MessageOfMyWealthActivity.class);
			activity.startActivity(intent);
		}
		else if(position == 2){//分销订单
			AnalyticsTracker.getInstance().trackEvent("ANDROID_我的消息页面", "点击分销订单", "点击分销订单", 0);
			Intent intent = new Intent();
			intent.setClass(activity, MessageOfOrdersActivity.class);
			activity.startActivity(intent);
		}  
		else if(position == 3){//新成员
			AnalyticsTracker.getInstance().trackEvent("ANDROID_我的消息页面", "点击新成员加入", "点击新成员加入", 0);
			Intent intent = new Intent();
			intent.setClass(activity, MessageOfNewMemberActivity.class);
			activity.startActivity(intent);
		}
		else if(position == 4){//营销素材
			AnalyticsTracker.getInstance().trackEvent("ANDROID_我的消息页面", "点击营销素材", "点击营销素材", 0);
			Intent intent = new Intent();
			intent.setClass(activity, MessageOfMarketingMaterialActivity.class);
			activity.startActivity(intent);
		}
	}

}
