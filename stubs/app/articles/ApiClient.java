/*
 * Stand-in for the embedded support-chat SDK's helpers under a second name, which the tree lacks
 * (the SDK's own repository cannot be reached): it hands on to ChatUtils.
 */
package app.articles;

import android.content.SharedPreferences;

import java.net.HttpURLConnection;
import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

public final class ApiClient {
    public static final ThreadPoolExecutor executor = ChatUtils.executor;

    private ApiClient() {
    }

    /** The app's code in the chat server's paths (the portal's screen name). */
    public static String getAppCode() {
        return ChatUtils.getScreenName();
    }

    /** The app's chat configuration (its departments) as the server last gave it; null when none. */
    public static Hashtable getConfig() {
        SharedPreferences preferences = app.chat.UiUtils.getPrefs();
        String channel = preferences == null ? null : preferences.getString("android_channel", null);
        return channel == null ? null : (Hashtable) json.JsonParser.parse(channel);
    }

    public static String asString(Object value) {
        return ChatUtils.asString(value);
    }

    public static void applyHeaders(HttpURLConnection connection) {
        ChatUtils.applyHeaders(connection);
    }
}
