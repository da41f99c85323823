/*
 * Builds one SimpleExoPlayer in onCreate, attaches it to video_view and ties the progress bar to
 * its playback state; onDestroy releases it and clears the field, so the player lives exactly as
 * long as the screen.
 */
package com.jalrinix.schoolapp.online_study.common_activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.activity_exo_player.*

/**
 * Plays the chapter video at the "video_url" extra with ExoPlayer; the progress bar shows while
 * the video buffers. The player is released when the screen goes away.
 */
class ActivityExoPlayer : AppCompatActivity() {
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        // A missing extra becomes an empty string rather than null, so MediaItem.fromUri gets a
        // non-null value.
        val url = intent.getStringExtra("video_url") ?: ""
        player = SimpleExoPlayer.Builder(this).build().also {
            video_view.player = it
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // Any state other than buffering hides the bar, including ready, ended and
                    // idle.
                    progressBarExo.visibility =
                        if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                }
            })
            it.setMediaItem(MediaItem.fromUri(url))
            // Set before prepare so playback begins as soon as enough data is loaded, without a
            // further call.
            it.playWhenReady = true
            it.prepare()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        // Clearing the field keeps the released player from being used again.
        player = null
    }
}
