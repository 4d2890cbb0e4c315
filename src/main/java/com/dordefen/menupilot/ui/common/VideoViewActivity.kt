package com.dordefen.menupilot.ui.common

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PlayerBinding
import com.dordefen.menupilot.R

/**
 * Plays the training or recipe video the list screens pass in: "videoId" holds what the screen
 * gives (the training screen the video's address, ActionClickListener the YouTube id after its
 * "="), and the player is cued with the id after an address's "="; "videoTitle" its title, shown
 * as the activity title and under the player.
 */
class VideoViewActivity : AppCompatActivity() {
    @JvmField var binding: PlayerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("videoTitle")
        val root = layoutInflater.inflate(R.layout.player, null) as ConstraintLayout
        val playerBinding = PlayerBinding(
            root,
            root.findViewById<RelativeLayout>(R.id.layout_container),
            root.findViewById<TextView>(R.id.tv_status),
            root.findViewById(R.id.youTubePlayer)
        )
        binding = playerBinding
        setContentView(root)
        playerBinding.tvStatus.text = title
        playerBinding.youTubePlayer.cueVideo((intent.getStringExtra("videoId") ?: "").substringAfter("="))
    }
}
