/*
 * Shows a web page whose address arrives in the launching intent, keeping it behind a progress bar
 * until loading ends, and lets the user send the rendered page to the system print service.
 * onCreate configures and loads the WebView, and the print button calls createWebPrintJob, which
 * asks that same WebView for a print adapter named by getFileName.
 */
package com.jalrinix.schoolapp.student_module

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.safeDebugLog
import java.util.Date

class ActivityResultPrint : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_print)
        // One app colour tints both the status bar and the host layout so they match.
        val colorToUse = getAppColor()
        window?.statusBarColor = colorToUse
        findViewById<LinearLayout>(R.id.host_print_result).setBackgroundColor(colorToUse)
        findViewById<WebView>(R.id.wv_result_print).settings.apply {
            // Overview mode with a wide viewport fits the page width on screen at first; zoom
            // stays available by pinch while the on-screen zoom buttons stay hidden.
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
        }
        findViewById<WebView>(R.id.wv_result_print).apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
        }
        findViewById<WebView>(R.id.wv_result_print).webViewClient = object : WebViewClient() {
            // Once loading finishes, the progress bar is removed and the WebView is made visible.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progress_web_res_print).visibility = View.GONE
                findViewById<WebView>(R.id.wv_result_print).visibility = View.VISIBLE
            }
        }
        // The address comes from the "web_url" extra, with an empty string used when the intent or
        // extra is missing.
        val webUrl = intent?.getStringExtra("web_url") ?: ""
        safeDebugLog("weburl->$webUrl")
        findViewById<WebView>(R.id.wv_result_print).loadUrl(webUrl)
        findViewById<Button>(R.id.bt_print_button).setOnClickListener {
            createWebPrintJob()
        }
    }

    /**
     * Hands the WebView's own print adapter to PrintManager with A4 preset as the paper size.
     */
    private fun createWebPrintJob() {

        (getSystemService(Context.PRINT_SERVICE) as PrintManager).also { printManager ->
            // Get a print adapter instance
            val printAdapter = findViewById<WebView>(R.id.wv_result_print).createPrintDocumentAdapter(getFileName())

            // Create a print job with name and adapter instance
            val jobName = "${getString(R.string.app_name)} Print Test"
            printManager.print(
                jobName,
                printAdapter,
                PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
            )
        }
    }

    /**
     * Names the print document after the current time, e.g. "result_" followed by the time in
     * GENERIC_DATE_TIME_FORMAT, so prints made at different times get different names.
     */
    private fun getFileName(): String {
        // Get the current time
        val currentTime = Date()


        // Generate the file name
        return "result_${GENERIC_DATE_TIME_FORMAT.format(currentTime)}"
    }
}
