/*
 * Stand-in for the embedded support-chat SDK's receiver of a widget card's answer (the chat screen
 * that sends what the visitor picked or typed in a card), which the tree lacks (the SDK's own
 * repository cannot be reached). The cards hand it on to the chat screen, ChatFragment.
 */
package listeners;

public interface CalendarCallbacks {
}
