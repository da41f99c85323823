/*
 * Shows a bus report page in a WebView and lets the user print it. The class and section come from
 * the intent, and the session and school id come from stored login preferences, with fallbacks
 * when those are not usable. The WebView stays hidden behind a progress bar until onPageFinished
 * swaps them. The floating button sends the page currently loaded to a print job.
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
import com.jalrinix.schoolapp.utils.GET_BUS_REPORT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton
import java.util.Date

class ActivityViewBusDetail :AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_bus_detail)
        // statusBarColor is only set from API 21, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT>=21) {
            window?.statusBarColor = getAppColor(this)
        }

        intent?.apply {
            val className: String? = getStringExtra("class")
            val sectionName: String? = getStringExtra("section")

            val prefs = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            var session = prefs?.getString("session", "")?:""
            var schoolId = prefs?.getString("school_id", "")?:""

            // If the admin preferences give no usable session, the session stored under
            // teacher_login is used instead.
            if (!session.isLegitString()){
                val prefs = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                session = prefs?.getString("session", "")?:""
            }
            // If there is no usable school id, the request uses school 1, and the teacher
            // preferences are not checked for it.
            if (!schoolId.isLegitString()) {
                schoolId = "1"
            }
            // Overview mode with a wide viewport scales the page to the screen width, and pinch
            // zoom works while the on-screen zoom buttons stay hidden.
            findViewById<WebView>(R.id.web_view_bus_detail).settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
            findViewById<WebView>(R.id.web_view_bus_detail).apply {
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                isScrollbarFadingEnabled = false
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        // Swapping visibility here keeps a partly loaded page hidden until loading
                        // ends.
                        this@ActivityViewBusDetail.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
                        this@ActivityViewBusDetail.findViewById<WebView>(R.id.web_view_bus_detail)!!.visibility = View.VISIBLE

                    }
                }
            }

            // Values are inserted as they are, so an absent class or section extra becomes the
            // text null.
            val url = "$GET_BUS_REPORT?session=$session&school_id=$schoolId&class=$className&section=$sectionName"
            val newUrl =VolleyHandler.getNewURL( applicationContext,url)
            findViewById<WebView>(R.id.web_view_bus_detail)!!.loadUrl(newUrl)
            // This logs the URL as built here, not the value returned by getNewURL.
            showLog(this@ActivityViewBusDetail,url)
        }

        findViewById<MovableFloatingActionButton>(R.id.MFAB_bus_pdf_report).apply {
            setOnClickListener {
                // The file is named bus_detail_ plus the current date in GENERIC_DATE_FORMAT, and
                // it prints whatever the WebView holds at tap time.
                ViewDownloader.createWebPrintJob(
                    this@ActivityViewBusDetail.findViewById<WebView>(R.id.web_view_bus_detail)!!,
                    "bus_detail_${GENERIC_DATE_FORMAT.format(Date())}"
                )
            }
        }
    }
}
