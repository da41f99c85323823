/*
 * Shows a monthly face attendance report as a web page. onCreate tints the status bar and sets up
 * a single WebView for zoomable, wide-page viewing. It then attaches a client that swaps the
 * progress bar for the WebView once loading ends. Finally it loads a URL built from the "web_url"
 * extra through VolleyHandler.getNewURL.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog

class ActivityMonthlyFaceAttendanceReportView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_report_view)

        val colorPrimary: Int = getAppColor(this)
        // statusBarColor exists only from API 21, so the check keeps older devices from calling
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = colorPrimary
        }

        if (intent != null) {

            // Overview mode with a wide viewport fits the page to the screen width at first; pinch
            // zoom stays on while the on-screen zoom buttons are hidden.
            findViewById<WebView>(R.id.web_view_att_report).settings.loadWithOverviewMode = true
            findViewById<WebView>(R.id.web_view_att_report).settings.useWideViewPort = true
            findViewById<WebView>(R.id.web_view_att_report).settings.setSupportZoom(true)
            findViewById<WebView>(R.id.web_view_att_report).settings.builtInZoomControls = true
            findViewById<WebView>(R.id.web_view_att_report).settings.displayZoomControls = false

            findViewById<WebView>(R.id.web_view_att_report).scrollBarStyle =
                    View.SCROLLBARS_OUTSIDE_INSET
            findViewById<WebView>(R.id.web_view_att_report).isScrollbarFadingEnabled = false
            findViewById<WebView>(R.id.web_view_att_report).webViewClient =
                    object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // Runs after each finished page load, so the WebView stays hidden
                            // behind the progress bar until content is ready.
                            findViewById<ProgressBar>(R.id.progressBar_web).visibility =
                                    View.GONE
                            findViewById<WebView>(R.id.web_view_att_report).visibility =
                                    View.VISIBLE
                        }
                    }

            // A missing extra falls back to an empty string, which is still passed on to
            // getNewURL.
            val webUrl = intent.getStringExtra("web_url") ?: ""
            val finalUrl = VolleyHandler.getNewURL(applicationContext, webUrl)
            showLog(this, "web_api->$finalUrl")
            findViewById<WebView>(R.id.web_view_att_report).loadUrl(finalUrl)
        }
    }
}
