/*
 * Applies a choice from the sort popup on DistributionGroupActivity. The choice is logged to
 * AnalyticsTracker, sortType and sortValue are set, and paging restarts at page 1. A new list
 * request then goes out with both trailing flags true, the chosen position is recorded, and the
 * popup closes.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.util.AnalyticsTracker;

class GroupSortItemClickListener implements AdapterView.OnItemClickListener {
    final DistributionGroupActivity activity;

    GroupSortItemClickListener(DistributionGroupActivity distributionGroupActivity) {
        this.activity = distributionGroupActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (i) {
            // Position 0 sorts by "shop_cdate", 1 by "agent_count", 2 by "income_sum". All pass
            // "2" as sortValue.
            case 0:
                AnalyticsTracker.getInstance().trackEvent("ANDROID_分销团页面", "点击加盟时间", "点击加盟时间", 0);
                // sortType and sortValue are stored on the activity before the request, so later
                // pull gestures reuse this sort.
                this.activity.sortType = "shop_cdate";
                this.activity.sortValue = "2";
                this.activity.pageIndex = 1;
                // Requested with pageIndex 1, so the list restarts from the first page under the
                // new order.
                this.activity.requestAgentList(this.activity.pageIndex, 15, this.activity.shopId, this.activity.sortType, this.activity.sortValue, true, true);
                // Cleared and then given one entry, so SortOptionAdapter, which reads only index
                // 0, highlights this position when the popup is next drawn.
                this.activity.selectedIds.clear();
                this.activity.selectedIds.add(0);
                this.activity.sortPopup.dismiss();
                return;
            case 1:
                AnalyticsTracker.getInstance().trackEvent("ANDROID_分销团页面", "点击三级分销人数", "点击三级分销人数", 0);
                this.activity.sortType = "agent_count";
                this.activity.sortValue = "2";
                this.activity.pageIndex = 1;
                this.activity.requestAgentList(this.activity.pageIndex, 15, this.activity.shopId, this.activity.sortType, this.activity.sortValue, true, true);
                this.activity.selectedIds.clear();
                this.activity.selectedIds.add(1);
                this.activity.sortPopup.dismiss();
                return;
            case 2:
                AnalyticsTracker.getInstance().trackEvent("ANDROID_分销团页面", "点击贡献佣金", "点击贡献佣金", 0);
                this.activity.sortType = "income_sum";
                this.activity.sortValue = "2";
                this.activity.pageIndex = 1;
                this.activity.requestAgentList(this.activity.pageIndex, 15, this.activity.shopId, this.activity.sortType, this.activity.sortValue, true, true);
                this.activity.selectedIds.clear();
                this.activity.selectedIds.add(2);
                this.activity.sortPopup.dismiss();
                return;
            // Positions past 2 do nothing and leave the popup open.
            default:
                return;
        }
    }
}
