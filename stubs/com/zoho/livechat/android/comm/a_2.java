/*
 * Stand-in for the embedded support-chat SDK's communication client, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package com.zoho.livechat.android.comm;

public final class a_2 {
}
