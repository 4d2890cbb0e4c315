/*
 * Stand-in for the embedded support-chat SDK's UI state holder (session preferences and typefaces), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.livechat.LiveChatState;

public final class UiUtils {
    public static SharedPreferences sessionPreferences;
    public static Typeface regularTypeface;
    public static Typeface mediumTypeface;
    public static Typeface monoTypeface;
    public static boolean isForeground;
    /** The typefaces under the names the SDK's views read: regular for text, medium for bold and headers. */
    public static Typeface typeface;
    public static Typeface textTypeface;
    public static Typeface boldTypeface;
    public static Typeface headerTypeface;
    public static Typeface fontMedium;
    public static Typeface defaultTypeface;
    public static Typeface labelTypeface;
    public static Typeface regularFont;
    public static Typeface boldFont;
    public static Typeface typefaceRegular;
    public static Typeface typefaceBold;

    private UiUtils() {
    }

    /** Ready once the session preferences are set. */
    public static boolean isReady() {
        return sessionPreferences != null;
    }

    public static SharedPreferences getSessionPreferences() {
        return sessionPreferences;
    }

    public static SharedPreferences getPreferences() {
        return sessionPreferences;
    }

    public static SharedPreferences getPrefs() {
        return sessionPreferences;
    }

    /** Gives the typefaces the app loaded (regular, medium) to the names the SDK's views read. */
    public static void shareTypefaces() {
        typeface = regularTypeface;
        textTypeface = regularTypeface;
        boldTypeface = mediumTypeface;
        headerTypeface = mediumTypeface;
        fontMedium = mediumTypeface;
        defaultTypeface = regularTypeface;
        labelTypeface = mediumTypeface;
        regularFont = regularTypeface;
        boldFont = mediumTypeface;
        typefaceRegular = regularTypeface;
        typefaceBold = mediumTypeface;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Whether the device has a connected network. */
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetworkAvailable() {
        if (LiveChatState.activeSession == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) LiveChatState.activeSession.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The device, as the chat server's user agent names it: maker and model. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The SDK's agent header: its platform, Android version and device. */
    public static String getPexAgent() {
        return "Android/" + Build.VERSION.RELEASE + " (" + getDeviceInfo() + ")";
    }

    /** Where the launcher last rested (x, y); -1 for what was never kept. */
    public static int[] getLauncherPosition() {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? new int[]{-1, -1}
                : new int[]{preferences.getInt("launcher_x", -1), preferences.getInt("launcher_y", -1)};
    }

    public static void saveLauncherPosition(int[] position) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putInt("launcher_x", position[0]).putInt("launcher_y", position[1]).apply();
        }
    }
}
