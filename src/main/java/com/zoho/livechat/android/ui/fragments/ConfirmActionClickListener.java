/*
 * Confirms sending a text. The popup is dismissed first, then the text goes out through either the
 * fallback path or the normal send path.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

import app.articles.ChatUtils;

public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment chatFragment;
    public final boolean isFallback;
    public final String text;

    public ConfirmActionClickListener(ChatFragment chatFragment, boolean isFallback, String text) {
        this.chatFragment = chatFragment;
        this.isFallback = isFallback;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        chatFragment.dismissPopup();
        // The fallback path runs only when fallback is enabled globally and this listener was not
        // built for a fallback send. For example, with isFallback true, sendText is used even when
        // fallback is enabled.
        if (ChatUtils.isFallbackEnabled() && !isFallback) {
            chatFragment.sendTextViaFallback(text);
        } else {
            chatFragment.sendText(text);
        }
    }
}
