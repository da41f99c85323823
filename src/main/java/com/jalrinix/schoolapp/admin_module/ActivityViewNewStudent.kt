/*
 * Shows a server-rendered list of new students for one class and section in a WebView, with a
 * button that prints it to PDF. The intent's user_type picks which login preferences supply the
 * session and school id, and only "admin" and "teacher" lead to any setup. The URL is built with
 * stype=new, passed through VolleyHandler.getNewURL and loaded. The WebView client then hides the
 * progress bar once the page finishes.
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
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton
import java.util.Date

class ActivityViewNewStudent : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_view_new_student)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = getAppColor(this)
        }
        intent?.let { ii ->
            val c = ii.getStringExtra("class")
            val s = ii.getStringExtra("section")
            // A missing user_type becomes an empty string, which the when maps to no preference
            // name.
            val utype = ii.getStringExtra("user_type")?:""
            val prefName = when(utype){
                "admin"->"admin_login"
                "teacher"->"teacher_login"
                else->""
            }
            // For any other user type the method stops here: no page loads, the button gets no
            // listener and the progress bar stays on screen.
            if(prefName.isLegitString()){
                val loginPrefs = getSharedPreferences(prefName, Context.MODE_PRIVATE)
                // There is no fallback session or default school id here, so an absent value is
                // sent as an empty parameter, e.g. school_id=&stype=new.
                val session = loginPrefs.getString("session","")
                val school_id = loginPrefs.getString("school_id","")
                findViewById<WebView>(R.id.web_view_student_detail).settings.apply {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                }

                findViewById<WebView>(R.id.web_view_student_detail).scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
                findViewById<WebView>(R.id.web_view_student_detail).isScrollbarFadingEnabled = false
                findViewById<WebView>(R.id.web_view_student_detail).webViewClient = object : WebViewClient() {
                    // Runs once loading ends and swaps the spinner for the page.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        findViewById<WebView>(R.id.web_view_student_detail).visibility = View.VISIBLE
                    }
                }

                // Extras are inserted without encoding, so a missing section extra is sent as
                // section=null.
                val url = GET_STUDENT_DETAIL+"?class=${c}&section=${s}&session=${session}&school_id=${school_id}&stype=new"

                val newURL = VolleyHandler.getNewURL(applicationContext, url)
                findViewById<WebView>(R.id.web_view_student_detail).loadUrl(newURL)
                // Logs the URL as built, before getNewURL, not the one the WebView actually
                // loaded.
                safeDebugLog("api->$url")
                // The print job is named new_student_ followed by the current date in
                // GENERIC_DATE_FORMAT.
                findViewById<MovableFloatingActionButton>(R.id.MFAB_new_student_pdf_report).setOnClickListener {
                    ViewDownloader.createWebPrintJob(findViewById(R.id.web_view_student_detail),"new_student_${GENERIC_DATE_FORMAT.format(
                        Date()
                    )}")
                }
            }
        }
    }
}
