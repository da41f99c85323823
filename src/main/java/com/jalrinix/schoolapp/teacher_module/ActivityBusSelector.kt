/*
 * Lets a teacher choose a date and a school bus, then opens ActivitySubmitBusAttendance with that
 * choice. onCreate colours the toolbar, reads the saved session, builds the progress dialog, wires
 * the date picker and the proceed button, and calls loadBusData. loadBusData fetches the bus list
 * on an IO coroutine and switches back to the main thread, where parseResponse fills the spinner.
 * The session must be read and the dialog created before loadBusData runs, because the request URL
 * uses the session and the spinner is filled only through parseResponse.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.databinding.ActivityBusSelectorBinding
import com.jalrinix.schoolapp.model.BusDetailModel
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.BusSpinnerAdapter
import com.jalrinix.schoolapp.utils.GET_SCHOOL_BUSES
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityBusSelector : AppCompatActivity() {

    /**
     * Shared with the date listener, which overwrites its day each time the teacher picks a date.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Starts as today's date in SERVER_DATE_FORMAT and is replaced on each date change.
     */
    private var selectedDate = SERVER_DATE_FORMAT.format(Date().time)

    var progress: ProgressDialog? = null
    private lateinit var viewBinding: ActivityBusSelectorBinding
    var session = ""

    private var appColorDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBusSelectorBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        viewBinding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        // The status bar and the tinted chip drawable are set only on Lollipop and later, so
        // appColorDrawable stays null on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.apply {
                statusBarColor = appColor
            }
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        viewBinding.tvProceedButtonBus.setBackgroundColor(appColor)
        viewBinding.appBar.appTitle.setText("Bus Attendance")

        val sharedPrefs = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // A missing session becomes an empty string, which loadBusData still appends to the
        // request URL.
        session = sharedPrefs.getString("session", "") ?: ""
        createProgressDialog()
        viewBinding.tvDateSelectedBus.text = GENERIC_DATE_FORMAT.format(Date().time)
        // The picker reports a zero-based month, as Calendar.set expects, so picking 5 March
        // passes month 2 straight through.
        viewBinding.cvBus.setOnDateChangeListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            selectedDate = SERVER_DATE_FORMAT.format(calendar.time)
            viewBinding.tvDateSelectedBus.text = GENERIC_DATE_FORMAT.format(calendar.time)
        }
        loadBusData()
        viewBinding.tvProceedButtonBus.setOnClickListener {
            // The selection is a BusDetailModel only when BusSpinnerAdapter is set. With the
            // fallback string adapter, busId falls back to 0 and busName to empty, the same id the
            // placeholder entry uses.
            val busId = (viewBinding.spinnerBusName.selectedItem as? BusDetailModel)?.busId ?: 0
            val busName = (viewBinding.spinnerBusName.selectedItem as? BusDetailModel)?.busName ?: ""
            startActivity(Intent(this,ActivitySubmitBusAttendance::class.java).apply {
                putExtra("bus_id",busId)
                putExtra("bus_name", busName)
                // The date extra carries the displayed text in GENERIC_DATE_FORMAT, not
                // selectedDate.
                putExtra("date", viewBinding.tvDateSelectedBus.text)
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button, and any other item is left unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        // The dialog cannot be cancelled, so it blocks the screen until loadBusData dismisses it.
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    private fun loadBusData() {
        // With no connection, nothing is requested and the spinner keeps no adapter.
        if (hasInternetWithAlert(this)) {
            progress?.show()
            CoroutineScope(Dispatchers.IO).launch {
                val response = VolleyHandler.fetchDataInJSON(applicationContext,GET_SCHOOL_BUSES+"?session="+session)
                withContext(Dispatchers.Main) {
                    // The dialog is dismissed on the main thread before either the success or the
                    // error branch runs.
                    progress?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    if (response.isSuccess) {
                        parseResponse(response.result)
                    } else {
                        showLog(this@ActivityBusSelector, response.error ?: "NULL")
                        showServerError(this@ActivityBusSelector)
                    }
                }
            }
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    internal fun parseResponse(response: JSONObject?) {
        showLog(this,"ActivityBusSel->$response")
        try {
            // A null response or one that fails isRequestSuccessful gets a one-item string adapter
            // instead of the bus list.
            if (response?.isRequestSuccessful() == true) {
                val busList = Gson().fromJson(
                    response.optString("data"),
                    Array<BusDetailModel>::class.java
                ).toMutableList()
                // Placeholder entry shown first, with bus id 0
                busList.add(0, BusDetailModel(0,"Please select bus"))
                viewBinding.spinnerBusName.adapter = BusSpinnerAdapter(this, busList)
            } else {
                viewBinding.spinnerBusName.adapter =
                    BookTypeSpinnerAdapter(
                        this,
                        arrayOf("Please select bus")
                    )
            }
        } catch (e: Exception) {
            // Any exception thrown while parsing the data or setting the adapter ends here, and
            // the user sees the JSON error instead of a filled spinner.
            e.printStackTrace()
            showJSONError(this)
        }
    }
}
