/*
 * Stores byte arrays and Serializable objects as one file per key in a cache directory, with one
 * instance per directory and process. Every write ends in put(String, byte[]), which writes the
 * file and then lets FileCacheManager evict old files and record the new one. A put with a
 * lifetime first wraps the bytes in CacheEntryCodec's expiry header. getBytes reads a file,
 * deletes it when it has expired and strips the header, and getObject deserializes that result.
 */
package com.velritia.microstore.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataCache {
    /**
     * Keyed by absolute cache path plus the process id, so each process gets its own instance for
     * the same directory.
     */
    private static Map<String, DataCache> instances = new HashMap();
    private FileCacheManager cacheManager;

    private DataCache(File cacheDir, long max_size, int max_count) {
        // Throws when the directory is missing and cannot be created, so FileCacheManager is only
        // built on a directory that exists.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        } else {
            this.cacheManager = new FileCacheManager(this, cacheDir, max_size, max_count);
        }
    }

    public static DataCache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static DataCache getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getFilesDir(), cacheName);
        Log.i("TEXT", ctx.getFilesDir().getAbsolutePath());
        // Defaults to a limit of 50,000,000 bytes and Integer.MAX_VALUE as the file-count limit.
        return getInstance(f, 50000000L, Integer.MAX_VALUE);
    }

    public static DataCache getInstance(File cacheDir, long max_size, int max_count) {
        DataCache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new DataCache(cacheDir, max_size, max_count);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }

        return manager;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public void put(String key, Serializable value) {
        // A saveTime of -1 writes no expiry header, so the entry never expires.
        this.put(key, value, -1);
    }

    /**
     * saveTime is a lifetime in seconds; for example, 60 makes getBytes treat the entry as expired
     * 60 s after the write. If serialization throws, the error is printed and nothing is stored.
     */
    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;

        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] e = baos.toByteArray();
            if (saveTime != -1) {
                this.put(key, e, saveTime);
            } else {
                this.put(key, e);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException ignored) {
            }

        }

    }

    /**
     * Overwrites the key's file with the raw bytes and adds no header.
     */
    public void put(String key, byte[] value) {
        File file = this.cacheManager.getFileForKey(key);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }

            // Runs in finally, so the size and count bookkeeping and any eviction happen even if
            // the write failed, and the file is stamped as the most recently used.
            this.cacheManager.evictAndRecord(file);
        }

    }

    public void put(String key, byte[] value, int saveTime) {
        this.put(key, CacheEntryCodec.wrapWithHeader(saveTime, value));
    }

    /**
     * Returns null when the file is missing, the entry has expired or the read throws; otherwise
     * it returns the payload without its header, or the whole file when there is no header.
     */
    public byte[] getBytes(String key) {
        byte[] data = null;
        RandomAccessFile RAFile = null;
        boolean removeFile = false;

        try {
            // touchFile refreshes the last-use time before the existence check, which is how reads
            // count toward least-recently-used eviction.
            File e = this.cacheManager.touchFile(key);
            if (!e.exists()) {
                return data;
            }

            RAFile = new RandomAccessFile(e, "r");
            byte[] stringInfo = new byte[(int)RAFile.length()];
            RAFile.read(stringInfo);
            if (CacheEntryCodec.isExpired(stringInfo)) {
                removeFile = true;
            } else {
                data = CacheEntryCodec.stripHeader(stringInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }

            // Removal runs only after the file is closed, and it goes through FileCacheManager so
            // the byte and count totals are lowered as well.
            if (removeFile) {
                this.remove(key);
            }

        }

        return data;
    }

    /**
     * Returns null when getBytes finds nothing or deserialization fails; callers cast the result
     * to the stored type.
     */
    public Object getObject(String key) {
        Object object = null;
        byte[] data = this.getBytes(key);
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;

            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                    }
                }

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                    }
                }

            }
        }

        return object;
    }

    public boolean remove(String key) {
        // FileCacheManager deletes the file and lowers the totals only when the delete succeeds.
        return this.cacheManager.remove(key);
    }
}
