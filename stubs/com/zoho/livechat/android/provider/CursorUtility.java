/*
 * Stand-in for the embedded support-chat SDK's content-provider helper, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import json.JsonParser;

public final class CursorUtility {
    public static final CursorUtility INSTANCE = new CursorUtility();

    private CursorUtility() {
    }

    public int delete(ContentResolver resolver, Uri uri, String selection, String[] args) {
        return resolver.delete(uri, selection, args);
    }

    /** Stores the chat in the conversations table: its row (by CONVID) is updated, or added. */
    public void syncConversation(ContentResolver resolver, SalesIQChat chat) {
        ContentValues values = new ContentValues();
        values.put("CONVID", chat.P);
        values.put("CHATID", chat.m);
        values.put("STATUS", chat.u);
        values.put("LASTMSG", chat.q);
        values.put("LMTIME", chat.v);
        if (resolver.update(ZohoLDContract.CONVERSATIONS.CONTENT_URI, values, "CONVID=?", new String[]{chat.P}) == 0) {
            resolver.insert(ZohoLDContract.CONVERSATIONS.CONTENT_URI, values);
        }
    }

    /** Stores the message in the messages table: its row (by MSGID) is updated, or added. */
    public void syncMessage(ContentResolver resolver, ChatRecord record) {
        if (record.msgId == null || resolver.update(ZohoLDContract.MESSAGES.CONTENT_URI, values(record), "MSGID=?", new String[]{record.msgId}) == 0) {
            insertMessage(resolver, record);
        }
    }

    public void insertMessage(ContentResolver resolver, ChatRecord record) {
        resolver.insert(ZohoLDContract.MESSAGES.CONTENT_URI, values(record));
    }

    /** A message's columns, as ChatRecord reads them back. */
    private static ContentValues values(ChatRecord record) {
        ContentValues values = new ContentValues();
        values.put("CHATID", record.chatId);
        values.put("CONVID", record.convId);
        values.put("SENDER", record.sender);
        values.put("DNAME", record.senderName);
        values.put("MSGID", record.msgId);
        values.put("STIME", record.startTime);
        values.put("CTIME", record.createTime);
        values.put("TYPE", record.type);
        values.put("STATUS", record.status);
        values.put("TEXT", record.text);
        values.put("IS_BOT", record.isBot ? 1 : 0);
        values.put("RESPONDED_VALUE", record.respondedValue == null ? null : JsonParser.toJson(record.respondedValue));
        values.put("META", record.meta == null ? null : record.meta.toString());
        values.put("MSGMETA", record.msgMeta == null ? null : record.msgMeta.toString());
        return values;
    }
}
