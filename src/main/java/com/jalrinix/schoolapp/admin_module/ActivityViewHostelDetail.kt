/*
 * Shows a server-rendered hostel detail page for one class and section in a WebView and lets the
 * user print it to PDF. onCreate takes the class and section from the intent and the session and
 * school id from the admin login preferences. It builds a query URL, passes it through
 * VolleyHandler.getNewURL and loads the result. The progress bar stays up until the WebView client
 * reports the page finished, and the floating button hands the WebView to
 * ViewDownloader.createWebPrintJob.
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
import com.jalrinix.schoolapp.utils.GET_HOSTEL_DETAIL
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton
import java.util.Date

class ActivityViewHostelDetail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bus detail layout is reused, so the view ids below carry bus names though the page
        // is hostel detail.
        setContentView(R.layout.activity_view_bus_detail)

        // statusBarColor exists only from API 21, so older devices keep the theme's bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = getAppColor(this)
        }
        intent?.let { ii ->
            val c = ii.getStringExtra("class")
            val s = ii.getStringExtra("section")
            val prefs = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            var session = prefs.getString("session",""); var school_id = prefs.getString("school_id","")
            // Fall back to the teacher login session when the admin session is not usable
            if(session != null && !session.isLegitString()){
                session = getSharedPreferences("teacher_login", Context.MODE_PRIVATE).getString("session","")?:""
            }
            if(school_id != null && !school_id.isLegitString()){
                // With no usable school id stored, the request goes out with school_id=1.
                school_id = "1"
            }
            // Fits the wide page to the screen width and allows pinch zoom without on-screen zoom
            // buttons.
            findViewById<WebView>(R.id.web_view_bus_detail).settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }

            findViewById<WebView>(R.id.web_view_bus_detail).scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            findViewById<WebView>(R.id.web_view_bus_detail).isScrollbarFadingEnabled = false
            findViewById<WebView>(R.id.web_view_bus_detail).webViewClient = object : WebViewClient() {
                // Swaps the spinner for the page once loading ends; if it never finishes, the
                // spinner stays.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    findViewById<WebView>(R.id.web_view_bus_detail).visibility = View.VISIBLE
                }
            }

            // Values are inserted without encoding, so a missing class extra shows up as the text
            // null, e.g. ...&class=null&section=A.
            val url = GET_HOSTEL_DETAIL+"?session=${session}&school_id=${school_id}&class=${c}&section=${s}"
            val newURL = VolleyHandler.getNewURL(applicationContext,url)
            showLog(this,newURL)
            findViewById<WebView>(R.id.web_view_bus_detail).loadUrl(newURL)

            findViewById<MovableFloatingActionButton>(R.id.MFAB_bus_pdf_report).setOnClickListener {
                // The current date is appended through GENERIC_DATE_FORMAT, so each export gets a
                // dated job name.
                ViewDownloader.createWebPrintJob(findViewById(R.id.web_view_bus_detail),"hostel_detail_${GENERIC_DATE_FORMAT.format(Date())}")
            }
        }
    }
}
