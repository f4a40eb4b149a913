/*
 * Reacts to each phase of one new-member list request by updating MessageOfNewMemberActivity's
 * shared fields: itemList, adapter, errorLayout, noDataLayout, refreshList and the autoLoad,
 * pendingRefresh, paused and isLoadingMore flags. onStart consumes the one-shot loading flags and
 * may show a dialog. onSuccess clears or extends itemList, regroups it by date and chooses the
 * pull mode by comparing the result size with pageSize. onError chooses between noDataLayout and
 * posting pullTask, and handler posts carry the deferred UI changes.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.event.NewMemberMessageEvent;
import com.velritia.microstore.model.NewMemberEntity;
import com.velritia.microstore.model.NewMemberResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

class NewMemberCallback implements com.velritia.microstore.api.ResultCallback<NewMemberResponse> {

    final MessageOfNewMemberActivity activity;
    final boolean showLoading;
    /**
     * An empty lastId means a first page; null or empty results only touch errorLayout and
     * itemList in that case.
     */
    final String lastId;
    final boolean clearList;
    /**
     * Parsed with Integer.valueOf in onSuccess, so it must hold a decimal integer or a
     * NumberFormatException is thrown.
     */
    final String pageSize;

    NewMemberCallback(MessageOfNewMemberActivity activity, boolean showLoading, String lastId,
                      boolean clearList, String pageSize) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.lastId = lastId;
        this.clearList = clearList;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        // Resetting both flags here means one set of flags causes at most one post of refreshTask,
        // even when emptyLayout is null and nothing is posted.
        if(activity.autoLoad||activity.pendingRefresh) {
            //加载效果
            if(activity.emptyLayout!=null) {
                activity.handler.post(activity.refreshTask);
            }
            activity.autoLoad = false;
            activity.pendingRefresh = false;
        }
        if(showLoading){
            MessageUtils.showLoadingDialog(activity);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(NewMemberResponse response) {
        // The dialog is dismissed first, so it closes on every outcome, including a null response
        // and code 10009.
        if(showLoading){
            MessageUtils.dismissLoadingDialog();
        }
        if(activity.emptyLayout!=null){
            activity.handler.post(activity.loadMoreTask);
        }
        // A null response on a later page leaves itemList and the layouts unchanged.
        if(response==null) {
            if(TextUtils.isEmpty(lastId)) {
                if(activity.errorLayout!=null) {
                    activity.errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Code "10009" goes to ErrorHandler.handleLoginError with no list or layout changes.
            if("10009".equals(response.getCode())){
                ErrorHandler.handleLoginError(response.getCode(), activity);
            }else {
                if(activity.errorLayout!=null) {
                    activity.errorLayout.setVisibility(View.GONE);
                }
                if(response.getResult()!=null){
                    if(response.getResult().size()==0) {
                        // An empty first page clears itemList and shows errorLayout; an empty
                        // later page leaves the shown items alone.
                        if(TextUtils.isEmpty(lastId)) {
                            if(activity.errorLayout!=null) {
                                activity.errorLayout.setVisibility(View.VISIBLE);
                            }
                            activity.itemList.clear();
                            if(activity.adapter!=null) {
                                activity.adapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        activity.errorLayout.setVisibility(View.GONE);
                        // When paused, isLoadingMore becomes false, is_foreground is stored false
                        // and a NewMemberMessageEvent with false is posted; otherwise
                        // isLoadingMore mirrors the is_new_member_message preference, default
                        // false.
                        if(activity.paused) {
                            activity.isLoadingMore = false;
                            AppPreferences.getInstance().putBoolean("is_foreground", false);
                            EventBus.getDefault().post(new NewMemberMessageEvent("\u65b0\u6210\u5458\u6d88\u606f", false));
                        }else {
                            activity.isLoadingMore = AppPreferences.getInstance().getBoolean("is_new_member_message", false);
                        }
                        // A clearing load with the flag set posts the event once more and resets
                        // is_new_member_message, so the stored flag is used only once.
                        if (clearList && activity.isLoadingMore) {
                            EventBus.getDefault().post(new NewMemberMessageEvent("\u65b0\u6210\u5458\u6d88\u606f", false));
                            AppPreferences.getInstance().putBoolean("is_new_member_message", false);
                        }
                        List<NewMemberEntity> result = response.getResult();
                        //清空数据并刷新
                        if (clearList == true) {
                            activity.itemList.clear();
                        }
                        if(result!=null) {
                            // Example with pageSize "10": 10 results allow pulling both ways for
                            // the next page; 4 results complete the refresh and allow only
                            // PULL_FROM_START.
                            if (result.size() == Integer.valueOf(pageSize)) {
                                activity.refreshList.setMode(Mode.BOTH);
                            }else{
                                activity.refreshList.onRefreshComplete();
                                activity.refreshList.setMode(Mode.PULL_FROM_START);
                            }
                            //追加数据
                            activity.itemList.addAll(result);
                            //设置Group
                            activity.groupByDate();
                            // Called after the append and groupByDate so the adapter reflects the
                            // regrouped list.
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    // A null result list is treated like an empty one: on a first page itemList is
                    // cleared and errorLayout shown.
                    if(TextUtils.isEmpty(lastId)) {
                        if(activity.errorLayout!=null) {
                            activity.errorLayout.setVisibility(View.VISIBLE);
                        }
                        activity.itemList.clear();
                        if(activity.adapter!=null) {
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                    // Code "10000" without a result list limits the list to PULL_FROM_START,
                    // ending further pull-up loads.
                    if("10000".equals(response.getCode())){
                        activity.refreshList.onRefreshComplete();
                        activity.refreshList.setMode(Mode.PULL_FROM_START);
                    }
                }
            }
        }
        // Runs after every onSuccess branch, including a null response and 10009, stopping the
        // pull indicator when refreshList exists.
        if(activity.refreshList!=null){
            activity.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onError(String code) {
        // loadMoreTask is posted on errors as on successes whenever emptyLayout exists.
        if(activity.emptyLayout!=null){
            activity.handler.post(activity.loadMoreTask);
        }
        if(showLoading){
            MessageUtils.dismissLoadingDialog();
        }
        // Only code "0" changes the layout. With nothing loaded on a first page it shows
        // noDataLayout. Otherwise it posts pullTask and keeps the list; other codes only dismiss
        // the dialog. Every code completes the refresh.
        if("0".equals(code)){
            // Both conditions must hold: a first page that still shows 8 items takes the else
            // branch and keeps them.
            if(TextUtils.isEmpty(lastId)&&activity.itemList.size()==0) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            }else{
                activity.handler.post(activity.pullTask);
                activity.refreshList.onRefreshComplete();
            }
        }
        if(activity.refreshList!=null){
            activity.refreshList.onRefreshComplete();
        }
    }

}
