/*
 * Caps one remark EditText at the activity's maxRemarkLength; longer text gets a toast and is cut.
 * The target EditText is passed in, so each box needs its own watcher.
 */
package com.velritia.microstore.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.velritia.microstore.util.MessageUtils;

/**
 * 留言框输入长度限制。
 */
class ScMaxLengthWatcher implements TextWatcher {

    final ConfirmOrderFromSCActivity activity;
    final EditText editText;

    ScMaxLengthWatcher(ConfirmOrderFromSCActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > activity.maxRemarkLength) {
            MessageUtils.showToast(activity, "您输入的内容已经超过字数限制");
            String text = editable.toString().trim();
            // Text is trimmed before cutting, and Math.min keeps substring in range. With a limit
            // of 10, twelve characters ending in three spaces become nine. setText reruns this
            // watcher, which then finds the text within the limit.
            text = text.substring(0, Math.min(text.length(), activity.maxRemarkLength));
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
