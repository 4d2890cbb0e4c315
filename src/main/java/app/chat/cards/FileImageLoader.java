/*
 * Waits for a download to finish, then loads the downloaded file into the owner holder's avatar
 * image through Glide. When the drawable is ready, the key is passed to AppState.addAllowed.
 * Progress, start and failure events are ignored.
 */
package app.chat.cards;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;

import app.share.ImageLoader;
import app.articles.AppState;
import glide.request.LoadCallback;
import listeners.DownloadCallback;

public final class FileImageLoader implements DownloadCallback {
    public final ConversationViewHolder owner;
    public final File file;
    public final String key;

    public FileImageLoader(ConversationViewHolder owner, File file, String key) {
        this.owner = owner;
        this.file = file;
        this.key = key;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        // The key is recorded only inside onResourceReady, so it stays unrecorded when the
        // download succeeds but the image then fails to load.
        ImageLoader.loadImageInto(owner.avatarImage, file, null, true, new LoadCallback<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                AppState.addAllowed(key);
            }

            @Override
            public void onLoadFailed(@Nullable GlideException e) {

            }
        });
    }

    @Override
    public void onFailure() {

    }
}
