package com.jalvalia.android.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** One table of the SDK's local databases: its columns, and how it is created and upgraded. */
public interface IBaseDb {
    List<String> getColumns();

    void onCreate(SQLiteDatabase database);

    void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
