/*
 * Handles the server reply for the avatar held in PersonInfoActivity.avatarBitmap. On code 10000
 * it shows the success string and only then puts avatarBitmap into avatarView, so the view changes
 * only after the server accepts it. Other codes go to ErrorHandler with the server message. A null
 * response shows nothing, and only error "0" shows the network toast.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.R;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class PersonInfoAvatarCallback implements ResultCallback<BaseResponse> {

    final PersonInfoActivity activity;

    PersonInfoAvatarCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if(response != null){
            if("10000".equals(response.getCode())){
                MessageUtils.showToast(activity, activity.getString(R.string.upload_avatars_succ_string));
                activity.avatarView.setImageBitmap(activity.avatarBitmap);
            }else{
                ErrorHandler.handleResponseError(response.getCode(),response.getMsg(),activity);
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(String error) {
        if("0".equals(error)){
            MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
        }
    }

}
