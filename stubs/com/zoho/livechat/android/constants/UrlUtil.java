/*
 * Stand-in for the embedded support-chat SDK's server address holder (data centre), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package com.zoho.livechat.android.constants;

public final class UrlUtil {
    public enum DataCenter { US, EU, IN, AU, CN, JP }

    public static DataCenter dataCenter = DataCenter.US;

    private UrlUtil() {
    }
}
