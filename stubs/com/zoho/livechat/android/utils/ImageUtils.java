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

    /** The name under which a chat's file is kept: its time, then its own name. */
    public String getFileName(String name, long time) {
        return time + "_" + name;
    }

    /** The file of that name in the chat's cache directory. */
    public File getFileFromDisk(String fileName) {
        return new File(cacheDir, fileName);
    }
}
