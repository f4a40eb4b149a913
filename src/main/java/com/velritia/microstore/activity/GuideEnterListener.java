/*
 * Closes the guide screen. It stores false for the first-login flag, so LauncherNavigationTask
 * skips the guide next time. It then opens MainActivity with type 2 when a saved token exists, or
 * LoginActivity when it does not.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.app.AppPreferences;

class GuideEnterListener implements View.OnClickListener {
    GuideActivity activity;

    GuideEnterListener(GuideActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance().putBoolean("ddc.isfirstlogin", false);
        if(!TextUtils.isEmpty(AppPreferences.getInstance().getString("ddc.token",""))){
            Intent intent=new Intent();
            intent.setClass(activity, MainActivity.class);
            Bundle bd=new Bundle();
            bd.putInt("type", 2);
            intent.putExtras(bd);
            activity.startActivity(intent);
        }else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // The guide finishes on both paths, so Back from the next screen does not return to it.
        activity.finish();
    }
}
