/*
 * Shows a web page in a WebView, taking its address from the "web_url" intent extra and passing it
 * through VolleyHandler.getNewURL before loading. A progress bar stays up until a page finishes
 * loading, then it is hidden and the WebView is shown. The raw address is kept in webViewApi so it
 * can be saved under "web_api" and loaded again when the activity is recreated.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

class ActivityWebViewRotation : AppCompatActivity() {
    
    /**
     * Holds the address before getNewURL rewrites it; it is empty when no extra was supplied.
     */
    private var webViewApi = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_rotation)
        
        val intent = intent
        if (intent != null) {
            // A missing extra falls back to an empty string, and isLegitString is checked before
            // any WebView setup.
            webViewApi = intent.getStringExtra("web_url") ?: ""
            showLog("web_api_rotation->$webViewApi")
            
            if (webViewApi.isLegitString()) {
                val webView = findViewById<WebView>(R.id.web_view_rotation)
                // The let block runs only when findViewById returned a view.
                webView?.let { view ->

                    view.settings.loadWithOverviewMode = true
                    // A wide viewport with overview mode lays the page out at its own width and
                    // zooms out to fit it on screen; pinch zoom still works while the on-screen
                    // zoom buttons stay hidden.
                    view.settings.useWideViewPort = true
                    view.settings.setSupportZoom(true)
                    view.settings.builtInZoomControls = true
                    view.settings.displayZoomControls = false
                    view.settings.javaScriptEnabled = true
                    view.settings.javaScriptCanOpenWindowsAutomatically = true
                    view.settings.setSupportMultipleWindows(true)
                    
                    view.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                    view.isScrollbarFadingEnabled = false
    
                    // Hide the loader and reveal the page once loading completes
                    view.webViewClient = object : WebViewClient() {
                        // Runs after every finished load, so later loads set the same visibility
                        // again with no further change.
                        override fun onPageFinished(webView: WebView?, url: String?) {
                            super.onPageFinished(webView, url)
                            findViewById<ProgressBar>(R.id.progressBar_web_view).visibility=
                                    View.GONE
                            view.visibility=View.VISIBLE
                        }
                    }
                    
                    if (webViewApi.isLegitString()) view.loadUrl(
                            VolleyHandler.getNewURL(applicationContext, webViewApi)
                    )
                    
                }
            }
        }
        
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the raw address rather than the rewritten one, so a restore passes it through
        // getNewURL again.
        outState.putString("web_api", webViewApi)
    }
    
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webViewApi = savedInstanceState.getString("web_api", "") ?: ""
        // onCreate has already handled the intent by now, so this loads the saved address into the
        // same WebView.
        if (webViewApi.isLegitString()) {
            val webView = findViewById<WebView>(R.id.web_view_rotation)
            webView.loadUrl(VolleyHandler.getNewURL(applicationContext, webViewApi))
        }
    }
    
}
