/*
 * Handles the logout response for MineCenterActivity. On code "10000" it blanks stored account
 * data and calls restartApp. It also clears this device's JPush tags, resets the message flags,
 * removes cached responses and drops session cookies, then opens login and stops the heartbeat
 * service. Any other code shows the server's message. The loading dialog opened in onStart is
 * dismissed on success, error and finish.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.model.BrandPosterResponse;
import com.velritia.microstore.model.CommodityCollocation;
import com.velritia.microstore.model.CommodityTopic;
import com.velritia.microstore.model.CouponResponse;
import com.velritia.microstore.model.DirectInviteResponse;
import com.velritia.microstore.model.Marketing;
import com.velritia.microstore.model.MyShopResponse;
import com.velritia.microstore.model.PosterResponse;
import com.velritia.microstore.util.HeartbeatServiceController;
import com.velritia.microstore.util.MessageUtils;

import java.util.HashSet;

class LogoutCallback implements ResultCallback<BaseResponse> {
    final MineCenterActivity activity;

    LogoutCallback(MineCenterActivity mineCenterActivity) {
        this.activity = mineCenterActivity;
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(this.activity);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MessageUtils.dismissLoadingDialog();
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            if("10000".equals(code)){
                // Account, token and user id are overwritten with empty strings rather than
                // removed.
                AppPreferences.getInstance().putString("ddc.account","");
                AppPreferences.getInstance().putString("ddc.token","");
                // restartApp is called before the user id is blanked, and the remaining cleanup
                // runs after it returns.
                AppContext.getInstance().restartApp(activity);
                AppPreferences.getInstance().putString("ddc.userid","");
                // An empty tag set clears the push tags of this device
                HashSet<String> tags = new HashSet<>();
                cn.jpush.android.api.JPushInterface.setTags(this.activity.getApplicationContext(), tags, new JPushAliasCallback(this));
                AppPreferences.getInstance().putString("feed_back_content","");
                AppPreferences.getInstance().putBoolean("is_my_wealth_message",false);
                AppPreferences.getInstance().putBoolean("is_new_member_message",false);
                AppPreferences.getInstance().putBoolean("is_distribution_order_message",false);
                AppPreferences.getInstance().putBoolean("is_market_material_message",false);
                AppPreferences.getInstance().putBoolean("is_foreground",false);
                // Cache entries are keyed by each model's simple class name, such as
                // "MyShopResponse". The cache field is checked first because it may be null.
                if (this.activity.cache != null) {
                    this.activity.cache.remove(DirectInviteResponse.class.getSimpleName());
                    this.activity.cache.remove(MyShopResponse.class.getSimpleName());
                    this.activity.cache.remove(PosterResponse.class.getSimpleName());
                    this.activity.cache.remove(CouponResponse.class.getSimpleName());
                    this.activity.cache.remove(Marketing.class.getSimpleName());
                    this.activity.cache.remove(CommodityTopic.class.getSimpleName());
                    this.activity.cache.remove(CommodityCollocation.class.getSimpleName());
                    this.activity.cache.remove(BrandPosterResponse.class.getSimpleName());
                }
                // CookieSyncManager.getInstance throws unless createInstance ran first, so the
                // order here matters. removeSessionCookie clears only cookies without an expiry
                // time.
                CookieSyncManager.createInstance(this.activity.getApplicationContext());
                CookieSyncManager.getInstance().startSync();
                CookieManager.getInstance().removeSessionCookie();
                // goToLogin runs before the heartbeat service is stopped, and both use this
                // activity as context.
                this.activity.goToLogin();
                HeartbeatServiceController.stopHeartbeatService(this.activity);
            }else {
                MessageUtils.showToast(this.activity,msg);
            }
        }
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Empty error strings show nothing, and any other string is turned into display text by
        // MessageUtils.getErrorMessage.
        if (!(TextUtils.isEmpty(error))){
            MessageUtils.showToast(this.activity, MessageUtils.getErrorMessage(error));
        }
    }

    @Override
    public void onFinish() {
        // Dismissing here too closes the dialog even when neither onSuccess nor onError has run.
        MessageUtils.dismissLoadingDialog();
    }
}
