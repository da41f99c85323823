/*
 * Admin screen that loads a class timetable for one day, lets the admin change the subject and
 * teacher of each period, and posts the changed entries back to the server. onCreate starts two
 * lookups: the teacher list (code 100) and the class and section names (code 200). Both come back
 * through the JSONObject callback and fill teacherList and the class and section spinners. The
 * view button requests the day-wise timetable (code 300), and the save button posts the edits
 * (code 400). Both replies come back through the String callback, which rebuilds dataMap and the
 * recycler adapter. The timetable adapters receive teacherList, so the teacher list is best loaded
 * before a timetable is viewed.
 */
package com.jalrinix.schoolapp.admin_module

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
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_new_timetable_teacher.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityNewTimetableTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Each selected name is used as a key into dataMap, so it must match the server's day keys
     * exactly; a day with no key leaves the list empty.
     */
    private val days =
        arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
    private var progress: ProgressDialog? = null
    private var timetableAdapter: TimetableTeacherDaywiseAdapter? = null
    private var pagerAdapter: TimetableTeacherPagerAdapter? = null
    /**
     * Index 0 is always the "Select Teacher" placeholder with an empty id. The list is replaced on
     * each teacher-list response and shared with both timetable adapters.
     */
    val teacherList = arrayListOf<NewTeacherTimetableModel>()
    /**
     * Maps a day key from the timetable response to that day's periods; it is filled only by the
     * code-300 handler.
     */
    private val dataMap = hashMapOf<String, ArrayList<TimeTableDaywiseModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_timetable_teacher)
        // Set top toolbar
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from API 21. Below that, the view and save buttons also keep
        // their layout colors.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
            tv_view_detail_timetable.setBackgroundColor(appColor)
            save_bt.setBackgroundColor(appColor)
        }

        app_title.text = "Add Timetable"

        // The admin session is stored in "admin_login" preferences. It falls back to an empty
        // string when absent and is sent with both the teacher list and timetable requests.
        val session =
            this.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
                .getString("session", "") ?: ""

        progress = ProgressDialog(this)
        progress?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage("Please wait...")
            it.setTitle("Updating")
        }
        spinner_day_tt.adapter = BookTypeSpinnerAdapter(this, days)

        // Without internet these lookups are skipped silently, so the class spinner stays empty
        // until the screen is reopened.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                TEACHER_LIST_ADMIN + "?session=" + session,
                100,
                2
            )
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 200, 2)
        }

        tv_view_detail_timetable.setOnClickListener {
            // Position 0 is the "Select Class" placeholder added by the code-200 handler, so a
            // real class must be picked.
            if (spinner_class_tt.selectedItemPosition != 0) {
                if (hasInternetWithAlert(this)) {
                    val cls = spinner_class_tt.selectedItem.toString()
                    // When isSelectionNotEmpty reports false, an empty section is sent.
                    val section =
                        if (spinner_section_tt.isSelectionNotEmpty())
                            spinner_section_tt.selectedItem.toString()
                        else ""

                    VolleyHandler.addRequestWithPostParam(
                        this, GET_TIMETABLE_DAYWISE, 300, mutableMapOf(
                            "class" to cls,
                            "section" to section,
                            "session" to session
                        )
                    )
                }
            } else showShortToast(this, "Please select class and month")
        }

        save_bt.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                // Only entries the adapter recorded as edited are sent; with no adapter yet the
                // map is empty and a toast is shown instead.
                val map = timetableAdapter?.updatedItems ?: hashMapOf()
                if (map.isNotEmpty()) {
                    // The dialog cannot be cancelled. It is dismissed in the string-response
                    // handler or the error handler.
                    progress?.show()
                    val jsonArray = JSONArray()
                    // Each edited entry becomes one object. For example, an entry under key "12"
                    // becomes {"id":"12","subject":…,"teacher_id":…} inside a single "data" array
                    // string.
                    map.forEach {
                        val jsonObject = JSONObject()
                        jsonObject.put("id", it.key)
                        jsonObject.put("subject", it.value.subject)
                        jsonObject.put("teacher_id", it.value.teacherId)
                        jsonArray.put(jsonObject)
                    }

                    VolleyHandler.addRequestWithPostParam(
                        this,
                        UPDATE_TIMETABLE_TEACHER_NEW,
                        400,
                        mutableMapOf("data" to jsonArray.toString())
                    )

                } else showShortToast(this, "Please update entry to save")
            }
        }
    }

    /**
     * Only the toolbar's up arrow is handled; it acts like the back key, and any other item
     * returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // Any status other than 1, whatever the request code, shows the server's "msg". A
            // missing "msg" throws and lands in the catch.
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {   // Teacher list
                        if (response.optInt("status") == 1) {
                            tv_view_detail_timetable.visibility = View.VISIBLE
                            teacherList.clear()
                            teacherList.add(NewTeacherTimetableModel("", "Select Teacher"))
                            // Each object must carry "id" and "name"; a missing field throws, and
                            // the list is left with only the entries added so far.
                            val jsonArray = response.getJSONArray("data")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                teacherList.add(
                                    NewTeacherTimetableModel(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("name")
                                    )
                                )
                            }
                        } else {
                            val msg = response.getString("msg")
                            showShortToast(this, msg)
                        }
                    }
                    // The placeholders at index 0 make position 0 mean "nothing chosen", which the
                    // view button checks.
                    200 -> {   // class section
                        // Storing Class and Section separately in array list
                        val classList = ArrayList<String>()
                        val secList = ArrayList<String>()
                        classList.add(0, "Select Class")
                        secList.add(0, "Select Section")
                        val data = response.getJSONObject("data")
                        val clsJsonArray = data.getJSONArray("class")
                        val secJsonArray = data.getJSONArray("section")

                        for (i in 0 until clsJsonArray.length()) {
                            classList.add(clsJsonArray.getString(i))
                        }
                        for (i in 0 until secJsonArray.length()) {
                            secList.add(secJsonArray.getString(i))
                        }

                        spinner_class_tt.adapter = BookTypeSpinnerAdapter(
                            this,
                            classList.toTypedArray()
                        )
                        spinner_section_tt.adapter = BookTypeSpinnerAdapter(
                            this,
                            secList.toTypedArray()
                        )
                    }
                }
            } else {
                val message = response.getString("msg")
                showShortToast(this, message)
            }
        } catch (e: Exception) {
            // Any parse failure in this handler is reported with a generic JSON error toast.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // Every string reply dismisses the dialog, including code 300, which never shows it. The
        // isShowing check makes that harmless.
        if (progress?.isShowing == true) progress?.dismiss()
        try {
            showLog(this, response)
            val gson = Gson()
            when (requestCode) {

                300 -> {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {

                        val data = jsonObject.getJSONObject("data")
                        jsonObject.optString("current_day")
                        // Each key of "data" becomes a dataMap entry. Days from an earlier
                        // request are cleared first.
                        dataMap.clear()
                        data.keys().forEach { day ->
                            val timeTableData: ArrayList<TimeTableDaywiseModel> = arrayListOf()
                            val timeTableArray = data.getJSONArray(day)

                            // The periods are read in reverse array order. For example, [p3, p1,
                            // p2] is stored as [p2, p1, p3].
                            for (i in timeTableArray.length() - 1 downTo 0) {
                                timeTableData.add(
                                    gson.fromJson(
                                        timeTableArray.getString(i),
                                        TimeTableDaywiseModel::class.java
                                    )
                                )
                            }
                            dataMap[day] = timeTableData
                        }

                        // The pager adapter gets the whole map of days, while the recycler below
                        // shows only the day chosen in the day spinner.
                        pagerAdapter = TimetableTeacherPagerAdapter(
                            supportFragmentManager,
                            dataMap,
                            teacherList
                        )
                        // sortBy works in place on the list that dataMap holds, so the map entry
                        // for this day also ends up ordered by period. For example, [p2, p1, p3]
                        // becomes [p1, p2, p3].
                        val sortedList = dataMap[spinner_day_tt.selectedItem.toString()]
                        if (sortedList != null) {
                            if (sortedList.size > 1) {
                                sortedList.sortBy { it.period }
                            }
                            timetableAdapter =
                                TimetableTeacherDaywiseAdapter(sortedList, teacherList)
                            rec_timetable.adapter = timetableAdapter

                        } else {
                            // Clearing the adapter as well means the save button finds no edits,
                            // so changes to a previously shown day cannot be posted against the
                            // new view.
                            rec_timetable.adapter = null
                            timetableAdapter = null
                        }

                    }
                }

                400 -> {
                    // Holds only the status integer. optInt yields 0 when "status" is missing,
                    // which shows the failure toast.
                    val jsonObject = JSONObject(response).optInt("status")
                    if (jsonObject == 1) {
                        showShortToast(this, "Timetable updated successfully")
                    } else showShortToast(this, "Unable to update record! Please try later")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Defers to the callback's default behavior, since no request here expects a JSON array.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }


    /**
     * Every failed request ends here with no check of the request code. Dismissing the dialog
     * matters because it cannot be cancelled by the user.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true) progress?.dismiss()
        showServerError(this)
        showLog(this, error)
    }
}
