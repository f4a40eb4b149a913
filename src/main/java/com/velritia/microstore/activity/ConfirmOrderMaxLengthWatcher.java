/*
 * Caps the remark text in ConfirmOrderActivity at defaultLimit characters; longer text gets a
 * toast and is cut back to the limit.
 */
package com.velritia.microstore.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velritia.microstore.util.MessageUtils;

/**
 * 留言框输入长度变化：超出限制则 toast 并截断。
 */
class ConfirmOrderMaxLengthWatcher implements TextWatcher {

    final ConfirmOrderActivity activity;

    ConfirmOrderMaxLengthWatcher(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > activity.defaultLimit) {
            MessageUtils.showToast(activity, "您输入的内容已经超过字数限制");
            String content = editable.toString().trim();
            // Trimming can leave fewer characters than the limit, and Math.min keeps substring in
            // range. With a limit of 5, "abc   " (6 characters) becomes "abc". setText runs this
            // watcher again, and it stops because the text now fits.
            content = content.substring(0, Math.min(content.length(), activity.defaultLimit));
            activity.remarkEdit.setText(content);
            activity.remarkEdit.setSelection(content.length());
        }
    }
}
