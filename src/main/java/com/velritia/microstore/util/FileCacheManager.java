/*
 * Tracks the files of one DataCache directory and keeps its byte and file-count limits by deleting
 * the least recently used file. A background CacheScanTask first fills the totals and fileTimes
 * from disk. After that, evictAndRecord, touchFile and remove keep the atomic counters and the
 * synchronized time map in step as DataCache writes, reads and deletes. Each key maps to a file
 * named by its hashCode.
 */
package com.velritia.microstore.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCacheManager {
    final DataCache owner;
    /**
     * Last-use time in milliseconds for each file; eviction picks the smallest value.
     */
    final Map<File, Long> fileTimes;
    protected File cacheDir;
    private final long maxSize;
    private final int maxFileCount;
    final AtomicLong currentSize;
    final AtomicInteger currentCount;

    FileCacheManager(DataCache owner, File cacheDir, long max_size, int max_count) {
        this.owner = owner;
        this.fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.cacheDir = cacheDir;
        this.maxSize = max_size;
        this.maxFileCount = max_count;
        this.currentSize = new AtomicLong();
        this.currentCount = new AtomicInteger();
        this.startScanThread();
    }

    private void startScanThread() {
        CacheScanTask cacheThread = new CacheScanTask(this);
        (new Thread(cacheThread)).start();
    }

    void evictAndRecord(File file) {
        int curCount;
        // While one more file would exceed maxFileCount, evicts the oldest file, subtracts its
        // size and lowers the count by one.
        for (curCount = this.currentCount.get(); curCount + 1 > this.maxFileCount; curCount = this.currentCount.addAndGet(-1)) {
            long total = this.evictOldest();
            this.currentSize.addAndGet(-total);
        }

        this.currentCount.addAndGet(1);
        long valueSize = this.fileSize(file);

        long total = this.currentSize.get();
        // Evicts until the new file fits or nothing is tracked; for example, with limit 100, total
        // 90 and a 30-byte file, evicting a 25-byte file leaves 65, and 65 + 30 = 95 fits, so the
        // total becomes 95.
        while (total + valueSize > this.maxSize && !this.fileTimes.isEmpty()) {
            long size = this.evictOldest();
            total = this.currentSize.addAndGet(-size);
        }

        this.currentSize.addAndGet(valueSize);
        Long currentTime = Long.valueOf(System.currentTimeMillis());
        // CacheScanTask reads this stamped lastModified back after a restart.
        file.setLastModified(currentTime.longValue());
        this.fileTimes.put(file, currentTime);
    }

    /**
     * Linear scan for the smallest time. Returns the bytes freed, or 0 when nothing is tracked.
     * The entry is dropped if the delete succeeds or the file is already gone.
     */
    private long evictOldest() {
        long size;
        if (this.fileTimes.isEmpty()) {
            size = 0L;
        } else {
            Set<Map.Entry<File, Long>> entrySet = this.fileTimes.entrySet();
            Long oldestTime = null;
            File oldestFile = null;
            // Iterating a Collections.synchronizedMap view requires holding the map's lock, or a
            // concurrent put could cause a ConcurrentModificationException.
            synchronized (this.fileTimes) {
                for (Map.Entry<File, Long> entry : entrySet) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long lastUsage = entry.getValue();
                        // The strict comparison keeps the first file seen when times are equal.
                        if (lastUsage.longValue() < oldestTime.longValue()) {
                            oldestTime = lastUsage;
                            oldestFile = entry.getKey();
                        }
                    }
                }
            }

            size = this.fileSize(oldestFile);
            // getBytes touches keys before it checks that the file exists, so entries for missing
            // files can appear here; they report size 0 and are dropped because exists() is false.
            if (oldestFile.delete() || !oldestFile.exists()) {
                this.fileTimes.remove(oldestFile);
            }

            return size;
        }
        return size;
    }

    long fileSize(File file) {
        // File.length returns 0 for a missing file, so such a file adds nothing to the totals and
        // frees nothing.
        return file.length();
    }

    File getFileForKey(String key) {
        // For example, key "ab" has hashCode 3105 and is stored in file 3105.
        return new File(this.cacheDir, "" + key.hashCode());
    }

    File touchFile(String key) {
        File file = this.getFileForKey(key);
        Long currentTime = Long.valueOf(System.currentTimeMillis());
        file.setLastModified(currentTime.longValue());
        this.fileTimes.put(file, currentTime);
        return file;
    }

    final boolean remove(String key) {
        File file = this.getFileForKey(key);
        long size = this.fileSize(file);
        // The time entry is dropped even when the delete fails; the totals change only when it
        // succeeds.
        this.fileTimes.remove(file);
        boolean deleted = file.delete();
        if (deleted) {
            this.currentSize.addAndGet(-size);
            this.currentCount.addAndGet(-1);
        }
        return deleted;
    }
}
