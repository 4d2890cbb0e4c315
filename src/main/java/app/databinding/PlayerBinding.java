/*
 * Holds the views of the video player screen: the root layout, a container, a status text and a
 * YouTubePlayerView. It is a plain holder whose fields are set once by the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.youtube.player.YouTubePlayerView;

public final class PlayerBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final YouTubePlayerView youTubePlayer;

    /**
     * Each argument is stored unchanged, and no lookup or null check is done here.
     */
    public PlayerBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout container,
                         @NonNull TextView status, @NonNull YouTubePlayerView player) {
        this.rootView = root;
        this.layoutContainer = container;
        this.tvStatus = status;
        this.youTubePlayer = player;
    }
}
