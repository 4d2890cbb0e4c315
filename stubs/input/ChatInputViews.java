/*
 * Stand-in for the embedded support-chat SDK's message composer of the chat screen (its text box),
 * which the tree lacks (the SDK's own repository cannot be reached).
 */
package input;

import android.widget.EditText;

public final class ChatInputViews {
    /** Where the visitor types a message. */
    public EditText messageEditText;

    public ChatInputViews(EditText messageEditText) {
        this.messageEditText = messageEditText;
    }
}
