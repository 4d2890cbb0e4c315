/*
 * Stand-in for the embedded support-chat SDK's conversation model, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package chat.model;

public final class Conversation {
}
