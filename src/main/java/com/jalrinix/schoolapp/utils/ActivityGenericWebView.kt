/*
 * Shows a single web page whose address comes from the launching intent's "web_url" extra, reusing
 * the activity_view_due layout. onCreate sets up the WebView before loading the address. The
 * client installed there hides the progress bar and reveals the WebView once a page finishes
 * loading.
 */
package com.jalrinix.schoolapp.utils

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.activity_view_due.*

class ActivityGenericWebView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_due)
        window?.statusBarColor = getAppColor()

        setupWebView()
        // A missing intent or extra falls back to an empty string, which is still passed on to
        // loadUrl.
        val webUrl = intent?.getStringExtra("web_url") ?: ""
        safeDebugLog("ActivityGenericWebView->$webUrl")

        web_view_due.loadUrl(webUrl)
    }

    private fun setupWebView() {
        web_view_due.settings.loadWithOverviewMode = true
        web_view_due.settings.useWideViewPort = true
        web_view_due.settings.setSupportZoom(true)
        web_view_due.settings.builtInZoomControls = true
        web_view_due.settings.displayZoomControls = false

        web_view_due.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        web_view_due.isScrollbarFadingEnabled = false

        web_view_due.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = ProgressBar.GONE
                web_view_due.visibility = WebView.VISIBLE
            }
        }
    }
}
