/*
 * Stand-in for the embedded support-chat SDK's content-provider helper, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentResolver;
import android.net.Uri;

public final class CursorUtility {
    public static final CursorUtility INSTANCE = new CursorUtility();

    private CursorUtility() {
    }

    public int delete(ContentResolver resolver, Uri uri, String selection, String[] args) {
        return resolver.delete(uri, selection, args);
    }
}
