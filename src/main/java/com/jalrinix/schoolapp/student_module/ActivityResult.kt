/*
 * Shows a student's exam results in a WebView. On start it reads the saved login values and, if
 * the device is online, requests app info with request code 200. The reply's result_pattern
 * decides which exam list the spinner gets. Choosing an entry builds a result URL from the login
 * values and loads it in the WebView. The spinner listener depends on resultPattern, which stays 0
 * until a successful reply sets it, so selections made before then load nothing.
 */
package com.jalrinix.schoolapp.student_module

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.test.EventModel
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.RESULT_FINAL
import com.jalrinix.schoolapp.utils.RESULT_FINAL_MP_BOARD
import com.jalrinix.schoolapp.utils.RESULT_TERM_1
import com.jalrinix.schoolapp.utils.RESULT_TERM_2
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_result.*
import org.json.JSONObject

class ActivityResult : AppCompatActivity(), ResponseCallback {
    /**
     * Set from the app-info reply. A value of 1 selects the term 1, term 2 and final result set,
     * and 2 selects the single MP board result. Any other value, including the initial 0, makes
     * the spinner listener do nothing.
     */
    private var resultPattern: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        setSupportActionBar(dashboard_toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        val color = this.getAppColor()
        dashboard_toolbar?.let {
            it.setBackgroundColor(color)
        }
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window?.setStatusBarColor(color)
        }
        app_title.text = "Results"

        // Overview mode plus a wide viewport fits the result page to the screen width. Pinch zoom
        // stays on while the on-screen zoom buttons are hidden.
        val settings = webview.settings
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)
        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        webview.setScrollbarFadingEnabled(false)

        // Missing keys default to empty strings, which then appear as empty values in every result
        // URL query.
        val loginSP: SharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE)
        val idNo = loginSP.getString("idno", "")
        val session = loginSP.getString("session", "")
        val schoolId = loginSP.getString("school_id", "")
        val className = loginSP.getString("class", "")

        spinner_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // Position 0 is never handled in either pattern, so it loads nothing. This matters
                // because a spinner reports position 0 as soon as an adapter is set.
                when(resultPattern) {
                    1 -> {
                        val t1 = RESULT_TERM_1
                        val t2 = RESULT_TERM_2
                        val fin = RESULT_FINAL

                        // All three URLs share the same query string. For example, idno 12, class
                        // 5, school_id 3 and session S1 give
                        // "?idno=12&class=5&school_id=3&session=S1" after the base path.
                        val term1 = "$t1?idno=$idNo&class=$className&school_id=$schoolId&session=$session"
                        val term2 = "$t2?idno=$idNo&class=$className&school_id=$schoolId&session=$session"
                        val final = "$fin?idno=$idNo&class=$className&school_id=$schoolId&session=$session"

                        // Each URL passes through VolleyHandler.getNewURL before loading. All
                        // three are built on every selection even though only one is used.
                        val term1_new = VolleyHandler.getNewURL(applicationContext, term1)
                        val term2_new = VolleyHandler.getNewURL(applicationContext, term2)
                        val final_new = VolleyHandler.getNewURL(applicationContext, final)

                        // Positions 1, 2 and 3 map to term 1, term 2 and final results. Any other
                        // position leaves the WebView unchanged.
                        when(p2) {
                            1 -> {
                                webview.loadUrl(term1_new)
                            }
                            2 -> {
                                webview.loadUrl(term2_new)
                            }
                            3 -> {
                                webview.loadUrl(final_new)
                            }
                        }
                    }
                    2 -> {
                        val fin = RESULT_FINAL_MP_BOARD
                        val final = "$fin?idno=$idNo&class=$className&school_id=$schoolId&session=$session"
                        val final_new = VolleyHandler.getNewURL(applicationContext, final)

                        // Only position 1 loads a page in this pattern.
                        when(p2) {
                            1 -> {   // MP Board
                                webview.loadUrl(final_new)
                            }
                        }
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // Without a connection no request is sent, so resultPattern stays 0 and the spinner never
        // gets an adapter.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 200, 2)
        }
    }

    /**
     * A LinkedHashMap keeps the four dated entries in insertion order, each pairing two colours in
     * an EventModel.
     */
    private fun makeEvent(): LinkedHashMap<String, EventModel> {
        val eMap = LinkedHashMap<String, EventModel>()
        eMap.put("2019-03-01",
            EventModel(Color.MAGENTA, Color.RED))
        eMap.put("2019-03-05",
            EventModel(Color.RED, Color.GRAY))
        eMap.put("2019-03-11",
            EventModel(Color.GREEN, Color.BLUE))
        eMap.put("2019-03-21",
            EventModel(Color.RED, Color.CYAN))
        return eMap
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled. Any other item returns false without calling the
        // superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * The as? cast yields null when the print service is not a PrintManager, and then no job is
     * created. Otherwise the WebView's current page is printed with default attributes.
     */
    @SuppressLint("NewApi")
    private fun createWebPrintJob(webView: WebView) {
        // Get a PrintManager instance
        (getSystemService(Context.PRINT_SERVICE) as? PrintManager)?.let { printManager ->
            val jobName = "${getString(R.string.app_name)} Print Test"
            // Get a print adapter instance
            val printAdapter = webView.createPrintDocumentAdapter()
            // Create a print job with name and adapter instance
            printManager.print(
                jobName,
                printAdapter,
                PrintAttributes.Builder().build()
            )
        }
    }

    /**
     * Only request code 200 is handled. A missing or non-1 status shows a toast. Missing data,
     * status-info or result_pattern keys throw and end in the JSON error message.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when(requestCode) {
            200 -> {
                try {
                    val status = response.optInt("status")
                    if (status == 1 ) {
                        val data = response.getJSONObject("data")
                        val statusInfo = data.getJSONObject("status-info")
                        // The pattern is stored before the adapter is set, so the selection
                        // callback the new adapter triggers already sees it.
                        resultPattern = statusInfo.getInt("result_pattern")

                        // A pattern other than 1 or 2 leaves the spinner without a new adapter.
                        when(resultPattern) {
                            1 -> {
                                val arrayList = resources.getStringArray(R.array.exam_CBSE)

                                val bookTypeSpinnerAdapter: BookTypeSpinnerAdapter? =
                                    BookTypeSpinnerAdapter(
                                        this,
                                        arrayList
                                    )
                                spinner_exam.adapter = bookTypeSpinnerAdapter
                            }
                            2 -> {
                                val arrayList = resources.getStringArray(R.array.exam_MP)

                                val bookTypeSpinnerAdapter: BookTypeSpinnerAdapter? =
                                    BookTypeSpinnerAdapter(
                                        this,
                                        arrayList
                                    )
                                spinner_exam.adapter = bookTypeSpinnerAdapter
                            }
                        }
                    }
                    else {
                        showShortToast(this, "Unable to load data")
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Every failed request, whatever its code, is logged and reported the same way, and
     * resultPattern keeps its previous value.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

}
