/*
 * Keeps the installed patch in a static field that all the helpers share, and makes sure the odex
 * directory exists.
 */
package com.miderel;

import android.content.Context;

/**
 * 当前安装的补丁；init时建好odex目录
 */
class PatchEnvironment {
    static PatchInfo info;

    static void init(Context context, PatchInfo patchInfo) {
        info = patchInfo;
        // getDir creates the directory if it is missing; the returned File is not needed here.
        context.getDir(PatchUtils.ODEX_DIR, Context.MODE_PRIVATE);
    }
}
