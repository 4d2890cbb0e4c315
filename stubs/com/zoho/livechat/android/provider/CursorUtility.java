/*
 * Stand-in for the embedded support-chat SDK's content-provider helper, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import chat.model.ArticleInfo;
import chat.model.CategoryInfo;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import json.JsonParser;

public final class CursorUtility {
    public static final CursorUtility INSTANCE = new CursorUtility();

    private CursorUtility() {
    }

    /** Runs an SQL query on the SDK's tables, through its content provider's rawquery path. */
    public android.database.Cursor executeRawQuery(String query) {
        return app.livechat.LiveChatState.activeSession.context.getContentResolver()
                .query(Uri.withAppendedPath(ZohoLDContract.BASE, "rawquery"), null, query, null, null);
    }

    public int delete(ContentResolver resolver, Uri uri, String selection, String[] args) {
        return resolver.delete(uri, selection, args);
    }

    /** Stores the chat in the conversations table: its row (by CONVID) is updated, or added. */
    public void syncConversation(ContentResolver resolver, SalesIQChat chat) {
        syncConversation(resolver, chat, false);
    }

    /** The same, with the chat's attending operator (or bot) when withAttender. */
    public void syncConversation(ContentResolver resolver, SalesIQChat chat, boolean withAttender) {
        ContentValues values = new ContentValues();
        values.put("CONVID", chat.P);
        values.put("CHATID", chat.m);
        values.put("SERVER_CONVID", chat.n);
        values.put("STATUS", chat.u);
        values.put("LASTMSG", chat.q);
        values.put("DRAFT", chat.p);
        values.put("LMTIME", chat.v);
        values.put("LSTIME", chat.M);
        values.put("MSGCOUNT", chat.F);
        values.put("VISITOR_INFO", chat.B);
        values.put("DEPTID", chat.departmentId);
        values.put("DEPTNAME", chat.departmentName);
        if (withAttender) {
            values.put("ATTENDER", chat.w);
            values.put("ATTENDER_EMAIL", chat.x);
            values.put("ATTENDER_IMGKEY", chat.y);
            values.put("ATTENDER_ID", chat.z);
            values.put("IS_BOT_ATTENDER", chat.r ? 1 : 0);
        }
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

    /** Stores the article in the articles table: its row (by ARTICLE_ID) is updated, or added; the visitor's rating stays. */
    public void syncArticles(ContentResolver resolver, ArticleInfo article) {
        ContentValues values = new ContentValues();
        values.put("ARTICLE_ID", article.id);
        values.put("CATEGORY_ID", article.categoryId);
        values.put("CATEGORY_NAME", article.categoryName);
        values.put("VISITORS_VIEWED", article.viewedCount);
        values.put("LIKES", article.likeCount);
        values.put("DISLIKES", article.dislikeCount);
        values.put("DEPT_ID", article.departmentId);
        values.put("CTIME", article.createdTime);
        values.put("MTIME", article.modifiedTime);
        values.put("ARTICLE_MESSAGE", article.title);
        values.put("ARTICLE_INFO", article.content);
        if (resolver.update(ZohoLDContract.b_2.a, values, "ARTICLE_ID=?", new String[]{article.id}) == 0) {
            values.put("RATED_TYPE", article.ratedType);
            resolver.insert(ZohoLDContract.b_2.a, values);
        }
    }

    /** Adds the category to the article categories table. */
    public void syncArticleCategories(ContentResolver resolver, CategoryInfo category) {
        ContentValues values = new ContentValues();
        values.put("CATEGORY_ID", category.id);
        values.put("COUNT", category.count);
        values.put("CATEGORY_NAME", category.name);
        resolver.insert(ZohoLDContract.a_2.a, values);
    }
}
