/*
 * Reads the video id from the launching intent. If the id is missing or blank, it shows a toast
 * and finishes; otherwise it builds a WebView in code, loads the embed address and adds the view
 * to the content container. The webView field is shared with the lifecycle callbacks, which pause,
 * resume and destroy it. It stays null when the activity finished early, so the safe calls skip
 * it.
 */
package com.jalrinix.schoolapp.youtube_player

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.databinding.ActivityYoutubePlayerFragmentBinding
import com.jalrinix.schoolapp.utils.showShortToast

/**
 * Plays the YouTube video whose id is the "video_id" extra, in YouTube's embedded web player
 * filling the screen's content frame.
 */
class ActivityYoutubePlayer : AppCompatActivity() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityYoutubePlayerFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val videoId = intent.getStringExtra("video_id")
        if (videoId.isNullOrBlank()) {
            showShortToast("Video not available")
            finish()
            return
        }
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            // This lets the autoplay=1 query start playback without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            loadUrl(embedUrl(videoId))
        }
        binding.content.addView(webView)
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroy() {
        webView?.destroy()
        // Cleared after destroy so that no later callback touches a destroyed view.
        webView = null
        super.onDestroy()
    }

    companion object {
        /**
         * For id abc123, the id goes straight after the embed path, followed by ?autoplay=1. The
         * id is inserted as it is.
         */
        internal fun embedUrl(videoId: String) = "https://www.youtube.com/embed/$videoId?autoplay=1"
    }
}
