/*
 * Ties the patch pieces together. File names map to odex names and to paths in the private
 * ODEX_DIR, and records are checked against the current PatchInfo and the file's MD5. Removing a
 * dex drops its record, its odex record and the odex file.
 */
package com.miderel;

import android.content.Context;

import java.io.File;

/**
 * 补丁文件与记录的辅助方法。odex放在应用的ODEX_DIR目录中，安装时以它作optimizedDirectory。
 */
class PatchUtils {
    static final String ODEX_DIR = "patch_odex";

    /**
     * 补丁文件不存在：删除该补丁的记录库
     */
    static void handleMissingPatch(Context context, String name, String version) {
        // name and version are ignored; the database removed is the one named from the current
        // PatchEnvironment.info.
        context.deleteDatabase(PatchDbConfig.getDbName());
    }

    static String odexName(String dexFileName) {
        int dot = dexFileName.lastIndexOf('.');
        // Only the last extension is stripped: "a.b.dex" gives "a.b.odex", and a name with no dot
        // just gets ".odex" appended.
        return (dot < 0 ? dexFileName : dexFileName.substring(0, dot)) + ".odex";
    }

    /**
     * 删除dex及其odex的记录和旧的odex文件
     */
    static void deleteRecord(Context context, PatchDbHelper db, String dexName) {
        String odex = odexName(dexName);
        PatchRecordDao.delete(db, dexName);
        PatchRecordDao.delete(db, odex);
        // File.delete returns false without throwing when the odex does not exist, so this also
        // works for a dex that was never optimized.
        new File(resolveOdexPath(context, odex)).delete();
    }

    /**
     * 校验未通过后要加载的版本：补丁信息中的版本
     */
    static String fetchPatchVersion(Context context, PatchDbHelper db, PatchInfo info) {
        return info.getVersion();
    }

    /**
     * key的记录存在、属于该补丁版本且摘要与文件一致
     */
    static boolean verify(PatchDbHelper db, String key, String path, PatchInfo info) {
        PatchRecord record = PatchRecordDao.find(db, key);
        // For an unreadable file compute returns null, and equals(null) is false, so verification
        // fails rather than throwing.
        return record != null && record.get("patch").equals(info.getName())
                && record.get("patchVersion").equals(info.getVersion())
                && record.get("hash").equals(FileDigest.compute(path));
    }

    static String buildKey(String name, String version) {
        // For example, "demo" and "2" give "demo@2".
        return name + "@" + version;
    }

    static String resolveOdexPath(Context context, String odexName) {
        // getDir creates the directory on first use, so the parent of the returned path exists.
        return new File(context.getDir(ODEX_DIR, Context.MODE_PRIVATE), odexName).getAbsolutePath();
    }
}
