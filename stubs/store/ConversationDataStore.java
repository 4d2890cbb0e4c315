/*
 * Stand-in for the embedded support-chat SDK's store of a conversation's messages, which the tree
 * lacks (the SDK's own repository cannot be reached). The conversation list's rows hold one; the
 * SDK's files in the build call nothing on it.
 */
package store;

public final class ConversationDataStore {
}
