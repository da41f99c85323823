/*
 * Loads the logged-in teacher's timetable entries once, when the screen is created, and lists
 * them. Tapping an image entry opens a full-screen viewer over every image entry, and any other
 * file is downloaded. The teacher id and session come from the teacher_login preferences. There is
 * only one request (code 100), so onLegitResponse never checks the request code.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TeacherTimetableAdapter
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.TimetableTeacherModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_TIMETABLE
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_view_my_time_table.*
import org.json.JSONObject

/**
 * The timetable files uploaded for the logged-in teacher (GET_TEACHER_TIMETABLE), read-only.
 */
class ActivityViewMyTimeTable : AppCompatActivity(), ResponseCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_my_time_table)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        dashboard_toolbar.setBackgroundColor(getAppColor(this))
        app_title.text = "My Timetable"
        rec_teacher_time_table.layoutManager = LinearLayoutManager(this)
        // A missing idno or session is sent as an empty query value; the parameter is still
        // included.
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // The request is sent only here in onCreate, so returning to this screen does not refresh
        // the list.
        VolleyHandler.addRequestWithoutPostParam(
            this,
            "$GET_TEACHER_TIMETABLE?teacher_id=${sp.getString("idno", "")}&session=${sp.getString("session", "")}",
            100, 2
        )
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // Any status other than 1 shows the server message and leaves the list empty. A
            // missing status also lands here, because optInt gives 0.
            if (response.optInt("status") != 1) {
                showShortToast(this, response.optString("msg", "Timetable not available"))
                return
            }
            val arr = response.getJSONArray("data")
            // Each array entry is turned back into a string and parsed into one model by Gson.
            val list = (0 until arr.length()).map {
                Gson().fromJson(arr.getJSONObject(it).toString(), TimetableTeacherModel::class.java)
            }
            val serverPath = getServerPath(this)
            // Only entries whose MIME type starts with "image" go to the viewer, so a viewer index
            // differs from a list position. With a.pdf, b.jpg and c.png, tapping c.png opens the
            // viewer at index 1.
            val images = list.map { it.file }.filter { getMimeType(it).startsWith("image") }
            val adapter = TeacherTimetableAdapter(list, false)
            adapter.setOnItemTapListener(object : TeacherTimetableAdapter.OnItemTapListener {
                // Tap and delete are left empty, because this screen only opens files.
                override fun onTap(imgURL: String) {}
                override fun onDelete(id: String) {}
                override fun onImageClick(position: Int, file: String, isImage: Boolean) {
                    if (isImage) startActivity(Intent(this@ActivityViewMyTimeTable, FullScreenImageView::class.java).apply {
                        putExtra("pos", images.indexOf(file))
                        // The viewer receives full URLs, each built by putting the server path in
                        // front of the stored file name.
                        putStringArrayListExtra("img_list", ArrayList(images.map { serverPath + it }))
                    })
                    else downloadFile(this@ActivityViewMyTimeTable, serverPath + file)
                }
            })
            rec_teacher_time_table.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Every other menu item is left unhandled.
        return false
    }
}
