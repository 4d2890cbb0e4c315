/*
 * When run, asks the global active chat session to refresh itself.
 */
package com.zoho.livechat.android.ui.fragments;

import app.livechat.LiveChatState;

public final class ForegroundRefreshRunnable implements Runnable {

    @Override
    public final void run() {
        LiveChatState.activeSession.refresh();
    }
}
