/*
 * Asks the user whether to update now. The layout is built in onCreate, and a non-empty content
 * string replaces the layout's message. "Later" closes the dialog and sets is_show_red_dot to
 * true. "Update" shows a toast and, only when a download URL exists, opens an
 * UpdateDownloadDialog, which starts downloading as it is constructed, then closes this prompt.
 */
package com.velritia.microstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.util.MessageUtils;

public class UpdatePromptDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Button laterButton, updateButton;
    private String downloadUrl = "";
    private String content = "";
    private TextView titleView, contentView;
    private Dialog downloadDialog;

    public UpdatePromptDialog(Context context, String downloadUrl, String content) {
        super(context);
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.content = content;
    }

    /**
     * Must run after setContentView, because the views it looks up come from that layout.
     */
    private void initViews() {
        laterButton = (Button) findViewById(R.id.update_later_button);
        laterButton.setOnClickListener(this);
        updateButton = (Button) findViewById(R.id.update_update_button);
        updateButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.update_title_textView);
        contentView = (TextView) findViewById(R.id.update_content_textView);

        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's default
        // message.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 此版本暂不升级
            case R.id.update_later_button: // 取消升级
                dismiss(); // 关闭窗口
                AppPreferences.getInstance().putBoolean("is_show_red_dot",true);
                break;
            case R.id.update_update_button: // 立即升级
                MessageUtils.showToast(context, context.getString(R.string.start_download_new_version));
                // With a null or empty URL the toast still appears, but nothing downloads and the
                // prompt stays open.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    downloadDialog = new UpdateDownloadDialog(context, downloadUrl);
                    // The background is set before show so the download dialog first appears
                    // already styled.
                    downloadDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                    downloadDialog.show();
                    dismiss(); // 关闭窗口
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initViews();
    }

    public static boolean isShown = false;
}
