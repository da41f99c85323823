/*
 * Lets a student pick a date and type a reason, then sends a gate pass request to the server and
 * closes the screen when it succeeds. The chosen date is kept in the shared calendar field and
 * shown as text in the date label. saveData reads that label back, parses it with the generic
 * format and reformats it for the server, so the displayed format and the parse must match. The
 * student id and session come from the "login" preferences. The request is sent through
 * VolleyHandler with code 2500, and the reply comes back to this activity through its
 * ResponseCallback methods.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.CalendarView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.POST_SAVE_GATE_PASS
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class ActivityAddGatePass: AppCompatActivity(), ResponseCallback {
    /**
     * Holds the date picked in the calendar view. It starts at the current moment, and the
     * listener changes only year, month and day, so the time of day stays at creation time.
     */
    private val calendar = Calendar.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_gate_pass)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Set Color
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        // Set up title
        findViewById<TextView>(R.id.app_title).text = "Add Appointment"

        // set-up views
        findViewById<TextView>(R.id.publish).setBackgroundColor(appColor)

        // Date setup
        findViewById<TextView>(R.id.tv_date_today).text =
            GENERIC_DATE_FORMAT.format(Date().time)

        // Set up calender view
        findViewById<CalendarView>(R.id.cv_gate_pass_date).minDate =
            System.currentTimeMillis() - 1000

        // Date change
        findViewById<CalendarView>(R.id.cv_gate_pass_date).setOnDateChangeListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            // The month is passed straight through because CalendarView and Calendar both count
            // months from zero.
            findViewById<TextView>(R.id.tv_date_today)
                .text = GENERIC_DATE_FORMAT.format(calendar.time)
        }

        // Publish button action
        findViewById<TextView>(R.id.publish).setOnClickListener {
            // The request is sent only when there is a connection and the detail text passes
            // isLegitString.
            if (hasInternetWithAlert(this)) {
                if (findViewById<EditText>(R.id.con_detail).text.toString().isLegitString())
                    saveData()
                else
                    showShortToast(this, "Please enter details..!")
            }
        }
    }

    // Save data
    private fun saveData() {
        // The server date is built from the label text, not the calendar field, so it is today's
        // date until the user picks another day.
        val todayDate = SERVER_DATE_FORMAT.format(
            GENERIC_DATE_FORMAT.parse(
                findViewById<TextView>(R.id.tv_date_today).text.toString()
            )
        )

        val preferences = getSharedPreferences("login", Context.MODE_PRIVATE)
        // Missing keys fall back to empty strings, which are posted as they are.
        val studentID = preferences.getString("idno", "") ?: ""
        val session = preferences.getString("session", "") ?: ""

        val postMap = mutableMapOf<String, String>(
            "reason" to findViewById<EditText>(R.id.con_detail).text.toString(),
            "session" to session,
            "student_id" to studentID,
            "date" to todayDate
        )
        // Request code 2500 is the value onLegitResponse matches to handle this reply.
        VolleyHandler
            .addRequestWithPostParam(this, POST_SAVE_GATE_PASS,
                2500, postMap)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            2500 -> {
                try {
                    val returningObject = JSONObject(response)
                    // A status of 1 means success: the "data" text is shown and the screen
                    // finishes. Any other status shows "msg". A body that is not JSON, or that
                    // lacks either key, goes to the catch block.
                    if (returningObject.optInt("status") == 1) {
                        val data = returningObject.getString("data")
                        showLongToast(this, data)
                        finish()
                    } else {
                        val msg = returningObject.getString("msg")
                        showShortToast(this, msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every network failure, whatever its request code, shows the same server error and logs
        // the details.
        showServerError(this)
        showLog(this, error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back. Every other item is reported as not handled.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            false
        }
    }
}
