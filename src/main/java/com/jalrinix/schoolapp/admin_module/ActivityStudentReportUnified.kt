/*
 * Builds the admin report-picker screen. onCreate wires each report button to an Intent that
 * carries class and section or date filters, then requests the class-section list and the teacher
 * list, whose replies fill the spinners. Request codes 100 and 200 are used twice, in separate
 * callbacks: in onDateSelected they mean the from and to dates, and in onLegitResponse they mean
 * the class-section and teacher replies. The session read from preferences is added to the
 * enquiry, teacher-list and salary URLs. The salary button is handled by a separate listener that
 * calls back into openWebView.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttTeacherSpinnerAdapter
import com.jalrinix.schoolapp.databinding.ActivityStudentReportUnifiedBinding
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.WEB_ENQUIRY_REPORT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The admin's student and staff reports: student detail, new students and hostel by class and
 * section, cancelled students, enquiries in a date range, salary by month and teacher, and the
 * day's face-attendance log. Each opens its report screen.
 */
class ActivityStudentReportUnified : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {

    /**
     * Set in onCreate before any listener is attached, so every later callback can rely on it.
     */
    private lateinit var binding: ActivityStudentReportUnifiedBinding
    /**
     * Falls back to an empty string when the preference is absent, and is then sent as an empty
     * session parameter.
     */
    private var session = ""
    /**
     * Both dates hold the yyyy-MM-dd server form, not the displayed text, and stay empty until a
     * date is picked; the enquiry button checks for that emptiness.
     */
    private var fromDate = ""
    private var toDate = ""
    /**
     * Locale.ENGLISH keeps the digits and month fields in the format the server expects, whatever
     * the device locale.
     */
    private val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentReportUnifiedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The same color goes to the toolbar, the status bar and the salary listener.
        val appColor = getAppColor()
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        binding.appBar.appTitle.text = "Student Report"

        // Read once here, so a session change while this screen is open is not picked up.
        session = getSharedPreferences("admin_login", Context.MODE_PRIVATE).getString("session", "") ?: ""

        // "Select Month" takes position 0, so positions 1 to 12 match calendar month numbers; the
        // salary listener sends the position itself, e.g. "March" is position 3 and is sent as
        // bmonth=3.
        binding.spinnerSalaryReportMonth.adapter = BookTypeSpinnerAdapter(this, arrayOf("Select Month",
            "January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"))
        binding.tvViewSalaryReport.setOnClickListener(
            ActivityStudentReportUnifiedSalaryReportClickListener(binding.tvViewSalaryReport, this, appColor, session))

        // The class and section spinners have no adapter until the class-section reply arrives.
        binding.tvStudentDetailReportView.setOnClickListener {
            val intent = classSectionIntent(ActivityViewStudentDetail::class.java,
                binding.spinnerStudentDetailClass, binding.spinnerStudentDetailSection)
            intent.putExtra("sp_name", "admin_login")
            startActivity(intent)
        }
        binding.tvNewStudentReportView.setOnClickListener {
            val intent = classSectionIntent(ActivityViewNewStudent::class.java,
                binding.spinnerNewStudentClass, binding.spinnerNewStudentSection)
            intent.putExtra("user_type", "admin")
            startActivity(intent)
        }
        binding.tvHostelDetailReportView.setOnClickListener {
            startActivity(classSectionIntent(ActivityViewHostelDetail::class.java,
                binding.spinnerHostelDetailClass, binding.spinnerHostelDetailSection))
        }
        binding.tvCancelStudentReportView.setOnClickListener {
            startActivity(Intent(this, ActivityCancelStudent::class.java))
        }
        binding.tvFaceAttLogDay.setOnClickListener {
            startActivity(Intent(this, ActivityFaceAttendanceReport::class.java))
        }

        // One selector serves both date fields, and the request code tells them apart: 100 marks
        // the from date and 200 the to date, and the result comes back through onDateSelected.
        val dateSelector = DateSelector(this)
        binding.fromDateEnquiryDetail.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }
        binding.toDateEnquiryDetail.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
        }
        binding.tvEnquiryReportView.setOnClickListener {
            // Blocks the report until both ends of the range have been picked; the order between
            // the two dates is not checked.
            if (fromDate.isEmpty() || toDate.isEmpty()) {
                showShortToast("Please select date")
            } else {
                val intent = Intent(this, ActivityEnquiryDetail::class.java)
                // The dates are inserted already converted to yyyy-MM-dd by onDateSelected.
                intent.putExtra("web_url", "$WEB_ENQUIRY_REPORT?fdate=$fromDate&tdate=$toDate&session=$session")
                startActivity(intent)
            }
        }

        if (hasInternet()) {
            // Reply code 100 fills the class and section spinners and code 200 fills the teacher
            // spinner in onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
            // Without an internet connection neither list is loaded, and the spinners stay without
            // adapters.
            VolleyHandler.addRequestWithoutPostParam(this, "$TEACHER_LIST_ADMIN?session=$session", 200, 2)
        } else showInternetUnavailable()
    }

    /** Position 0 of either spinner means every class or every section. */
    private fun classSectionIntent(target: Class<*>, classSpinner: Spinner, sectionSpinner: Spinner): Intent {
        // An empty extra stands for every class or every section, which matches the "All Class"
        // and "All Section" entries at position 0.
        val intent = Intent(this, target)
        intent.putExtra("class", if (classSpinner.isSelectionNotEmpty()) classSpinner.selectedItem.toString() else "")
        intent.putExtra("section", if (sectionSpinner.isSelectionNotEmpty()) sectionSpinner.selectedItem.toString() else "")
        return intent
    }

    /**
     * Kept internal so the salary click listener can open its report URL through this screen.
     */
    internal fun openWebView(url: String) {
        val intent = Intent(this, ActivityAttendanceReportView::class.java)
        intent.putExtra("web_url", url)
        startActivity(intent)
    }

    /**
     * Converts the displayed date to server form before touching any state, so a failed parse
     * changes neither the label nor the stored value.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        try {
            // A null parse result makes !! throw, and the catch below handles it like any other
            // parse failure.
            val server = serverDateFormat.format(GENERIC_DATE_FORMAT.parse(date)!!)
            // Any request code other than 100 or 200 is parsed and then ignored.
            when (requestCode) {
                100 -> {
                    binding.fromDateEnquiryDetail.text = date
                    fromDate = server
                }
                200 -> {
                    binding.toDateEnquiryDetail.text = date
                    toDate = server
                }
            }
        } catch (e: Exception) {
            showShortToast("Unable to get date")
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        try {
            // A status other than 1, including a missing status, shows the server message and
            // leaves the spinners unchanged.
            if (response.optInt("status") != 1) {
                showShortToast(response.optString("msg"))
                return
            }
            when (requestCode) {
                100 -> {
                    val data = response.getJSONObject("data")
                    val classArr = data.getJSONArray("class")
                    val sectionArr = data.getJSONArray("section")
                    // The placeholder is prepended, so server entries shift up by one, e.g.
                    // ["1","2"] becomes ["All Class","1","2"].
                    val classes = arrayOf("All Class") + (0 until classArr.length()).map { classArr.getString(it) }
                    val sections = arrayOf("All Section") + (0 until sectionArr.length()).map { sectionArr.getString(it) }
                    // The three class spinners share one array but each gets its own adapter, so
                    // their selections stay independent.
                    listOf(binding.spinnerStudentDetailClass, binding.spinnerNewStudentClass, binding.spinnerHostelDetailClass)
                        .forEach { it.adapter = BookTypeSpinnerAdapter(this, classes) }
                    listOf(binding.spinnerStudentDetailSection, binding.spinnerNewStudentSection, binding.spinnerHostelDetailSection)
                        .forEach { it.adapter = BookTypeSpinnerAdapter(this, sections) }
                }
                200 -> {
                    // The empty-id "All Teacher" entry at position 0 is the no-filter choice that
                    // the salary listener skips.
                    val teacherList = arrayListOf(TeacherModel("", "All Teacher", "", "", ""))
                    val arr = response.getJSONArray("data")
                    for (i in 0 until arr.length()) {
                        arr.getJSONObject(i).apply {
                            // getString throws on any missing key, which aborts the whole list,
                            // shows the JSON error and leaves the teacher spinner unchanged.
                            teacherList.add(TeacherModel(getString("id"), getString("name"), getString("fname"),
                                getString("subject"), getString("mobile")))
                        }
                    }
                    binding.spinnerSalaryReportTeacher.adapter = AttTeacherSpinnerAdapter(this, teacherList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Shared by both reply codes, so a malformed class-section reply and a malformed
            // teacher reply look the same to the user.
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        // Network failures for either request end here, and the affected spinners stay unfilled.
        showServerError()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled, by acting as back; any other item returns false.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
