/*
 * Shows the teachers of the logged-in student's class. The class teacher is labelled Class
 * Teacher, and each subject teacher is labelled with their subject. The query takes class, session
 * and section from the login preferences, runs on the IO dispatcher and returns to the main
 * thread, where the progress bar is hidden before parseResponse runs. parseResponse reads data as
 * an object with an optional class_teacher object and an optional subject_teacher array, and
 * passes one ClassTeacherModel list to SubjectTeacherAdapter.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.SubjectTeacherAdapter
import com.jalrinix.schoolapp.model.ClassTeacherModel
import com.jalrinix.schoolapp.utils.GET_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityMyTeacher : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_class_teacher)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        window?.statusBarColor = color
        findViewById<TextView>(R.id.app_title).text = "My Teacher"
        findViewById<RecyclerView>(R.id.rec_sub_teacher).layoutManager = LinearLayoutManager(this)

        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        // Same endpoint and parameters as the teacher fetch of the feedback screen; offline, the
        // URL goes unused and the progress bar stays.
        val url = "$GET_CLASS_TEACHER?class=${sp.getString("class", "")}&session=${sp.getString("session", "")}&section=${sp.getString("section", "")}"
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
                withContext(Dispatchers.Main) {
                    findViewById<View>(R.id.progressBar)?.visibility = View.GONE
                    if (result.isSuccess) parseResponse(result.result)
                    else {
                        showLog(this@ActivityMyTeacher, result.error ?: "NULL")
                        showServerError(this@ActivityMyTeacher)
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            // Any other status toasts msg and leaves the list without an adapter.
            if (response.isRequestSuccessful()) {
                // The class teacher comes first, then the subject teachers.
                val data = response.getJSONObject("data")
                // Only a relative prefix: each photo becomes media/photo/ followed by its name,
                // with no server host added here.
                val photoPath = "media/photo/"
                val list = mutableListOf<ClassTeacherModel>()
                // A missing class_teacher object is skipped, leaving only subject teachers.
                data.optJSONObject("class_teacher")?.let {
                    list.add(ClassTeacherModel(it.optString("name"), photoPath + it.optString("photo"), "Class Teacher"))
                }
                val array = data.optJSONArray("subject_teacher")
                // A missing subject_teacher array gives a count of 0, so the !! below only runs
                // when the array is non-null.
                for (i in 0 until (array?.length() ?: 0)) {
                    val obj = array!!.getJSONObject(i)
                    list.add(ClassTeacherModel(obj.optString("name"), photoPath + obj.optString("photo"), obj.optString("subject")))
                }
                findViewById<RecyclerView>(R.id.rec_sub_teacher).adapter = SubjectTeacherAdapter(list)
            } else showShortToast(this, response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
