/*
 * Stand-in for the embedded support-chat SDK's listener of chat events, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package app.leavemessage;

public interface ChatListener {
    void onEvent(String event, Object data);
}
