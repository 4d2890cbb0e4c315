/*
 * Handles the reset-chat confirmation. Without network it only shows a no-internet toast and
 * leaves the dialog open. With network it may clear the session, then runs a task on the shared
 * thread pool that either closes or re-fetches the chat depending on u. It also refreshes the
 * options menu and closes the dialog.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import app.chat.UiUtils;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import config.AppConfig2;
import app.leavemessage.ChatFetchTask;
import app.leavemessage.CloseChatThread;
import app.livechat.LiveChatState;
import app.livechat.StringRes;

public final class ResetChatClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment chatFragment;

    public ResetChatClickListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (UiUtils.isNetworkAvailable()) {
            // With no current chat the background task is skipped, but the menu refresh and
            // dismiss still run.
            if (chatFragment.currentChat != null) {
                if (AppConfig2.clearSessionOnReset) {
                    LiveChatState.activeSession.clearSession(true);
                }
                LiveChatAdapter.threadPool.executor.submit(new Runnable() {
                    @Override
                    public final void run() {
                        // currentChat is read again when the task runs, not when the button was
                        // pressed. A u of 2 selects the close path; any other value fetches the
                        // chat.
                        if (chatFragment.currentChat.u == 2) {
                            CloseChatThread closeChatThread = new CloseChatThread();
                            closeChatThread.chatId = chatFragment.currentChat.m;
                            closeChatThread.start();
                        } else {
                            ChatFetchTask pollchat = new ChatFetchTask(chatFragment.currentChat.m, false);
                            pollchat.start();
                        }
                    }
                });
            }
            if (chatFragment.getActivity() != null) {
                chatFragment.getActivity().invalidateOptionsMenu();
            }
            dialog.dismiss();
        } else {
            Toast.makeText(LiveChatState.activeSession.applicationContext, StringRes.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
    }
}
