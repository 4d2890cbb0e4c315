/*
 * Stand-in for the embedded support-chat SDK's listener of a message's actions (the chat screen
 * that the message list hands a row's taps on to), which the tree lacks (the SDK's own repository
 * cannot be reached).
 */
package listeners;

import java.io.File;

public interface ChatActionListener {
    /** Opens a file of the chat (a downloaded image or attachment). */
    void openFile(File file);
}
