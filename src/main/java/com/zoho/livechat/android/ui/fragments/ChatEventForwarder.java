/*
 * Passes each reported error text and code straight to the static ChatFragment.showError, together
 * with the stored fragment.
 */
package com.zoho.livechat.android.ui.fragments;

import app.leavemessage.ErrorCallback;

public final class ChatEventForwarder implements ErrorCallback {
    public final ChatFragment fragment;

    public ChatEventForwarder(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String text, int code) {
        ChatFragment.showError(fragment, text, code);
    }
}
