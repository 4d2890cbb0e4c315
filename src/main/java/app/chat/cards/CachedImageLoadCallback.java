/*
 * Finishes an avatar download for a bot message holder. On success it first checks that the
 * holder's avatar view is still tagged with this chat's sender. It then loads the downloaded file
 * into that view through ImageLoader, and only once the drawable is ready does it record the
 * sender with AppState.addAllowed.
 */
package app.chat.cards;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;

import app.articles.AppState;
import listeners.DownloadCallback;
import app.share.ImageLoader;
import chat.model.ChatRecord;
import glide.request.LoadCallback;

/**
 * Once the download succeeds, shows the downloaded file as the sender's avatar. Start, progress
 * and cancel are ignored.
 */
public final class CachedImageLoadCallback implements DownloadCallback {
    /**
     * Supplies the sender that is compared with the avatar view's tag and later passed to
     * AppState.addAllowed.
     */
    public final ChatRecord chat;
    public final File file;
    public final BotMessageViewHolder holder;

    public CachedImageLoadCallback(BotMessageViewHolder botMessageViewHolder, File file, ChatRecord chatRecord) {
        this.holder = botMessageViewHolder;
        this.file = file;
        this.chat = chatRecord;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess() {
        // The holder may show another sender's message by now.
        if (!this.chat.sender.equals(this.holder.senderAvatar.getTag(app.livechat.ViewIds.siq_sender_avatar))) {
            return;
        }
        // A failed load is ignored, which leaves the avatar as it was and the sender unrecorded.
        ImageLoader.loadImageInto(this.holder.senderAvatar, this.file, null, true, new LoadCallback<Drawable>() {
            @Override
            public final void onLoadFailed(@Nullable GlideException glideException) {
            }

            @Override
            public final void onResourceReady(Drawable drawable) {
                AppState.addAllowed(CachedImageLoadCallback.this.chat.sender);
            }
        });
    }
}
