/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView, which no registry serves: a
 * player is a renderer and is not rebuilt. It is a plain view that the video screen binds through
 * PlayerBinding; cueVideo keeps the video's id and shows it, where the real player would show the
 * video.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout {
    private final TextView shown;
    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown = new TextView(context);
        shown.setGravity(Gravity.CENTER);
        shown.setTextColor(Color.WHITE);
        addView(shown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void cueVideo(String videoId) {
        this.videoId = videoId;
        shown.setText("\u25B6 " + videoId);
    }

    public String getVideoId() {
        return videoId;
    }
}
