/*
 * On any dismissal of the dialog, reports result code 301 with value 0 and no data to the holder's
 * chat fragment through handleResult.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {
    public final ChatFragment.ChatHolder owner;

    public ChatDismissListener(ChatFragment.ChatHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.chatFragment.handleResult(301, 0, null);
    }
}
