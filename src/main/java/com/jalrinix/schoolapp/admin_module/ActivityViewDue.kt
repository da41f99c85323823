/*
 * Shows the fee dues report for one class, section and fee month in a WebView, with a floating
 * button to print it. The session and school id come only from the admin_login preferences, with
 * no fallbacks, so an empty value is sent as it is. A progress bar covers the page until loading
 * finishes.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_DUE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton
import java.util.Date

class ActivityViewDue : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_due)
        if (Build.VERSION.SDK_INT>=21) {
            window?.statusBarColor = getAppColor(this)
        }

        intent?.apply {
            val className: String? = getStringExtra("class")
            val sectionName: String? = getStringExtra("section")
            // Sent to the server as the fmonth parameter.
            val feeMonth: String? = getStringExtra("month")

            val prefs = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            // getSharedPreferences returns a non-null object, so prefs is used here without a safe
            // call.
            val session = prefs.getString("session", "") ?: ""
            val schoolId = prefs.getString("school_id", "") ?: ""

            // Same settings as the bus report: fit to screen width, with pinch zoom and no
            // on-screen zoom buttons.
            findViewById<WebView>(R.id.web_view_due).settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }

            findViewById<WebView>(R.id.web_view_due).apply {
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                isScrollbarFadingEnabled = false
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        // The report is revealed only after loading ends, so a blank or partial
                        // page is not shown.
                        this@ActivityViewDue.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
                        this@ActivityViewDue.findViewById<WebView>(R.id.web_view_due).visibility = View.VISIBLE
                    }
                }
            }

            val url =
                "$GET_DUE?session=$session&school_id=$schoolId&class=$className&fmonth=$feeMonth&section=$sectionName"
            // This logs the URL as built here, before it passes through getNewURL.
            showLog(this@ActivityViewDue, "API->$url")

            val newUrl = VolleyHandler.getNewURL(applicationContext, url)
            findViewById<WebView>(R.id.web_view_due)!!.loadUrl(newUrl)

            // The print listener is set inside the intent block, after the load has started, and
            // the job is named school_due_ plus the current date.
            findViewById<MovableFloatingActionButton>(R.id.MFAB_school_due_pdf_report).apply {
                setOnClickListener {
                    ViewDownloader.createWebPrintJob(
                        this@ActivityViewDue.findViewById<WebView>(R.id.web_view_due)!!,
                        "school_due_${GENERIC_DATE_FORMAT.format(Date())}"
                    )
                }
            }
        }
    }
}
