/*
 * Stand-in for the embedded support-chat SDK's hand-over of a message's link to the host app, which
 * the tree lacks (the SDK's own repository cannot be reached). This app takes no links, so they
 * open as usual.
 */
package host;

import android.content.Context;

public final class HostHandler {
    public static final HostHandler INSTANCE = new HostHandler();

    /** Whether the host app took the link. */
    public boolean handle(Context context, String url) {
        return false;
    }
}
