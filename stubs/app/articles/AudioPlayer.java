/*
 * Stand-in for the embedded support-chat SDK's player of voice messages, which the tree lacks (the
 * SDK's own repository cannot be reached): one clip plays at a time, its position goes to
 * AudioProgressStore and to the row that shows it.
 */
package app.articles;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.livechat.LiveChatState;

public final class AudioPlayer {
    /** The address of the clip that plays, or null. */
    public static String currentUrl;
    private static MediaPlayer player;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private AudioPlayer() {
    }

    public static boolean isPlaying(String url) {
        return url != null && url.equals(currentUrl) && player != null && player.isPlaying();
    }

    /** Plays the clip (kept at uri) from position, in milliseconds; -1 pauses it. */
    public static void setPlayback(final String url, Uri uri, int position) {
        if (position == -1) {
            if (player != null && url.equals(currentUrl)) {
                AudioProgressStore.setProgress(url, player.getCurrentPosition());
                player.pause();
            }
            return;
        }
        if (!url.equals(currentUrl) || player == null) {
            stop();
            player = MediaPlayer.create(LiveChatState.activeSession.context, uri);
            if (player == null) {
                return;
            }
            currentUrl = url;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AudioProgressStore.setProgress(url, 0);
                    report(url, 0, true);
                    stop();
                }
            });
        }
        player.seekTo(position);
        player.start();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player != null && url.equals(currentUrl) && player.isPlaying()) {
                    AudioProgressStore.setProgress(url, player.getCurrentPosition());
                    report(url, player.getCurrentPosition(), false);
                    handler.postDelayed(this, 200);
                }
            }
        });
    }

    private static void report(String url, int position, boolean completed) {
        AudioProgressStore.ProgressCallback callback = AudioProgressStore.callbacks.get(url);
        if (callback != null) {
            callback.onProgress(position, completed);
        }
    }

    private static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentUrl = null;
    }
}
