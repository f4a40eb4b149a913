/*
 * Appends a page of shops to the shop list on CommissionDetailActivity and, on page 1, selects the
 * first shop by default. The selection lives in the map from ShopFilterSelections, keyed by list
 * position and holding the shop id. Code 10009 goes to the login error handler, and other codes
 * apart from 10000 change nothing. No loading dialog is used.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.MyShopResponse;
import com.velritia.microstore.model2.ShopFilterSelections;
import com.velritia.microstore.util.ErrorHandler;

import java.util.List;

class MyShopCallback implements ResultCallback<MyShopResponse> {

    final CommissionDetailActivity activity;

    MyShopCallback(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(MyShopResponse response) {

            if (response != null) {
                if ("10009".equals(response.getCode())) {
                    ErrorHandler.handleLoginError(response.getCode(), activity);
                } else if ("10000".equals(response.getCode())) {
                    if (response.getResult() != null && response.getResult().getList() != null) {
                        List<MyShopInfo> shopInf = response.getResult().getList();
                        // An empty page stops here without notifying the adapter and skips the
                        // final onRefreshComplete, since that call is made here.
                        if (shopInf.size() == 0) {//0个商户
                            activity.shopListView.onRefreshComplete();
                            return;
                        }
                        // A page whose size differs from pageSize completes the refresh here as
                        // well as at the end.
                        if (activity.pageSize != shopInf.size()) {
                            activity.shopListView.onRefreshComplete();
                        }
                        activity.shopInfos.addAll(shopInf);
                        if (activity.shopPageNo == 1) {//第一页默认选中第一个商户
                            // On page 1 the shared selection is replaced by a single entry mapping
                            // position 0 to the first shop's id, e.g. id "s1" gives {0: "s1"}.
                            activity.monthTitleMap = ShopFilterSelections.getInstance().getCommissionShopSelection();
                            if (activity.shopInfos.size() != 0) {
                                activity.monthTitleMap.clear();
                                activity.shopInfo = activity.shopInfos.get(0);
                                String id = activity.shopInfo.getShop_id();
                                activity.monthTitleMap.put(0, id);
                            }
                        }
                        activity.shopListAdapter.notifyDataSetChanged();
                    }

                }
            }
        activity.shopListView.onRefreshComplete();

    }

    @Override
    public void onError(String error) {
        // The failed page is asked for again on the next pull-up; page 1 is the popup's first load.
        if (activity.shopPageNo > 1) {
            activity.shopPageNo--;
        }
        activity.shopListView.onRefreshComplete();
    }

    @Override
    public void onFinish() {

    }
}
