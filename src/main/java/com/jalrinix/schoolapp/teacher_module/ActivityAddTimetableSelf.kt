/*
 * Lets a logged-in teacher view and edit the timetable of a chosen class, section and day. On
 * start it reads the teacher id and session from shared preferences and sends two requests: code
 * 100 for the teacher list and code 200 for class and section names. The JSONObject handler fills
 * teacherList and the class and section spinners from their replies. The view button posts class,
 * section and session with code 300; the String handler splits that reply into dataMap by day and
 * shows the selected day's periods. Save posts the adapter's edited rows with code 400 and reloads
 * on success.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TimetableTeacherPagerAdapter
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.TimetableTeacherSelfAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_TIMETABLE_DAYWISE
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.UPDATE_TIMETABLE_TEACHER_NEW
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.hideKeyboard
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_add_timetable_self.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each request carries a numeric code, and the response overloads below branch on it, so a new
 * request needs its own unused code and a matching branch.
 */
class ActivityAddTimetableSelf : AppCompatActivity(), ResponseCallback {
    /**
     * The selected entry's text is used as the key into dataMap, so these names must match the day
     * keys in the code 300 reply exactly, or no list is shown.
     */
    private val days =
        arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

    /**
     * Only shown by save, but dismissed on every String reply and on every error.
     */
    private var progress: ProgressDialog? = null
    /**
     * Index 0 is a placeholder with an empty id; the list is handed to the timetable adapter when
     * a day is shown.
     */
    val teacherList = ArrayList<NewTeacherTimetableModel>()

    private var pagerAdapter: TimetableTeacherPagerAdapter? = null
    /**
     * Stays null until a day with entries is shown; save then falls back to an empty map and only
     * shows a toast.
     */
    private var timetableAdapter: TimetableTeacherSelfAdapter? = null
    /**
     * Day name mapped to that day's timetable rows from the latest code 300 reply.
     */
    private val dataMap: HashMap<String, ArrayList<TimeTableDaywiseModel>> = HashMap()
    /**
     * Empty when the preference is absent; it is passed on to the timetable adapter.
     */
    private var teacherID = ""
    private var session = ""

    /**
     * Adds nothing; it only calls the interface's default.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_timetable_self)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appTheme = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appTheme)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appTheme
            tv_view_detail_timetable.setBackgroundColor(appTheme)
            save_bt.setBackgroundColor(appTheme)
        }
        app_title.text = "Add Timetable"
        // Both values must already exist from the teacher login; missing keys give empty strings,
        // so the teacher list request is sent with an empty session.
        val sPref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        teacherID = sPref.getString("idno", "") ?: ""
        session = sPref.getString("session", "") ?: ""
        progress = ProgressDialog(this)
        // Not cancelable, so the back key cannot hide it while an update is still pending.
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Updating")
        spinner_day_tt.adapter = BookTypeSpinnerAdapter(this, days)
        // When offline no lists are requested, and the view button stays as the layout sets it,
        // because only the teacher list reply makes it visible.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$TEACHER_LIST_ADMIN?session=$session",
                100,
                2
            )
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 200, 2)
        }
        tv_view_detail_timetable.setOnClickListener {
            loadData()
        }
        save_bt.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                this.hideKeyboard()
                // Each entry becomes one object, e.g. two edited rows give a two-element array of
                // {"id","subject","teacher_id"} sent as the single "data" form field.
                val saveData = timetableAdapter?.updatedItems ?: HashMap()
                if (saveData.isNotEmpty()) {
                    progress?.show()
                    val jArray = JSONArray()
                    saveData.entries.forEach {
                        val jObj = JSONObject()
                        jObj.put("id", it.key)
                        jObj.put("subject", it.value.subject)
                        jObj.put("teacher_id", it.value.teacherId)
                        jArray.put(jObj)
                    }
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        UPDATE_TIMETABLE_TEACHER_NEW,
                        400,
                        mutableMapOf(
                            "data" to jArray.toString()
                        )
                    )
                } else {
                    showShortToast(this, "Please update entry to save")
                }
            }
        }
    }

    /**
     * Position 0 of the class spinner is the "Select Class" placeholder added by the code 200
     * reply, so it counts as no choice.
     */
    private fun loadData() {
        if (!hasInternetWithAlert(this)) return
        if (spinner_class_tt.selectedItemPosition == 0) {
            showShortToast(this, "Please select class")
        } else {
            if (!hasInternetWithAlert(this)) return
            val className = spinner_class_tt.selectedItem.toString()
            val section = spinner_section_tt.selectedItem.toString()
            // The reply comes back under code 300 and rebuilds the shown day; save also calls this
            // to refresh.
            VolleyHandler.addRequestWithPostParam(
                this,
                GET_TIMETABLE_DAYWISE,
                300,
                mutableMapOf(
                    "class" to className,
                    "section" to section,
                    "session" to session
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Any reply whose status is not 1 shows the server's msg, whatever its code; a missing key or
     * wrong type throws and shows the generic JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {
                        if (response.optInt("status") == 1) {
                            tv_view_detail_timetable.visibility = View.VISIBLE
                            teacherList.clear()
                            // Placeholder first so a row's teacher picker can start on "no
                            // teacher".
                            teacherList.add(NewTeacherTimetableModel("", "Select Teacher"))
                            val jArray = response.getJSONArray("data")
                            for (i in 0 until jArray.length()) {
                                val jObj = jArray.getJSONObject(i)
                                val id = jObj.getString("id")
                                val name = jObj.getString("name")
                                teacherList.add(NewTeacherTimetableModel(id, name))
                            }
                        } else {
                            val msg = response.getString("msg")
                            showShortToast(this, msg ?: "")
                        }
                    }
                    200 -> {
                        val arrClass = ArrayList<String>()
                        val arrSec = ArrayList<String>()
                        // Placeholders at index 0 keep the real names from position 1, which
                        // loadData relies on.
                        arrClass.add(0, "Select Class")
                        arrSec.add(0, "Select Section")
                        // Shadows the parameter; from here "response" is the inner data object
                        // holding the class and section arrays.
                        val response = response.getJSONObject("data")
                        val jArrClass = response.getJSONArray("class")
                        val jArrSec = response.getJSONArray("section")
                        for (i in 0 until jArrClass.length()) {
                            val strClass = jArrClass.getString(i)
                            arrClass.add(strClass)
                        }

                        for (i in 0 until jArrSec.length()) {
                            val strSec = jArrSec.getString(i)
                            arrSec.add(strSec)
                        }
                        spinner_class_tt.adapter =
                            BookTypeSpinnerAdapter(this, arrClass.toTypedArray())
                        spinner_section_tt.adapter =
                            BookTypeSpinnerAdapter(this, arrSec.toTypedArray())
                    }
                }
            } else {
                val msg = response.getString("msg")
                showShortToast(this, msg ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // Dismissed for any String reply, so the save dialog closes before the reply is parsed.
        if (progress != null && progress!!.isShowing) progress!!.dismiss()
        try {
            showLog(this, response)
            val gson = Gson()
            when (requestCode) {
                300 -> {
                    val jObj = JSONObject(response)
                    if (jObj.optInt("status") == 1) {
                        val data = jObj.getJSONObject("data")
                        // Cleared first so days from an earlier class or section choice do not
                        // remain.
                        dataMap.clear()
                        jObj.optString("current_day")
                        val dayKeys = data.keys()
                        while (dayKeys.hasNext()) {
                            val key = dayKeys.next()
                            val dayWiseList = ArrayList<TimeTableDaywiseModel>()
                            val jArray = data.getJSONArray(key)
                            // Reads each day's array from last to first; only the selected day is
                            // sorted below, so other days keep this reversed order.
                            for (i in jArray.length() - 1 downTo 0) {
                                val timeTable =
                                    gson.fromJson(
                                        jArray.getString(i),
                                        TimeTableDaywiseModel::class.java
                                    )
                                dayWiseList.add(timeTable)
                            }
                            // The map is cleared before each response is read, so it only holds
                            // the days of the current class and section choice.
                            dataMap.put(key, dayWiseList)
                        }
                        pagerAdapter =
                            TimetableTeacherPagerAdapter(supportFragmentManager, dataMap, teacherList)
                        // Only the day chosen in the spinner when the reply arrives is shown;
                        // changing the day needs another tap on the view button.
                        val selectedDay = spinner_day_tt.selectedItem.toString()
                        val sortedList = dataMap[selectedDay]
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                // Sorts the list stored in dataMap in place by period, ascending;
                                // compareValues puts a null period before any other value.
                                sortedList.sortWith(Comparator { lhs, rhs ->
                                    compareValues(lhs.period, rhs.period)
                                })
                            }
                            // The adapter is rebuilt on each load, so its updatedItems start empty
                            // after a reload or a successful save.
                            timetableAdapter =
                                TimetableTeacherSelfAdapter(sortedList, teacherList, teacherID)
                            rec_timetable.adapter = timetableAdapter
                        } else {
                            // No rows for this day: the list is cleared and save has nothing to
                            // send.
                            rec_timetable.adapter = null
                            timetableAdapter = null
                        }
                    }
                }
                400 -> {
                    val jObj = JSONObject(response)
                    if (jObj.optInt("status") == 1) {
                        showShortToast(this, "Timetable updated successfully")
                        // Reloads with the spinners' current class, section and day.
                        loadData()
                    } else {
                        showShortToast(this, "Unable to update record! Please try later")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles every request code the same way: closes any open dialog, shows a server error and
     * logs the Volley error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null && progress!!.isShowing) progress!!.dismiss()
        showServerError(this)
        showLog(this, error)
    }
}
