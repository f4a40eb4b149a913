/*
 * Handles the reply to a cart delete request, with a loading dialog shown from start until success
 * or error. Code "10009" goes to the login error handler. Code "10000" reloads the cart with
 * refresh set. Any other code shows a delete-failed toast.
 */
package com.velritia.microstore.activity;

import android.widget.Toast;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ShoppingCartDeleteCallback implements ResultCallback<BaseResponse> {
   final ShoppingCartActivity activity;

   ShoppingCartDeleteCallback(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStart() {
      MessageUtils.showLoadingDialog(this.activity);
   }

   @Override
   public void onSuccess(BaseResponse response) {
      MessageUtils.dismissLoadingDialog();
      if(response != null) {
         if("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), this.activity);
         } else if("10000".equals(response.getCode())) {
            // Reloading from the server refreshes the cart after the deletion.
            this.activity.loadGoods(true, false);
         } else {
            Toast.makeText(this.activity, "删除失败！", Toast.LENGTH_LONG).show();
         }
      }

   }

   /**
    * On error only the dialog is closed. No message is shown here.
    */
   @Override
   public void onError(String errorCode) {
      MessageUtils.dismissLoadingDialog();
   }

   @Override
   public void onFinish() {
   }
}
