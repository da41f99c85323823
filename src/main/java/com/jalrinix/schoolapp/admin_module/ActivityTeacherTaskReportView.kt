/*
 * Loads the teacher task reports for the stored session from the server, shows only today's
 * entries at first, and lets the user filter them by a date range or by search text. onCreate
 * reads the session, starts launchRequest and calls dateSetup. launchRequest fetches on an IO
 * coroutine and hands the JSON to parseResponse on the main thread. parseResponse refills the
 * shared dataList and stamps each report's dateInMili. The date-range click and the search box
 * both filter dataList, so before the response arrives they show an empty list. The range bounds
 * fromDateObj and toDateObj start as today and tomorrow in dateSetup, and DateSelector picks
 * replace them through onDateSelected.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.TaskReportAdapter
import com.jalrinix.schoolapp.test.TeacherTaskReport
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_TASK_REPORT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * DateSelector(this) reports picks back through onDateSelected and onRawDateSet, with request code
 * 100 for the from field and 200 for the to field.
 */
class ActivityTeacherTaskReportView:AppCompatActivity(), ResponseCallback, OnDateSelectedListener {
    private var appColor = 0
    private var progress: ProgressDialog? = null
    /**
     * Holds every report from the last successful response. Both filters read from it, never from
     * the list currently shown.
     */
    private val dataList = mutableListOf<TeacherTaskReport>()
    /**
     * Read from the "admin_login" preferences, empty if absent, and sent as the session query
     * parameter.
     */
    var session: String = ""
    /**
     * The day, 1-based month and year of each range end, as strings, set by dateSetup and
     * onRawDateSet.
     */
    private var fromDate: String = ""
    private var fromMonth: String = ""
    private var fromYear: String = ""
    private var toDate: String = ""
    private var toMonth: String = ""
    private var toYear: String = ""
    /**
     * Parsed range bounds used by the date filter. If either is null, the filter shows an empty
     * list.
     */
    private var fromDateObj: Date?=null
    private var toDateObj: Date? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_task_report)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        findViewById<TextView>(R.id.tv_view_data_task_by_date).setBackgroundColor(appColor)
        val appTitleTextView = findViewById<TextView>(R.id.app_title)
        appTitleTextView.text = "Task Report"
        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Saving Data")
        val rvTaskReport = findViewById<RecyclerView>(R.id.rv_view_task_report)
        rvTaskReport.setHasFixedSize(true)
        val pref: SharedPreferences? = this.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = pref?.getString("session", "") ?: ""
        // The response is posted to the main thread, so parseResponse cannot run before onCreate
        // returns and dateSetup has seeded the range.
        launchRequest()
        dateSetup()

        findViewById<TextView>(R.id.tv_view_data_task_by_date).setOnClickListener{
            val filteredList = mutableListOf<TeacherTaskReport>()
            for(report in dataList){
                // With a missing bound every report is skipped, so the adapter gets an empty list.
                if(fromDateObj == null || toDateObj == null){
                    continue
                }
                val fromDateMilli = fromDateObj!!.time
                val toDateMilli = toDateObj!!.time
                // The range is inclusive at both ends: a report whose dateInMili equals
                // fromDateObj or toDateObj is kept.
                if(fromDateMilli <= report.dateInMili && toDateMilli >= report.dateInMili){
                    filteredList.add(report)
                }
            }
            val rvDataTaskReport = findViewById<RecyclerView>(R.id.rv_view_task_report)
            // Each click builds a new adapter that replaces whatever the search box last showed,
            // and it ignores the search text.
            rvDataTaskReport.adapter = TaskReportAdapter(filteredList, true)
        }

        findViewById<EditText>(R.id.et_teacher_task_search).addTextChangedListener(
            DelayedTextChangeListener{ str ->
                val rvTaskReport = findViewById<RecyclerView>(R.id.rv_view_task_report)
                // Text that fails isLegitString restores the full list.
                if(isLegitString(str)){
                    val filteredList = dataList.filter {
                        // Case-insensitive substring match on either the teacher name or the task
                        // content.
                        it.teacher_name.contains(str,true) || it.content.contains(str,true)
                    }.toMutableList()
                    rvTaskReport.adapter = TaskReportAdapter(filteredList,true)
                }else{
                    // Shows all of dataList, not just today's entries as the first load did.
                    rvTaskReport.adapter = TaskReportAdapter(dataList,true)
                }
            }
        )


    }
    private fun launchRequest(){
        // Without a connection no request is made and nothing is loaded.
        if(hasInternetWithAlert(this)){
            CoroutineScope(Dispatchers.IO).launch {
                // An empty session still sends the parameter, as "?session=".
                val result = VolleyHandler.fetchDataInJSON(applicationContext,GET_TEACHER_TASK_REPORT+"?session=$session")
                withContext(Dispatchers.Main){
                   if(result.isSuccess){
                       parseResponse(result.result)
                   }else{
                       // Logs the error text, or "NULL" when there is none, before showing the
                       // generic server error.
                       showLog(this@ActivityTeacherTaskReportView,result.error?: "NULL")
                       showServerError(this@ActivityTeacherTaskReportView)
                   }
                }
            }
        }
    }
    fun parseResponse(response: JSONObject?) {
        showLog(this, "ActivityTaskReport->$response")
        try {
            if(response?.isRequestSuccessful() == true){
                // dataList is cleared before parsing, so if Gson throws, the list stays empty and
                // the catch shows the JSON error.
                dataList.clear()
                val data = Gson().fromJson(response!!.optString("data"),Array<TeacherTaskReport>::class.java).toMutableList()

                val dataToDisplay = mutableListOf<TeacherTaskReport>()
                // Today is formatted with the same pattern as the report dates, so plain string
                // equality selects today's entries.
                val curDate = GENERIC_DATE_FORMAT.format(Date())
                data.forEach {
                    // A ParseException here jumps to the catch and abandons the remaining reports.
                    // A null result leaves dateInMili unchanged.
                    val dateObj = GENERIC_DATE_FORMAT.parse(it.date)
                    if(dateObj != null){
                        it.dateInMili = dateObj.time
                    }
                    // Every report goes into dataList whatever its date, so the filters can reach
                    // past today.
                    dataList.add(it)

                    if(curDate == it.date){
                        dataToDisplay.add(it)
                    }
                }
                val rvTaskReport = findViewById<RecyclerView>(R.id.rv_view_task_report)
                rvTaskReport.adapter = TaskReportAdapter(dataToDisplay,true)
            }else{
                // When response is null, the !! throws, and the catch shows the JSON error instead
                // of this toast.
                showShortToast(this,
                    response!!.optString("msg", "Unknown error occurred")
                )
            }
        }catch (e:Exception){
            e.printStackTrace()
            showJSONError(this)
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back. Other items are not handled here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    // Date picker for From date and To date
    private fun dateSetup() {
        // The from end is today and the to end is tomorrow. calendar.add rolls over, so the last
        // day of a month gives day 1 of the next month, and month 12 rolls to 1 with the year plus
        // one.
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        this.fromDate = calendar.get(Calendar.DATE).toString()
        // Calendar.MONTH is zero-based, hence the +1.
        this.fromMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        this.fromYear = calendar.get(Calendar.YEAR).toString()
        calendar.add(Calendar.DATE, 1)
        this.toDate = calendar.get(Calendar.DATE).toString()
        this.toMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        this.toYear = calendar.get(Calendar.YEAR).toString()
        findViewById<TextView>(R.id.from_date_att_teacher).text =
            GENERIC_DATE_FORMAT.format(Date())
        findViewById<TextView>(R.id.to_date_att_teacher).text =
            GENERIC_DATE_FORMAT.format(calendar.time)
        val ds = DateSelector(this)
        // The picker is asked for "dd-MM-yyyy" strings, tagged 100 for the from field and 200 for
        // the to field.
        findViewById<TextView>(R.id.from_date_att_teacher).setOnClickListener { ds.chooseDate("dd-MM-yyyy",
            Locale.getDefault(),100,false) }
        findViewById<TextView>(R.id.to_date_att_teacher).setOnClickListener { ds.chooseDate("dd-MM-yyyy",
            Locale.getDefault(),200,false) }

        // The bounds are parsed back from the label text, so they hold the same values a later
        // onDateSelected would produce from those strings.
        fromDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.from_date_att_teacher).text.toString())
        toDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.to_date_att_teacher).text.toString())
    }

    /**
     * The picked string replaces the label and is parsed with GENERIC_DATE_FORMAT into the
     * matching bound. Other request codes are ignored.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        if (requestCode == 100) {
            findViewById<TextView>(R.id.from_date_att_teacher).text = date
            fromDateObj = GENERIC_DATE_FORMAT.parse(date)
        } else if (requestCode == 200) {
            findViewById<TextView>(R.id.to_date_att_teacher).text = date
            toDateObj = GENERIC_DATE_FORMAT.parse(date)
        }
    }

    /**
     * Receives the raw picked values. The month arrives zero-based, so 0 is stored as "1".
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        if (requestCode == 100) {
            fromDate = dayOfMonth.toString()
            fromMonth = (month + 1).toString()
            fromYear = year.toString()
        } else if (requestCode == 200) {
            toDate = dayOfMonth.toString()
            toMonth = (month + 1).toString()
            toYear = year.toString()
        }
    }
}
