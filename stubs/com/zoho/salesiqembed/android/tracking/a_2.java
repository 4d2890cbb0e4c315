/*
 * Stand-in for the embedded support-chat SDK's screen tracker (the SDK's renamed class), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package com.zoho.salesiqembed.android.tracking;

import android.app.Activity;
import android.app.Dialog;

public final class a_2 {
    /** The tracking consent dialog, while shown. */
    public static Dialog b;
    public static boolean a;
    public static String currentScreen;

    private a_2() {
    }

    /** Whether tracking may run. */
    public static boolean h() {
        return TrackingState.isEnabled;
    }

    public static void b(Activity activity) {
        currentScreen = activity.getClass().getSimpleName();
    }

    public static void l(String screenName) {
        currentScreen = screenName;
    }
}
