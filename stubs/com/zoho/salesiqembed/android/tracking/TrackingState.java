/*
 * Stand-in for the embedded support-chat SDK's visitor tracking switch, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package com.zoho.salesiqembed.android.tracking;

public final class TrackingState {
    public static boolean isEnabled = true;

    private TrackingState() {
    }
}
