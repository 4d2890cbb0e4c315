/*
 * Stand-in for the embedded support-chat SDK's listener of the location picker dialog, which the
 * tree lacks (the SDK's own repository cannot be reached). The location card sets one; the picked
 * place comes back to the chat through the dialog.
 */
package app.callbacks;

public interface WidgetDialogListener {
}
