/*
 * Stand-in for the embedded support-chat SDK's thread assertions, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package checks;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
