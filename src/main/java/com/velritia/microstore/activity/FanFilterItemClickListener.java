/*
 * Applies one of three sort choices from the fan group popup list. Each choice sets exactly one of
 * sortOrder, keyword or filter to "-1" and empties the other two. It then resets pageIndex to 1
 * and requests the first page of 10 fans. Finally it records the chosen position in selectedIds,
 * which FanGroupFilterAdapter reads to colour the row, and closes the popup.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.util.AnalyticsTracker;

class FanFilterItemClickListener implements AdapterView.OnItemClickListener {
	
	final FanGroupActivity activity;
	
	FanFilterItemClickListener(FanGroupActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions other than 0, 1 and 2 fall through with no effect. The popup also stays open
		// in that case.
		switch (position) {
		case 0:
			// 最近访问
			AnalyticsTracker.getInstance().trackEvent(
					"ANDROID_粉丝团页面", "点击最近访问",
					"点击最近访问", 0);
			// "Recent visits" uses sortOrder = "-1" with keyword and filter empty.
			activity.keyword = "";
			activity.filter = "";
			activity.sortOrder = "-1";
			activity.pageIndex = 1;
			activity.requestFanList(activity.pageIndex,
					10, activity.shopId, activity.sortOrder,
					activity.keyword, activity.filter, true, true);
			activity.selectedIds.clear();
			activity.selectedIds.add(0);
			activity.sortPopup.dismiss();
			break;
		case 1:
			// 消费金额
			AnalyticsTracker.getInstance().trackEvent(
					"ANDROID_粉丝团页面", "点击消费金额",
					"点击消费金额", 0);
			activity.sortOrder = "";
			activity.filter = "";
			// For "spend amount" the marker "-1" goes into keyword, not sortOrder.
			activity.keyword = "-1";
			activity.pageIndex = 1;
			activity.requestFanList(activity.pageIndex,
					10, activity.shopId, activity.sortOrder,
					activity.keyword, activity.filter, true, true);
			activity.selectedIds.clear();
			activity.selectedIds.add(1);
			activity.sortPopup.dismiss();
			break;
		case 2:
			// 重要性
			AnalyticsTracker.getInstance().trackEvent(
					"ANDROID_粉丝团页面", "点击重要性",
					"点击重要性", 0);
			activity.sortOrder = "";
			activity.keyword = "";
			// For "importance" the marker goes into filter.
			activity.filter = "-1";
			// The page counter is reset so that the refresh listener's later pull-ups continue
			// from page 1.
			activity.pageIndex = 1;
			activity.requestFanList(activity.pageIndex,
					10, activity.shopId, activity.sortOrder,
					activity.keyword, activity.filter, true, true);
			// selectedIds is cleared first so that it holds a single entry. The adapter reads only
			// index 0.
			activity.selectedIds.clear();
			activity.selectedIds.add(2);
			activity.sortPopup.dismiss();
			break;
		}
	}
	
}
