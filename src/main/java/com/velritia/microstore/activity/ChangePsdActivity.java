/*
 * Screen for changing the login password. The submit and back listeners receive this activity,
 * reach the two package-private input fields and call changePassword and hideKeyboard.
 * changePassword passes only the new password to PasswordApi and routes the result to the
 * callback.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.PasswordApi;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.ComTitleView;

/**
 * Changes the login password with a new-password field and a field that repeats it. Submit and
 * back use separate listener classes.
 */
public class ChangePsdActivity extends BaseActivity {

    /**
     * Bound in initViews to et_old_psd; confirmPwdEdit is bound to et_new_psd.
     */
    EditText newPwdEdit;
    EditText confirmPwdEdit;

    private ComTitleView titleView;

    /**
     * 修改密码操作
     *
     * @param newPwd
     */
    void changePassword(String newPwd) {
        PasswordApi passwordApi = new PasswordApi();
        passwordApi.setListener(new ChangePsdCallback(this));
        // Only the new password is sent; matching it against the confirmation field happens
        // outside this class.
        passwordApi.changePassword(newPwd);
    }

    private void initViews() {
        this.newPwdEdit = ((EditText) findViewById(R.id.et_old_psd));
        this.confirmPwdEdit = ((EditText) findViewById(R.id.et_new_psd));

        // init title bar
        titleView = (ComTitleView) findViewById(R.id.common_title_bar);

        // The id save_nick is reused from the nickname layout as this screen's submit button.
        Button button2 = (Button) findViewById(R.id.save_nick);
        button2.setOnClickListener(new ChangePsdSubmitListener(this));
        titleView.setOnLeftListener(new ChangePsdCancelListener(this));
    }

    public void hideKeyboard() {
        // Null before the decor exists; without the check, getWindowToken would be called on null.
        View localView = getWindow().peekDecorView();
        if (localView != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    // ------------------------------------------------------------
    // Activity lifecycle
    // ------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_修改登录密码");
        setContentView(R.layout.activity_change_psd);

        initViews();
    }

}
