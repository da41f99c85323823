/*
 * Loads the admin's gate pass appointment entries from the server into a list, lets the admin
 * change each row's status, remark and date, and posts the changed rows back. On create, the admin
 * id is read from preferences and a background fetch starts. parseResponse then fills
 * GatePassAdminAdapter and attaches it to the RecyclerView. The submit button turns the adapter's
 * saved rows into a JSON array and posts it with request code 2459, and a successful reply
 * triggers a fresh fetch. Date edits go through the adapter's listener, which stores the row index
 * in pos before opening DateSelector, so onDateSelected writes the picked date back to that row.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.GatePassAdminAdapter
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.model.AppGatePassAdminModel
import com.jalrinix.schoolapp.utils.*
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Receives Volley results through ResponseCallback and picked dates through
 * OnDateSelectedListener, telling requests apart by their integer request codes.
 */
class ActivityViewAppGatepassAdmin : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {
    private var gatePassAdapter = GatePassAdminAdapter()
    private var progressSave: ProgressDialog? = null
    /**
     * Stays an empty string when no admin login is stored, and is then sent as-is in both the
     * fetch URL and the submit parameters.
     */
    private var adminId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_app_gatepass)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        with(getAppColor()) {
            findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(this)
            window?.statusBarColor = this
            findViewById<TextView>(R.id.submit_entry).setBackgroundColor(this)
        }
        findViewById<TextView>(R.id.app_title).text = "Student Appointment"
        findViewById<RecyclerView>(R.id.rec_admin_term_result).setHasFixedSize(true)
        adminId = getSharedPreferences("admin_login", MODE_PRIVATE)?.getString("id", "") ?: ""
        // The fetch needs adminId, so it must start after the preference read above.
        launchRequest()
        progressSave = ProgressDialog(this)
        progressSave?.isIndeterminate = true
        progressSave?.setCancelable(false)
        progressSave?.setMessage("Please wait...")
        progressSave?.setTitle("Saving Location")
        findViewById<TextView>(R.id.submit_entry).setOnClickListener {
            val savedData = gatePassAdapter.getSavedData()
            // Only rows the adapter has recorded as edited are submitted, so an untouched list
            // gives a toast instead of a request.
            if (savedData.size() == 0) {
                showShortToast("Kindly update any entry to submit..!")
            } else if (hasInternetWithAlert()) {
                progressSave?.show()
                val jsonArray = jsonArrayOf()
                savedData.run {
                    for (i in 0 until size()) {
                        keyAt(i)
                        valueAt(i).run {
                            // Each edited row becomes one object, so three edited rows post a
                            // three-element array in the "json" parameter.
                            jsonObjectOf(
                                "row_id" to rowId,
                                "remark" to remark,
                                "check_status" to checkStatus,
                                "new_date" to newDate

                            )
                        }.also { jsonArray.put(it) }
                    }
                }
                // The reply arrives as a String in onLegitResponse with code 2459, which also
                // dismisses the progress dialog shown above.
                VolleyHandler.addRequestWithPostParam(
                    this,
                    POST_UPDATE_GATEPASS_ENTRY,
                    2459,
                    mutableMapOf<String, String>(
                        "json" to jsonArray.toString(),
                        "admin_id" to adminId
                    )
                )
            }
        }
        // Filtering runs through DelayedTextChangeListener. A usable string filters the adapter,
        // and anything else restores the full list.
        findViewById<EditText>(R.id.search_box_pass).addTextChangedListener(DelayedTextChangeListener { text ->
            if (text.isLegitString()) {
                gatePassAdapter.searchStudent(text)
            } else {
                gatePassAdapter.resetSearch()
            }
        })
        // The listener set here keeps a reference to this DateSelector, so each tapped row reuses
        // it to open a picker with request code 100.
        DateSelector(this).apply {
            gatePassAdapter.setListener {
                // The row index must be saved before the picker opens, because onDateSelected only
                // receives the date and request code.
                this@ActivityViewAppGatepassAdmin.pos = it
                this.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
            }
        }
    }

    private fun launchRequest() {
        if (hasInternetWithAlert()) {
            // The network call runs on the IO dispatcher, and the result is handed back to Main
            // before any view is touched.
            CoroutineScope(Dispatchers.IO).launch {
                val response =
                    VolleyHandler.fetchDataInJSON(
                        applicationContext,
                        GET_ALL_APP_GATE_PASS + "?user_id=$adminId"
                    )
                withContext(Dispatchers.Main) {
                    if (response.isSuccess) {
                        parseResponse(response.result)
                    } else {
                        showLog(response.error ?: "NULL")
                        // A failed fetch leaves the list as it was, or leaves the view without an
                        // adapter if no fetch has succeeded yet.
                        showServerError()
                    }
                }
            }
        }

    }


    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Reads the "data" field as a JSON array string of AppGatePassAdminModel. Malformed data or a
     * missing field ends in the catch and shows a JSON error instead of crashing.
     */
    fun parseResponse(response: JSONObject) {
        showLog("parseResponse->$response")
        try {
            if (response.isRequestSuccessful()) {
                gatePassAdapter.updateAdapter(
                    Gson().fromJson(
                        response.optString("data"),
                        Array<AppGatePassAdminModel>::class.java
                    ).toMutableList()
                )
                // The adapter is attached only after the first successful parse. Later fetches set
                // the same adapter instance again with the new list.
                findViewById<RecyclerView>(R.id.rec_admin_term_result).adapter = gatePassAdapter
            } else {
                showShortToast("Data not available..!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_report, menu)
        return true
    }

    override fun onRawDateSet(yearSelected: Int, monthSelected: Int, dateSelected: Int, requestCode: Int) {

    }

    /**
     * Holds the adapter position of the row whose date picker is open, and starts at 0.
     */
    private var pos: Int = 0
    override fun onDateSelected(date: String?, requestCode: Int) {
        when (requestCode) {
            100 -> {
                // A null date is stored as an empty string for that row.
                gatePassAdapter.setDate(pos, date ?: "")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Consumes the tap without doing anything else.
            R.id.action_add_homework -> {
                true
            }

            R.id.action_filter_list -> {
                startActivity(Intent(this, ActivityViewAppointmentReport::class.java))
                true
            }

            else ->

                false
        }

    /**
     * Handles the plain-text reply to the submit POST.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        safeDebugLog("$requestCode->$response")
        try {
            // The dialog is dismissed before parsing, so it closes even when the reply is not
            // valid JSON.
            progressSave?.run { if (this.isShowing) dismiss() }
            when (requestCode) {
                2459 -> {
                    JSONObject(response).run {
                        // The server's "msg" is shown for both success and failure, and only a
                        // successful reply reloads the list.
                        showShortToast(this.optString("msg"))
                        if (this.isRequestSuccessful()) {
                            launchRequest()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * A network failure on either request shows a server error and closes the saving dialog if it
     * is open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        safeDebugLog(error)
        showServerError()
        progressSave?.run {
            if (this.isShowing) {
                dismiss()
            }
        }
    }

}
