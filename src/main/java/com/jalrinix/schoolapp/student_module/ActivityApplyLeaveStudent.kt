/*
 * Lets a student pick leave days, enter a subject and reason, attach an optional picture and post
 * the application, and shows how many leave days are already recorded. The chosen days live in a
 * sorted set filled by the calendar dialog. apply sends them with the student, session, class and
 * section as one JSON string; when a picture is attached, it is uploaded first on a background
 * thread. A GET with request code 500 fills leaves, which drives the used count and the Used
 * Leaves dialog, and it runs again after each successful save.
 */
package com.jalrinix.schoolapp.student_module

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.DialogApplyLeaveCalendarBinding
import com.jalrinix.schoolapp.utils.GET_STUDENT_LEAVE
import com.jalrinix.schoolapp.utils.POST_SAVE_STUDENT_LEAVE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.io.File
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

// A student's leave application (subject, reason, dates, optional picture) and the list of the
// leaves already asked for.
class ActivityApplyLeaveStudent : AppCompatActivity(), ResponseCallback {
    /**
     * Path of the picture copied into the cache directory. An empty value means no attachment, and
     * the application is then sent with image_name NA.
     */
    var imagePath = ""
    /**
     * Shown while a save is in flight and dismissed on its reply or error.
     */
    var progress: ProgressDialog? = null
    /**
     * Dates held as yyyy-MM-dd text. The zero padding makes the set's text order chronological,
     * and being a set it holds no duplicates.
     */
    private val dates = sortedSetOf<String>()
    /**
     * The last leave list from the server; each entry's leave_date is itself JSON text.
     */
    private var leaves = JSONArray()
    private var studentId = ""
    private var session = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_leave_teacher)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        findViewById<TextView>(R.id.app_title).text = "Apply Leave"
        progress = ProgressDialog(this)
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")

        // Student id and session are read once here, while class and section are read again on
        // each Apply tap.
        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        studentId = sp.getString("idno", "") ?: ""
        session = sp.getString("session", "") ?: ""

        // The calendar dialog adds the tapped day to the leave dates; tapping it again removes it.
        val calendarBinding = DialogApplyLeaveCalendarBinding.inflate(layoutInflater)
        calendarBinding.calendarViewDialog.setOnDateChangeListener { _, year, month, day ->
            val date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day)
            // remove returns false when the day is not in the set, so a first tap adds the day and
            // a second tap removes it.
            if (!dates.remove(date)) dates.add(date)
            findViewById<EditText>(R.id.tiet_leave_date).setText(dates.joinToString(", "))
        }
        // One dialog is built here and reused for every tap on the date field.
        val leaveDialog = AlertDialog.Builder(this).setView(calendarBinding.root)
            .setPositiveButton("Done") { d, _ -> d.dismiss() }.create()
        findViewById<EditText>(R.id.tiet_leave_date).setOnClickListener(ActivityApplyLeaveStudentLeaveDateClickListener(leaveDialog))
        findViewById<android.view.View>(R.id.fl_leave_pic).setOnClickListener {
            // Request code 300 is what onActivityResult matches.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 300)
        }
        findViewById<TextView>(R.id.tv_leave_used).setOnClickListener { showUsedLeaves().show() }
        findViewById<TextView>(R.id.tv_apply_leave_teacher).setOnClickListener { apply(sp.getString("class", "") ?: "",
            sp.getString("section", "") ?: "") }
        loadLeaves()
    }

    /**
     * The checks stop at the first failure: connection, then a subject and details accepted by
     * isLegitString, then at least one date.
     */
    private fun apply(className: String, section: String) {
        if (!hasInternet(this)) {
            showInternetUnavailable(this)
            return
        }
        val subject = findViewById<EditText>(R.id.et_leave_subject).text.toString()
        val detail = findViewById<EditText>(R.id.et_leave_detail).text.toString()
        if (!isLegitString(subject) || !isLegitString(detail)) {
            showShortToast(this, "Subject and content is needed to apply leave")
            return
        }
        if (dates.isEmpty()) {
            showShortToast(this, "Please add leave date")
            return
        }
        val js = JSONObject()
        js.put("student_id", studentId)
        js.put("session", session)
        js.put("class", className)
        js.put("section", section)
        js.put("subject", subject)
        js.put("details", detail)
        // Each date becomes an object with a leave_date key, in the set's sorted order.
        js.put("date_list", JSONArray(dates.map { JSONObject().put("leave_date", it) }))
        if (imagePath.isNotEmpty())
            // With a picture, the upload and then the save run on a new thread, and the task posts
            // the request back on the UI thread.
            Thread(ActivityApplyLeaveStudentLambdaRunnable(ActivityApplyLeaveStudentUploadAndSaveLeaveTask(this, js))).start()
        else {
            // Without a picture, the save is sent at once with image_name NA.
            js.put("image_name", "NA")
            progress?.show()
            VolleyHandler.addRequestWithPostParam(this, POST_SAVE_STUDENT_LEAVE, 100, hashMapOf("json" to js.toString()))
        }
    }

    private fun loadLeaves() {
        if (hasInternet(this))
            // The JSONObject onLegitResponse acts only on request code 500.
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_STUDENT_LEAVE?session=$session&student_id=$studentId", 500, 2)
    }

    private fun showUsedLeaves(): AlertDialog {
        // Each application holds its days as a JSON text of [{date, leave_status}].
        val lines = (0 until leaves.length()).flatMap {
            val leave = leaves.getJSONObject(it)
            // An application without leave_date reads as [] and adds no lines.
            val days = JSONArray(leave.optString("leave_date", "[]"))
            (0 until days.length()).map { d ->
                val day = days.getJSONObject(d)
                "${day.optString("date")}  ${leave.optString("subject")}  (${getStatusName(day.optInt("leave_status"))})"
            }
        }
        return AlertDialog.Builder(this).setTitle("Used Leaves")
            .setItems(lines.toTypedArray(), ActivityApplyLeaveStudentUsedLeavesItemClickListener)
            .setPositiveButton("Ok", ActivityApplyLeaveStudentUsedLeavesOkClickListener).create()
    }

    /**
     * Status 1 shows Approved and 2 shows Rejected. 0, a missing value or any other number shows
     * Pending.
     */
    private fun getStatusName(status: Int) = when (status) {
        1 -> "Approved"
        2 -> "Rejected"
        else -> "Pending"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick for request 300 that carries a content Uri is copied.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK && uri != null) {
            // The picture is copied into a new cache file named after the current time. This gives
            // the upload a plain file path and keeps earlier picks from being overwritten.
            val file = File(cacheDir, "leave_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            imagePath = file.absolutePath
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        if (requestCode != 500) return
        // A reply without data resets the list to empty.
        leaves = response.optJSONArray("data") ?: JSONArray()
        // Used counts days, not applications: two applications of 2 and 3 days give Used: 5.
        val used = (0 until leaves.length()).sumOf { JSONArray(leaves.getJSONObject(it).optString("leave_date", "[]")).length() }
        findViewById<TextView>(R.id.tv_leave_used).text = "Used: $used"
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // The dialog is dismissed first, so it closes even when the reply cannot be parsed.
        progress?.dismiss()
        try {
            val obj = JSONObject(response)
            showShortToast(this, obj.optString("msg"))
            // After a successful save the form is reset, including the attachment, and the leave
            // list is fetched again so the used count updates.
            if (obj.optInt("status") == 1) {
                dates.clear()
                imagePath = ""
                findViewById<EditText>(R.id.tiet_leave_date).setText("")
                findViewById<EditText>(R.id.et_leave_subject).setText("")
                findViewById<EditText>(R.id.et_leave_detail).setText("")
                loadLeaves()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Any request error closes the progress dialog and shows the server error, and the form
        // keeps its contents.
        progress?.dismiss()
        showServerError(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
