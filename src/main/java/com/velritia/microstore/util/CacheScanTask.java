/*
 * Runs on the background thread that FileCacheManager's constructor starts, and rebuilds that
 * manager's byte total, file count and per-file last-use times from the files now in its cache
 * directory.
 */
package com.velritia.microstore.util;

import java.io.File;

class CacheScanTask implements Runnable {
    final FileCacheManager owner;

    CacheScanTask(FileCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        File[] files = this.owner.cacheDir.listFiles();
        if (files != null) {
            int count = 0;
            int size = 0;
            int length = files.length;

            for (int i = 0; i < length; ++i) {
                File file = files[i];
                size = (int) ((long) size + this.owner.fileSize(file));
                ++count;
                // Uses lastModified, which FileCacheManager stamps on every write and read, so the
                // eviction order survives a process restart.
                this.owner.fileTimes.put(file, Long.valueOf(file.lastModified()));
            }

            this.owner.currentSize.set((long) size);
            this.owner.currentCount.set(count);
        }
    }
}
