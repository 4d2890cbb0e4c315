/*
 * Stand-in for the embedded support-chat SDK's background sync thread, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here.
 */
package app.articles;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public final class SyncThread extends Thread {
    private final Object lock = new Object();
    /** The ids of the chats that this thread keeps in step with the server. */
    public final Set<String> chatIds = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void run() {
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // stop
            }
        }
    }

    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** Stops keeping the chat in step (it ended or was taken away). */
    public void removeChat(String chatId) {
        chatIds.remove(chatId);
    }

    /** The server closed the chat: nothing more to keep in step for it. */
    public void onChatClosed(String chatId) {
        removeChat(chatId);
        wakeUp();
    }

    /** The server took the visitor's message for the conversation: its chat is kept in step. */
    public void onLeaveMessageSent(Hashtable response, String conversationId) {
        Object data = response == null ? null : response.get("data");
        if (data instanceof Hashtable && ((Hashtable) data).get("chat_id") != null) {
            chatIds.add(ChatUtils.asString(((Hashtable) data).get("chat_id")));
            wakeUp();
        }
    }

    /** The chat changed on the server: it is fetched again and the chat list refreshed. */
    public void refreshChatList(String chatId) {
        new app.leavemessage.ChatFetchTask(chatId, true).start();
    }
}
