/*
 * Shows an expense sheet for a date range in a WebView, loading a server URL built from the admin
 * login session, the school id and the chosen from and to dates. onCreate sets the range to today
 * through tomorrow and wires both date labels to a DateSelector. The sheet loads only when
 * see_data is tapped with both dates set and from not after to. DateSelector answers through two
 * callbacks: onDateSelected sets the label text and the parsed Date used for the URL, while
 * onRawDateSet stores day, month and year as text. onSaveInstanceState and onRestoreInstanceState
 * carry both kinds of state across recreation, and a restore with a valid range reloads the sheet
 * at once.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_EXPENSE_SHEET
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_expense_sheet.*
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityExpenseSheet : AppCompatActivity(), OnDateSelectedListener {

    /**
     * The picked day, month and year as text, with the month stored one-based; they are written by
     * onCreate, onRawDateSet and restore.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""

    /**
     * The parsed dates drive the order check and the query; null is treated as no date chosen, and
     * the see_data handler answers it with a toast.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_sheet)

        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        val toolbarTitle = findViewById<TextView>(R.id.app_title)
        toolbarTitle.text = "Expense Sheet"

        val cal = Calendar.getInstance()
        cal.time = Date()
        fromDate = cal.get(Calendar.DATE).toString()
        // Calendar.MONTH counts from zero, so March reads 2 and is stored as "3".
        fromMonth = (cal.get(Calendar.MONTH) + 1).toString()
        fromYear = cal.get(Calendar.YEAR).toString()

        // Adding a day also rolls the month and year, so on 31 December the to fields become 1, 1
        // and the next year.
        cal.add(Calendar.DATE, 1)
        toDate = cal.get(Calendar.DATE).toString()
        toMonth = (cal.get(Calendar.MONTH) + 1).toString()
        toYear = cal.get(Calendar.YEAR).toString()

        // This is a fresh Date() cut to its day, like a picked date, rather than the calendar's
        // time, which has already moved one day ahead.
        fromDateObj = GENERIC_DATE_FORMAT.parse(GENERIC_DATE_FORMAT.format(Date()))
        // cal.time keeps the current clock time, so toDateObj is tomorrow at this moment and is
        // later than the midnight fromDateObj.
        toDateObj = cal.time

        // Missing preference keys give empty strings, which still go into the query unchanged.
        val loginDetails: SharedPreferences = getSharedPreferences("admin_login", MODE_PRIVATE)
        val session = loginDetails.getString("session", "")
        val schoolId = loginDetails.getString("school_id", "")

        val dateSelector = DateSelector(this)

        webview.settings.loadWithOverviewMode = true
        webview.settings.useWideViewPort = true
        webview.settings.setSupportZoom(true)
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = false

        webview.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webview.isScrollbarFadingEnabled = false

        from_date.setOnClickListener {
            // Request codes 100 and 200 tell the callbacks which field the picker answers for, so
            // they must match the cases in onDateSelected and onRawDateSet.
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }
        to_date.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
        }

        from_date.text = GENERIC_DATE_FORMAT.format(Date())
        to_date.text = GENERIC_DATE_FORMAT.format(cal.time)

        see_data.setOnClickListener {
            if (fromDateObj != null) {
                if (toDateObj != null) {
                    // Equal dates pass, so a one-day range is allowed and only a from date after
                    // the to date is refused.
                    if (fromDateObj!! > toDateObj!!) {
                        showShortToast(this, "wrong date")
                    } else {
                        var url =
                            GET_EXPENSE_SHEET + "?session=" + session +
                                    "&school_id=" + schoolId +
                                    "&tfrom=" + SERVER_DATE_FORMAT.format(fromDateObj) +
                                    "&tto=" + SERVER_DATE_FORMAT.format(toDateObj)
                        // The loaded address is the one returned by VolleyHandler.getNewURL, not
                        // the raw query string.
                        url = VolleyHandler.getNewURL(applicationContext, url)
                        webview.loadUrl(url)
                    }
                } else {
                    showShortToast(this, "Please select to date")
                }
            } else {
                showShortToast(this, "Please select from date")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("fromDate", fromDate)
        outState.putString("fromMonth", fromMonth)
        outState.putString("fromYear", fromYear)
        outState.putString("toDate", toDate)
        outState.putString("toMonth", toMonth)
        outState.putString("toYear", toYear)
        // A null date is simply not saved, and the missing key is skipped on restore.
        if (fromDateObj != null) {
            // Dates round-trip through GENERIC_DATE_FORMAT text, so any time-of-day part is lost.
            outState.putString("fromDateObj", GENERIC_DATE_FORMAT.format(fromDateObj))
        }
        if (toDateObj != null) {
            outState.putString("toDateObj", GENERIC_DATE_FORMAT.format(toDateObj))
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        fromDate = savedInstanceState.getString("fromDate", "")
        fromMonth = savedInstanceState.getString("fromMonth", "")
        fromYear = savedInstanceState.getString("fromYear", "")
        toDate = savedInstanceState.getString("toDate", "")
        toMonth = savedInstanceState.getString("toMonth", "")
        toYear = savedInstanceState.getString("toYear", "")
        // onRestoreInstanceState runs after onCreate, so an absent key leaves onCreate's default
        // date while the label text is replaced only when a value was saved.
        val dFromDate = savedInstanceState.getString("fromDateObj", null)
        if (dFromDate != null) {
            fromDateObj = GENERIC_DATE_FORMAT.parse(dFromDate)
            findViewById<TextView>(R.id.from_date).text = dFromDate
        }
        val dToDate = savedInstanceState.getString("toDateObj", null)
        if (dToDate != null) {
            toDateObj = GENERIC_DATE_FORMAT.parse(dToDate)
            findViewById<TextView>(R.id.to_date).text = dToDate
        }
        // The see_data query is repeated here so the sheet reappears without a tap; an inverted
        // range loads nothing and shows no toast.
        if (fromDateObj != null && toDateObj != null) {
            if (fromDateObj!! <= toDateObj!!) {
                val loginDetails = getSharedPreferences("admin_login", MODE_PRIVATE)
                val session = loginDetails.getString("session", "")
                val schoolId = loginDetails.getString("school_id", "")
                var url = GET_EXPENSE_SHEET + "?session=" + session +
                        "&school_id=" + schoolId +
                        "&tfrom=" + SERVER_DATE_FORMAT.format(fromDateObj) +
                        "&tto=" + SERVER_DATE_FORMAT.format(toDateObj)
                url = VolleyHandler.getNewURL(applicationContext, url)
                webview.loadUrl(url)
            }
        }
    }

    /**
     * The text is parsed with GENERIC_DATE_FORMAT, so that format must accept what the picker
     * returns for the "dd-MM-yyyy" pattern; unknown request codes are ignored.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                from_date.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                to_date.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            else -> {
            }
        }
    }

    /**
     * The month is stored plus one, as in onCreate, so a value of 0 is kept as "1"; unknown
     * request codes change nothing.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        when (requestCode) {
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
            else -> {
            }
        }
    }

    /**
     * The toolbar's up arrow acts as Back, and any other item returns false so it is left to other
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
