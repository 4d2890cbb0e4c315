/*
 * Stand-in for the embedded support-chat SDK's server address holder (data centre), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package com.zoho.livechat.android.constants;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.articles.ChatUtils;
import app.livechat.LiveChatState;

public final class UrlUtil {
    /** The manifest's meta-data that gives the chat server's address (on this machine). */
    public static final String SERVER_URL_META_DATA = "com.zoho.livechat.serverUrl";

    public enum DataCenter { US, EU, IN, AU, CN, JP }

    public static DataCenter dataCenter = DataCenter.US;

    private UrlUtil() {
    }

    public static String getServerUrl() {
        return d();
    }

    /** The chat server's host (and port), as the Host header names it. */
    public static String c() {
        return android.net.Uri.parse(d()).getEncodedAuthority();
    }

    /** The address of the article search for the query. */
    public static String b(String query) {
        return d() + String.format("/visitor/v2/%1$s/articles/search?query=%2$s", ChatUtils.getScreenName(), android.net.Uri.encode(query));
    }

    /** The address of an operator's (or a resource author's) photo. */
    public static String a(String operatorId) {
        return d() + String.format("/visitor/v2/%1$s/operators/%2$s/photo", ChatUtils.getScreenName(), android.net.Uri.encode(operatorId));
    }

    /** The chat server's base address, without a trailing '/'; null when no setting gives it. */
    public static String d() {
        if (LiveChatState.activeSession == null) {
            return null;
        }
        try {
            ApplicationInfo info = LiveChatState.activeSession.context.getPackageManager()
                    .getApplicationInfo(LiveChatState.activeSession.context.getPackageName(), PackageManager.GET_META_DATA);
            String url = info.metaData == null ? null : info.metaData.getString(SERVER_URL_META_DATA);
            return url == null || !url.endsWith("/") ? url : url.substring(0, url.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
