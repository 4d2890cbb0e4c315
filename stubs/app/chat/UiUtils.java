/*
 * Stand-in for the embedded support-chat SDK's UI state holder (session preferences and typefaces), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package app.chat;

import android.content.SharedPreferences;
import android.graphics.Typeface;

public final class UiUtils {
    public static SharedPreferences sessionPreferences;
    public static Typeface regularTypeface;
    public static Typeface mediumTypeface;
    public static Typeface monoTypeface;
    public static boolean isForeground;

    private UiUtils() {
    }

    /** Ready once the session preferences are set. */
    public static boolean isReady() {
        return sessionPreferences != null;
    }

    public static SharedPreferences getSessionPreferences() {
        return sessionPreferences;
    }
}
