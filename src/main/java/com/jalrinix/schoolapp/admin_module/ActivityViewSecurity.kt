/*
 * Shows security visit records loaded from the server, lets the user narrow them to an inclusive
 * date range, and exports the rendered rows to a PDF. onStart sends request code 100, and its
 * reply is parsed with Gson, reformatted into display and date-only strings, stored in dataList
 * and shown through a new adapter. The filter compares each record's dateStr with fromDateObj and
 * toDateObj, which the date pickers set through onDateSelected. Export sets shouldMakeReport and,
 * when not every row has been rendered, scrolls to the end; the scroll listener then hands the
 * adapter's saved views to a background thread that writes the PDF.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterViewSecurity
import com.jalrinix.schoolapp.test.SecurityModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_SECURITY_LIST
import com.jalrinix.schoolapp.utils.SERVER_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_view_security.*
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * In both callback interfaces, request code 100 and 200 pick the branch: from and to dates for the
 * pickers, list load and other replies for the network.
 */
class ActivityViewSecurity : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {
    private var addedBy = "NA"
    /**
     * Holds the full unfiltered list from the last successful load, so clearing the filter can
     * show it again.
     */
    private val dataList = mutableListOf<SecurityModel>()
    /**
     * These day, month and year strings are kept with a 1-based month.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    private val adapterListener = ActivityViewSecurityItemTapListener(this)
    /**
     * The filter reads these Date objects; dateSetup defaults them to now and one day later.
     */
    internal var fromDateObj: Date? = null
    internal var toDateObj: Date? = null
    internal var progress: ProgressDialog? = null
    internal var progressPDF: ProgressDialog? = null
    /**
     * Set when an export starts and reset in writeFile's finally block; the scroll listener builds
     * a PDF only while it is true.
     */
    var shouldMakeReport = false
    /**
     * Replaced by every setAdapter call, so it always refers to the list currently on screen.
     */
    internal var adapterX: AdapterViewSecurity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_security)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val appColor = this.getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.run { statusBarColor = appColor }
        tv_add_detail.setBackgroundColor(appColor)
        tv_apply_filter_sec.setBackgroundColor(appColor)
        tv_clear_filter_sec.setBackgroundColor(appColor)
        app_title.text = "Security"
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Removing Data")
        }
        // Holds the logged-in admin id, or an empty string when none is stored.
        addedBy = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            ?.getString("id", "") ?: "NULL"
        // Sets the default range before the filter buttons can be tapped.
        dateSetup()
        tv_add_detail.setOnClickListener {
            startActivity(Intent(this, ActivityAddSecurity::class.java))
        }
        tv_apply_filter_sec.setOnClickListener {
            // Nothing happens unless both ends of the range are set.
            if (fromDateObj != null && toDateObj != null) {
                // Formatting and parsing again drops the time of day, so a from value of today at
                // 15:30 becomes today at midnight and can equal the day-only record dates.
                val fromDateLocalObj = GENERIC_DATE_FORMAT.parse(GENERIC_DATE_FORMAT.format(fromDateObj!!))
                val toDateLocalObj = GENERIC_DATE_FORMAT.parse(GENERIC_DATE_FORMAT.format(toDateObj!!))
                val listX = mutableListOf<SecurityModel>()
                dataList.forEach { modelX ->
                    val dA = GENERIC_DATE_FORMAT.parse(modelX.dateStr)
                    if (dA != null) {
                        // after and before are strict, so the two equality checks make both ends
                        // inclusive; a range from the 1st to the 3rd keeps records on the 1st, 2nd
                        // and 3rd.
                        if ((dA.after(fromDateLocalObj) &&
                                    dA.before(toDateLocalObj)) ||
                            dA == fromDateLocalObj ||
                            dA == toDateLocalObj
                        ) {
                            listX.add(modelX)
                        }
                    }
                }
                // The filtered copy goes to the adapter while dataList stays whole.
                setAdapter(listX)
            }
        }
        tv_clear_filter_sec.setOnClickListener {
            setAdapter(dataList)
        }
        progressPDF = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Making Report")
        }
        // This listener completes a PDF export after a scroll reaches the last row.
        setScrollListener(rec_view_info)
    }

    override fun onStart() {
        super.onStart()
        // Reloading here refreshes the list each time the screen becomes visible, for example
        // after returning from ActivityAddSecurity.
        loadDataFromServer()
    }

    private fun loadDataFromServer() {
        // When offline, no request is sent and the current list stays.
        if (hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_SECURITY_LIST, 100, 2)
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        // The progress dialog is closed for a reply to any request code.
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        showLog(response)
        try {
            if (requestCode == 100) {
                // A status other than 1 leaves the shown list as it was.
                if (response.optInt("status") == 1) {
                    val initList = Gson().fromJson(response.optString("data"), Array<SecurityModel>::class.java)
                        .toMutableList()
                    initList.forEach { maModel ->
                        val dateEntered = SERVER_DATE_TIME_FORMAT.parse(maModel.visitTime)
                        if (dateEntered != null) {
                            maModel.visitTime = GENERIC_DATE_TIME_FORMAT.format(dateEntered)
                            maModel.dateStr = GENERIC_DATE_FORMAT.format(dateEntered)

                        }
                    }
                    // Clearing and refilling keeps the same list object, which the adapter may
                    // currently hold.
                    if (dataList.isNotEmpty()) {
                        dataList.clear()
                    }
                    dataList.addAll(initList)
                    setAdapter(dataList)
                }
            } else if (requestCode == 200) {
                val msg = response.optString("msg")
                this.showShortToast(msg)
                // After a successful status, the list is fetched again so the screen matches the
                // server.
                if (response.optInt("status") == 1) {
                    loadDataFromServer()
                }
            }
        } catch (e: Exception) {
            // Any failure while parsing or applying the reply ends in a generic JSON error
            // message.
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        this.showServerError()
        showLog(error)
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // The report menu item starts the PDF export.
        if (item.itemId == R.id.download_report) {
            isStorageAccessible()
            return true
        }
        return false
    }

    /**
     * A new adapter is built on every call, and the parameter shadows the field, so filtered lists
     * and the full list go through the same path.
     */
    private fun setAdapter(dataList: MutableList<SecurityModel>) {
        AdapterViewSecurity(dataList).apply {
            adapterX = this
            setOnItemTapListener(adapterListener)
            rec_view_info.adapter = this
        }
    }

    /**
     * If parsing fails, the label has already been set to the picked text, but the Date object
     * keeps its earlier value.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        try {
            when (requestCode) {
                100 -> {
                    from_date_view_sec.text = date
                    fromDateObj = GENERIC_DATE_FORMAT.parse(date)
                }
                200 -> {
                    to_date_view_sec.text = date
                    toDateObj = GENERIC_DATE_FORMAT.parse(date)
                }
            }
        } catch (e: Exception) {
            this.showShortToast("Unable to get date")
        }
    }

    /**
     * The picker's month is 0-based, so month 0 is stored as "1".
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        when (requestCode) {
            100 -> {
                fromDate = dayOfMonth.toString()
                fromMonth = (month + 1).toString()
                fromYear = year.toString()
            }
            200 -> {
                toDate = dayOfMonth.toString()
                toMonth = (month + 1).toString()
                toYear = year.toString()
            }
        }
    }

    /**
     * Sets the default range to today through tomorrow; Calendar.add rolls over month and year, so
     * December 31 moves to January 1 of the next year.
     */
    private fun dateSetup() {
        val calendarX = Calendar.getInstance()
        calendarX.time = Date()
        fromDate = calendarX.get(Calendar.DATE).toString()
        fromMonth = (calendarX.get(Calendar.MONTH) + 1).toString()
        fromYear = calendarX.get(Calendar.YEAR).toString()
        calendarX.add(Calendar.DATE, 1)
        toDate = calendarX.get(Calendar.DATE).toString()
        toMonth = (calendarX.get(Calendar.MONTH) + 1).toString()
        toYear = calendarX.get(Calendar.YEAR).toString()
        from_date_view_sec.text = GENERIC_DATE_FORMAT.format(Date())
        to_date_view_sec.text = GENERIC_DATE_FORMAT.format(calendarX.time)
        // This value still holds the current time, which the filter removes before comparing.
        fromDateObj = Date()
        toDateObj = calendarX.time
        // Both date labels share one selector, and the click listeners tell the from and to picks
        // apart.
        val dateSelectorX = DateSelector(this)
        from_date_view_sec.setOnClickListener(ActivityViewSecurityFromDateClickListener(dateSelectorX))
        to_date_view_sec.setOnClickListener(ActivityViewSecurityToDateClickListener(dateSelectorX))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.download_report, menu)
        return true
    }

    private fun setScrollListener(recView: RecyclerView) {
        recView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The export waits for SCROLL_STATE_IDLE so the rows reached by scrolling have been
            // laid out; the local copy lets the null check hold.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val adapterX = adapterX
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE
                    && adapterX != null
                ) {
                    saveViewAsPdf(adapterX.savedView)
                }
            }
        })
    }

    /**
     * Returns without action until a first load has set an adapter. If the adapter already holds
     * every row view, the PDF is made at once; otherwise it scrolls to the last item and the
     * scroll listener finishes the job.
     */
    private fun isStorageAccessible() {
        if (adapterX == null) return
        progressPDF?.show()
        shouldMakeReport = true
        adapterX?.let {
            if (it.isAllViewAdded) {
                saveViewAsPdf(it.savedView)
            } else {
                rec_view_info.scrollToEnd(it.last())
            }
        }
    }

    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // Page creation and file writing run off the main thread, so writeFile sends its UI work
        // back through runOnUiThread.
        thread {
            val pd = PdfDocument()
            // SparseArray keeps keys in ascending order, so pages follow the saved views' key
            // order.
            for (pos in 0 until viewSparseArray.size()) {
                viewSparseArray.keyAt(pos)
                val viewX = viewSparseArray.valueAt(pos)
                ViewDownloader.createPdfPages(viewX, pd)
            }
            // A timestamp in the name keeps each new report from overwriting earlier ones.
            val filename = "security_${GENERIC_DATE_TIME_FORMAT
                    .format(Date())}.pdf"
            writeFile(pd, filename)
        }
    }

    private fun writeFile(pd: PdfDocument, filename: String) {
        try {
            val pdfFile = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + filename)
            pd.writeTo(FileOutputStream(pdfFile))
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread { showShortToast("Some error occurred") }
        } finally {
            // The finally block resets the flag and closes the dialog whether or not the write
            // succeeded, so a failed export does not leave the screen blocked.
            shouldMakeReport = false
            runOnUiThread { progressPDF?.dismiss() }
        }
        // The document is closed after the write attempt, which frees its pages.
        pd.close()
    }
}
