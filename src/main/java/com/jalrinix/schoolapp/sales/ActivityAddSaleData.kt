/*
 * Collects one school visit record from a form and posts it as a single JSON string under the json
 * parameter. save checks the inputs in a fixed order and then sends the request. Only a reply with
 * status 1 schedules the follow-up alarm and closes the screen. The reminder Calendar is kept in a
 * field between the date picker and that reply, so an alarm is set only for a record the server
 * accepted.
 */
package com.jalrinix.schoolapp.sales

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.databinding.ActivityAddSaleDataBinding
import com.jalrinix.schoolapp.utils.POST_SAVE_SALE_DATA
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar
import org.json.JSONObject

// A school visit record; a follow-up reminder date sets an alarm that ReminderBroadcast turns
// into a notification.
class ActivityAddSaleData : AppCompatActivity(), ResponseCallback {
    private lateinit var binding: ActivityAddSaleDataBinding
    /**
     * Null until a reminder date is picked; while it stays null, no alarm is set.
     */
    private var reminderDate: Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSaleDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        binding.appBar.dashboardToolbar.setBackgroundColor(color)
        window?.statusBarColor = color
        binding.appBar.appTitle.text = "Add School Data"
        // Each spinner starts at its first entry, so state and status always send a value even if
        // the user never touches them.
        binding.spinnerSaleDataState.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, STATES)
        binding.spinnerSaleDataStatus.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, STATUS)
        // The visit date needs no Calendar. Only the text in the view matters, and save checks and
        // sends that text.
        binding.tvSaleVisitedDate.setOnClickListener { pickDate(binding.tvSaleVisitedDate) {} }
        binding.tvSaleReminderDate.setOnClickListener { pickDate(binding.tvSaleReminderDate) { reminderDate = it } }
        binding.tvSaleSaveData.setOnClickListener { save() }
    }

    /**
     * Opens a date picker preset to today. The picked day is fixed at 09:00:00, written to target
     * in SERVER_DATE_FORMAT and handed to onPicked.
     */
    private fun pickDate(target: TextView, onPicked: (Calendar) -> Unit) {
        val now = Calendar.getInstance()
        DatePickerDialog(this, { _, y, m, d ->
            val picked = Calendar.getInstance()
            // The picker returns a zero-based month, which Calendar.set also expects, so the month
            // is passed on unchanged.
            picked.set(y, m, d, 9, 0, 0)
            target.text = SERVER_DATE_FORMAT.format(picked.time)
            onPicked(picked)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun save() {
        val schoolName = binding.etSaleSchoolName.text.toString().trim()
        val contact = binding.etSaleDirectorContact.text.toString().trim()
        // The checks run top to bottom and stop at the first failure: school name, a contact of at
        // least 10 characters after trimming, the visit date, and then the connection.
        when {
            schoolName.isEmpty() -> showShortToast(this, "Please enter school name")
            contact.length < 10 -> showShortToast(this, "Please enter a valid director contact")
            binding.tvSaleVisitedDate.text.isNullOrBlank() -> showShortToast(this, "Please select visit date")
            !hasInternet(this) -> showInternetUnavailable(this)
            else -> {
                val js = JSONObject()
                // The user id comes from the login preferences; a missing idno sends an empty
                // string.
                js.put("user_id", getSharedPreferences("login", Context.MODE_PRIVATE).getString("idno", ""))
                js.put("school_name", schoolName)
                js.put("principal_contact", binding.etSalePrincipleContact.text.toString().trim())
                js.put("director_contact", contact)
                js.put("email", binding.etSaleSchoolEmail.text.toString().trim())
                js.put("visit_date", binding.tvSaleVisitedDate.text.toString())
                // demo_done is Yes only when the Yes button is checked. It is No otherwise,
                // including when neither button is checked.
                js.put("demo_done", if (binding.rbSaleDemoYes.isChecked) "Yes" else "No")
                js.put("total_student", binding.etSaleTotalStudent.text.toString().trim())
                js.put("amount_quoted", binding.etSaleAmountQuoted.text.toString().trim())
                js.put("status", binding.spinnerSaleDataStatus.selectedItem.toString())
                js.put("location", binding.etSaleLocation.text.toString().trim())
                js.put("state", binding.spinnerSaleDataState.selectedItem.toString())
                // This text is empty when no reminder was picked, and it is sent either way.
                js.put("reminder_date", binding.tvSaleReminderDate.text.toString())
                js.put("address", binding.etSaleAddress.text.toString().trim())
                js.put("feedback", binding.etSaleFeedback.text.toString().trim())
                // The reply text is parsed in onLegitResponse, which does not look at the request
                // code.
                VolleyHandler.addRequestWithPostParam(this, POST_SAVE_SALE_DATA, 100, mutableMapOf("json" to js.toString()))
            }
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            val obj = JSONObject(response)
            // The server's msg is shown for both outcomes. Only status 1 sets the alarm and
            // finishes.
            showShortToast(this, obj.optString("msg"))
            if (obj.optInt("status") == 1) {
                reminderDate?.let { setReminder(it) }
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    private fun setReminder(time: Calendar) {
        // The request code is taken from the reminder time. PendingIntents with equal request code
        // and intent are treated as one, so reminders with different codes stay separate.
        // RTC_WAKEUP fires at the wall-clock time and wakes the device.
        val intent = PendingIntent.getBroadcast(this, time.timeInMillis.toInt(),
            Intent(this, ReminderBroadcast::class.java), PendingIntent.FLAG_IMMUTABLE)
        (getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, time.timeInMillis, intent)
    }

    /**
     * A failure only shows the server error, and the form stays filled so the user can send again.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
    }

    /**
     * The toolbar's up arrow acts like Back; any other item is left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    companion object {
        /**
         * Spinner entries in display order; the selected text itself is what gets sent.
         */
        private val STATUS = arrayOf("Interested", "Follow Up", "Not Interested", "Closed")
        private val STATES = arrayOf("Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa",
            "Gujarat", "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh",
            "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Punjab", "Rajasthan", "Sikkim",
            "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal", "Delhi")
    }
}
