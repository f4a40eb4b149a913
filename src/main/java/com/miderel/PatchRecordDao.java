/*
 * Reads, writes and deletes rows of the records table through PatchDbHelper, always with bound
 * parameters.
 */
package com.miderel;

import android.database.Cursor;

/**
 * 记录的读写，值以参数传入SQL
 */
class PatchRecordDao {

    static PatchRecord find(PatchDbHelper db, String name) {
        // find and delete wrap the name with RecordKeys.keyOf, but save stores its key exactly as
        // given, so a saved row is found only if the caller passed the same prefixed key.
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT value FROM records WHERE key = ?",
                new String[]{RecordKeys.keyOf(name)});
        try {
            // Returns null when no row matches; the finally block closes the cursor either way.
            return cursor.moveToFirst() ? new PatchRecord(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    static void save(PatchDbHelper db, String serializedRecord, String key) {
        db.getWritableDatabase().execSQL("INSERT OR REPLACE INTO records (key, value) VALUES (?, ?)",
                new Object[]{key, serializedRecord});
    }

    static void delete(PatchDbHelper db, String name) {
        db.getWritableDatabase().execSQL("DELETE FROM records WHERE key = ?", new Object[]{RecordKeys.keyOf(name)});
    }
}
