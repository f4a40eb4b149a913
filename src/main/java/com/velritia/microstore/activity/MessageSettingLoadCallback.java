/*
 * Loads the four push-notification switches for MessageSettingActivity from a MessageTBSetting
 * reply. On code "10000" with a non-empty result list, it copies the first entry's four values
 * into both the loaded and the Saved fields. It then sets each toggle and, depending on the
 * material switch, either passes the stored user id to requestSettings or registers that id alone
 * as a JPush tag. Code "10009" goes to the login error handler, and both success and error hide
 * rootLayout.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.MessageTBSetting;
import com.velritia.microstore.model.MessageTBSetting.MessageTBResult;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 设置消息推送状态，加载初始化数据
 */
class MessageSettingLoadCallback implements ResultCallback<MessageTBSetting> {

    final MessageSettingActivity activity;

    MessageSettingLoadCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(MessageTBSetting response) {
        if (response != null) {
            if ("10009".equals(response.getCode())) {
                //请重新登陆
                ErrorHandler.handleLoginError(response.getCode(), activity);

            } else if ("10000".equals(response.getCode())) {
                //加载页面数据
                if (response.getResult() != null
                        && response.getResult().size() != 0) {
                    // Only the first entry is read; any further entries are ignored.
                    MessageTBResult result = response.getResult().get(0);
                    // Each pair starts equal. The toggle listeners later overwrite only the Saved
                    // field when the user flips a switch, so the plain field keeps the server
                    // value.
                    activity.incomeSetting = result.getIncome_notifyenable();
                    activity.incomeSettingSaved = result
                            .getIncome_notifyenable();
                    activity.orderSetting = result.getOrder_notifyenable();
                    activity.orderSettingSaved = result
                            .getOrder_notifyenable();
                    activity.newPartnerSetting = result
                            .getNewpartner_notifyenable();
                    activity.newPartnerSettingSaved = result
                            .getNewpartner_notifyenable();
                    activity.materialSetting = result
                            .getMaterial_notifyenable();
                    activity.materialSettingSaved = result.getMaterial_notifyenable();

                    // Any value other than "1", such as "0" or an empty string, turns the toggle
                    // off.
                    if (activity.incomeSetting.equals("1")) {
                        activity.incomeToggle.setToggleOn();
                    } else {
                        activity.incomeToggle.setToggleOff();
                    }
                    if (activity.orderSetting.equals("1")) {
                        activity.orderToggle.setToggleOn();
                    } else {
                        activity.orderToggle.setToggleOff();
                    }
                    if (activity.newPartnerSetting.equals("1")) {
                        activity.newPartnerToggle.setToggleOn();
                    } else {
                        activity.newPartnerToggle.setToggleOff();
                    }
                    // The alias is read from the "ddc.userid" preference, with
                    // AppContext.currentId passed as the default.
                    String alias = AppPreferences.getInstance().getString(
                            "ddc.userid", AppContext.currentId);
                    // With the material switch on, the alias goes to activity.requestSettings.
                    // With it off, the alias alone is sent as the tag set, unless it is "0" or
                    // empty.
                    if (activity.materialSetting.equals("1")) {
                        activity.materialToggle.setToggleOn();
                        activity.requestSettings(alias);
                    } else {
                        activity.materialToggle.setToggleOff();
                        if (!"0".equals(alias) && !TextUtils.isEmpty(alias)) {
                            // Unlike HeartBeatCallback, the set holds only the alias and no server
                            // tags. SetAliasCallback receives the outcome and does nothing with
                            // it.
                            Set<String> tags = new HashSet<String>();
                            tags.add(alias);
                            JPushInterface.setTags(activity.getApplicationContext(), tags,
                                    new SetAliasCallback(this));
                        }
                    }

                }

            }
        }
        // The view is hidden after any reply, including null, "10009" and unknown codes.
        activity.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errMsg) {
        activity.rootLayout.setVisibility(View.GONE);
        // Only errMsg "0" shows the network-disconnected toast; other error messages are dropped
        // without feedback.
        if ("0".equals(errMsg)) {
            MessageUtils.showToast(activity, "网络断开，请检查您的网络连接");
        }
    }

    @Override
    public void onFinish() {

    }
}
