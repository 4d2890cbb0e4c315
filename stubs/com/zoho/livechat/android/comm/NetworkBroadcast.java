/*
 * Stand-in for the embedded support-chat SDK's connectivity receiver (FloatingLauncher registers it),
 * which the tree lacks (the SDK's own repository cannot be reached): with the network back, the
 * chats' sync runs again.
 */
package com.zoho.livechat.android.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.chat.ChatManager;
import app.chat.UiUtils;

public final class NetworkBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (UiUtils.isNetworkAvailable()) {
            ChatManager.startSyncIfReady();
        }
    }
}
