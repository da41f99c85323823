/*
 * Loads a teacher's task reports from the server, shows today's entries, lets the teacher add a
 * new note and filters the loaded reports by a chosen date range. onCreate styles the screen,
 * reads the teacher id and session from preferences, then calls launchRequest. launchRequest runs
 * launchTaskReport off the main thread and hands the result to parseResponse on the main thread,
 * which fills dataList. The note dialog posts with request code 1350; onLegitResponse handles that
 * reply and reloads the list. The date pickers (codes 100 and 200) set fromDateObj and toDateObj,
 * which the view-by-date button uses to filter dataList.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.TaskReportAdapter
import com.jalrinix.schoolapp.test.TeacherTaskReport
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.POST_SAVE_TEACHER_REPORT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityTaskReport : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {

    /**
     * Shown only while a note is being saved; onLegitResponse and onErrorResponse dismiss it.
     */
    internal var progress: ProgressDialog? = null
    /**
     * teacherId and session come from the "teacher_login" preferences and are sent with every note
     * save; both stay empty strings when the keys are absent.
     */
    internal var teacherId = ""
    internal var session = ""

    /**
     * Holds every report from the last successful load, each with dateInMili filled, so the date
     * filter can work without a new request.
     */
    private val dataList: MutableList<TeacherTaskReport> = mutableListOf()
    private var appColor : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_report)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)


        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        findViewById<TextView>(R.id.tv_add_data_task_report).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_view_by_date_task_report).setBackgroundColor(appColor)


        findViewById<TextView>(R.id.app_title).text = "Task Report"

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        findViewById<RecyclerView>(R.id.rv_view_task_report).setHasFixedSize(true)

        // The lazy delegate builds the dialog on the first click and reuses that same instance
        // afterwards, so text typed earlier stays in the field.
        val noteDialog by lazy { createNoteDialog() }
        findViewById<TextView>(R.id.tv_add_data_task_report).setOnClickListener {
            noteDialog.show()
        }


        val prefs = getSharedPreferences("teacher_login", MODE_PRIVATE)

        teacherId = prefs?.getString("idno","") ?: ""
        session = prefs?.getString("session","") ?: ""


        // The load is asynchronous and dataList stays empty until parseResponse runs, so filtering
        // before the reply arrives shows an empty list.
        launchRequest()

        dateSetup()

        findViewById<TextView>(R.id.tv_view_by_date_task_report).setOnClickListener {
            val filteredList = mutableListOf<TeacherTaskReport>()

            for (item in dataList) {
                // If either bound is null, no item is added and the filter shows an empty list.
                if (!(fromDateObj == null || toDateObj == null)) {
                    val fromRange = fromDateObj!!.time
                    val toRange = toDateObj!!.time
                    val dateInside = item.dateInMili

                    // Both ends are inclusive: with from=1000 and to=5000, items at 1000 and 5000
                    // are kept and an item at 5001 is skipped.
                    if (fromRange > dateInside || toRange < dateInside) continue

                    filteredList.add(item)
                }

            }

            // A new adapter replaces whatever list is currently shown, including the today-only
            // list set by parseResponse.
            findViewById<RecyclerView>(R.id.rv_view_task_report).adapter =
                TaskReportAdapter(filteredList)


        }

    }

    private fun launchRequest() {
        // When hasInternetWithAlert returns false, no request is started.
        if (hasInternetWithAlert(this)) CoroutineScope(Dispatchers.IO).launch {
            launchTaskReport(this@ActivityTaskReport).apply {
                // Hand the result back to the UI thread
                withContext(Dispatchers.Main) {
                    // parseResponse updates the RecyclerView, so it must run inside this
                    // main-thread block.
                    if (isSuccess) parseResponse(result)
                    else {
                        showLog(this@ActivityTaskReport, error ?: "NULL")
                        showServerError(this@ActivityTaskReport)
                    }
                }
            }
        }
    }


    fun parseResponse(response: JSONObject) {

        showLog(this, "ActivityTaskReport->$response")



        try {
            // dataList is cleared only on a successful reply, so an error reply keeps the
            // previously loaded reports for filtering.
            if (response.isRequestSuccessful()) {
                dataList.clear()

                val list: MutableList<TeacherTaskReport> = Gson().fromJson(
                    response.optString("data"),
                    Array<TeacherTaskReport>::class.java
                ).toMutableList()

                val filteredList = mutableListOf<TeacherTaskReport>()

                // The first view shows only reports whose date string exactly equals today's date
                // formatted with GENERIC_DATE_FORMAT; this is a text comparison, not a millisecond
                // range.
                val makeCurrentDate = GENERIC_DATE_FORMAT.format(Date())

                for (item in list) {
                    // If the parse returns null, the item keeps whatever dateInMili it already
                    // held. A parse exception jumps to the catch block, which leaves dataList
                    // partly filled.
                    val date = GENERIC_DATE_FORMAT.parse(item.date)
                    date?.time?.let { item.dateInMili = it }

                    dataList.add(item)

                    if(makeCurrentDate == item.date){
                        filteredList.add(item)
                    }

                }

                findViewById<RecyclerView>(R.id.rv_view_task_report).adapter =
                    TaskReportAdapter(filteredList)


            } else {
                // When the server gives no "msg", this fallback text is shown instead.
                val msg = response.optString("msg", "Unknown error occurred")


                showShortToast(this@ActivityTaskReport, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityTaskReport)
        }

    }

    private fun createNoteDialog(): AlertDialog {
        // The save listener captures this variable before the dialog exists; the assignment below
        // lets that listener dismiss the dialog later.
        var alertDialog: AlertDialog? = null

        val builder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_teacher_task, null)
        v.findViewById<TextView>(R.id.tv_notes_header).setBackgroundColor(appColor)
        v.findViewById<Button>(R.id.button_save_data).setBackgroundColor(appColor)


        v.findViewById<Button>(R.id.button_save_data).setOnClickListener {
            val notes = v.findViewById<EditText>(R.id.tv_notes_view)
            val str = notes.text.toString()
            // When isLegitString rejects the text, only a toast is shown and the dialog stays
            // open.
            if (!str.isLegitString()) showShortToast(
                this@ActivityTaskReport,
                "Please type notes before saving...!"
            )
            else {
                if (hasInternetWithAlert(this@ActivityTaskReport)) {

                    // The dialog closes before the progress dialog appears, so only the progress
                    // dialog stays visible while saving.
                    alertDialog?.dismiss()

                    progress?.show()

                    // Request code 1350 is the only code onLegitResponse acts on, which routes the
                    // save reply back there.
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityTaskReport,
                        POST_SAVE_TEACHER_REPORT,
                        1350,
                        mutableMapOf(
                            "teacher_id" to teacherId,
                            "content" to str,
                            "session" to session
                        )
                    )
                }
            }
        }

        builder.setView(v)
        alertDialog = builder.create()

        return alertDialog
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            safeDebugLog("ActivityTaskReport->onLegitResponse->$response")

            // Replies with any other request code are ignored.
            if (requestCode == 1350) {
                progress?.takeIf { it.isShowing }?.dismiss()
                // A reply that is not valid JSON throws here and is caught below; the progress
                // dialog has already been dismissed by then.
                val msg = JSONObject(response).optString("msg")
                showLongToast(this@ActivityTaskReport, msg)

                // Reloading makes the new note appear in dataList. It also resets the visible list
                // to today's entries, replacing any date filter.
                launchRequest()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This handles failures of the save request, so it always clears the progress dialog before
     * reporting the error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progress?.takeIf { it.isShowing }?.dismiss()
        showServerError(this@ActivityTaskReport)
        safeDebugLog(error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returns true to consume the Up press; any other item returns false.
            onBackPressed(); return true
        }
        return false
    }

    /**
     * These hold day, month and year as strings with a 1-based month; dateSetup and onRawDateSet
     * write them.
     */
    private var fromDate : String = ""
    private var fromMonth : String = ""
    private var fromYear : String = ""
    private var toDate : String = ""
    private var toMonth : String = ""
    private var toYear : String = ""

    /**
     * These are the filter bounds read by the view-by-date button; a null value empties the
     * filtered result.
     */
    internal var fromDateObj : Date? = null
    internal var toDateObj : Date? = null

    /**
     * Code 100 belongs to the "from" picker and 200 to the "to" picker, matching the chooseDate
     * calls in dateSetup.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                findViewById<TextView>(R.id.from_date_att_teacher).text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)


            }
            200 -> {
                findViewById<TextView>(R.id.to_date_att_teacher).text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }

        }
    }

    /**
     * Calendar months are zero-based, so +1 turns a month value of 0 into "1".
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

    private fun dateSetup() {
        val calendar = Calendar.getInstance()
        val currentDate = Date()

        calendar.time = currentDate

        fromDate = calendar[Calendar.DATE].toString()
        fromMonth = (calendar[Calendar.MONTH] + 1).toString()
        fromYear = calendar[Calendar.YEAR].toString()

        // Calendar.add rolls over month and year, so a 31 December start gives 1 January of the
        // next year as the default end.
        calendar.add(Calendar.DATE, 1)

        toDate = calendar[Calendar.DATE].toString()
        toMonth = (calendar[Calendar.MONTH] + 1).toString()
        toYear = calendar[Calendar.YEAR].toString()


        // The "from" label is formatted from a fresh Date() because calendar has already been
        // moved forward one day.
        findViewById<TextView>(R.id.from_date_att_teacher).text = GENERIC_DATE_FORMAT.format(Date())
        findViewById<TextView>(R.id.to_date_att_teacher).text = GENERIC_DATE_FORMAT.format(calendar.time)

        // One selector serves both labels; the request code tells onDateSelected and onRawDateSet
        // which bound to update.
        val selector = DateSelector(this)


        findViewById<TextView>(R.id.from_date_att_teacher).setOnClickListener {
            selector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)

        }

        findViewById<TextView>(R.id.to_date_att_teacher).setOnClickListener {
            selector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)

        }

        // Set default date objects for filtering logic
        fromDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.from_date_att_teacher).text.toString())
        // Both bounds are parsed back from the label text, so the default filter range is exactly
        // the today-to-tomorrow range shown on screen.
        toDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.to_date_att_teacher).text.toString())
    }
}
