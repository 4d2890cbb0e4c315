/*
 * Runnable that shares an image through the system chooser, using a given file or, if there is
 * none, a url. When a url is given, the image is copied into a cache folder under fileName, with
 * an extension taken from the decoded image type. The file is then handed out as a content uri on
 * newer platforms or as a file uri on older ones. context and fileName are checked before the try
 * block, so a null there throws instead of being caught.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.livechat.LiveChatState;
import app.livechat.StringRes;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

import app.articles.AppState;
import app.articles.ChatUtils;

// Shares an image through a chooser; when only a url is given the image is downloaded and copied first
public final class ShareImageTask implements Runnable {

    @Override
    public final void run() {
        File imageFile = this.imageFile;
        String imageUrl = this.imageUrl;
        Context context = this.context;
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        // Any failure below, including the download or copy, is caught, logged when logging is
        // enabled, and the share is dropped.
        try {
            // A supplied file takes precedence over the url, so the download only happens when no
            // file was passed. A null result skips sharing entirely.
            if (imageFile == null && imageUrl != null) {
                imageFile = ImageLoader.INSTANCE.downloadFile(context, imageUrl);
            }
            if (imageFile != null) {
                Intent share = new Intent("android.intent.action.SEND");
                String filePath = imageFile.getAbsolutePath();
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Only the header is decoded, which fills outMimeType without allocating pixels.
                // That type both labels the intent and picks the cached file's extension.
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, o);

                share.setType(o.outMimeType);
                // For example, fileName "receipt" with a PNG image gives "receipt.png", which is
                // later placed inside the Mobilisten folder.
                String cachedName = fileName + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(share.getType());

                StringBuilder stringBuilder = new StringBuilder();
                // getExternalCacheDir returns null when external storage is unavailable, so the
                // internal cache directory is used instead.
                File internalStorageko = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                File internalStorageko1 = new File(internalStorageko, "Mobilisten");
                if (!internalStorageko1.exists()) {
                    internalStorageko1.mkdirs();
                }
                if (!internalStorageko1.exists()) {
                    internalStorageko1.mkdirs();
                }
                cachedName = stringBuilder.append(internalStorageko1.getAbsolutePath()).append('/').append(cachedName).toString();
                File sharedFile = new File(cachedName);
                // Only url-based shares are copied to the cache path. A file passed without a url
                // is shared from its own location.
                if (imageUrl != null) {
                    ImageLoader.INSTANCE.copyFile(imageFile, sharedFile);
                    imageFile = sharedFile;
                }
                // If the download or copy left no file, no chooser is shown and no error is
                // raised.
                if (imageFile.exists()) {
                    Uri shareLink;
                    // From API 24 file uris cannot be handed to other apps, so a FileProvider
                    // content uri is used, with read access granted.
                    if (Build.VERSION.SDK_INT >= 24) {
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the session application's package name plus a fixed
                        // suffix. It must match a FileProvider declared with that authority, or
                        // getUriForFile throws, and the catch below absorbs that.
                        shareLink = FileProvider.getUriForFile(context, Intrinsics.stringPlus(LiveChatState.activeSession.application.getPackageName(), ".siqfileprovider"), imageFile);
                        Intrinsics.checkNotNullExpressionValue(shareLink, "getUriForFile(\n         \u2026                        )");
                    } else {
                        shareLink = Uri.fromFile(imageFile);
                        Intrinsics.checkNotNullExpressionValue(shareLink, "fromFile(imageFile)");
                    }
                    share.putExtra("android.intent.extra.STREAM", shareLink);
                    context.startActivity(Intent.createChooser(share, context.getResources().getString(StringRes.livechat_messages_shareimage)));
                }
            }

        } catch (Exception e) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
            if (loggingEnabled) {
                Log.e("ShareImageTask", "Unable to share image", e);
            }
        }
    }

    public final File imageFile;
    public final String imageUrl;
    public final Context context;
    public final String fileName;

    public ShareImageTask(File imageFile, String imageUrl, Context context, String fileName) {
        this.imageFile = imageFile;
        this.imageUrl = imageUrl;
        this.context = context;
        this.fileName = fileName;
    }
}
