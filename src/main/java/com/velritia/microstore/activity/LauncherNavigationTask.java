/*
 * Chooses the first screen after launch. The guide opens while the first-login flag is true;
 * otherwise MainActivity opens with type 2 when a token is saved, or LoginActivity when none is.
 * The launcher finishes on every path.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velritia.microstore.app.AppPreferences;

class LauncherNavigationTask implements Runnable {
    LauncherActivity activity;

    LauncherNavigationTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag defaults to true, so a fresh install sees the guide until GuideEnterListener
        // stores false.
        boolean isFirst = AppPreferences.getInstance().getBoolean("ddc.isfirstlogin", true);
        if (isFirst) {
            activity.startActivity(new Intent(activity, GuideActivity.class));
        } else {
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

        }
        activity.finish();
    }
}
