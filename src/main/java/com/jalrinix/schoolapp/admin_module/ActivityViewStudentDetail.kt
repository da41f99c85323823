/*
 * Shows a student detail report for one class and section in a WebView. Class and section come
 * from intent extras, and session and school ID come from a SharedPreferences file named by the
 * "sp_name" extra. Together they form the query on GET_STUDENT_DETAIL, which passes through
 * VolleyHandler.getNewURL before loading. A progress bar stays up until the page finishes, and a
 * floating button prints the rendered page.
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
import com.jalrinix.schoolapp.utils.GET_STUDENT_DETAIL
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton

import java.util.Date

class ActivityViewStudentDetail : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_student_detail)
        // Window.statusBarColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor=getAppColor(this)
        }
        intent?.let {
            val studentClass = it.getStringExtra("class")
            val section = it.getStringExtra("section")
            val mainPref=getSharedPreferences(it.getStringExtra("sp_name"), Context.MODE_PRIVATE)
            // Missing keys fall back to "", which leaves that query parameter empty.
            val session = mainPref.getString("session","")
            val schoolID = mainPref.getString("school_id","")
            // A wide viewport with overview mode fits the page to the screen width, and pinch zoom
            // stays on while the on-screen zoom buttons are hidden.
            findViewById<WebView>(R.id.web_view_student_detail).settings.loadWithOverviewMode=true
            findViewById<WebView>(R.id.web_view_student_detail).settings.useWideViewPort=true
            findViewById<WebView>(R.id.web_view_student_detail).settings.setSupportZoom(true)
            findViewById<WebView>(R.id.web_view_student_detail).settings.builtInZoomControls=true
            findViewById<WebView>(R.id.web_view_student_detail).settings.displayZoomControls=false
            findViewById<WebView>(R.id.web_view_student_detail).scrollBarStyle=WebView.SCROLLBARS_OUTSIDE_OVERLAY
            findViewById<WebView>(R.id.web_view_student_detail).isScrollbarFadingEnabled=false
            // This runs when loading ends and swaps the progress bar for the page.
            findViewById<WebView>(R.id.web_view_student_detail).webViewClient=object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    findViewById<ProgressBar>(R.id.progressBar).visibility=View.GONE
                    findViewById<WebView>(R.id.web_view_student_detail).visibility=View.VISIBLE
                }
            }
            // For class "5" and section "A", the query starts "?class=5&section=A&session=...".
            val url= GET_STUDENT_DETAIL+"?class=${studentClass}&section=${section}&session=${session}&school_id=${schoolID}"
            // Inside apply, this is the URL that getNewURL returns, so that value is what gets
            // loaded and logged.
            VolleyHandler.getNewURL(ctx = applicationContext,apiURL=url).apply {
                findViewById<WebView>(R.id.web_view_student_detail).loadUrl(this)
                showLog(this@ActivityViewStudentDetail,"new->$this")
            }
            findViewById<MovableFloatingActionButton>(R.id.MFAB_student_detail_pdf_report).setOnClickListener {
                // The print job is named "student_detail_" plus the current date in
                // GENERIC_DATE_FORMAT.
                ViewDownloader.createWebPrintJob(findViewById(R.id.web_view_student_detail),"student_detail_${GENERIC_DATE_FORMAT.format(Date())}")
            }
        }
    }
}
