/*
 * Flushes whichever session is active when run executes, not the one active when the runnable was
 * created.
 */
package app.articles;

import app.livechat.LiveChatState;

public final class FlushRunnable implements Runnable {
    @Override
    public final void run() {
        LiveChatState.activeSession.flush();
    }
}
