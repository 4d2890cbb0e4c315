/*
 * Stand-in for the embedded support-chat SDK's chat model, which the tree lacks (the SDK's own
 * repository cannot be reached). Its fields and accessors keep the short names under which the
 * SDK's files use them; CursorUtility stores a chat in the SDK's conversations table and ChatUtils
 * reads it back.
 */
package com.zoho.livechat.android.models;

import android.database.Cursor;

public final class SalesIQChat {
    /** The conversation's id here (CONVID). */
    public String P;
    /** The chat's id (CHATID), which the refresh broadcasts carry as "chid". */
    public String m;
    /** The conversation's id on the chat server, in its addresses (SERVER_CONVID). */
    public String n;
    /** The chat's state (STATUS): 2 while it is open, 4 once deleted, 5 a pre-chat form, 7 once closed. */
    public int u;
    /** The last message (LASTMSG), as text or JSON. */
    public String q;
    /** The visitor's last text, shown as the preview while no message is stored (DRAFT). */
    public String p;
    /** When the chat last changed, in milliseconds (LMTIME). */
    public long v;
    /** When the chat was last refreshed from the list, in milliseconds since the last sync (LSTIME). */
    public long M;
    /** How many messages the server took for the chat (MSGCOUNT). */
    public int F;
    /** A visitor detail (name, email or phone) that the chat asked for and got (VISITOR_INFO). */
    public String B;
    /** The chat's department: its id (DEPTID) and name (DEPTNAME). */
    public String departmentId;
    public String departmentName;
    /** The operator attending the chat: name (ATTENDER), email (ATTENDER_EMAIL), photo key
     *  (ATTENDER_IMGKEY) and id (ATTENDER_ID); r whether a bot attends it (IS_BOT_ATTENDER). */
    public String w;
    public String x;
    public String y;
    public String z;
    public boolean r;
    /** The pre-chat form of a chat in state 5: its name, its chat id and whether it is private. */
    public String formName;
    public String formChatId;
    public boolean formPrivate;

    public SalesIQChat(Cursor cursor) {
        P = cursor.getString(cursor.getColumnIndexOrThrow("CONVID"));
        m = cursor.getString(cursor.getColumnIndexOrThrow("CHATID"));
        n = cursor.getString(cursor.getColumnIndexOrThrow("SERVER_CONVID"));
        u = cursor.getInt(cursor.getColumnIndexOrThrow("STATUS"));
        q = cursor.getString(cursor.getColumnIndexOrThrow("LASTMSG"));
        p = cursor.getString(cursor.getColumnIndexOrThrow("DRAFT"));
        v = cursor.getLong(cursor.getColumnIndexOrThrow("LMTIME"));
        M = cursor.getLong(cursor.getColumnIndexOrThrow("LSTIME"));
        F = cursor.getInt(cursor.getColumnIndexOrThrow("MSGCOUNT"));
        B = cursor.getString(cursor.getColumnIndexOrThrow("VISITOR_INFO"));
        departmentId = cursor.getString(cursor.getColumnIndexOrThrow("DEPTID"));
        departmentName = cursor.getString(cursor.getColumnIndexOrThrow("DEPTNAME"));
        w = cursor.getString(cursor.getColumnIndexOrThrow("ATTENDER"));
        x = cursor.getString(cursor.getColumnIndexOrThrow("ATTENDER_EMAIL"));
        y = cursor.getString(cursor.getColumnIndexOrThrow("ATTENDER_IMGKEY"));
        z = cursor.getString(cursor.getColumnIndexOrThrow("ATTENDER_ID"));
        r = cursor.getInt(cursor.getColumnIndexOrThrow("IS_BOT_ATTENDER")) == 1;
    }

    /** The chat's id. */
    public String c() {
        return m;
    }

    /** The conversation's id. */
    public String d() {
        return P;
    }

    /** The chat's state. */
    public int i() {
        return u;
    }

    /** The server's time of the chat's last message. */
    public void u(long time) {
        v = time;
    }

    public String e() {
        return departmentId;
    }

    public void q(String departmentId) {
        this.departmentId = departmentId;
    }

    public String f() {
        return departmentName;
    }

    public void r(String departmentName) {
        this.departmentName = departmentName;
    }

    public String a() {
        return formName;
    }

    public String b() {
        return formChatId;
    }

    public boolean k() {
        return formPrivate;
    }
}
