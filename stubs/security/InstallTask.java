/*
 * Stand-in for the embedded support-chat SDK's install (registration) task; with no chat server it reports failure, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package security;

import android.content.Context;

import app.livechat.InstallCallback;

public final class InstallTask {
    private final Context context;
    private final InstallCallback callback;

    public InstallTask(Context context, InstallCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void execute() {
        callback.onResult(false);
    }
}
