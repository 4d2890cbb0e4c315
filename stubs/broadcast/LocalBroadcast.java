/*
 * Stand-in for the embedded support-chat SDK's in-process broadcaster; hands on to androidx LocalBroadcastManager, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LocalBroadcast {
    private LocalBroadcast() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
