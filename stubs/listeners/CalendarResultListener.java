/*
 * Stand-in for the embedded support-chat SDK's listener of a widget dialog's answer (the date or
 * time slot the visitor picked), which the tree lacks (the SDK's own repository cannot be reached).
 */
package listeners;

import java.util.Hashtable;

public interface CalendarResultListener {
    /** The answer's text and its values. */
    void onResult(String text, Hashtable values);
}
