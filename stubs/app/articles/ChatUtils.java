/*
 * Stand-in for the embedded support-chat SDK's helpers, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the SDK
 * files in the build call is here; there is no chat server, so nothing connects.
 */
package app.articles;

import android.content.SharedPreferences;

import app.chat.UiUtils;
import com.zoho.livechat.android.comm.LiveChatAdapter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ChatUtils {
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private ChatUtils() {
    }

    /** A whole number from a parsed JSON value: a number, or its text; 0 for null. */
    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return (int) Double.parseDouble(value.toString().trim());
    }

    /** True when a different app key than the given one is stored in the session preferences. */
    public static boolean isAppKeyChanged(String appKey) {
        SharedPreferences preferences = UiUtils.getSessionPreferences();
        String stored = preferences == null ? null : preferences.getString("salesiq_appkey", null);
        return stored != null && !stored.equals(appKey);
    }

    /** Forgets the push registration. */
    public static void unregisterPush() {
        SharedPreferences preferences = UiUtils.getSessionPreferences();
        if (preferences != null) {
            preferences.edit().remove("fcmid").remove("pushstatus").apply();
        }
    }

    public static boolean isConnected() {
        return LiveChatAdapter.status == LiveChatAdapter.Status.CONNECTED;
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /** Chat is enabled until the server blocks it ("embednotallowed"). */
    public static boolean isEnabled() {
        return AppState.isEnabled;
    }

    /** Configured once app and access keys are stored. */
    public static boolean isConfigured() {
        SharedPreferences preferences = UiUtils.getSessionPreferences();
        return preferences != null && preferences.contains("salesiq_appkey") && preferences.contains("salesiq_accesskey");
    }

    public static boolean isAllowed() {
        return AppState.isAllowed;
    }

    /** A visitor session exists only while connected to the chat server. */
    public static boolean isUserLoggedIn() {
        return LiveChatAdapter.sessionData != null;
    }

    public static boolean isSyncEnabled() {
        return isConfigured();
    }
}
