/*
 * Shows a web page from the launching intent in a WebView under a colored toolbar. onCreate does
 * all setup once: it sets up the action bar with an up arrow and no title, colors the toolbar and
 * status bar to match, fills the title, configures a zoomable fit-to-width WebView with no
 * caching, then loads the page. The up arrow later acts as a back press.
 */
package com.jalrinix.schoolapp.online_study.common_activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showLog

class ActivityWebView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_web_view)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val toolbar_color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(toolbar_color)
        // statusBarColor exists only from API 21, hence the check; the status bar takes the
        // toolbar's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.apply {
                statusBarColor = toolbar_color
            }
        }

        findViewById<TextView>(R.id.app_title).text = intent.getStringExtra("subject_name")


        intent?.let {
            showLog(this, "web_api->${it.getStringExtra("web_url")}")
            // Cache and history are wiped before loading, and LOAD_NO_CACHE below keeps later
            // requests off the cache too, so each open fetches the page fresh.
            findViewById<WebView>(R.id.web_view_common).clearCache(true)
            findViewById<WebView>(R.id.web_view_common).clearHistory()
            // Overview mode plus a wide viewport zoom the page out to fit the screen width; pinch
            // zoom works while the on-screen zoom buttons stay hidden.
            findViewById<WebView>(R.id.web_view_common).settings.loadWithOverviewMode = true
            findViewById<WebView>(R.id.web_view_common).settings.useWideViewPort = true
            findViewById<WebView>(R.id.web_view_common).settings.setSupportZoom(true)
            findViewById<WebView>(R.id.web_view_common).settings.builtInZoomControls = true
            findViewById<WebView>(R.id.web_view_common).settings.displayZoomControls = false
            findViewById<WebView>(R.id.web_view_common).scrollBarStyle = ScrollView.SCROLLBARS_OUTSIDE_OVERLAY
            findViewById<WebView>(R.id.web_view_common).isScrollbarFadingEnabled = false
            findViewById<WebView>(R.id.web_view_common).settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            findViewById<WebView>(R.id.web_view_common).webChromeClient = object : WebChromeClient() {
            }
            // Nothing is loaded when the intent has no web_url extra.
            it.getStringExtra("web_url")?.let { url -> findViewById<WebView>(R.id.web_view_common).loadUrl(url) }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like the back key; other items return false so they are left to
        // default handling.
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

}
