/*
 * Dispatches JPush broadcasts by action. Custom messages carry the most logic: the foreground
 * state is saved, the JSON extras are parsed into a MessageInfo, known categories raise unread
 * flags and EventBus events, and a notification is shown. Opening a notification starts
 * TestActivity with the push extras. Registration, notification receipt, rich push callbacks,
 * connection changes and unknown actions are only logged.
 */
package com.velritia.microstore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.velritia.microstore.event.DistributionOrderMessageEvent;
import com.velritia.microstore.model2.MarketMaterialMessageEvent;
import com.velritia.microstore.event.HasNewMessageEvent;
import com.velritia.microstore.event.MessageDotEvent;
import com.velritia.microstore.event.MyWealthMessageEvent;
import com.velritia.microstore.event.NewMemberMessageEvent;
import com.velritia.microstore.activity.TestActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.AppUtils;
import com.velritia.microstore.util.NotificationHelper;
import com.velritia.microstore.model.MessageInfo;
import com.google.gson.Gson;

public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.e("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// The foreground flag is written for every custom message, even one without extras, so
			// is_foreground holds the state at the latest push.
			boolean visible = AppUtils.isAppOnForeground(context);
			AppPreferences.getInstance().putBoolean("is_foreground", visible);
			String noti = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// TextUtils.isEmpty also covers null, so a message with no extras is only logged and
			// gets no flag, event or notification.
			if (!TextUtils.isEmpty(extras)) {
				Log.d("JPush", extras);
				Gson gson = new Gson();
				// The category checks below put the literal first, so a null category matches none
				// of the branches and the message is only shown.
				MessageInfo messageVO = gson.fromJson(extras, MessageInfo.class);
				// This runs after parsing, so the EXTRA_MESSAGE text replaces any message field
				// the extras JSON held.
				messageVO.setMessage(noti);
				// Categories 6, 7, 8 and 10 each set their own preference flag and send a
				// HasNewMessageEvent (main screen), a MessageDotEvent (dashboard) and a category
				// event (messages screen). Any other category skips this and is only shown.
				if ("6".equals(messageVO.getCate_id())) {
					AppPreferences.getInstance().putBoolean("is_my_wealth_message", true);
					de.greenrobot.event.EventBus.getDefault().post(new HasNewMessageEvent("未读消息",true));
					de.greenrobot.event.EventBus.getDefault().post(new MessageDotEvent("未读消息", true));
					de.greenrobot.event.EventBus.getDefault().post(new MyWealthMessageEvent("财富消息", true));
					// Each branch also records an analytics event in the ANDROID_消息 category with
					// value 0, and the label differs per category.
					AnalyticsTracker.getInstance().trackEvent("ANDROID_消息", "我的财富", "我的财富", 0);
				} else if ("7".equals(messageVO.getCate_id())) {
					AppPreferences.getInstance().putBoolean("is_new_member_message", true);
					de.greenrobot.event.EventBus.getDefault().post(new HasNewMessageEvent("未读消息",true));
					de.greenrobot.event.EventBus.getDefault().post(new MessageDotEvent("未读消息", true));
					de.greenrobot.event.EventBus.getDefault().post(new NewMemberMessageEvent("新成员消息", true));
					AnalyticsTracker.getInstance().trackEvent("ANDROID_消息", "新成员加入", "新成员加入", 0);
				} else if ("8".equals(messageVO.getCate_id())) {
					AppPreferences.getInstance().putBoolean("is_market_material_message", true);
					de.greenrobot.event.EventBus.getDefault().post(new HasNewMessageEvent("未读消息",true));
					de.greenrobot.event.EventBus.getDefault().post(new MessageDotEvent("未读消息", true));
					de.greenrobot.event.EventBus.getDefault().post(new MarketMaterialMessageEvent("推广素材消息", true));
					AnalyticsTracker.getInstance().trackEvent("ANDROID_消息", "新成员加入", "推广素材", 0);
				} else if ("10".equals(messageVO.getCate_id())) {
					AppPreferences.getInstance().putBoolean("is_distribution_order_message", true);
					de.greenrobot.event.EventBus.getDefault().post(new HasNewMessageEvent("未读消息", true));
					de.greenrobot.event.EventBus.getDefault().post(new MessageDotEvent("未读消息", true));
					de.greenrobot.event.EventBus.getDefault().post(new DistributionOrderMessageEvent("分销订单消息", true));
					AnalyticsTracker.getInstance().trackEvent("ANDROID_消息", "新成员加入", "分销订单", 0);
				}
				// Runs for every parsed message, whatever its category, after any events above
				// have been posted.
				NotificationHelper.getInstance().showNotification(context, messageVO);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			
			Intent i = new Intent(context, TestActivity.class);
			// Every extra of the opened push is copied onto the intent for TestActivity.
			i.putExtras(bundle);
			// NEW_TASK is needed because a receiver context is not an Activity. CLEAR_TOP brings
			// an existing TestActivity to the top by closing the activities above it.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the broadcast lacks the connection extra.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
        	Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

}
