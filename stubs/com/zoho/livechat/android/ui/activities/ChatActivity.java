/*
 * Stand-in for the embedded support-chat SDK's chat screen's activity, which the tree lacks (the
 * SDK's own repository cannot be reached). It holds the chat (ChatFragment) and shows the chat its
 * intent names ("chid"), or a new one.
 */
package com.zoho.livechat.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dordefen.menupilot.R;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import app.leavemessage.VisitorConfigThread;

public class ChatActivity extends SalesIQBaseActivity implements VisitorConfigThread.ChatCallback {
    public ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_chat);
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.siq_chat_container);
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.siq_chat_container, chatFragment).commitNow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /** Takes the intent (again): the screen shows what it asks for. */
    public void handleIntent(Intent intent) {
        setIntent(intent);
        if (chatFragment != null && chatFragment.getView() != null) {
            chatFragment.openChat(intent.getStringExtra("chid"));
        }
    }
}
