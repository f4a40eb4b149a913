/*
 * Queries external storage: whether it is mounted, its root path with a trailing separator, and
 * its free space in megabytes, which hasEnoughSpace compares with a requested amount.
 */
package com.velritia.microstore.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static boolean isExternalStorageMounted()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean hasEnoughSpace(long spaceExpected)
    {
        long space = getAvailableSpaceMb();
        // Expects megabytes and uses a strict comparison; when storage is not mounted the free
        // space reads 0, so any non-negative request fails.
        return space > spaceExpected;
    }

    public static String getExternalStorageDirPath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static long getAvailableSpaceMb()
    {
        long space = 0;
        if (isExternalStorageMounted())
        {
            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Casting before multiplying keeps the byte count in a long; 1,000,000 blocks of 4096
            // bytes are 4,096,000,000 bytes, which integer division turns into 3906 MB.
            space = (long) statfs.getAvailableBlocks() * (long) statfs.getBlockSize() / 1024 / 1024;
        }

        return space;
    }
}
