package com.dordefen.menupilot.ui.common

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays the training or recipe video the list screens pass in: "videoId" holds the video's URL or
 * id, "videoTitle" its title, shown as the activity title.
 */
class VideoViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("videoTitle")
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setMediaController(MediaController(this).also { it.setAnchorView(videoView) })
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("videoId") ?: ""))
        videoView.start()
    }
}
