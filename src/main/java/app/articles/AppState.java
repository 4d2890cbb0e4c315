/*
 * Holds process-wide mutable state for the chat and article features as static fields, which other
 * classes read and write directly with no locking; the methods manage a list of allowed URL
 * strings and one stored ChatMessage callback.
 */
package app.articles;

import android.net.Uri;

import chat.model.ChatForm;
import chat.model.ChatMessage;
import chat.model.Conversation;

import java.util.ArrayList;
import java.util.Hashtable;

public final class AppState {
    public static boolean loggingEnabled = false;
    public static boolean isOnline = false;
    public static boolean isAllowed = false;
    public static ChatForm sessionInfo;
    public static ArrayList<String> recentSearches = new ArrayList();
    public static Hashtable<String, Boolean> flagCache = new Hashtable<String, Boolean>();
    public static Hashtable<String, ArrayList<Conversation>> messagesByChat = new Hashtable<String, ArrayList<Conversation>>();
    public static ArrayList<Conversation> pendingMessages = new ArrayList();
    public static boolean isRefreshing = false;
    public static Uri pendingUri = null;
    public static ArrayList<String> allowedUrls = new ArrayList();
    public static boolean isPaused = false;
    public static boolean isEnabled = true;
    public static ChatMessage callback = null;
    public static boolean isInForeground = false;
    public static boolean isUpdating = false;
    public static boolean isLoading = false;

    /**
     * Appends without checking for duplicates, so the same URL can appear more than once; lookups
     * work the same either way.
     */
    public static void addAllowed(String url) {
        allowedUrls.add(url);
    }

    /**
     * Null yields false; otherwise the match is exact and case-sensitive through String.equals,
     * with no prefix or host matching.
     */
    public static boolean isAllowedString(String url) {
        return url != null && allowedUrls.contains(url);
    }

    public static void setCallback(ChatMessage callback) {
        AppState.callback = callback;
    }
}
