/*
 * Exposes the OfflineSync table from OfflineSyncDB through a ContentProvider under its own
 * authority. A UriMatcher separates whole-table URIs from numeric single-row URIs, and row URIs
 * add an "_id=<id>" condition ahead of the caller's selection. Each operation opens the writable
 * database before it matches the URI and logs its table, selection and arguments. Writes call
 * notifyChange on the URI and query registers its cursor there. Projections are checked against
 * OfflineSyncDB.getColumns before any query runs.
 */
package com.jalvalia.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Set;

/**
 * Provider for local database access.
 *
 */
public class OfflineSyncProvider extends ContentProvider
{
    private static final String TAG = OfflineSyncProvider.class.getSimpleName();
    // used for the UriMatcher

    private static final int OFFLINE_CONTENT = 1;
    /**
     * Codes returned by sUriMatcher.match; unknown URIs raise IllegalArgumentException.
     */
    private static final int OFFLINE_CONTENT_ID = 2;

    private static final String OFFLINE_SYNC_BASE_PATH = "offlinesync";

    private static final String AUTHORITY = "com.jalvalia.sdk.offlinesync.provider";

    /**
     * Public base URI for clients; appending "/<id>" targets one row.
     */
    public static final Uri OFFLINE_SYNC_URI = Uri.parse("content://" + AUTHORITY + "/" + OFFLINE_SYNC_BASE_PATH);

    private static final UriMatcher sUriMatcher;

    static
    {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, OFFLINE_SYNC_BASE_PATH, OFFLINE_CONTENT);
        // "#" accepts only digits, so ".../offlinesync/3" is a row URI and ".../offlinesync/x"
        // matches nothing.
        sUriMatcher.addURI(AUTHORITY, OFFLINE_SYNC_BASE_PATH + "/#", OFFLINE_CONTENT_ID);

    }

    /**
     * Created in onCreate and shared by all operations.
     */
    private OfflineSyncDB offlineSyncDB;

    private void checkColumns(String[] projection)
    {
        // a null projection requests all columns
        if (projection == null) {
            return;
        }
        // Names are matched exactly against the set, so an expression such as "count(*)" or a
        // differently cased name is rejected. The first unknown name throws, and the message lists
        // the allowed columns.
        Set<String> offlineSyncColumns = OfflineSyncDB.getColumns();
        for (String projectedColumn :
                projection) {
            if(!offlineSyncColumns.contains(projectedColumn)){
                throw new RuntimeException(projectedColumn + " cannot be a valid column. " + "["+offlineSyncColumns.toString() +"]");
            }
        }
    }

    /**
     * Delete a record from the database.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        Log.i(TAG, "Deleting values from table "+OfflineSyncDB.OFFLINESYNC_TABLE_NAME+" with selection " + selection + " and selectionArgs " +
                "" + Arrays.toString(selectionArgs));

        int uriType = sUriMatcher.match(uri);
        // The database is opened before the URI is checked, so an unknown URI still opens it
        // before the exception.
        SQLiteDatabase sqlDB = offlineSyncDB.getWritableDatabase();

        int rowsDeleted = 0;
        switch (uriType) {
            case OFFLINE_CONTENT:
                rowsDeleted = sqlDB.delete(OfflineSyncDB.OFFLINESYNC_TABLE_NAME, selection,
                        selectionArgs);
                break;
            case OFFLINE_CONTENT_ID:
                String id = uri.getLastPathSegment();
                // For example, ".../offlinesync/4" with selection "http_request_status=?" becomes
                // "_id=4 AND http_request_status=?"; an empty selection leaves "_id=4" with no
                // arguments.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete(OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
                            OfflineSyncDB.ID + "=" + id,
                            null);
                } else {
                    rowsDeleted = sqlDB.delete(OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
                            OfflineSyncDB.ID + "=" + id + " AND " + selection,
                            selectionArgs);
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI. URI list :" + sUriMatcher.toString());
        }

        // Observers are notified even if nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    /**
     * Inserts a record into the database.
     * @return URI
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Log.i(TAG, "Inserting into table " + OfflineSyncDB.OFFLINESYNC_TABLE_NAME + " with values " + values.toString());
        long id = 0;

        SQLiteDatabase sqlDB = offlineSyncDB.getWritableDatabase();
        int uriType = sUriMatcher.match(uri);

        switch (uriType)
        {

            case OFFLINE_CONTENT:

                // SQLiteDatabase.insert returns -1 when the insert fails, for example when a NOT
                // NULL column is missing, and that -1 is then appended to the returned URI.
                id = sqlDB.insert(OfflineSyncDB.OFFLINESYNC_TABLE_NAME, null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return Uri.parse(uri + "/" + id);

            default:
                throw new IllegalArgumentException("Unknown URI. URI list :" + sUriMatcher.toString());
        }

    }

    /**
     * Creates an OfflineSyncDB to access the application db.
     * @return true
     */
    @Override
    public boolean onCreate()
    {
        Log.i(TAG, "Creating database with name " + OfflineSyncDB.OFFLINESYNC_TABLE_NAME + " for provider " + this.getClass().getSimpleName());
        // The table name doubles as the database file name, at version 1; raising the version
        // would run onUpgrade and drop all queued rows.
        offlineSyncDB = new OfflineSyncDB(getContext(), OfflineSyncDB.OFFLINESYNC_TABLE_NAME, null, 1);
        return true;

    }

    /**
     * Implements interface for the client to query the database.
     * It internally uses SQLiteQueryBuilder
     * @return Cursor object to read the content returned in the query.
     *
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Log.i(TAG, "Querying table "+OfflineSyncDB.OFFLINESYNC_TABLE_NAME+" selection " + selection + " and selectionArgs " + "" + Arrays
                .toString(selectionArgs));

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase sqlDatabase;

        sqlDatabase = offlineSyncDB.getWritableDatabase();
        int uriType = sUriMatcher.match(uri);

        // Using SQLiteQueryBuilder instead of query() method
        checkColumns(projection);
        // Set the table
        queryBuilder.setTables(OfflineSyncDB.OFFLINESYNC_TABLE_NAME);
        switch (uriType)
        {
            case OFFLINE_CONTENT_ID:
                // Adding the ID to the original query
                queryBuilder.appendWhere(OfflineSyncDB.ID + "=" + uri.getLastPathSegment());
                break;
            case OFFLINE_CONTENT:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI URL list : " + sUriMatcher.toString());
        }

        // No GROUP BY or HAVING clause is passed.
        Cursor c = queryBuilder.query(sqlDatabase, projection, selection, selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Updates the database
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        Log.i(TAG, "Updating values on table "+OfflineSyncDB.OFFLINESYNC_TABLE_NAME+" with values " +
                values + " and selection " + selection + " and selectionArgs " +"" + Arrays
                .toString(selectionArgs));
        int uriType = sUriMatcher.match(uri);

        int rowsUpdated = 0;
        SQLiteDatabase sqlDB = offlineSyncDB.getWritableDatabase();
        switch (uriType) {
            case OFFLINE_CONTENT:
                rowsUpdated = sqlDB.update(OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
                        values,
                        selection,
                        selectionArgs);
                break;
            case OFFLINE_CONTENT_ID:
                String id = uri.getLastPathSegment();
                // Row URIs update only the matching _id; a non-empty selection is appended with
                // AND and keeps its arguments.
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update(OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
                            values,
                            OfflineSyncDB.ID + "=" + id,
                            null);
                } else {
                    rowsUpdated = sqlDB.update(OfflineSyncDB.OFFLINESYNC_TABLE_NAME,
                            values,
                            OfflineSyncDB.ID + "=" + id + " AND " + selection,
                            selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI. URI list :" + sUriMatcher.toString());
        }
        // Notifies observers whatever the number of rows updated.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;

    }

}
