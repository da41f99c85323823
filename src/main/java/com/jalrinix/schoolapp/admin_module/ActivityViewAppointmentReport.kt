/*
 * Shows an admin report of gate-pass records in a RecyclerView, keeping only records with status
 * 1. onCreate styles the toolbar, reads the admin id from the admin_login preferences and calls
 * launchRequest. launchRequest fetches the list on an IO coroutine and passes the JSON to
 * parseResponse on the main thread. parseResponse decodes and filters the data array and only then
 * attaches the adapter, so the list stays empty until a successful reply arrives.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.GatePassReportAdapter
import com.jalrinix.schoolapp.model.AppGatePassAdminModel
import com.jalrinix.schoolapp.utils.GET_ALL_APP_GATE_PASS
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

class ActivityViewAppointmentReport :AppCompatActivity() {
    /**
     * Created with the activity and filled by parseResponse; the same instance is reattached after
     * each successful parse.
     */
    private var gatePassAdapter: GatePassReportAdapter =GatePassReportAdapter()
    /**
     * Sent as user_id in the request, and stays empty when the admin_login preferences hold no id.
     */
    private var adminId:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_appointment_report)
        val toolbar: Toolbar = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // One color is used for both the toolbar background and the status bar.
        val menuColor = getAppColor(this)

        val mToolbar:Toolbar?=findViewById(R.id.dashboard_toolbar)
        mToolbar?.setBackgroundColor(menuColor)
        window?.statusBarColor=menuColor

        val dashboardTitle:TextView=findViewById(R.id.app_title)
        dashboardTitle.text="View Report"

        val prefs = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        adminId = prefs?.getString("id","") ?: ""

        // With a fixed size, the RecyclerView does not re-measure itself when the adapter contents
        // change.
        findViewById<RecyclerView>(R.id.rec_admin_term_result).setHasFixedSize(true)
        launchRequest()
    }

    private fun launchRequest() {
        // When hasInternetWithAlert returns false, no request is made and the list stays empty.
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val apiRequest =
                    VolleyHandler.fetchDataInJSON(applicationContext, GET_ALL_APP_GATE_PASS+"?user_id="+adminId)
                // The adapter, views and toasts must be touched on the main thread, so the result
                // is handled there.
                withContext(Dispatchers.Main) {
                    apiRequest.apply {
                        if (isSuccess) {
                            parseResponse(result)
                        } else {
                            showLog(this@ActivityViewAppointmentReport, error ?: "NULL")
                            showServerError(this@ActivityViewAppointmentReport)
                        }
                    }
                }
            }
        }
    }

    private fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            // isRequestSuccessful checks the reply body, so a transport success can still end in
            // the toast branch.
            if (response.isRequestSuccessful()) {
                // Keeps only records whose status equals 1; for statuses 0, 1, 2, 1, two records
                // reach the adapter.
                gatePassAdapter.updateAdapter(
                    Gson().fromJson(
                        response.optString("data"),
                        Array<AppGatePassAdminModel>::class.java
                    ).toMutableList().filter { it.status==1 }
                )
                with(findViewById<RecyclerView>(R.id.rec_admin_term_result)) {
                    adapter = gatePassAdapter
                }
            } else {
                showShortToast(this, "Data not available..!")
            }
        } catch (e: Exception) {
            // Any exception while decoding or binding is reported as a JSON error instead of
            // ending the activity.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back button, and every other item returns
                // false.
                onBackPressed()
                true
            }
            else -> false
        }
    }
}
