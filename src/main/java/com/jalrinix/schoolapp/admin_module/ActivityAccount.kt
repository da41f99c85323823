/*
 * Lets an admin pick a date range and open one of seven account reports as a web URL in
 * ActivityAttendanceReportView. onCreate tints the toolbar and report buttons, seeds the range
 * with today and tomorrow, and wires up the pickers and buttons. DateSelector reports each pick
 * through onDateSelected, which stores the label and a Date, and through onRawDateSet, which
 * stores day, month and year strings. The report handlers read these fields at click time.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.FEE_COLLECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_BALANCE_SHEET
import com.jalrinix.schoolapp.utils.GET_DISCOUNT_REPORT
import com.jalrinix.schoolapp.utils.GET_EXPENSE_SHEET
import com.jalrinix.schoolapp.utils.GET_FACULTY_INVENTORY_DCR
import com.jalrinix.schoolapp.utils.GET_STUDENT_INVENTORY_DCR
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.WEB_FEE_COLLECTION_FEE_HEAD
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import kotlinx.android.synthetic.main.activity_account.*
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityAccount: AppCompatActivity(), OnDateSelectedListener {
    /**
     * Unpadded day, 1-based month and year strings for each end of the range, sent as
     * fdate/fmonth/fyear and tdate/tmonth/tyear. initialDateSetup sets them first, then
     * onRawDateSet updates them.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val color = getAppColor()
        dashboard_toolbar?.setBackgroundColor(color)
        // Window.statusBarColor exists only from API 21, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }
        tv_fee_collection.setBackgroundColor(color)
        tv_expense_sheet.setBackgroundColor(color)
        tv_balance_sheet.setBackgroundColor(color)
        tv_student_inv_dcr.setBackgroundColor(color)
        tv_faculty_inv_dcr.setBackgroundColor(color)
        tv_discount_report.setBackgroundColor(color)
        tv_school_dcr.setBackgroundColor(color)
        app_title.text = "Account"
        initialDateSetup()
        // Request code 100 marks the from date and 200 the to date; onDateSelected and
        // onRawDateSet route on these same values.
        val dateSelector = DateSelector(this)
        tv_from_date.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }
        tv_to_date.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
        }
        // These values are read once here and captured by the click handlers. A missing key yields
        // an empty string, which is then sent as an empty session or school_id parameter.
        val sharedPreference = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val session = sharedPreference.getString("session", "")
        val schoolId = sharedPreference.getString("school_id", "")
        // Every report button reuses this one Intent: parent_activity stays 1, and each click
        // overwrites web_url just before starting the activity.
        val intent = Intent(this, ActivityAttendanceReportView::class.java)
        intent.putExtra("parent_activity", 1)
        tv_fee_collection.setOnClickListener {
            if (hasInternet()) {
                val web_url = "$FEE_COLLECTION?fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear&session=$session&school_id=$schoolId"
                intent.putExtra("web_url", web_url)
                startActivity(intent)
            } else {
                showInternetUnavailable()
            }
        }
        tv_expense_sheet.setOnClickListener {
            if (hasInternet()) {
                // The expense and balance sheets take the range as Date objects formatted with
                // SERVER_DATE_FORMAT, not the separate day, month and year strings the other
                // reports use.
                val web_url = "$GET_EXPENSE_SHEET?session=$session&school_id=$schoolId&tfrom=${SERVER_DATE_FORMAT.format(fromDateObj)}&tto=${SERVER_DATE_FORMAT.format(toDateObj)}"
                intent.putExtra("web_url", web_url)
                startActivity(intent)
            } else {
                showInternetUnavailable()
            }
        }
        tv_balance_sheet.setOnClickListener {
            if (hasInternet()) {
                val web_url = "$GET_BALANCE_SHEET?session=$session&school_id=$schoolId&tfrom=${SERVER_DATE_FORMAT.format(fromDateObj)}&tto=${SERVER_DATE_FORMAT.format(toDateObj)}"
                intent.putExtra("web_url", web_url)
                startActivity(intent)
            } else {
                showInternetUnavailable()
            }
        }
        tv_student_inv_dcr.setOnClickListener {
            // These three reports use hasInternetWithAlert and have no else branch, unlike the
            // others, which call showInternetUnavailable themselves.
            if (hasInternetWithAlert()) {
                val web_url = "$GET_STUDENT_INVENTORY_DCR?session=$session&fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear"
                intent.putExtra("web_url", web_url)
                startActivity(intent)
            }
        }
        tv_faculty_inv_dcr.setOnClickListener {
            if (hasInternetWithAlert()) {
                val web_url = "$GET_FACULTY_INVENTORY_DCR?session=$session&fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear"
                intent.putExtra("web_url", web_url)
                startActivity(intent)
            }
        }
        tv_discount_report.setOnClickListener {
            if (hasInternetWithAlert()) {
                val web_url = "$GET_DISCOUNT_REPORT?session=$session&fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear"
                intent.putExtra("web_url", web_url)
                startActivity(intent)
            }
        }
        tv_school_dcr.setOnClickListener {
            if (hasInternet()) {
                val web_url = "$WEB_FEE_COLLECTION_FEE_HEAD?fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear&session=$session"
                intent.putExtra("web_url", web_url)
                startActivity(intent)
            } else {
                showInternetUnavailable()
            }
        }
    }

    /**
     * These start as null at construction, before onCreate runs. initialDateSetup and
     * onDateSelected then set them, and the expense and balance URLs format them.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null

    /**
     * Updates the visible label and the parsed Date for the chosen end; codes other than 100 and
     * 200 are ignored.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                tv_from_date.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                tv_to_date.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * Fills the string parts used by the URLs built from fdate and tdate. Example: month 0, day 5
     * with code 100 gives fromDate "5" and fromMonth "1".
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        if (requestCode == 100) {
            fromDate = dayOfMonth.toString()
            fromMonth = (month + 1).toString()
            fromYear = year.toString()
        } else if (requestCode == 200) {
            toDate = dayOfMonth.toString()
            toMonth = (month + 1).toString()
            toYear = year.toString()
        }
    }

    /**
     * Maps the toolbar's up arrow to back navigation; any other item returns false without
     * reaching super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Sets the default range to today through tomorrow in both forms and shows it in the two date
     * labels.
     */
    private fun initialDateSetup() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        fromDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
        fromMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        fromYear = calendar.get(Calendar.YEAR).toString()
        // Calendar.add rolls the month and year over as needed, so on a month's last day the to
        // fields become day 1 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        toDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
        toMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        toYear = calendar.get(Calendar.YEAR).toString()
        fromDateObj = Date()
        toDateObj = calendar.time

        tv_from_date.text = GENERIC_DATE_FORMAT.format(Date())
        tv_to_date.text = GENERIC_DATE_FORMAT.format(calendar.time)
    }
}
