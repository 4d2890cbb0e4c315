/*
 * Stand-in for the embedded support-chat SDK's chat model, which the tree lacks (the SDK's own
 * repository cannot be reached). Its fields keep the short names under which the SDK's files read
 * them; CursorUtility stores a chat in the SDK's conversations table and ChatUtils reads it back.
 */
package com.zoho.livechat.android.models;

import android.database.Cursor;

public final class SalesIQChat {
    /** The conversation's id (CONVID). */
    public String P;
    /** The chat's id (CHATID), which the refresh broadcasts carry as "chid". */
    public String m;
    /** The chat's state (STATUS): 2 while it is open, 4 once deleted, 7 once closed. */
    public int u;
    /** The last message (LASTMSG), as text or JSON. */
    public String q;
    /** When the chat last changed, in milliseconds (LMTIME). */
    public long v;

    public SalesIQChat(Cursor cursor) {
        P = cursor.getString(cursor.getColumnIndexOrThrow("CONVID"));
        m = cursor.getString(cursor.getColumnIndexOrThrow("CHATID"));
        u = cursor.getInt(cursor.getColumnIndexOrThrow("STATUS"));
        q = cursor.getString(cursor.getColumnIndexOrThrow("LASTMSG"));
        v = cursor.getLong(cursor.getColumnIndexOrThrow("LMTIME"));
    }
}
