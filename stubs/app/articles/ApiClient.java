/*
 * Stand-in for the embedded support-chat SDK's helpers under a second name, which the tree lacks
 * (the SDK's own repository cannot be reached): it hands on to ChatUtils.
 */
package app.articles;

import java.net.HttpURLConnection;
import java.util.concurrent.ThreadPoolExecutor;

public final class ApiClient {
    public static final ThreadPoolExecutor executor = ChatUtils.executor;

    private ApiClient() {
    }

    /** The app's code in the chat server's paths (the portal's screen name). */
    public static String getAppCode() {
        return ChatUtils.getScreenName();
    }

    public static void applyHeaders(HttpURLConnection connection) {
        ChatUtils.applyHeaders(connection);
    }
}
