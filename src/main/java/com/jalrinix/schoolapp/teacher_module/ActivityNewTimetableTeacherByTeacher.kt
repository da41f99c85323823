/*
 * Lets a teacher pick a class, section and day, load that class's timetable from the server,
 * change who teaches each period, and send the edits back. onCreate sends two startup requests,
 * one for the teacher list and one for the class and section lists, and wires the view and save
 * buttons. Replies come back through the ResponseCallback methods and are told apart by request
 * codes 100 to 400. The save button reads its edits from timetableAdapter, and only a successful
 * 300 reply creates that adapter, so a timetable must be loaded before anything can be saved.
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
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TimetableTeacherDaywiseAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TimetableTeacherPagerAdapter
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_TIMETABLE_DAYWISE
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.UPDATE_TIMETABLE_TEACHER_NEW
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_new_timetable_teacher.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSONObject callback handles codes 100 and 200, and the String callback handles 300 and 400.
 * Request codes sent from here must stay in step with those when branches.
 */
class ActivityNewTimetableTeacherByTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Shown only while a save request is in flight, and dismissed by the String callback or the
     * error callback.
     */
    private var progress     : ProgressDialog?                       = null
    private var pagerAdapter : TimetableTeacherPagerAdapter?         = null
    /**
     * Null until a 300 reply gives a list for the selected day, and reset to null when that day
     * has no entries.
     */
    private var timetableAdapter : TimetableTeacherDaywiseAdapter?   = null
    /**
     * Index 0 holds a "Select Teacher" entry with an empty id, and server teachers follow from
     * index 1. The same list object is handed to both adapters.
     */
    val                    teacherList = ArrayList<NewTeacherTimetableModel>()

    /**
     * Fills the day spinner. The selected text is later used as the key into dataMap.
     */
    private val days     = arrayOf("Monday","Tuesday","Wednesday","Thursday","Friday","Saturday")
    /**
     * Maps each day key from the 300 reply to that day's entries.
     */
    private val dataMap  = HashMap<String,ArrayList<TimeTableDaywiseModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_timetable_teacher)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // setting app status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = getAppColor(this)
            tv_view_detail_timetable.setBackgroundColor(getAppColor(this))
            save_bt.setBackgroundColor(getAppColor(this))
        }
        // setting toolbar background color to the app color
        dashboard_toolbar?.setBackgroundColor(getAppColor(this))
        // setting app title
        app_title.text = "Add Timetable"

        // An empty session still sends the teacher request, with an empty session value.
        val teacherPref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val session     = teacherPref.getString("session", "") ?: ""

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Updating")

        spinner_day_tt.adapter = BookTypeSpinnerAdapter(this, days)

        // Without a connection the spinners and teacher list stay empty, and nothing retries them.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, TEACHER_LIST_ADMIN+"?session=$session", 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 200, 2)
        }

        tv_view_detail_timetable.setOnClickListener {
            // Position 0 is the "Select Class" entry added by the 200 handler, so this blocks a
            // request when no real class is chosen. Until that reply arrives, the spinner has no
            // adapter and its position is not 0.
            if (spinner_class_tt.selectedItemPosition == 0) {
                showShortToast(this, "Please select class and month")
            } else {
                if (hasInternetWithAlert(this)) {
                    val params = mutableMapOf(
                            "class"   to  spinner_class_tt.selectedItem.toString(),
                            "section" to  spinner_section_tt.selectedItem.toString(),
                            "session" to session)
                    VolleyHandler.addRequestWithPostParam(this, GET_TIMETABLE_DAYWISE, 300, params)
                }
            }
        }

        save_bt.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                // updatedItems maps a timetable entry id to its edited data. With no adapter yet,
                // this falls back to an empty map and the user sees the toast below.
                val updatedData = timetableAdapter?.updatedItems ?: hashMapOf()
                if (updatedData.isNotEmpty()) {
                    progress?.show()
                    val jArray = JSONArray()
                    // Two edited entries give two objects, each with id, subject and teacher_id.
                    for ((tId,tData) in updatedData) {
                        val obj = JSONObject()
                        obj.put("id",tId)
                        obj.put("subject",tData.subject)
                        obj.put("teacher_id",tData.teacherId)
                        jArray.put(obj)
                    }
                    // The whole array goes as one string form field named "data".
                    val params = mutableMapOf("data" to jArray.toString())
                    VolleyHandler.addRequestWithPostParam(this, UPDATE_TIMETABLE_TEACHER_NEW, 400, params)
                } else {
                    showShortToast(this, "Please update entry to save")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * A status other than 1 shows the server's "msg". Any parsing failure, including a missing
     * "msg", ends in the generic JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)

        try {
            if (response.optInt("status") == 1) {
                when(requestCode) {
                    100 -> {
                        if (response.optInt("status") == 1) {
                            tv_view_detail_timetable.visibility = View.VISIBLE
                            teacherList.clear()
                            // This entry is added before the server teachers so it stays at
                            // position 0.
                            teacherList.add(NewTeacherTimetableModel("","Select Teacher"))

                            val data = response.getJSONArray("data")
                            for (i in 0 until data.length()) {
                                val obj = data.getJSONObject(i)
                                teacherList.add(
                                    NewTeacherTimetableModel(
                                        obj.getString("id"),
                                        obj.getString("name")
                                    )
                                )
                            }
                        } else {
                            val msg = response.getString("msg")
                            showShortToast(this,msg)
                        }
                    }
                    // Both lists start with a placeholder at index 0, so real classes and sections
                    // begin at index 1.
                    200 -> {
                        val classList   = ArrayList<String>()
                        val sectionList = ArrayList<String>()

                        classList.add(0,"Select Class")
                        sectionList.add(0,"Select Section")

                        val data = response.getJSONObject("data")
                        val class_ = data.getJSONArray("class")
                        val section = data.getJSONArray("section")
                        for (i in 0 until class_.length()) {
                            classList.add(class_.getString(i))
                        }
                        for (i in 0 until section.length()) {
                            sectionList.add(section.getString(i))
                        }
                        spinner_class_tt.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                        spinner_section_tt.adapter = BookTypeSpinnerAdapter(this, sectionList.toTypedArray())
                    }

                }
            } else {
                val msg = response.getString("msg")
                showShortToast(this,msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // The dialog is dismissed before parsing, so it closes even if the reply cannot be read.
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        try {
            showLog(this, response)
            val gson = Gson()

            when(requestCode) {
                300 -> {
                    val obj = JSONObject(response)
                    if (obj.optInt("status") == 1) {
                        val tData = obj.getJSONObject("data")
                        obj.optString("current_day")
                        dataMap.clear()
                        // Each key is a day, and its value is an array of timetable entries.
                        val itr = tData.keys()
                        while (itr.hasNext()) {
                            val key = itr.next()
                            val list  = arrayListOf<TimeTableDaywiseModel>()
                            val jArray = tData.getJSONArray(key)
                            // Entries are read from last to first. For periods [3,1,2] this gives
                            // [2,1,3], which the sort below turns into [1,2,3].
                            for (i in jArray.length()-1 downTo 0) {
                                list.add(gson.fromJson(jArray.getString(i), TimeTableDaywiseModel::class.java))
                            }
                            // Entries for a day are replaced, not merged; days missing from a
                            // new reply have no list because the map is cleared first.
                            dataMap[key] = list
                        }

                        // Built from the freshly filled map and the shared teacher list.
                        pagerAdapter = TimetableTeacherPagerAdapter(supportFragmentManager,dataMap,teacherList)
                        // Only the day chosen when the reply arrives is shown. Changing the day
                        // spinner later has no effect until the view button is pressed again.
                        var tables = dataMap[spinner_day_tt.selectedItem.toString()]
                        if (tables != null) {
                            // sortBy is stable, so entries with equal periods keep the reversed
                            // order from above.
                            if (tables.size > 1) {
                                tables.sortBy { it.period }
                            }
                            // This replaces any earlier adapter, so edits not yet saved from a
                            // previous load are dropped.
                            timetableAdapter = TimetableTeacherDaywiseAdapter(tables,teacherList)
                            rec_timetable.adapter = timetableAdapter
                        } else {
                            rec_timetable.adapter = null
                            timetableAdapter = null
                        }
                    }
                }
                // Any status other than 1 gives the same generic failure toast. The server message
                // is not shown.
                400 -> {
                    val json = JSONObject(response)
                    if (json.optInt("status") == 1) {
                        showShortToast(this,"Timetable updated successfully")
                    } else {
                        showShortToast(this,"Unable to update record! Please try later")
                    }
                }
            }
        } catch (e: Exception) {
            // Parse errors here are only logged, with no message to the user.
            e.printStackTrace()
        }
    }

    /**
     * The progress dialog is dismissed here, so a failed save does not leave it showing.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // This callback runs for requests 100 to 400, so the same server error appears whether a
        // startup load or a save fails.
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        showServerError(this)
        showLog(this, error)
    }
}
