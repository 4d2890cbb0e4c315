/*
 * Defines and creates the single OfflineSync table as an SQLiteOpenHelper. The static column set
 * mirrors the CREATE statement and is returned by getColumns so that OfflineSyncProvider can
 * validate query projections. onCreate runs the CREATE statement. onUpgrade drops the table and
 * recreates it, so every stored row is lost on any version change.
 */
package com.jalvalia.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class OfflineSyncDB extends SQLiteOpenHelper
{
    public static final String OFFLINESYNC_TABLE_NAME = "OfflineSync";
    /**
     * Autoincrement row key used in row URIs; request_id below is a plain INTEGER column with no
     * key constraint despite the constant's name.
     */
    public static final String ID = BaseColumns._ID;

    public static final String PRIMARY_KEY = "request_id";
    public static final String CLIENT_OBJECT_DATA = "client_object_data";
    public static final String CLIENT_OBJECT_TYPE = "client_object_type";
    public static final String CLIENT_OBJECT_TYPE_NAME = "client_object_type_name";
    public static final String CLIENT_OBJECT_OPERATION = "client_object_operation";
    public static final String REQUEST_STATUS = "http_request_status";
    public static final String REQUEST_TIME = "request_time";

    public static final String FAILURE_REASON = "failure_reason";

    /**
     * Must list every column in OFFLINESYNC_CREATE_STRING, because the provider rejects any
     * projected name not in this set.
     */
    private static final Set<String> columns;

    static
    {
        columns = new HashSet<String>();
        columns.add(ID);
        columns.add(PRIMARY_KEY);
        columns.add(CLIENT_OBJECT_DATA);
        columns.add(CLIENT_OBJECT_TYPE);
        columns.add(CLIENT_OBJECT_TYPE_NAME);
        columns.add(CLIENT_OBJECT_OPERATION);
        columns.add(REQUEST_STATUS);
        columns.add(FAILURE_REASON);
        columns.add(REQUEST_TIME);
    }

    /**
     * Data, type, type name, operation and request time are NOT NULL, so inserts lacking any of
     * them fail; request_id, status and failure reason may be null.
     */
    private static final String OFFLINESYNC_CREATE_STRING =
            "create table " + OFFLINESYNC_TABLE_NAME +
                    "("+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+PRIMARY_KEY+" INTEGER, "+CLIENT_OBJECT_DATA+" TEXT NOT NULL, "+CLIENT_OBJECT_TYPE+" TEXT NOT NULL, "+
                    ""+CLIENT_OBJECT_TYPE_NAME+" TEXT NOT NULL, "+CLIENT_OBJECT_OPERATION+" TEXT NOT NULL, "+REQUEST_STATUS+" TEXT, "+FAILURE_REASON+" TEXT, "+REQUEST_TIME+" TEXT NOT NULL);";

    /**
     * The database file name comes from the caller; OfflineSyncProvider passes the table name.
     */
    public OfflineSyncDB(Context context, String DB_NAME, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, DB_NAME, factory, version);
    }

    public static Set<String> getColumns(){

        // The same mutable set is returned on each call, not a copy.
        return columns;

    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        database.execSQL(OFFLINESYNC_CREATE_STRING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion)
    {
        Log.w(OfflineSyncDB.class.getSimpleName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + " which will remove destroy all old data");
        // Drops the data before recreating the empty table.
        database.execSQL("DROP TABLE IF EXISTS " + OFFLINESYNC_TABLE_NAME);
        onCreate(database);
    }
}
