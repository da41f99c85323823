/*
 * Shows a dues report for one class, section and month by loading a server page into a WebView.
 * The class, section and month come from the starting intent's extras, and the session and school
 * id from the "teacher_login" preferences. These are joined into a GET_DUE query string, passed
 * through VolleyHandler.getNewURL, and the returned URL is loaded. The progress bar is hidden and
 * the WebView shown once the page finishes loading.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.GET_DUE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

class ActivityViewDueTeacher : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_due)

        // The status bar is coloured only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = getAppColor(this@ActivityViewDueTeacher)
        }

        // Inside this block getStringExtra is the Intent's own method, while getSharedPreferences
        // and findViewById fall through to the activity; nothing here runs when intent is null.
        intent?.apply {
            val className = getStringExtra("class")
            val sectionName = getStringExtra("section")
            val mthName = getStringExtra("month")

            val sharedPreferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
            val currentSession = sharedPreferences.getString("session", "")
            val schoolID = sharedPreferences.getString("school_id", "")

            // Wide viewport with overview mode fits the page to the screen width, and pinch zoom
            // is allowed with the on-screen zoom buttons hidden.
            findViewById<WebView>(R.id.web_view_due).settings.loadWithOverviewMode = true
            findViewById<WebView>(R.id.web_view_due).settings.useWideViewPort = true
            findViewById<WebView>(R.id.web_view_due).settings.setSupportZoom(true)
            findViewById<WebView>(R.id.web_view_due).settings.builtInZoomControls = true
            findViewById<WebView>(R.id.web_view_due).settings.displayZoomControls = false

            findViewById<WebView>(R.id.web_view_due).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            findViewById<WebView>(R.id.web_view_due).isScrollbarFadingEnabled = false
            findViewById<WebView>(R.id.web_view_due).webViewClient = object : WebViewClient() {
                // Runs after each page load finishes, swapping the progress bar for the WebView.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    findViewById<WebView>(R.id.web_view_due).visibility = View.VISIBLE
                }
            }

            // A missing extra is inserted as the text "null", for example class=null.
            val link = "$GET_DUE?session=${currentSession}&school_id=${schoolID}&class=${className}&fmonth=${mthName}&section=${sectionName}"
            showLog(this@ActivityViewDueTeacher, link)

            // The page loaded is the URL returned by getNewURL for the link, not the logged link
            // itself.
            findViewById<WebView>(R.id.web_view_due).loadUrl(VolleyHandler.getNewURL(applicationContext, link))
        }
    }
}
