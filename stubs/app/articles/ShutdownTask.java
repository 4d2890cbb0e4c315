/*
 * Stand-in for the embedded support-chat SDK's shutdown after the chat server blocked the visitor
 * (ChatEventHandler posts it for "blockip"), which the tree lacks (the SDK's own repository cannot
 * be reached): the chat is turned off and the launcher leaves the screen.
 */
package app.articles;

import app.livechat.LiveChatState;
import com.zoho.livechat.android.comm.LiveChatAdapter;

public final class ShutdownTask implements Runnable {
    @Override
    public void run() {
        AppState.isEnabled = false;
        LiveChatAdapter.status = LiveChatAdapter.Status.DISCONNECTED;
        if (LiveChatState.activeSession != null) {
            LiveChatState.activeSession.removeLauncher(LiveChatState.activeSession.currentActivity);
        }
    }
}
