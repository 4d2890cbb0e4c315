/*
 * Stand-in for the embedded support-chat SDK's chat view (what hears the result of a sent message),
 * which the tree lacks (the SDK's own repository cannot be reached). The chat screen (ChatFragment)
 * is the one.
 */
package ui;

public interface ChatView {
}
