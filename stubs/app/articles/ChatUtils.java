/*
 * Stand-in for the embedded support-chat SDK's helpers, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the SDK
 * files in the build call is here. The session's values (screen name, app id, the visitor's id and
 * the app's channel configuration) are those the chat server gave at the install (InstallTask).
 */
package app.articles;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.UiUtils;
import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import chat.model.CardContent;
import chat.model.ChatRecord;
import chat.model.LabeledPair;
import chat.model.MessageMeta;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import json.JsonParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ChatUtils {
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private ChatUtils() {
    }

    /** A whole number from a parsed JSON value: a number, or its text; 0 for null. */
    public static Integer toInt(Object value) {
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

    /** The headers of every request to the chat server. */
    public static void addHeaders(HttpURLConnection connection) {
        connection.setRequestProperty("X-SIQ-Channel", "android");
        connection.setRequestProperty("X-Mobilisten-Platform", "android");
        String appKey = UiUtils.getPrefs() == null ? null : UiUtils.getPrefs().getString("salesiq_appkey", null);
        if (appKey != null) {
            connection.setRequestProperty("X-SIQ-Appkey", appKey);
        }
    }

    public static void applyHeaders(HttpURLConnection connection) {
        addHeaders(connection);
    }

    /** A parsed JSON value as text; "" for null. */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String toText(Object value) {
        return asString(value);
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    /** The chat id of a server event, trimmed; null when there is none. */
    public static String toChatKey(String chid) {
        return chid == null || chid.trim().isEmpty() ? null : chid.trim();
    }

    /** Text that the server sends HTML-encoded, decoded for display; null for null. */
    public static String displayText(String text) {
        return text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static double getDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** A form body: each key and value URL-encoded (UTF-8), joined by '&'. */
    public static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String sessionValue(String key) {
        SharedPreferences preferences = UiUtils.getPrefs();
        return preferences == null ? null : preferences.getString(key, null);
    }

    /** The portal's screen name in the chat server's paths; null until the server gave it. */
    public static String getScreenName() {
        return sessionValue("screenname");
    }

    public static String getAppPath() {
        return getScreenName();
    }

    /** The visitor's id that the chat server gave this device. */
    public static String getSenderId() {
        return sessionValue("avuid");
    }

    /** The visitor's name, or with orId and no name stored, the visitor's id. */
    public static String getSenderName(boolean orId) {
        String name = sessionValue("livechatname");
        return (name == null || name.isEmpty()) && orId ? getSenderId() : name;
    }

    /** The id of the chat that is open on the chat screen; 0 when none. */
    public static long getActiveChatId() {
        String id = sessionValue("activechatid");
        return id == null ? 0 : Long.parseLong(id);
    }

    /** Messages go by HTTP (sendmessage.ls) while the socket is not connected. */
    public static boolean isFallbackEnabled() {
        return !isConnected();
    }

    private static SalesIQChat findChat(String column, String value) {
        if (value == null || LiveChatState.activeSession == null) {
            return null;
        }
        ContentResolver resolver = LiveChatState.activeSession.context.getContentResolver();
        try (Cursor cursor = resolver.query(ZohoLDContract.CONVERSATIONS.CONTENT_URI, null, column + "=?", new String[]{value}, null)) {
            return cursor != null && cursor.moveToFirst() ? new SalesIQChat(cursor) : null;
        } catch (RuntimeException e) {
            logException(e);
            return null;
        }
    }

    /** The stored chat of the given chat id, or null. */
    public static SalesIQChat getChat(String chatId) {
        return findChat("CHATID", chatId);
    }

    public static SalesIQChat getChatByConvId(String convId) {
        return findChat("CONVID", convId);
    }

    public static void logException(Exception e) {
        Log.e("Mobilisten", String.valueOf(e.getMessage()), e);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens a link in the browser; text without a scheme is taken as an http address. */
    public static void openUrl(Context context, String url) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        String link = url.trim().contains("://") ? url.trim() : "http://" + url.trim();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            logException(e);
        }
    }

    /** Opens a link from the current screen, or the session's context when none is current. */
    public static void openUrl(String url) {
        if (LiveChatState.activeSession != null) {
            Context context = LiveChatState.activeSession.currentActivity;
            openUrl(context != null ? context : LiveChatState.activeSession.context, url);
        }
    }

    public static void openLink(Context context, String text) {
        openUrl(context, text);
    }

    /** A card's date: epoch milliseconds, or "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". */
    public static long parseDateMillis(String date) {
        String text = date.trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
            } catch (ParseException e) {
                // the next pattern
            }
        }
        throw new IllegalArgumentException("not a date: " + date);
    }

    /** A day offset from today such as "+3" or "-1". */
    public static int parseDayOffset(String offset) {
        String text = offset.trim();
        return Integer.parseInt(text.startsWith("+") ? text.substring(1) : text);
    }

    /** Keeps the time zone the visitor picked (its JSON) in the session preferences. */
    public static void saveTimeZone(Map timeZone) {
        SharedPreferences preferences = UiUtils.getPrefs();
        if (preferences != null) {
            preferences.edit().putString("timezone", JsonParser.toJson(timeZone)).apply();
        }
    }

    public static Integer toInteger(Object value) {
        return toInt(value);
    }

    /** A whole number from a parsed JSON value: a number, or its text; 0 for null. */
    public static Long toLong(Object value) {
        if (value == null) {
            return 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return (long) Double.parseDouble(value.toString().trim());
    }

    public static String toStr(Object value) {
        return asString(value);
    }

    public static String toSafeString(Object value) {
        return asString(value);
    }

    public static String getString(Object value) {
        return asString(value);
    }

    public static boolean toBool(Object value) {
        return toBoolean(value);
    }

    public static String decodeText(String text) {
        return displayText(text);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A conversation id as a number; 0 when it is none. */
    public static long parseValue(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static void prepareConnection(HttpURLConnection connection) {
        addHeaders(connection);
    }

    public static void setCommonHeaders(HttpURLConnection connection) {
        addHeaders(connection);
    }

    public static void setRequestHeaders(HttpURLConnection connection) {
        addHeaders(connection);
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getAppKey() {
        return sessionValue("salesiq_appkey");
    }

    /** The app's id on the chat server. */
    public static String getAppId() {
        return sessionValue("appid");
    }

    public static String getAvuid() {
        return getSenderId();
    }

    /** The id that the app gave the visitor (its own user id), if any. */
    public static String getCvuid() {
        return sessionValue("cvuid");
    }

    /** The portal's key in the chat server's paths: its screen name. */
    public static String getPortalKey() {
        return getScreenName();
    }

    public static String getVisitorId() {
        return getScreenName();
    }

    /** The visitor's id in that chat. */
    public static String getVisitorId(String chatId) {
        return getAvuid();
    }

    public static String getVisitorName(boolean orId) {
        return getSenderName(orId);
    }

    /** The visitor's session on the chat server ("sid"). */
    public static String getSessionId() {
        return System.getProperty("sid");
    }

    /** Whether the server keeps the bot's conversation context when the visitor's config is fetched. */
    public static boolean shouldKeepContext() {
        SharedPreferences preferences = UiUtils.getPrefs();
        return preferences == null || preferences.getBoolean("keep_context", true);
    }

    /** The department id of the conversation, or null. */
    public static String getDepartment(String convId) {
        SalesIQChat chat = getChatByConvId(convId);
        return chat == null ? null : chat.e();
    }

    /** The stored message of that id, or null. */
    public static ChatRecord getMessage(String msgId) {
        ContentResolver resolver = LiveChatState.activeSession.context.getContentResolver();
        try (Cursor cursor = resolver.query(ZohoLDContract.MESSAGES.CONTENT_URI, null, "MSGID=?", new String[]{msgId}, null)) {
            return cursor != null && cursor.moveToFirst() ? new ChatRecord(cursor) : null;
        }
    }

    public static CardContent serializeMeta(MessageMeta meta) {
        return meta == null ? null : new CardContent(meta.toMap());
    }

    /** Marks that the articles of the category (null: all) came from the server. */
    public static void markCategorySynced(String categoryId) {
        AppState.flagCache.put("articles_" + (categoryId == null ? "all" : categoryId), Boolean.TRUE);
    }

    private static void broadcast(String message, String chatId) {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", message);
        if (chatId != null) {
            intent.putExtra("chid", chatId);
        }
        LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
    }

    public static void refreshChats() {
        broadcast("refreshchatlist", null);
    }

    public static void refreshMessages() {
        broadcast("refreshchat", null);
    }

    public static void refreshConversation(String chatId) {
        broadcast("refreshchat", chatId);
    }

    /** A message of the chat came: it is the chat's last message, at its time. */
    public static void updateConversation(String convId, String chatId, long time, String sender, String text, CardContent meta, boolean fromVisitor) {
        SalesIQChat chat = getChat(chatId);
        if (chat != null) {
            chat.q = text;
            chat.v = time;
            CursorUtility.INSTANCE.syncConversation(LiveChatState.activeSession.context.getContentResolver(), chat);
        }
    }

    /** A parsed JSON value as text; null for null. */
    public static String toStringOrNull(Object value) {
        return value == null ? null : value.toString();
    }

    public static String toStringValue(Object value) {
        return asString(value);
    }

    public static String toStringSafe(Object value) {
        return asString(value);
    }

    public static String stringOf(Object value) {
        return asString(value);
    }

    /** A message's text as it is shown (the SDK's escapes taken out). */
    public static String formatText(String text) {
        return text == null ? null : displayText(text);
    }

    public static String formatMessage(String text) {
        return formatText(text);
    }

    public static String normalizeText(String text) {
        return formatText(text);
    }

    /** A country's name in the device's language (the list's names are English). */
    public static String localize(Object name) {
        return asString(name);
    }

    /** Text that links keep: the text as it is, its addresses linked when shown. */
    public static String toLinkedText(String text) {
        return text == null ? "" : text;
    }

    public static String unescapeHtml(String text) {
        return text == null ? "" : Html.fromHtml(text).toString();
    }

    public static String resolveString(Context context, int resId) {
        return context.getString(resId);
    }

    /** A file's size as text: bytes, KB or MB. */
    public static String formatFileSize(String size) {
        double bytes = getDouble(size);
        if (bytes < 1024) {
            return (long) bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024 * 1024));
    }

    public static String formatFileSize(File file) {
        return formatFileSize(String.valueOf(file.length()));
    }

    public static String formatSize(String size) {
        return formatFileSize(size);
    }

    /** The drawable, tinted. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        Drawable drawable = context.getResources().getDrawable(drawableRes).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public static Drawable tintVectorDrawable(Context context, int drawableRes, int color) {
        return getTintedDrawable(context, drawableRes, color);
    }

    /** The visitor's key in the chat server's addresses. */
    public static String getPathKey() {
        return getVisitorId();
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether a visitor's name is missing (nothing given). */
    public static boolean isValidName(String name) {
        return name == null || name.trim().isEmpty();
    }

    /** Whether the operators' pictures are shown beside their messages (the "avatar" setting). */
    public static boolean isAvatarEnabled() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null || preferences.getBoolean("avatar", true);
    }

    /** Whether a proactive chat (one an operator started) is stored and still there. */
    public static boolean hasProactiveChat() {
        SharedPreferences preferences = UiUtils.getPreferences();
        String chatId = preferences == null ? null : preferences.getString("proactive_chid", null);
        return chatId != null && getChat(chatId) != null;
    }

    /** The chat's settings from the server (stored under "settings"), or null. */
    public static Hashtable getSettings() {
        SharedPreferences preferences = UiUtils.getPreferences();
        String settings = preferences == null ? null : preferences.getString("settings", null);
        return settings == null ? null : (Hashtable) JsonParser.parse(settings);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /** Makes the view show that it takes taps. */
    public static void applyClickEffect(View view) {
        view.setClickable(true);
        view.setFocusable(true);
    }

    /** The rating's word: 1 sad, 2 neutral, 3 happy. */
    public static String getRatingLabel(Context context, int rating) {
        int[] labels = {app.livechat.StringRes.livechat_feedback_sad, app.livechat.StringRes.livechat_feedback_neutral, app.livechat.StringRes.livechat_feedback_happy};
        return rating >= 1 && rating <= 3 ? context.getString(labels[rating - 1]) : "";
    }

    /** What a chat whose visitor left feedback shows. */
    public static String getMessageText(SalesIQChat chat, Context context) {
        return context.getString(app.livechat.StringRes.livechat_feedback_thanks);
    }

    /** The feedback button of a closed chat: the chat screen opens on the chat to rate it. */
    public static void handleRecordClick(Context context, SalesIQChat chat) {
        Intent intent = new Intent(context, com.zoho.livechat.android.ui.activities.ChatActivity.class);
        intent.putExtra("chid", chat == null ? null : chat.m);
        intent.putExtra("feedback", true);
        context.startActivity(intent);
    }

    /** The phone card's country tables, filled on first use: dialing code to name, and ISO code to dialing code. */
    public static Hashtable<String, String> countryNames;
    public static Hashtable dialingCodes;

    /** The phone card's countries (dialing code, name), by name; from the ISO codes while the names are not read yet. */
    public static ArrayList<LabeledPair> getCountries() {
        ArrayList<LabeledPair> countries = new ArrayList<>();
        if (countryNames != null) {
            for (String code : countryNames.keySet()) {
                countries.add(new LabeledPair(code, localize(countryNames.get(code))));
            }
        } else if (dialingCodes != null) {
            for (Object iso : dialingCodes.keySet()) {
                countries.add(new LabeledPair(asString(dialingCodes.get(iso)), new Locale("", iso.toString()).getDisplayCountry()));
            }
        }
        Collections.sort(countries);
        return countries;
    }

    /** The app's chat configuration (its channel: departments, launcher and business hours) as the server last gave it. */
    public static Hashtable getConfig() {
        return ApiClient.getConfig();
    }

    /** The chat that the chat screen shows, or null when none is open. */
    public static SalesIQChat getCurrentChat() {
        return getChat(sessionValue("current_chid"));
    }

    /** The chat's language that the app chose; null to follow the device. */
    public static String getLocale() {
        return sessionValue("chat_language");
    }

    public static Drawable getVectorDrawable(Context context, int drawableRes, int color) {
        return getTintedDrawable(context, drawableRes, color);
    }

    /** The chat can be offered: the server has not blocked it and the app's keys are stored. */
    public static boolean isChatAvailable() {
        return isEnabled() && isConfigured();
    }

    /** Some department has an operator online (the last presence the server gave). */
    public static boolean isOnlineMode() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.getBoolean("embedstatus", false);
    }

    /** The app's channel offers the chat widget. */
    public static boolean isWidgetEnabled() {
        Hashtable config = getConfig();
        return config == null || !config.containsKey("widget_enabled") || toBoolean(config.get("widget_enabled"));
    }

    /** The server blocked the visitor ("embednotallowed"). */
    public static boolean isOfflineBlocked() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.getBoolean("embednotallowed", false);
    }

    /** The app's channel shows the launcher. */
    public static boolean isLauncherAllowed() {
        Hashtable config = getConfig();
        return config != null && toBoolean(config.get("show_launcher"));
    }

    /** Whether a server event's sender is this visitor. */
    public static boolean isSelf(String sender) {
        return sender != null && sender.equals(getAvuid());
    }

    /** Forgets every stored message. */
    public static void clearMessages() {
        CursorUtility.INSTANCE.delete(LiveChatState.activeSession.context.getContentResolver(), ZohoLDContract.MESSAGES.CONTENT_URI, null, null);
    }

    /** Forgets which chats the sync keeps in step, and when it last ran. */
    public static void resetSyncState() {
        app.chat.ChatManager.syncThread.chatIds.clear();
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null) {
            preferences.edit().remove("stime").apply();
        }
    }

    /** Registers the device's push token with the chat server again. */
    public static void resendPushToken() {
        String token = UiUtils.getPreferences().getString("fcmid", null);
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("token", token);
        new PushRegistrationTask(getAvuid(), token, params, true).launch();
    }

    /** The launcher has no state of its own to reset here: it is drawn afresh each time. */
    public static void resetLauncherState() {
    }

    /** Opens the chat screen on the chat that is open, or a new one, from the given screen. */
    public static void openChatScreen(android.app.Activity activity) {
        Context context = activity != null ? activity : LiveChatState.activeSession.context;
        Intent intent = new Intent(context, com.zoho.livechat.android.ui.activities.ChatActivity.class);
        SalesIQChat chat = getCurrentChat();
        if (chat != null) {
            intent.putExtra("chid", chat.m);
        }
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
