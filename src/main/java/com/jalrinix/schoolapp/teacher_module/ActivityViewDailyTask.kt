/*
 * Shows the logged-in teacher's daily tasks as a list fetched from the server, and opens the add
 * or edit screen for them. onCreate only sets up the toolbar, colours and list view. onStart reads
 * the teacher id and session from the "teacher_login" preferences and starts the request, so the
 * list is fetched again each time the screen becomes visible, including on return from the editor.
 * The network call runs on the IO dispatcher and the reply is handed to parseResponse on the main
 * thread, which fills dateGeneric and installs a new adapter. Tapping an item and the add menu
 * action both open the editor class chosen by getAddDataHandler.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.DailyTaskModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterViewDailyTask
import com.jalrinix.schoolapp.utils.GET_DAILY_ACTIVITY
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isAppTPS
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

class ActivityViewDailyTask : AppCompatActivity()
{
    /**
     * Set in onCreate and passed to each adapter built in parseResponse; it stays 0 until onCreate
     * has run.
     */
    private var appColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_daily_task)

        // The built-in title is hidden because the app_title TextView below shows the screen title
        // instead.
        setSupportActionBar(findViewById(R.id.dashboard_toolbar) as Toolbar?)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        appColor = getAppColor(this@ActivityViewDailyTask)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        val txtAppTitle = findViewById(R.id.app_title) as TextView
        txtAppTitle.text = "View Activity"

        findViewById<RecyclerView>(R.id.rec_view_daily_activity).setHasFixedSize(true)
    }

    override fun onStart() {
        super.onStart()
        val sharedPreferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // A missing value becomes an empty string and is still sent in the query, as in
        // teacher_id=&session=.
        val teacherId = sharedPreferences?.getString("idno", "") ?: ""
        val currentSession = sharedPreferences?.getString("session", "") ?: ""
        launchRequest(teacherId, currentSession)
    }

    private fun launchRequest(teacherId: String, currentSession: String) {
        // The request is made only when hasInternetWithAlert returns true; otherwise the list
        // keeps whatever adapter it already has.
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val fetchData = VolleyHandler.fetchDataInJSON(applicationContext, "$GET_DAILY_ACTIVITY?teacher_id=${teacherId}&session=${currentSession}")
                // The reply is handled on the main thread because parseResponse and the error
                // helpers touch views and show UI.
                withContext(Dispatchers.Main) {
                    if (fetchData.isSuccess)
                        parseResponse(fetchData.result)
                    else {
                        // When the failure has no message, the literal text "NULL" is logged.
                        showLog(this@ActivityViewDailyTask, fetchData.error ?: "NULL")
                        showServerError(this@ActivityViewDailyTask)
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try
        {
            if (isRequestSuccessful(response)) {
                // The "data" field is read as a JSON array of DailyTaskModel; any exception while
                // parsing it or the dates ends in the catch block and showJSONError.
                val list = Gson().fromJson(response.optString("data"), Array<DailyTaskModel>::class.java).toMutableList()
                list.forEach {
                    // Each date string is parsed with the server format and rewritten with the
                    // generic one into dateGeneric; when parse returns null the item's dateGeneric
                    // is left as it was.
                    SERVER_DATE_FORMAT.parse(it.date)?.let { date ->
                        it.dateGeneric = GENERIC_DATE_FORMAT.format(date)
                    }
                }
                // Each successful reply replaces the previous adapter, so the list always shows
                // only the latest fetch.
                findViewById<RecyclerView>(R.id.rec_view_daily_activity).apply {
                    // A tap opens the editor with the tapped model under "data_model" and
                    // "action_update" set to true, while the menu action opens it with no extras.
                    adapter = AdapterViewDailyTask(list, appColor) { model ->
                        startActivity(Intent(this@ActivityViewDailyTask, getAddDataHandler()).putExtra("data_model", model).putExtra("action_update", true))
                    }
                }
            } else {
                // A reply that isRequestSuccessful rejects only shows a toast and leaves the
                // current list unchanged.
                showShortToast(this, "Data not available..!")
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts the same as the back button.
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_add_homework) {
            startActivity(Intent(this, getAddDataHandler()))
            return true
        }
        return false
    }

    /**
     * isAppTPS selects which editor activity both the add and the edit path start.
     */
    private fun getAddDataHandler() = if (isAppTPS) ActivityAddDailyTaskTPS::class.java else ActivityAddDailyTask::class.java
}
