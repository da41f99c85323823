/*
 * Shows the subjects available online for the logged-in student's class and session, and opens a
 * detail screen for the subject the user taps. onCreate styles the toolbar, prepares the list,
 * reads class and session from the "login" preferences and calls launchRequest. launchRequest
 * fetches JSON on the IO dispatcher, then switches to the main thread to hand the result to
 * parseResponse. parseResponse either attaches an adapter built from the "data" array or shows the
 * server's "msg", so the list stays empty until a successful response arrives.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AdapterOnlineStudySimpleSubject
import com.jalrinix.schoolapp.model.SimpleSubjectModel
import com.jalrinix.schoolapp.utils.GET_ONLINE_CONTENT_SIMPLE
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

class ActivityOnlineStudySubjectSimple : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_subject_simple)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The built-in title is hidden because the layout's app_title text view shows the heading
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor()
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        findViewById<TextView>(R.id.app_title).text = "E-Content School"

        // No adapter is set here; parseResponse attaches one once data has arrived.
        val recycler = findViewById<RecyclerView>(R.id.rec_online_study_simple_subject)
        recycler.setHasFixedSize(true)
        recycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        val sp = getSharedPreferences("login", MODE_PRIVATE)
        // A missing value becomes an empty string, so the request still goes out, for example as
        // "?class=&session=".
        val session = sp.getString("session", "") ?: ""
        val currGrade = sp.getString("class", "") ?: ""

        launchRequest(currGrade, session)
    }

    private fun launchRequest(className: String, session: String) {
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch {
                // For class "5" and session "A" the requested address is GET_ONLINE_CONTENT_SIMPLE
                // followed by "?class=5&session=A".
                val result = VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    GET_ONLINE_CONTENT_SIMPLE + "?class=$className&session=$session"
                )
                // parseResponse and the error helpers touch views, so they must run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        parseResponse(result.result)
                    } else {
                        // The error text is logged, or "NULL" when there is none, before the
                        // generic server error is shown.
                        showLog(result.error ?: "NULL")
                        showServerError()
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog("ActivityOnlineStudySimple->$response")
        try {
            val isSuccess = response.isRequestSuccessful()
            if (isSuccess) {
                // optString turns the "data" field back into text so that Gson can map it to an
                // array of SimpleSubjectModel.
                val data = response.optString("data")
                val items = Gson().fromJson(data, Array<SimpleSubjectModel>::class.java)

                val recViewGrade = findViewById<RecyclerView>(R.id.rec_online_study_simple_subject)
                // The adapter reports the tapped subject's id, which is forwarded to the detail
                // screen as the "sub_id" extra.
                recViewGrade.adapter = AdapterOnlineStudySimpleSubject(items.toMutableList(),
                    { sub_id: Int ->
                        val intent = Intent(this, ActivityOnlineStudyViewSimple::class.java)
                        intent.putExtra("sub_id", sub_id)
                        startActivity(intent)
                    })
            } else {
                val msg = response.optString("msg", "Unknown error occurred")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the Up arrow enabled in onCreate like a back press; every other item is reported
        // as unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
