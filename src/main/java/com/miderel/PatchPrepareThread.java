/*
 * Runs PatchClassLoader.prepareDex on its own thread, with the context and paths captured when the
 * thread is constructed.
 */
package com.miderel;

import android.content.Context;

/**
 * 在后台线程中校验补丁并生成odex
 */
class PatchPrepareThread extends Thread {
    private final Context context;
    private final String dexPath;
    private final String optimizedDirectory;

    PatchPrepareThread(Context context, String dexPath, String optimizedDirectory) {
        this.context = context;
        this.dexPath = dexPath;
        this.optimizedDirectory = optimizedDirectory;
    }

    @Override
    public void run() {
        // The shared instance is read when the thread runs, not when it is created; if it is still
        // null then, the thread ends without doing anything.
        PatchClassLoader loader = PatchClassLoader.instance;
        if (loader != null) {
            loader.prepareDex(context, dexPath, optimizedDirectory);
        }
    }
}
