/*
 * Handles the cart goods request and drives the cart's loading UI. onStart posts the progress
 * view, clears isRefreshing and isLoading, and shows a dialog if showDialog is set. Success and
 * error both hide these and end pull-to-refresh. A non-empty result is appended to goodsList,
 * cleared first on refresh, then totals are recomputed and every group is expanded. A null result
 * empties the cart and hides the checkout bar and the title bar's right view.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.GoodsModel;
import com.velritia.microstore.model.SCGoodsResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

//商品列表请求回调
class ShoppingCartGoodsCallback implements ResultCallback<SCGoodsResponse> {
   final ShoppingCartActivity activity;
   final boolean showDialog;
   final boolean refresh;

   ShoppingCartGoodsCallback(ShoppingCartActivity activity, boolean showDialog, boolean refresh) {
      this.activity = activity;
      this.showDialog = showDialog;
      this.refresh = refresh;
   }

   // 显示进度
   @Override
   public void onStart() {
      // Progress shows only when a refresh or load flag is set. Clearing both flags means a later
      // request without a new flag skips the progress view.
      if(activity.isRefreshing || this.activity.isLoading) {
         if(this.activity.progressLayout != null) {
            // Posted through the handler instead of set directly, so it runs in order with
            // hideProgressTask posted to the same handler.
            this.activity.handler.post(this.activity.showProgressTask);
         }

         this.activity.isRefreshing = false;
         this.activity.isLoading = false;
      }

      if(this.showDialog) {
         MessageUtils.showLoadingDialog(this.activity);
      }

   }

   @Override
   public void onSuccess(SCGoodsResponse response) {
      int index = 0;
      if(this.showDialog) {
         MessageUtils.dismissLoadingDialog();
      }

      if(this.activity.progressLayout != null) {
         this.activity.handler.post(this.activity.hideProgressTask);
      }

      if(response != null) {
         // Code "10009" skips every list update and goes to the login handler.
         if("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), this.activity);
         } else {
            if(this.activity.placeholderView != null) {
               this.activity.placeholderView.setVisibility(View.GONE);
            }

            // A non-null but empty result leaves the list and bars as they were. A null result is
            // treated as an empty cart in the else branch.
            if(response.getResult() != null) {
               int size;
               if(response.getResult().size() != 0) {
                  this.activity.placeholderView.setVisibility(View.GONE);
                  this.activity.checkoutBar.setVisibility(View.VISIBLE);
                  List<GoodsModel> result = response.getResult();
                  // With refresh set, old items are dropped first, so a pull-down replaces the
                  // cart instead of duplicating it.
                  if(this.refresh) {
                     this.activity.goodsList.clear();
                  }

                  if(result != null) {
                     this.activity.goodsList.addAll(result);
                     // Totals and summary are recomputed after the add so they include the new
                     // items, before the adapter redraws.
                     this.activity.refreshTotals();
                     this.activity.refreshSummary();
                     this.activity.groupAdapter.notifyDataSetChanged();

                     // Expands groups 0 through goodsList.size()-1; for example, 3 shops expand
                     // groups 0, 1 and 2. ShoppingCartGroupClickListener consumes group clicks, so
                     // the groups stay open.
                     for(size = this.activity.goodsList.size(); index < size; ++index) {
                        this.activity.expandableListView.expandGroup(index);
                     }

                     // Called once goodsList holds the new items.
                     this.activity.updateCheckAll();
                  }
               }
            } else {
               if(this.activity.placeholderView != null) {
                  this.activity.placeholderView.setVisibility(View.VISIBLE);
               }

               this.activity.goodsList.clear();
               this.activity.checkoutBar.setVisibility(View.GONE);
               this.activity.titleBar.getRightView().setVisibility(View.GONE);
               if(this.activity.groupAdapter != null) {
                  this.activity.groupAdapter.notifyDataSetChanged();
               }

               // Only code "10000" with a null result switches pull-up off here.
               if("10000".equals(response.getCode())) {
                  this.activity.pullListView.onRefreshComplete();
                  this.activity.pullListView.setMode(Mode.PULL_FROM_START);
               }
            }
         }
      }

      // Runs for every success call, including null and "10009" responses, so the refresh
      // indicator stops whenever pullListView exists.
      if(this.activity.pullListView != null) {
         this.activity.pullListView.onRefreshComplete();
      }

   }

   @Override
   public void onError(String errorCode) {
      if(this.activity.progressLayout != null) {
         this.activity.handler.post(this.activity.hideProgressTask);
      }

      if(this.showDialog) {
         MessageUtils.dismissLoadingDialog();
      }

      // For errorCode "0", an empty cart shows the full errorView. With items present only a toast
      // is posted, so the items stay visible. Other codes show nothing.
      if("0".equals(errorCode)) {
         if(this.activity.goodsList.size() == 0) {
            this.activity.errorView.setVisibility(View.VISIBLE);
         } else {
            this.activity.handler.post(this.activity.networkErrorTask);
         }
      }

      if(this.activity.pullListView != null) {
         this.activity.pullListView.onRefreshComplete();
      }
   }

   @Override
   public void onFinish() {
   }
}
