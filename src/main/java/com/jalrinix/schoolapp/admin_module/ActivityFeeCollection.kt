/*
 * Lets an admin pick a from date and a to date, then shows the fee collection report for that
 * range in a web view. Each end of the range is kept twice: as day, month and year strings that go
 * into the report URL, and as a Date used only to reject a reversed range. DateSelector reports a
 * pick through two callbacks, onRawDateSet for the numeric parts and onDateSelected for the
 * formatted text. Both use request code 100 for the from date and 200 for the to date. The range
 * starts as today to tomorrow and survives recreation, and a valid restored range reloads the
 * report at once.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.FeeCollectionAdapter
import com.jalrinix.schoolapp.utils.FEE_COLLECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_fee_collection.*
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityFeeCollection : AppCompatActivity(), OnDateSelectedListener {

    /**
     * Day, month and year are separate strings because the report URL takes each as its own
     * parameter, and the month is stored one-based.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    /**
     * These are parsed with GENERIC_DATE_FORMAT from the text shown in the date fields and are
     * only compared, never sent.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_collection)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val title = findViewById<TextView>(R.id.app_title)
        title.text = "Fee Collection"
        // session and school_id from the admin_login preferences go into the report URL, and a
        // missing key becomes an empty string.
        val phone = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val id_admin = phone.getString("id","")
        val session = phone.getString("session", "")
        val school_id = phone.getString("school_id", "")

        val dateSelector = DateSelector(this)

        val calendar = Calendar.getInstance()

        calendar.timeInMillis = Date().time
        fromDate = calendar.get(Calendar.DATE).toString()
        // Calendar.MONTH is zero-based, so one is added and January becomes "1".
        fromMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        fromYear = calendar.get(Calendar.YEAR).toString()

        // This moves the calendar to tomorrow, so the default range is today through tomorrow; add
        // rolls over month and year, so the 31st of month 12 gives day 1, month 1 and the next
        // year.
        calendar.add(Calendar.DATE, 1)

        toDate = calendar.get(Calendar.DATE).toString()
        toMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        toYear = calendar.get(Calendar.YEAR).toString()

        // This is a fresh Date cut to its day, like a picked date, not calendar.time, because the
        // calendar has already moved forward a day.
        fromDateObj = GENERIC_DATE_FORMAT.parse(GENERIC_DATE_FORMAT.format(Date()))
        toDateObj = calendar.time

        rec_fee_collection.setHasFixedSize(true)
        rec_fee_collection.layoutManager = LinearLayoutManager(this)
        rec_fee_collection.adapter = FeeCollectionAdapter()
        rec_fee_collection.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Overview mode and a wide viewport fit the report page to the screen width, and pinch
        // zoom works without on-screen zoom buttons.
        val webSettings = webview.settings
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webview.settings.setSupportZoom(true)
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = false
        webview.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webview.isScrollbarFadingEnabled = false

        // Request codes 100 and 200 route the pick back to the from or to fields in onDateSelected
        // and onRawDateSet.
        from_date.setOnClickListener { dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false) }
        to_date.setOnClickListener { dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false) }

        from_date.text = GENERIC_DATE_FORMAT.format(Date())
        to_date.text = GENERIC_DATE_FORMAT.format(calendar.time)

        see_data.setOnClickListener {
            if(fromDateObj != null) {
                if (toDateObj != null) {
                    // A result above zero means the from date is later; equal dates pass, so a
                    // one-day range is allowed.
                    if (fromDateObj?.compareTo(toDateObj)!! > 0) {
                        showShortToast("wrong date")
                    } else {
                        // The query uses the day, month and year strings, not the Date objects, so
                        // both callbacks must keep the two in step.
                        val url = "$FEE_COLLECTION?fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear&session=$session&school_id=$school_id"
                        val modifiedURL = VolleyHandler.getNewURL(applicationContext, url)
                        webview.loadUrl(modifiedURL);
                    }
                } else {
                    showShortToast("Please select to date")
                }
            } else {
                showShortToast("Please select from date")
            }
        }
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("fromDate", fromDate)
        outState.putString("fromMonth", fromMonth)
        outState.putString("fromYear", fromYear)
        outState.putString("toDate", toDate)
        outState.putString("toMonth", toMonth)
        outState.putString("toYear", toYear)
        // Each Date is stored as formatted text, and only when it is non-null, so on restore a
        // missing key leaves that date as onCreate set it.
        if(fromDateObj != null) outState.putString("fromDateObj", GENERIC_DATE_FORMAT.format(fromDateObj!!))
        if(toDateObj != null) outState.putString("toDateObj", GENERIC_DATE_FORMAT.format(toDateObj!!))
    }

    override fun onRestoreInstanceState(savedInstanceState: android.os.Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        fromDate = savedInstanceState.getString("fromDate", "")
        fromMonth = savedInstanceState.getString("fromMonth", "")
        fromYear = savedInstanceState.getString("fromYear", "")
        toDate = savedInstanceState.getString("toDate", "")
        toMonth = savedInstanceState.getString("toMonth", "")
        toYear = savedInstanceState.getString("toYear", "")

        // The null default tells an absent key apart from a stored one.
        val fromD = savedInstanceState.getString("fromDateObj", null)
        if(fromD != null) {
            fromDateObj = GENERIC_DATE_FORMAT.parse(fromD)
            from_date.text = fromD
        }
        val toD = savedInstanceState.getString("toDateObj", null)
        if(toD != null) {
            toDateObj = GENERIC_DATE_FORMAT.parse(toD)
            to_date.text = toD
        }

        // This reloads the report after recreation only for a non-reversed range, so the same
        // report reappears without pressing see_data. It also runs when the report was never
        // requested, since the default today-to-tomorrow range is valid.
        if(fromDateObj != null && toDateObj != null) {
            if (fromDateObj?.compareTo(toDateObj)!! <= 0) {
                val phone = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
                val session = phone.getString("session", "")
                val school_id = phone.getString("school_id", "")

                val url = "$FEE_COLLECTION?fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear&session=$session&school_id=$school_id"
                val modifiedURL = VolleyHandler.getNewURL(applicationContext, url)
                webview.loadUrl(modifiedURL);
            }
        }
    }

    /**
     * The formatted text updates both the label and the Date used for the order check, and request
     * codes other than 100 and 200 are ignored.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when(requestCode) {
            100 -> {
                from_date.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                to_date.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * One is added to the month so it matches the one-based month that onCreate stores for the
     * URL.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        when(requestCode) {
            100 -> {
                fromDate = dayOfMonth.toString()
                fromMonth = (month + 1).toString()
                fromYear = year.toString()
            }
            200 -> {
                toDate = dayOfMonth.toString()
                toMonth = (month + 1).toString()
                toYear = year.toString()
            }
        }
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        val id = item.itemId

        // The toolbar up arrow acts as back, and any other item returns false so default handling
        // runs.
        if(id == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return false
        }
    }
}
