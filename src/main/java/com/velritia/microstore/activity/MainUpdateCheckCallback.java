/*
 * Handles the app version check for MainActivity. The outcome is recorded in the is_show_red_dot
 * and is_first_to_show_update preferences; on code 10000 the activity also gets the update
 * details, shows its dialog and shows the red dot.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.UpdateVersionResponse;

class MainUpdateCheckCallback implements ResultCallback<UpdateVersionResponse> {
    MainActivity activity;

    MainUpdateCheckCallback(MainActivity act) {
        activity = act;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(UpdateVersionResponse res) {

        // A null response writes no preference at all, unlike onError.
        if (res != null) {
            // On code 10000 the red dot is flagged and shown, and the url and change log are
            // handed to the activity before the dialog opens.
            if ("10000".equals(res.getCode())) {
                AppPreferences.getInstance().putBoolean("is_show_red_dot", true);

                // dialogTitle receives the update url and dialogContent the change log.
                activity.dialogTitle = res.getResult().getUrl();
                activity.dialogContent = res.getResult().getChange_log();

                activity.showProgressDialog(0, activity.getString(R.string.no_new_version_update));

                activity.messageDot.setVisibility(View.VISIBLE);

            } else if ("70000".equals(res.getCode())) {
                // Code 70000 also clears the red dot. Every other outcome, failure included, only
                // sets is_first_to_show_update.
                AppPreferences.getInstance().putBoolean("is_show_red_dot", false);
                AppPreferences.getInstance().putBoolean("is_first_to_show_update", true);
            } else {
                AppPreferences.getInstance().putBoolean("is_first_to_show_update", true);
            }
        }
    }

    @Override
    public void onError(String error) {
        // A failed request is handled like the no-update codes: only is_first_to_show_update is
        // set.
        AppPreferences.getInstance().putBoolean("is_first_to_show_update", true);
    }
}
