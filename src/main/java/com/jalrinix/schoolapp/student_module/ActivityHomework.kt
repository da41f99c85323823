/*
 * Shows the homework for the student's class and section on one date. Each date change calls
 * loadHomework, which reads class, section and session from the login preferences, fetches on the
 * IO dispatcher and returns to the main thread to parse. parseResponse turns the data array into
 * HomeworkModel rows and switches between the list and the empty-state view. Tapping an item opens
 * a dialog with its detail, and tapping a document hands its path to downloadFile.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.badoualy.datepicker.DatePickerTimeline
import com.jalrinix.schoolapp.adapter.recycler.HomeworkAdapter
import com.jalrinix.schoolapp.databinding.ActivityHomeworkBinding
import com.jalrinix.schoolapp.model.HomeworkModel
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.VIEW_STUDENT_HOMEWORK
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Homework of the student's class for the day picked on the timeline (today at first).
class ActivityHomework : AppCompatActivity() {
    private lateinit var binding: ActivityHomeworkBinding
    /**
     * Created in onCreate before the first load; parseResponse replaces its contents on every
     * answer.
     */
    private lateinit var adapter: HomeworkAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        binding.appBar.dashboardToolbar.setBackgroundColor(color)
        window?.statusBarColor = color
        binding.appBar.appTitle.text = "Homework"

        adapter = HomeworkAdapter(supportFragmentManager)
        adapter.setOnItemTapListener(object : HomeworkAdapter.OnItemTapListener {
            override fun onTap(sub: String, detail: String) {
                AlertDialog.Builder(this@ActivityHomework).setTitle(sub).setMessage(detail)
                    .setPositiveButton("Ok") { d, _ -> d.dismiss() }.show()
            }

            override fun onDocumentClick(filePath: String) {
                downloadFile(this@ActivityHomework, filePath)
            }
        })
        binding.recHomework.layoutManager = LinearLayoutManager(this)
        binding.recHomework.adapter = adapter
        binding.timeline.setOnDateSelectedListener(object : DatePickerTimeline.OnDateSelectedListener {
            // Only the date fields are set, so the time of day stays from getInstance;
            // SERVER_DATE_FORMAT then renders the string sent to the server.
            override fun onDateSelected(year: Int, month: Int, day: Int, index: Int) {
                val calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                loadHomework(SERVER_DATE_FORMAT.format(calendar.time))
            }
        })
        // The first load uses today's date before any timeline selection.
        loadHomework(SERVER_DATE_FORMAT.format(Calendar.getInstance().time))
    }

    private fun loadHomework(date: String) {
        // Offline, hasInternetWithAlert tells the user and no request is made; the list keeps what
        // it showed before.
        if (!hasInternetWithAlert(this)) return
        // A missing preference key becomes an empty query value.
        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        val url = "$VIEW_STUDENT_HOMEWORK?class=${sp.getString("class", "")}&section=${sp.getString("section", "")}" +
                "&session=${sp.getString("session", "")}&date=$date"
        CoroutineScope(Dispatchers.IO).launch {
            val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
            withContext(Dispatchers.Main) {
                // Parsing is done back on the main thread because parseResponse touches the
                // adapter and views.
                if (result.isSuccess) parseResponse(result.result)
                else {
                    showLog(this@ActivityHomework, result.error ?: "NULL")
                    showServerError(this@ActivityHomework)
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        try {
            val list = ArrayList<HomeworkModel>()
            // A non-success status falls through with the empty list, so the no-work view is shown
            // rather than an error.
            if (response.isRequestSuccessful()) {
                val array = response.getJSONArray("data")
                for (i in 0 until array.length()) {
                    // getJSONObject throws on a non-object element, and the catch turns that into
                    // the JSON error; optString gives empty text for absent fields.
                    val obj = array.getJSONObject(i)
                    list.add(HomeworkModel(obj.optString("id"), obj.optString("subject"),
                        obj.optString("assignment"), obj.optString("detail"), obj.optString("img")))
                }
            }
            adapter.updateAdapter(list)
            // Exactly one of the two views is visible: noWork for an empty list, the RecyclerView
            // otherwise.
            binding.noWork.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.recHomework.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like back.
            onBackPressed()
            return true
        }
        return false
    }
}
