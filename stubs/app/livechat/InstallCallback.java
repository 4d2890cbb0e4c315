/*
 * Stand-in for the embedded support-chat SDK's callback of the install (registration) task, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package app.livechat;

public final class InstallCallback {
    public boolean installed;

    public void onResult(boolean success) {
        installed = success;
    }
}
