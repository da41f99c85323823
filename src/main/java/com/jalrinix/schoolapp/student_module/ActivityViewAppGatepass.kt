/*
 * Lists the gate-pass appointments of the logged-in student. onCreate sets up the toolbar, hides
 * the submit and search views and reads the student id from the "login" preferences into
 * studentId. onStart then fetches the list on an IO coroutine and switches to the main thread,
 * where Gson turns the "data" array into the RecyclerView adapter. The menu item opens
 * ActivityAddGatePass, and because onStart runs again on return, the list is fetched again.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.GatePassViewAdapter
import com.jalrinix.schoolapp.model.AppGatePassModel
import com.jalrinix.schoolapp.utils.GET_APP_GATE_PASS
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_view_app_gatepass.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityViewAppGatepass : AppCompatActivity() {
    /**
     * Set in onCreate before the first onStart, so each request carries the stored id, or an empty
     * one if none is saved.
     */
    private var studentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_app_gatepass)
        setSupportActionBar(dashboard_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)

        window?.statusBarColor = appColor

        app_title.text = "View Appointment"

        submit_entry.visibility = View.GONE
        search_box_pass.visibility = View.GONE

        rec_admin_term_result.setHasFixedSize(true)

        val sp = getSharedPreferences("login", MODE_PRIVATE)
        studentId = sp.getString("idno", "") ?: ""


    }

    /**
     * Runs every time the screen becomes visible, so coming back from the add screen reloads the
     * list.
     */
    override fun onStart() {
        super.onStart()
        launchRequest()
    }

    private fun launchRequest() {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val fetchResult =
                    VolleyHandler.fetchDataInJSON(
                        applicationContext,
                        "$GET_APP_GATE_PASS?user_id=$studentId"
                    )

                // Views are touched only after switching back to the main thread.
                withContext(Dispatchers.Main) {
                    if (fetchResult.isSuccess) {
                        parseResponse(fetchResult.result)
                    } else {
                        // The error can be null, in which case the text "NULL" is logged.
                        showLog(this@ActivityViewAppGatepass, fetchResult.error ?: "NULL")
                        showServerError(this@ActivityViewAppGatepass)
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            if (isRequestSuccessful(response)) {
                // "data" is read as a JSON array of AppGatePassModel; malformed content throws and
                // is caught below as a JSON error.
                val adminExamListDetailAdapter =
                    Gson().fromJson(
                        response.optString("data"),
                        Array<AppGatePassModel>::class.java
                    ).toMutableList()

                // Each successful fetch replaces the adapter with a new one.
                rec_admin_term_result.adapter =
                    GatePassViewAdapter(adminExamListDetailAdapter)
            } else {
                showShortToast(this, "Data not available..!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        } else if (id == R.id.action_add_homework) {
            startActivity(Intent(this, ActivityAddGatePass::class.java))
            return true
        }
        return false
    }
}
