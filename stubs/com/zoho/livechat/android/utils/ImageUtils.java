/*
 * Stand-in for the embedded support-chat SDK's image cache, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here.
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

    /** The view as it shows now, kept as a PNG in the chat's cache directory; null when it has no size. */
    public File takeScreenshot(android.view.View view) throws java.io.IOException {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File file = new File(cacheDir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
