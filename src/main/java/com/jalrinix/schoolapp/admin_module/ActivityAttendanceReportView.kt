/*
 * Shows a report web page and lets the user print it. On create it tints the status bar, sets the
 * WebView to open zoomed out to the page width with pinch zoom, and keeps the progress bar up
 * until the first page load finishes. The page address is the one VolleyHandler.getNewURL returns
 * for the "web_url" extra. The floating button gets a PdfReportClickListener, which prints this
 * activity's WebView as a job named after the report type and the current date.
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
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton

class ActivityAttendanceReportView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_report_view)
        /**
         * to apply app color to the status bar
         */
        val appColor = getAppColor(this)
        // Status bar colour can only be set from Lollipop on, so older devices keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        if (intent != null) {
            // With useWideViewPort, this opens the page scaled to fit the screen width instead of
            // at full size.
            findViewById<WebView>(R.id.web_view_att_report).settings.loadWithOverviewMode = true
            findViewById<WebView>(R.id.web_view_att_report).settings.useWideViewPort = true
            //this enables zoom controls in the web page
            findViewById<WebView>(R.id.web_view_att_report).settings.setSupportZoom(true)
            findViewById<WebView>(R.id.web_view_att_report).settings.builtInZoomControls = true
            // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
            findViewById<WebView>(R.id.web_view_att_report).settings.displayZoomControls = false
            findViewById<WebView>(R.id.web_view_att_report).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            findViewById<WebView>(R.id.web_view_att_report).isScrollbarFadingEnabled = false

            // The page stays hidden behind the progress bar until loading finishes. This client
            // swaps the two views on every finished load.
            findViewById<WebView>(R.id.web_view_att_report).webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    findViewById<ProgressBar>(R.id.progressBar_web).visibility = View.GONE
                    findViewById<WebView>(R.id.web_view_att_report).visibility = View.VISIBLE
                }

            }
            //now we are going to load the report url
            val urlWithToken = VolleyHandler.getNewURL(applicationContext,
                    intent.getStringExtra("web_url") ?: "")
            showLog(this, "web_api->$urlWithToken")
            findViewById<WebView>(R.id.web_view_att_report).loadUrl(urlWithToken)

            /**
             *     pdf report fab
             *     this fab prints the report shown in the web view.
             */
            val typeOfReport = when (intent.getIntExtra("parent_activity", 0)) {
                1 -> "account_detail"
                2 -> "student_attendance"
                3 -> "teacher_attendance"
                else -> ""
            }
            // The listener keeps this activity and finds the WebView only when clicked, so it
            // prints whatever page is loaded at that moment.
            findViewById<MovableFloatingActionButton>(R.id.MFAB_account_pdf_report)
                    .setOnClickListener(PdfReportClickListener(typeOfReport, this))

        }
    }

}
