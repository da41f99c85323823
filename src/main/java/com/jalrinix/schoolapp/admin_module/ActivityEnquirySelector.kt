/*
 * Lets an admin pick a from and to date and then opens the enquiry detail report for that range.
 * Each date is kept twice: as zero-padded day, month and year strings that build the query, and as
 * a parsed Date. dateSetup fills both forms with today and tomorrow. The DateSelector reports each
 * choice through onDateSelected, which sets the text and Date, and onRawDateSet, which sets the
 * strings, using request code 100 for the start and 200 for the end. The button joins the session
 * and school id, read from the "admin_login" preferences at creation, with the six date parts onto
 * GET_ENQUIRY_DETAIL, then starts ActivityEnquiryDetail with that URL.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_ENQUIRY_DETAIL
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import kotlinx.android.synthetic.main.activity_enquiry_selector.*
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityEnquirySelector : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {

	/**
	 * These are parsed from the text shown in the date fields.
	 */
	private var fromDateObj: Date? = null
	private var toDateObj: Date? = null

	/**
	 * These are the query parts, with day and month always two digits; for example, day 5 gives
	 * "05".
	 */
	private var fromDate = ""
	private var fromMonth = ""
	private var fromYear = ""

	private var toDate = ""
	private var toMonth = ""
	private var toYear = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_enquiry_selector)
		setSupportActionBar(dashboard_toolbar)
		if (supportActionBar != null) {
			supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		}
		if (supportActionBar != null) {
			supportActionBar!!.setDisplayShowHomeEnabled(true)
		}
		if (supportActionBar != null) {
			supportActionBar!!.setDisplayShowTitleEnabled(false)
		}
		dashboard_toolbar?.setBackgroundColor(getAppColor(this@ActivityEnquirySelector))
		window?.statusBarColor = getAppColor(this@ActivityEnquirySelector)
		findViewById<TextView>(R.id.tv_view_by_date_task_report).setBackgroundColor(
			getAppColor(this@ActivityEnquirySelector)
		)
		app_title.text = "Enquiry Detail"
		val session = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
		// Missing keys give empty strings, which go into the URL as empty parameters.
		val session_key = session.getString("session", "") ?: ""
		val schoolId = session.getString("school_id", "") ?: ""
		dateSetup()
		tv_view_by_date_task_report.setOnClickListener {
			// The report opens only when hasInternetWithAlert returns true.
			if (hasInternetWithAlert(this@ActivityEnquirySelector)) {
				// The date parts come from dateSetup or the last onRawDateSet call, not from the
				// Date objects.
				val webURL = GET_ENQUIRY_DETAIL + "?session=$session_key&school_id=$schoolId" +
					"&fyear=$fromYear&fmonth=$fromMonth&fdate=$fromDate" +
					"&tyear=$toYear&tmonth=$toMonth&tdate=$toDate"
				val intent = Intent(this, ActivityEnquiryDetail::class.java)
				intent.putExtra("web_url", webURL)
				startActivity(intent)
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar up arrow acts as back, and other items are reported as unhandled.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return false
	}

	/**
	 * Code 100 updates the start field and code 200 the end field, and other codes are ignored.
	 * parse throws if the text does not fit GENERIC_DATE_FORMAT.
	 */
	override fun onDateSelected(date: String, requestCode: Int) {
		when (requestCode) {
			100 -> {
				val dateView = findViewById<TextView>(R.id.from_date_att_teacher)
				dateView.text = date
				fromDateObj = GENERIC_DATE_FORMAT.parse(date)
			}

			200 -> {
				val dateView = findViewById<TextView>(R.id.to_date_att_teacher)
				dateView.text = date
				toDateObj = GENERIC_DATE_FORMAT.parse(date)
			}
		}
	}

	override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
		// The month is treated as zero-based, so month 8 becomes "09" and month 9 becomes "10".
		val pMonth = if (month < 9) "0${month + 1}" else "${month + 1}"
		val pDate = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
		when (requestCode) {
			100 -> {
				fromDate = pDate
				fromMonth = pMonth
				fromYear = year.toString()
			}

			200 -> {
				toDate = pDate
				toMonth = pMonth
				toYear = year.toString()
			}
		}
	}

	/**
	 * The default range is today to tomorrow. Calendar.add rolls over month and year ends, so day
	 * 31 of month 11 becomes day 1 of month 0 in the next year.
	 */
	private fun dateSetup() {
		val calendar = Calendar.getInstance()
		calendar.time = Date()
		//fetch current system date
		val mDay = calendar.get(Calendar.DAY_OF_MONTH)
		fromDate = if (mDay < 10) "0$mDay" else "$mDay"
		val mMonth = calendar.get(Calendar.MONTH)
		fromMonth = if (mMonth < 9) "0${mMonth + 1}" else "${mMonth + 1}"
		fromYear = calendar.get(Calendar.YEAR).toString()
		//set calendar to next day
		calendar.add(Calendar.DATE, 1)
		val tDay = calendar.get(Calendar.DAY_OF_MONTH)
		toDate = if (tDay < 10) "0$tDay" else "$tDay"
		val tMonth = calendar.get(Calendar.MONTH)
		toMonth = if (tMonth < 9) "0${tMonth + 1}" else "${tMonth + 1}"
		toYear = calendar.get(Calendar.YEAR).toString()
		//assign dates to views
		from_date_att_teacher.text = GENERIC_DATE_FORMAT.format(Date())
		to_date_att_teacher.text = GENERIC_DATE_FORMAT.format(calendar.time)
		//set click listeners
		val selector = DateSelector(this)
		from_date_att_teacher.setOnClickListener {
			// Both fields share one selector, and the request code tells the callbacks which date
			// to update.
			selector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
		}
		to_date_att_teacher.setOnClickListener {
			selector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
		}
		//assign dates to objects
		fromDateObj = GENERIC_DATE_FORMAT.parse(from_date_att_teacher.text.toString())
		toDateObj = GENERIC_DATE_FORMAT.parse(to_date_att_teacher.text.toString())
	}
}
