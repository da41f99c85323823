/*
 * Shows an enquiry report page in a WebView and lets the user export it. The URL comes from the
 * "web_url" extra and is passed through VolleyHandler.getNewURL before it is loaded. The progress
 * bar stays visible until onPageFinished fires, which then hides the bar and reveals the WebView.
 * The floating button hands the WebView to ViewDownloader.createWebPrintJob, so the export works
 * on whatever page is loaded when it is tapped.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_enquiry_detail.*
import java.util.Date

class ActivityEnquiryDetail : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enquiry_detail)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = getAppColor(this)
        }
        // Fit the wide report page to the screen width and allow pinch zoom, without the on-screen
        // zoom buttons.
        web_view_cancel_student.settings.loadWithOverviewMode = true
        web_view_cancel_student.settings.useWideViewPort = true
        web_view_cancel_student.settings.setSupportZoom(true)
        web_view_cancel_student.settings.builtInZoomControls = true
        web_view_cancel_student.settings.displayZoomControls = false
        web_view_cancel_student.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        web_view_cancel_student.isScrollbarFadingEnabled = false
        web_view_cancel_student.webViewClient = object : WebViewClient() {
            // This runs after every finished load, so the swap from progress bar to WebView may
            // run more than once and must stay repeatable.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                web_view_cancel_student.visibility = View.VISIBLE
            }
        }

        // A missing extra becomes an empty string, so the calls below need no null checks.
        var webURL = intent?.getStringExtra("web_url") ?: ""
        webURL = VolleyHandler.getNewURL(applicationContext, webURL)
        safeDebugLog(webURL)
        web_view_cancel_student.loadUrl(webURL)

        MFAB_enquiry_pdf_report.setOnClickListener {
            // The job name is "enquiry_detail_" plus the current time as formatted by
            // GENERIC_DATE_FORMAT.
            ViewDownloader.createWebPrintJob(
                webView = web_view_cancel_student,
                jobName = "enquiry_detail_" + GENERIC_DATE_FORMAT.format(Date())
            )
        }
    }
}
