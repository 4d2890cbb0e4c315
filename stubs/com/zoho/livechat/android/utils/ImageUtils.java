/*
 * Stand-in for the embedded support-chat SDK's image cache, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package com.zoho.livechat.android.utils;

import android.content.Context;

import java.io.File;

public final class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();

    public File cacheDir;

    private ImageUtils() {
    }

    public void initialize(Context context) {
        cacheDir = new File(context.getCacheDir(), "siq_images");
        cacheDir.mkdirs();
    }
}
