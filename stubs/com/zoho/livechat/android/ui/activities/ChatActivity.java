/*
 * Stand-in for the embedded support-chat SDK's chat screen's activity, which the tree lacks (the
 * SDK's own repository cannot be reached). Only what the SDK's files in the build call is here.
 */
package com.zoho.livechat.android.ui.activities;

import android.content.Intent;

import app.leavemessage.VisitorConfigThread;

public class ChatActivity extends SalesIQBaseActivity implements VisitorConfigThread.ChatCallback {
    /** Takes the intent (again): the screen shows what it asks for. */
    public void handleIntent(Intent intent) {
        setIntent(intent);
    }
}
