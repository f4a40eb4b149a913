/*
 * Opens the shop's sub-screens from the rows of MyStoreDetailActivity's list and logs an analytics
 * event for each. Rows 2, 3 and 4 pass the activity's shopId as "shop_id" to the group, fan and
 * order screens. Row 5 opens a web view of the shop's home page, built from the loaded shopInfo,
 * and other positions do nothing.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;

class StoreDetailItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final MyStoreDetailActivity activity;
	
	StoreDetailItemClickListener(MyStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(2 == position){
			AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺主页页面", "点击分销团", "点击分销团", 0);
			Intent intent = new Intent(activity, DistributionGroupActivity.class);
			intent.putExtra("shop_id",activity.shopId);
			activity.startActivity(intent);
		}else if(3 == position){
			AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺主页页面", "点击访客", "点击访客", 0);
			Intent intent = new Intent(activity, FanGroupActivity.class);
			intent.putExtra("shop_id",activity.shopId);
			activity.startActivity(intent);
		}else if(4 == position){
			AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺主页页面", "点击店铺订单", "点击店铺订单", 0);
			Intent intent = new Intent(activity, StoreOrdersActivity.class);
			intent.putExtra("shop_id",activity.shopId);
			// Only the order screen starts for a result, with request code 200, so the activity
			// can react in onActivityResult when that screen closes.
			activity.startActivityForResult(intent, 200);
		}else if(5 == position){
			AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺主页页面", "点击进入店铺", "点击进入店铺", 0);
			
             Intent intent = new Intent(activity, WebViewDetailActivity.class);
			 // This row depends on activity.shopInfo having been set by a successful load; the
			 // page URL goes through buildLoginUrl, while the plain URL is sent as share_url.
			 intent.putExtra("url", CommonUtils.buildLoginUrl(activity.shopInfo.getShop_index_url()));
			 intent.putExtra("share_url", activity.shopInfo.getShop_index_url());
			 intent.putExtra("log_pic", activity.shopInfo.getLogo_pic());
	         intent.putExtra("title", activity.shopInfo.getShop_name());
	         intent.putExtra("gaStr", "ANDROID_店铺预览页面");
			 activity.startActivity(intent);
		}
	}

}
