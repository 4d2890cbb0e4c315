/*
 * Stand-in for the embedded support-chat SDK's store of the client actions that cards started
 * (each entry a table of a message id to the ChatRequest of that action), which the tree lacks (the
 * SDK's own repository cannot be reached).
 */
package actionstate;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ActionCache {
    public static ArrayList<Hashtable> entries = new ArrayList<>();

    private ActionCache() {
    }
}
