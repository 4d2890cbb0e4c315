/*
 * Stand-in for the embedded support-chat SDK's communication client, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package com.zoho.livechat.android.comm;

import app.articles.ChatUtils;
import app.chat.events.JoinChatTask;
import com.zoho.livechat.android.models.SalesIQChat;

public final class a_2 {
    public final SalesIQChat chat;
    public final String departmentId;
    public final boolean proactive;
    public final boolean trigger;

    public a_2(SalesIQChat chat, String departmentId, boolean proactive, boolean trigger) {
        this.chat = chat;
        this.departmentId = departmentId;
        this.proactive = proactive;
        this.trigger = trigger;
    }

    /** Joins the chat again with the visitor's session. */
    public void a() {
        new JoinChatTask(ChatUtils.getSessionId(), chat.m, ChatUtils.getAvuid(), null).start();
    }
}
