/*
 * Opens the intent's file_path in a WebView through an embedded online document viewer. onCreate
 * binds the views, then showPdf enables JavaScript and zoom, loads the viewer url and installs a
 * WebViewClient. That client reloads until a titled page finishes, then hides the progress bar.
 */
package com.jalrinix.schoolapp.online_study.common_activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showLog

class ActivityWebViewKotlin : AppCompatActivity() {
    var webview: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_java)
        // The view id comes from the com.jalrinix.vvrs R class, not this app's R, so the layout must
        // define that id.
        webview = findViewById(com.jalrinix.vvrs.R.id.webview)
        findViewById<TextView>(R.id.app_title).text = intent.getStringExtra("subject_name")
        // A missing file_path becomes an empty string, so the viewer url is still built and
        // loaded.
        showPdf(intent.getStringExtra("file_path") ?: "")
    }

    fun showPdf(imageString: String) {
        webview?.invalidate()
        webview?.settings?.javaScriptEnabled = true
        webview?.settings?.setSupportZoom(true)
        webview?.settings?.apply {
            builtInZoomControls = true
            displayZoomControls = true
        }
        webview?.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=$imageString")
        showLog(
            this,
            "https://drive.google.com/viewerng/viewer?embedded=true&url=$imageString"
        )
        // Each showPdf call installs a new client whose started flag begins false.
        webview?.webViewClient = object : WebViewClient() {
            var checkhasOnPageStarted = false
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                checkhasOnPageStarted = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // An empty title means the viewer did not render yet, so reload
                if (checkhasOnPageStarted)
                    if (view?.title.equals("")) {
                        view?.reload()
                    } else {
                        findViewById<ProgressBar>(R.id.progress_web).visibility = View.GONE
                    }
                else {
                    // If this client saw no onPageStarted before a finish, showPdf runs again,
                    // reloading the viewer url and replacing this client with a fresh one.
                    showPdf(imageString)
                }
            }

            // Every navigation, including links inside the viewer, is loaded in this same WebView;
            // a null url is loaded as an empty string.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url ?: "")
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Errors only reach the default handling; they neither retry nor hide the progress
                // bar.
                super.onReceivedError(view, request, error)
            }
        }
    }

}
