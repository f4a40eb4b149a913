/*
 * Callback for a cart request whose only effect is sending a "10009" code to the login error
 * handler. Other codes, null responses and errors are ignored.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.ErrorHandler;

class ShoppingCartSessionCallback implements ResultCallback<BaseResponse> {
   final ShoppingCartActivity activity;

   ShoppingCartSessionCallback(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onSuccess(BaseResponse response) {
      if(response != null) {
         if("10009".equals(response.getCode())) {
            ErrorHandler.handleLoginError(response.getCode(), this.activity);
         }

      }
   }

   @Override
   public void onError(String errorCode) {
   }

   @Override
   public void onFinish() {
   }
}
