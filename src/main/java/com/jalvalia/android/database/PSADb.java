/*
 * Defines the SQLite schema for the psa table of announcements and creates or recreates it through
 * the IBaseDb hooks. The instance methods delegate to static twins, so code that holds no PSADb
 * can also create the table. An upgrade between any two versions drops the table and creates it
 * again, so every stored row is lost.
 */
package com.jalvalia.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class PSADb implements IBaseDb {

    public static final String ANNOUNCEMENT_ID = "announcement_id";
    public static final String EXPIRATION_TIME = "expiration_time";
    public static final String MESSAGE = "message";
    public static final String OBJECT = "object";
    public static final String OBJECT_ID = "object_id";
    public static final String PSA = "psa";
    public static final String USER = "user";
    public static final String ID = "_id";
    public static final String APPLICATION_NAME = "application_name";

    /**
     * announcement_id, expiration_time and message are NOT NULL, so inserts without them fail; _id
     * is assigned by SQLite and never reused because of AUTOINCREMENT.
     */
    private static final String PSADB_CREATE =
            "create table " + PSA + "("
                    + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + ANNOUNCEMENT_ID + " INTEGER NOT NULL, "
                    + APPLICATION_NAME + " TEXT, "
                    + USER + " TEXT, "
                    + EXPIRATION_TIME + " TEXT NOT NULL, "
                    + MESSAGE + " TEXT NOT NULL, "
                    + OBJECT + " TEXT, "
                    + OBJECT_ID + " INTEGER);";

    private static final List<String> fields = new ArrayList<>();

    @Override
    public List<String> getColumns() {
        return _getColumns();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        _onCreate(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("PSADb", "Upgrading database from version " + oldVersion + " to "
                + newVersion + " which will remove destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + PSA);
        onCreate(db);
    }

    public static List<String> _getColumns() {
        // Returns an empty Guava ImmutableList, so callers get no column names from it, and adding
        // to it throws UnsupportedOperationException.
        return ImmutableList.of();
    }

    public static void _onCreate(SQLiteDatabase database) {
        database.execSQL(PSADB_CREATE);
    }
}
