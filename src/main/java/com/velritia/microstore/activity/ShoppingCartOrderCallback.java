/*
 * Handles the reply to the cart's submit request, with a loading dialog shown around it. Code
 * "10009" goes to the login error handler. Code "10000" opens ConfirmOrderFromSCActivity with the
 * selected goods as JSON under "data". Any other code shows a submit-failed toast.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.widget.Toast;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ShoppingCartOrderCallback implements ResultCallback<BaseResponse> {
   final ShoppingCartActivity activity;

   ShoppingCartOrderCallback(ShoppingCartActivity activity) {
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
            Intent intent = new Intent(this.activity, ConfirmOrderFromSCActivity.class);
            // The selection is read when the reply arrives, so the activity's selection at that
            // moment is what gets passed.
            intent.putExtra("data", this.activity.getSelectedGoodsJson());
            this.activity.startActivity(intent);
         } else {
            Toast.makeText(this.activity, "提交失败！", Toast.LENGTH_LONG).show();
         }
      }

   }

   /**
    * On error only the dialog is closed. No message is shown.
    */
   @Override
   public void onError(String errorCode) {
      MessageUtils.dismissLoadingDialog();
   }

   @Override
   public void onFinish() {
   }
}
