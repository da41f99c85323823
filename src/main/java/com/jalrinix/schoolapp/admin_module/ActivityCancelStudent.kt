/*
 * Shows the canceled-student report in a WebView, loading a server URL built from the session and
 * school id kept in the "admin_login" preferences. When a page finishes loading, the WebView
 * client hides the progress bar and shows the WebView. A floating button prints the loaded page
 * under a name holding the current date in GENERIC_DATE_FORMAT.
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
import com.jalrinix.schoolapp.utils.GET_CANCELED_STUDENT
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton
import java.util.Date

class ActivityCancelStudent : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_student)
        // statusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if(Build.VERSION.SDK_INT >=21){
            window?.statusBarColor = getAppColor()
        }
        val sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        // Missing keys fall back to empty strings, so the query below then carries session= and
        // school_id= with no value.
        val session = sp.getString("session", "")
        val schoolId = sp.getString("school_id", "")
        val webView = findViewById<WebView>(R.id.web_view_cancel_student)
        // A wide viewport with overview mode opens the page zoomed out to fit the screen width;
        // pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.settings.loadWithOverviewMode =true
        webView.settings.useWideViewPort =true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls =true
        webView.settings.displayZoomControls =false
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = false
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                findViewById<WebView>(R.id.web_view_cancel_student).visibility = View.VISIBLE
            }

        }

        // With session S1 and school id 7 this gives GET_CANCELED_STUDENT followed by
        // ?session=S1&school_id=7.
        val reqUrl = "${GET_CANCELED_STUDENT}?session=$session&school_id=$schoolId"
        val newURL = VolleyHandler.getNewURL(applicationContext, reqUrl)
        webView.loadUrl(newURL)

        findViewById<MovableFloatingActionButton>(R.id.MFAB_cancel_student_pdf_report).setOnClickListener {
            val webView = findViewById<WebView>(R.id.web_view_cancel_student)
            // The print job takes whatever the WebView holds at tap time.
            ViewDownloader.createWebPrintJob(webView, "cancel_student_${GENERIC_DATE_FORMAT.format(Date())}")
        }
    }
}
