/*
 * One loader and the showTeacher flag switch between two lists: class timetables filtered by a
 * date range (request 100) and staff timetables for the session (request 200). Deletes from either
 * list share one confirmation and request code 300, and a successful delete reloads whichever list
 * is showing. Dates are shown in GENERIC_DATE_FORMAT but kept for the server in
 * SERVER_DATE_FORMAT, and onDateSelected updates both together.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TeacherTimetableAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TimetableViewAdapter
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.TimetableAdminModel
import com.jalrinix.schoolapp.model.TimetableTeacherModel
import com.jalrinix.schoolapp.student_module.ActivityViewTimeTable
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_TIMETABLE
import com.jalrinix.schoolapp.utils.GET_TIMETABLE_ALL
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TIMETABLE_DELETE
import com.jalrinix.schoolapp.utils.TIMETABLE_TEACHER_DELETE
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_view_timetable.*
import org.jetbrains.anko.alert
import org.json.JSONObject
import java.util.Date

/**
 * The Timetable tile: class timetables uploaded between two dates ("Student") and the staff
 * timetables ("Teacher"), each viewable and deletable; the add menu opens the upload screen of the
 * tab shown.
 */
class ActivityViewTimetableByTeacher : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {
    /**
     * Read from teacher_login in onCreate and reused by every request. A null preference becomes
     * an empty string.
     */
    private var session = ""
    private var schoolId = ""
    /**
     * Both bounds start at today's date in server format, matching the labels set in onCreate.
     */
    private var fromDate = SERVER_DATE_FORMAT.format(Date())
    private var toDate = SERVER_DATE_FORMAT.format(Date())
    /**
     * false selects the class list and true the staff list. The flag also decides which upload
     * screen the add menu opens.
     */
    private var showTeacher = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_timetable)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        dashboard_toolbar.setBackgroundColor(getAppColor(this))
        app_title.text = "Timetable"
        getSharedPreferences("teacher_login", Context.MODE_PRIVATE).apply {
            session = getString("session", "") ?: ""
            schoolId = getString("school_id", "") ?: ""
        }
        // Two columns per row.
        rec_tt.layoutManager = GridLayoutManager(this, 2)
        from_date.text = GENERIC_DATE_FORMAT.format(Date())
        to_date.text = GENERIC_DATE_FORMAT.format(Date())
        val dateSelector = DateSelector(this)
        from_date.setOnClickListener(ChooseDateFirstClickListener(dateSelector))
        to_date.setOnClickListener(ChooseDateSecondClickListener(dateSelector))
        // Picking a date does not reload on its own; only this filter button does.
        see_data_filter_date.setOnClickListener { loadDataFromServer() }
        // Each tab sets the flag before loading, because loadDataFromServer reads it.
        tv_tt_student.setOnClickListener { showTeacher = false; loadDataFromServer() }
        tv_tt_teacher.setOnClickListener { showTeacher = true; loadDataFromServer() }
        loadDataFromServer()
    }

    fun loadDataFromServer() {
        // The date range only applies to class timetables, so its row is hidden on the staff tab.
        ll_date_host.visibility = if (showTeacher) View.GONE else View.VISIBLE
        // Old rows are cleared first, even when offline, so switching tabs never leaves the other
        // tab's list on screen.
        rec_tt.adapter = null
        // When offline it returns without a spinner or a message.
        if (!hasInternet(this)) return
        progressBar.visibility = View.VISIBLE
        // The staff request sends only the session; the school id and dates are not used.
        if (showTeacher) VolleyHandler.addRequestWithoutPostParam(this, "$GET_TEACHER_TIMETABLE?session=$session", 200, 2)
        else VolleyHandler.addRequestWithoutPostParam(
            this, "$GET_TIMETABLE_ALL?session=$session&school_id=$schoolId&fdate=$fromDate&tdate=$toDate", 100, 2
        )
    }

    override fun onDateSelected(date: String, requestCode: Int) {
        // The picked display date is converted to server format. The !! throws if the text does
        // not parse with GENERIC_DATE_FORMAT.
        val server = SERVER_DATE_FORMAT.format(GENERIC_DATE_FORMAT.parse(date)!!)
        // Code 100 sets the from date; every other code sets the to date.
        if (requestCode == 100) {
            from_date.text = date
            fromDate = server
        } else {
            to_date.text = date
            toDate = server
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // The spinner is hidden for every reply, including delete replies.
        progressBar.visibility = View.GONE
        try {
            // Unknown request codes are ignored.
            when (requestCode) {
                100 -> if (response.optInt("status") == 1) showClassTimetables(response)
                else showShortToast(this, response.optString("msg", "Timetable not available"))
                200 -> if (response.optInt("status") == 1) showTeacherTimetables(response)
                else showShortToast(this, response.optString("msg", "Timetable not available"))
                300 -> {
                    // The delete message is shown whatever the status, but the list reloads only
                    // on status 1.
                    showShortToast(this, response.optString("msg", "Deleted"))
                    if (response.optInt("status") == 1) loadDataFromServer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    private fun showClassTimetables(response: JSONObject) {
        val arr = response.getJSONArray("data")
        val list = ArrayList((0 until arr.length()).map {
            // Entries are built field by field. getString throws if class, section, timetable or
            // id is missing, and the catch in onLegitResponse shows the JSON error.
            arr.getJSONObject(it).run { TimetableAdminModel(getString("class"), getString("section"), getString("timetable"), getString("id")) }
        })
        rec_tt.adapter = TimetableViewAdapter(list).apply {
            setOnItemTapListener(object : TimetableViewAdapter.OnItemTapListener {
                override fun onTap(imgURL: String) {
                    // A tap opens the student timetable viewer with the tapped image URL as the
                    // "img" extra.
                    startActivity(Intent(this@ActivityViewTimetableByTeacher, ActivityViewTimeTable::class.java).putExtra("img", imgURL))
                }

                override fun onDelete(id: String) = confirmDelete("$TIMETABLE_DELETE?id=$id")
                // All entries' file names are passed; openFile keeps only the images for the
                // viewer.
                override fun onImageClick(position: Int, file: String, isImage: Boolean) = openFile(list.map { it.imgURL }, file, isImage)
            })
        }
    }

    private fun showTeacherTimetables(response: JSONObject) {
        val arr = response.getJSONArray("data")
        // Each entry is parsed by Gson from its own JSON string.
        val list = (0 until arr.length()).map { Gson().fromJson(arr.getJSONObject(it).toString(), TimetableTeacherModel::class.java) }
        rec_tt.adapter = TeacherTimetableAdapter(list).apply {
            setOnItemTapListener(object : TeacherTimetableAdapter.OnItemTapListener {
                override fun onTap(imgURL: String) {}
                override fun onDelete(id: String) = confirmDelete("$TIMETABLE_TEACHER_DELETE?id=$id")
                // The staff list passes its stored file names in the same way.
                override fun onImageClick(position: Int, file: String, isImage: Boolean) = openFile(list.map { it.file }, file, isImage)
            })
        }
    }

    /**
     * Shared by both lists. The viewer starts at the file's place among image files only. With
     * a.pdf, b.png and c.jpg, c.jpg opens at index 1. indexOf gives -1 if the file is not among
     * the images.
     */
    private fun openFile(files: List<String>, file: String, isImage: Boolean) {
        val serverPath = getServerPath(this)
        if (isImage) {
            val images = files.filter { getMimeType(it).startsWith("image") }
            startActivity(Intent(this, FullScreenImageView::class.java).apply {
                putExtra("pos", images.indexOf(file))
                putStringArrayListExtra("img_list", ArrayList(images.map { serverPath + it }))
            })
        } else downloadFile(this, serverPath + file)
    }

    /**
     * Shared by both lists. The URL already carries the matching delete endpoint and id, and the
     * reply comes back tagged 300.
     */
    private fun confirmDelete(url: String) {
        alert {
            title = "Delete Timetable"
            message = "Are you sure about this?"
            positiveButton("Yes") { VolleyHandler.addRequestWithoutPostParam(this@ActivityViewTimetableByTeacher, url, 300, 2) }
            negativeButton("Not now") { it.dismiss() }
        }.show()
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        progressBar.visibility = View.GONE
        showServerError(this)
    }

    /**
     * Reuses the homework menu; its add item is handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Opens the upload screen for whichever tab is showing.
            R.id.action_add_homework -> startActivity(Intent(this,
                if (showTeacher) ActivityAddTeacherTimetableByTeacher::class.java else ActivityAddTimetableByTeacher::class.java))
            else -> return false
        }
        // Back and add are both consumed.
        return true
    }
}
