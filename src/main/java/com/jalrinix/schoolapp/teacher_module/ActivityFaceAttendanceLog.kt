/*
 * Shows a teacher's face-attendance log for one chosen month. The teacher id and session come from
 * the "teacher_login" preferences, and choosing a month in the spinner starts a network fetch. The
 * fetch runs on the IO dispatcher, then moves to the main thread, where processRequest fills the
 * RecyclerView and the summary text views from the JSON response. A nested "count_data" object is
 * parsed separately and passed to setTextStats, which shows and fills the detailed counts panel.
 * Oval drawables from getDrawableCircle colour the legend icons for each attendance state.
 */
package com.jalrinix.schoolapp.teacher_module

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterFaceAttendanceLog
import com.jalrinix.schoolapp.test.AttendanceCountModel
import com.jalrinix.schoolapp.test.FaceAttendanceLogModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_FACE_ATTENDANCE_LOG
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityFaceAttendanceLog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_attendance_log)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val mColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(mColor)
        window?.statusBarColor = mColor

        findViewById<TextView>(R.id.app_title).text = "Face Attendance Log"

        // If a key is missing, it falls back to an empty string, so a later request still goes out
        // with that empty value in its query.
        val sharedPreferences = getSharedPreferences("teacher_login", MODE_PRIVATE)
        val teacherId = sharedPreferences.getString("idno", "") ?: ""
        val session = sharedPreferences.getString("session", "") ?: ""

        findViewById<Spinner>(R.id.spinner_month_face_att_log).adapter = BookTypeSpinnerAdapter(
            this, resources.getStringArray(R.array.month_name)
        )
        // The spinner reports its first selection as well as user choices. Because position 0 is
        // skipped below, no request is made until a later entry is picked.
        findViewById<Spinner>(R.id.spinner_month_face_att_log).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    parent?.getItemAtPosition(position)
                    // Position 0 is not a month
                    if (position != 0) {
                        // The spinner position is passed on unchanged as the month parameter; for
                        // example, position 3 sends month=3.
                        getFaceAttendanceLog(teacherId, session, position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // Each legend icon gets its own circle in the colour used for that attendance state.
        findViewById<ImageView>(R.id.lv).setImageDrawable(getDrawableCircle(R.color.purple_leave))
        findViewById<ImageView>(R.id.hf).setImageDrawable(getDrawableCircle(R.color.orange_half_day))
        findViewById<ImageView>(R.id.od).setImageDrawable(getDrawableCircle(R.color.od_brown))
        findViewById<ImageView>(R.id.late).setImageDrawable(getDrawableCircle(R.color.yellow))
        findViewById<ImageView>(R.id.early).setImageDrawable(getDrawableCircle(R.color.blue))
        findViewById<ImageView>(R.id.sunday).setImageDrawable(getDrawableCircle(R.color.black))
        findViewById<ImageView>(R.id.present).setImageDrawable(getDrawableCircle(R.color.green))
        findViewById<ImageView>(R.id.absent).setImageDrawable(getDrawableCircle(R.color.red))
        findViewById<ImageView>(R.id.holiday).setImageDrawable(getDrawableCircle(R.color.holiday))
    }

    /**
     * When hasInternetWithAlert returns false, no request is made and the screen keeps whatever it
     * already shows.
     */
    private fun getFaceAttendanceLog(teacherId: String, session: String, month: Int) {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val payload: VolleyHandler.JsonObjectResult =
                    VolleyHandler.fetchDataInJSON(
                        applicationContext,
                        GET_TEACHER_FACE_ATTENDANCE_LOG + "?idno=${teacherId}&month=${month}&session=${session}"
                    )
                // Views may only be touched on the main thread, so the result is handed back
                // through withContext(Dispatchers.Main) before any UI work.
                withContext(Dispatchers.Main) {
                    if (payload.isSuccess) {
                        processRequest(payload.result)
                    } else {
                        // On failure, the error text is logged, or "NULL" when there is none, and
                        // a generic server error is shown.
                        showLog(this@ActivityFaceAttendanceLog, payload.error ?: "NULL")
                        showServerError(this@ActivityFaceAttendanceLog)
                    }
                }
            }
        }
    }

    /**
     * If isRequestSuccessful returns false, nothing on screen changes, so the previous month's
     * data stays visible. Any exception from Gson parsing or view updates is caught and reported
     * through showJSONError.
     */
    fun processRequest(result: JSONObject) {
        try {
            if (isRequestSuccessful(result)) {
                // The "data" field holds a JSON array that Gson parses into FaceAttendanceLogModel
                // objects. Each successful fetch sets a fresh adapter, replacing the old list.
                val list = Gson().fromJson(
                    result.optString("data"), Array<FaceAttendanceLogModel>::class.java
                ).toMutableList()
                findViewById<RecyclerView>(R.id.rec_face_att_log).adapter =
                    AdapterFaceAttendanceLog(list)

                // org.json's optInt returns 0 when a key is absent or not numeric, so a missing
                // total is displayed as 0.
                val present = result.optInt("present")
                val absent = result.optInt("absent")
                val working_days = result.optInt("working_days")
                val late = result.optInt("late")
                val early = result.optInt("early")

                findViewById<TextView>(R.id.tv_face_attendance_count).text =
                    "Total Present : $present Total Absent : $absent"
                findViewById<TextView>(R.id.tv_face_attendance_working).text =
                    "Working Days : $working_days Late Arrival : $late"
                findViewById<TextView>(R.id.tv_face_attendance_early).text =
                    "Early Departure : $early"
                // Gson may return null for this object; setTextStats checks for that before
                // touching the panel.
                val objCountData = Gson().fromJson(
                    result.optString("count_data"), AttendanceCountModel::class.java
                )
                setTextStats(objCountData)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Only the toolbar up arrow is handled, and it behaves like the back button. Any other item
     * returns false, so it is reported as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Every call builds a new drawable, so no legend ImageView shares its drawable state with
     * another.
     */
    private fun getDrawableCircle(@ColorRes colorRes: Int): GradientDrawable {
        val bgShape = GradientDrawable()
        bgShape.shape = GradientDrawable.OVAL
        bgShape.setColor(this.resources.getColor(colorRes))
        return bgShape
    }

    /**
     * A null model leaves the counts panel in whatever visibility the layout gives it. A non-null
     * model makes the panel visible and writes each count after its label.
     */
    private fun setTextStats(model: AttendanceCountModel?) {
        if (model != null) {
            safeDebugLog("model->$model")
            findViewById<LinearLayout>(R.id.ll_count_data).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_teacher_working_day).text =
                "Working Day : " + model.working.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_present).text =
                "Present : " + model.present.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_absent).text =
                "Absent : " + model.absent.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_holiday).text =
                "Holiday : " + model.holiday.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_sunday).text =
                "Sunday : " + model.sunday.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_leave).text =
                "Leave : " + model.leave.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_hf).text =
                "Half Day : " + model.hf.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_early).text =
                "Early : " + model.early.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_late).text =
                "Late : " + model.late.toString()
            findViewById<TextView>(R.id.tv_teacher_attendance_od).text =
                "OD : " + model.od.toString()
        }
    }
}
