/*
 * Screen for editing the nickname. The save button and the title bar's left button each get a
 * listener holding this activity. Those listeners use uploadProfile, which sends the full profile
 * through UserInfoApi with a callback that is told the requested nickname, and hideKeyboard.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.UserInfoApi;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.ComTitleView;

import java.io.File;

public class ChangeNickActivity extends BaseActivity {

    EditText nickEdit;
    File imageFile;

    private ComTitleView titleView;

    /**
     * Package-private and final so listeners in this package can call it. Every profile field must
     * be supplied, not only the nickname.
     */
    final void uploadProfile(String access_token, String userId, String level, String nickName,
                             String phone, File head, String signature) {
        UserInfoApi userInfoApi = new UserInfoApi();
        userInfoApi.setListener(new NickSaveCallback(this, nickName));
        userInfoApi.updateUserInfo(access_token, userId, level, nickName, phone, head, signature);
    }

    private void initViews() {
        // init title bar
        nickEdit = (EditText) findViewById(R.id.change_nick);
        titleView = (ComTitleView) findViewById(R.id.common_title_bar);

        Button button2 = (Button) findViewById(R.id.save_nick);
        button2.setOnClickListener(new ChangeNickSubmitListener(this));
        titleView.setOnLeftListener(new ChangeNickSaveClickListener(this));
    }

    public void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists; without a decor there is no
        // window token to hide the keyboard from.
        View localView = getWindow().peekDecorView();
        if (localView != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService("input_method");
            localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    // ------------------------------------------------------------
    // Activity lifecycle
    // ------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_修改昵称");
        setContentView(R.layout.activity_change_nick);
        initViews();
    }
}
