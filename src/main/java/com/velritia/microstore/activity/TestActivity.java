/*
 * Displays a fixed text label and reads the notification title and alert extras from the intent.
 * It stores the app's foreground state in AppPreferences and closes itself on its first resume.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.util.AppUtils;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView text = new TextView(this);
        text.setText("用户自定义打开的Activity");
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_TITLE);
                bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_ALERT);
            }
            // The stored value is whatever isAppOnForeground returns, saved under
            // "is_foreground".
            boolean onBackground = AppUtils.isAppOnForeground(getApplicationContext());
            AppPreferences.getInstance().putBoolean("is_foreground", onBackground);
        }
        // No layout is set, so this parent-filling label is the whole screen.
        addContentView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing here closes the activity as soon as it reaches the foreground, after onCreate
        // has already stored the flag.
        finish();
    }
}
