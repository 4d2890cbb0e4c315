/*
 * Exposes one SQLite table, "psa", through a ContentProvider. URIs under AUTHORITY are split by a
 * UriMatcher into whole-table URIs and numeric single-row URIs. onCreate builds the DBHelper for
 * PSADb. Each operation matches the URI, opens the writable database and, for a row URI, adds an
 * "_id=<id>" condition ahead of any caller selection. Writes call notifyChange on the URI, and
 * query registers its cursor on that URI, so cursors open on it are told about later changes.
 * Queries first check the projection against the column list PSADb reports.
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

import com.jalvalia.android.database.DBHelper;
import com.jalvalia.android.database.PSADb;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provider for local database access.
 *
 */
public class JalvaliaContentProvider extends ContentProvider
{
    private static final String TAG = JalvaliaContentProvider.class.getSimpleName();
    // used for the UriMatcher

    private static final int PSA_CONTENT = 1;
    /**
     * Codes returned by sUriMatcher.match; any other URI yields NO_MATCH and is rejected with
     * IllegalArgumentException.
     */
    private static final int PSA_CONTENT_ID = 2;

    private static final String PSA_BASE_PATH = "psa_base_path";

    private static final String AUTHORITY = "com.jalvalia.sdk.contentprovider";

    /**
     * Public base URI for clients; appending "/<id>" addresses one row.
     */
    public static final Uri PSA_URI = Uri.parse("content://" + AUTHORITY + "/" + PSA_BASE_PATH);

    private static final UriMatcher sUriMatcher;

    static
    {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, PSA_BASE_PATH, PSA_CONTENT);
        // "#" matches only a numeric segment, so ".../psa_base_path/12" maps to PSA_CONTENT_ID
        // while ".../psa_base_path/abc" matches nothing.
        sUriMatcher.addURI(AUTHORITY, PSA_BASE_PATH + "/#", PSA_CONTENT_ID);

    }

    /**
     * Created in onCreate and used by every operation below.
     */
    private DBHelper psaDbHelper;
    private DBHelper pollDbHelper;
    private DBHelper pollChoiceDbHelper;

    /**
     * A null projection is accepted as a request for all columns. Otherwise the static _getColumns
     * method declared on clazz itself is invoked by reflection and must return a List<String>. Any
     * reflective failure, including a wrong return type, becomes a RuntimeException. Any requested
     * column missing from that list raises IllegalArgumentException.
     */
    private void checkColumns(String[] projection, Class<?> clazz)
    {
        if (projection != null)
        {
            // check if all columns which are requested are available
            Set<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            Set<String> availableColumns = null;
            try {
                availableColumns = new HashSet<>((List<String>)clazz.getDeclaredMethod("_getColumns").invoke(clazz));
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
                throw new RuntimeException("getColumns method not implemented in " + clazz.getCanonicalName());
            }


            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException("Available columns does not contain all  all of requested columns for " + clazz.getCanonicalName());
            }
        }
    }

    /**
     * Delete a record from the database.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        Log.i(TAG, "Deleting values from database psa");

        int uriType = sUriMatcher.match(uri);
        SQLiteDatabase sqlDB;

        int rowsDeleted = 0;
        switch (uriType) {
            case PSA_CONTENT:
                sqlDB = psaDbHelper.getWritableDatabase();
                rowsDeleted = sqlDB.delete("psa", selection,
                        selectionArgs);
                break;
            case PSA_CONTENT_ID:
                sqlDB = psaDbHelper.getWritableDatabase();
                // The matcher already required this segment to be digits, so id is numeric.
                String id = uri.getLastPathSegment();
                // For example, ".../psa_base_path/5" with selection "title=?" deletes where "_id=5
                // AND title=?"; an empty selection leaves only "_id=5" and drops selectionArgs.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete("psa",
                            "_id=" + id,
                            null);
                } else {
                    rowsDeleted = sqlDB.delete("psa",
                            "_id=" + id
                                    + " AND " + selection,
                            selectionArgs);
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        // Observers are notified even when no row was deleted.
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
        Log.i(TAG, "Inserting values into database with name " + values.getAsString("psa"));
        long id = 0;
        // Only the whole-table URI accepts inserts; a row URI throws.
        switch (sUriMatcher.match(uri))
        {
            case PSA_CONTENT:
                SQLiteDatabase sqlDB = psaDbHelper.getWritableDatabase();
                id = sqlDB.insert("psa", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The new row id is appended to the URI. SQLiteDatabase.insert returns -1 on
                // error, which would give ".../-1".
                return Uri.parse(uri + "/" + id);

                default:
                    throw new IllegalArgumentException("Unknown URI");
        }

    }

    /**
     * Creates a DBHelper to access the psa database.
     * @return true
     */
    @Override
    public boolean onCreate()
    {
        // Only this helper is created here; every operation obtains its database from it.
        psaDbHelper = new DBHelper(getContext(), "psa", null, 1, PSADb.class);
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
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase sqlDatabase;
        // Using SQLiteQueryBuilder instead of query() method
        switch (sUriMatcher.match(uri))
        {
            case PSA_CONTENT:
                // Both URI forms check the projection before building the query.
                checkColumns(projection, PSADb.class);
                // Set the table
                queryBuilder.setTables("psa");
                sqlDatabase = psaDbHelper.getWritableDatabase();
                break;
            case PSA_CONTENT_ID:
                checkColumns(projection, PSADb.class);
                // Adding the ID to the original query
                queryBuilder.setTables("psa");
                sqlDatabase = psaDbHelper.getWritableDatabase();
                // SQLiteQueryBuilder ANDs this condition with the caller's selection when the
                // query runs.
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        // No GROUP BY or HAVING clause is passed.
        Cursor c = queryBuilder.query(sqlDatabase, projection, selection,
                selectionArgs, null, null, sortOrder);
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
        // Same URI handling as delete: whole table, or one row with the id condition ANDed ahead
        // of the selection.
        Log.i(TAG, "Updating values in database psa with uri " + uri);
        int uriType = sUriMatcher.match(uri);

        int rowsUpdated = 0;
        SQLiteDatabase sqlDB;
        switch (uriType) {
            case PSA_CONTENT:
                sqlDB = psaDbHelper.getWritableDatabase();
                rowsUpdated = sqlDB.update("psa",
                        values,
                        selection,
                        selectionArgs);
                break;
            case PSA_CONTENT_ID:
                sqlDB = psaDbHelper.getWritableDatabase();
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update("psa",
                            values,
                            "_id=" + id,
                            null);
                } else {
                    rowsUpdated = sqlDB.update("psa",
                            values,
                            "_id=" + id
                                    + " AND "
                                    + selection,
                            selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
        // Notifies observers of the URI whatever the number of rows updated.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;

    }

}
