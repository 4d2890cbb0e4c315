/*
 * Stand-in for the embedded support-chat SDK's content provider (the authority that ZohoLDContract
 * names), which the tree lacks (the SDK's own repository cannot be reached). It keeps the chat's
 * tables in an SQLite database of the app (siq_chat.db): each path of the contract is a table
 * (conversations, messages, visitors, articles, departments, articlecategories), and the
 * "rawquery" path runs the SQL given as its selection (CursorUtility.executeRawQuery). The manifest
 * declares it.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Each table in TABLES gets an autoincrementing _id key besides its listed columns, created when
 * the database is first opened; a path that names no table throws IllegalArgumentException. Every
 * insert, update and delete notifies observers of the uri given, even when no row changed. Insert
 * returns the new row's id appended to the uri, or null when SQLite rejects the row.
 */
public final class ChatDataProvider extends ContentProvider {
    private static final String[][] TABLES = {
            {"conversations", "SIQ_CONVERSATIONS", "CONVID TEXT UNIQUE, CHATID TEXT, SERVER_CONVID TEXT, STATUS INTEGER, LASTMSG TEXT, DRAFT TEXT, "
                    + "LMTIME INTEGER, LSTIME INTEGER, MSGCOUNT INTEGER, VISITOR_INFO TEXT, DEPTID TEXT, DEPTNAME TEXT, ATTENDER TEXT, "
                    + "ATTENDER_EMAIL TEXT, ATTENDER_IMGKEY TEXT, ATTENDER_ID TEXT, IS_BOT_ATTENDER INTEGER DEFAULT 0, "
                    + "UNREAD_COUNT INTEGER DEFAULT 0, SHOW_FEEDBACK INTEGER DEFAULT 0"},
            {"messages", "SIQ_MESSAGES", "CHATID TEXT, CONVID TEXT, SENDER TEXT, DNAME TEXT, MSGID TEXT, STIME INTEGER, CTIME INTEGER, "
                    + "TYPE INTEGER, STATUS INTEGER, TEXT TEXT, IS_BOT INTEGER, RESPONDED_VALUE TEXT, META TEXT, MSGMETA TEXT"},
            {"visitors", "SIQ_VISITORS", "NAME TEXT, EMAIL TEXT, PHONE TEXT"},
            {"articles", "SIQ_ARTICLES", "ARTICLE_ID TEXT UNIQUE, CATEGORY_ID TEXT, CATEGORY_NAME TEXT, VISITORS_VIEWED INTEGER, LIKES INTEGER, "
                    + "DISLIKES INTEGER, DEPT_ID TEXT, CTIME INTEGER, MTIME INTEGER, ARTICLE_MESSAGE TEXT, ARTICLE_INFO TEXT, RATED_TYPE INTEGER DEFAULT 0"},
            {"departments", "SIQ_DEPARTMENTS", "DEPTID TEXT, DEPTNAME TEXT, STATUS TEXT"},
            {"articlecategories", "SIQ_ARTICLE_CATEGORIES", "CATEGORY_ID TEXT, COUNT INTEGER, CATEGORY_NAME TEXT"},
    };

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "siq_chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String[] table : TABLES) {
                    db.execSQL("CREATE TABLE " + table[1] + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + table[2] + ")");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table of the uri's path. */
    private static String table(Uri uri) {
        for (String[] table : TABLES) {
            if (table[0].equals(uri.getLastPathSegment())) {
                return table[1];
            }
        }
        throw new IllegalArgumentException("no chat table for " + uri);
    }

    private void changed(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("rawquery".equals(uri.getLastPathSegment())) {
            return helper.getReadableDatabase().rawQuery(selection, selectionArgs);
        }
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        changed(uri);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        changed(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        changed(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
