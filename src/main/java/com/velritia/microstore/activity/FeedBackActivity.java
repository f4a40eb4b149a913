/*
 * Lets the user type feedback and a contact and send them, keeping unsent text as a draft between
 * visits. initViews restores the draft saved under "feed_back_content", schedules
 * ShowKeyboardTask, and wires the text watcher and the submit and close handlers. onDestroy writes
 * the trimmed text back under the same key.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.api.FeedBackRequest;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.ComTitleView;

import java.util.Timer;

public class FeedBackActivity extends BaseActivity {

    EditText contentEdit, contactEdit;
    TextView countText;
    private ComTitleView titleView;
    /**
     * Used as the limit in the counter text. A 12-character draft shows "12/400".
     */
    int maxLength = 400;
    private Button submitButton;

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();

        countText = (TextView) findViewById(R.id.count_text);

        String temp = AppPreferences.getInstance().getString("feed_back_content", "");
        // The counter is filled only when a draft exists. Otherwise it keeps its layout text until
        // the watcher changes it.
        if (!TextUtils.isEmpty(temp)) {
            contentEdit.setText(temp);
            contentEdit.setSelection(temp.length());
            countText.setText(temp.length() + "/" + maxLength);
        }

        // Runs ShowKeyboardTask once, 600 ms later, on a new Timer's own thread rather than the UI
        // thread.
        new Timer().schedule(new ShowKeyboardTask(this), 600);

        contactEdit = (EditText) findViewById(R.id.et_feedback_contact);
        submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        titleView = (ComTitleView) findViewById(R.id.comTitleView);

        contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
        submitButton.setOnClickListener(new FeedBackSubmitClick(this));
        titleView.setOnLeftListener(new FeedBackCloseClick(this));

    }

    /**
     * 提交反馈意见
     */
    protected void submitFeedback(final String contact, final String content) {
        FeedBackRequest request = new FeedBackRequest();
        request.setListener(new FeedBackCallback(this));
        // The outcome is handled by FeedBackCallback with this activity.
        request.submitFeedBack(contact, content);
    }

    public void hideKeyboard() {
        // The window may have no decor view yet. In that case the method does nothing.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_意见反馈");
        setContentView(R.layout.pc_feedback);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy. A blank or whitespace-only field stores "", so the next
        // visit skips restoring.
        String content = contentEdit.getText().toString().trim();
        AppPreferences.getInstance().putString("feed_back_content", content);
        super.onDestroy();
    }

}
