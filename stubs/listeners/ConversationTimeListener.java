/*
 * Stand-in for the embedded support-chat SDK's listener of a conversation's timers (its duration
 * and the time since its last message), which the tree lacks (the SDK's own repository cannot be
 * reached).
 */
package listeners;

public interface ConversationTimeListener {
    void onDurationChanged(long duration);

    void onElapsedChanged(long elapsed);
}
