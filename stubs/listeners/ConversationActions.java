/*
 * Stand-in for the embedded support-chat SDK's actions on a conversation list row, which the tree
 * lacks (the SDK's own repository cannot be reached).
 */
package listeners;

public interface ConversationActions {
    /** Brings the row's chat from the server. */
    void startSyncThread();

    /** Stores the row's chat as refreshed now. */
    void refreshConversation();
}
