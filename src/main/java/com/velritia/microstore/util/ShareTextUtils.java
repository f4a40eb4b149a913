/*
 * Flattens HTML to text for sharing.
 */
package com.velritia.microstore.util;

import android.text.Html;
import android.text.TextUtils;

/**
 * 分享文字工具
 */
public class ShareTextUtils {

    /**
     * 富文本(HTML)转为单行纯文本，空时返回""
     */
    public static String toPlainText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Runs of whitespace, no-break spaces and object replacement characters become single
        // spaces.
        return Html.fromHtml(text).toString().replaceAll("[\\s\\u00a0\\ufffc]+", " ").trim();
    }
}
