/*
 * Opens the record database at schema version 1 and creates its single records table the first
 * time it is opened.
 */
package com.miderel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 补丁记录库，表records(key, value)
 */
class PatchDbHelper extends SQLiteOpenHelper {

    PatchDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so INSERT OR REPLACE in PatchRecordDao overwrites an existing
        // row instead of adding a second one.
        db.execSQL("CREATE TABLE records (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
