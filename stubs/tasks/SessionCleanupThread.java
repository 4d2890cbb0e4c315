/*
 * Stand-in for the embedded support-chat SDK's thread that ends the chat server session; there is none, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package tasks;

public final class SessionCleanupThread extends Thread {
    @Override
    public void run() {
    }
}
