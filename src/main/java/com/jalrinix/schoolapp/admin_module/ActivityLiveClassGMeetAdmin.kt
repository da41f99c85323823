package com.jalrinix.schoolapp.admin_module

import android.accounts.AccountManager
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.LiveClassGoogleMeetAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.TeacherListSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherLiveClassModel
import com.jalrinix.schoolapp.test.LiveClassStudentModel
import com.jalrinix.schoolapp.utils.LIVE_CLASS_ADMIN
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getEmailPickerIntent
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isSelectionEmpty
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.android.synthetic.main.activity_live_class_gmeet.*
import org.jetbrains.anko.alert
import org.json.JSONObject

class ActivityLiveClassGMeetAdmin : AppCompatActivity(), ResponseCallback,
    OnDateSelectedListener {
    /**
     * Start of the date filter; setDateMan sets it to today, and onDateSelected replaces it with
     * request code 100.
     */
    internal var fromDateObj: java.util.Date? = null

    /**
     * The entry last tapped in the list built by setupAdapter.
     */
    var liveClassModel: LiveClassStudentModel? = null

    /**
     * Set up in onCreate; the response and error handlers dismiss it when it is showing.
     */
    internal var progress: ProgressDialog? = null
    internal var studentId = ""
    internal var studentName = ""
    internal var className = ""
    internal var sec = ""
    internal var session = ""
    internal var phone = ""
    /**
     * Url of the last tapped active class; the 400 branch of the String response handler opens it.
     */
    private var meetURL = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_gmeet)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

// setting custom appColor according to user theme
        val userAppColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(userAppColor)
        // Status bar colour can only be set from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window?.statusBarColor = userAppColor
        app_title.text = "Live Classes-All"
        see_data_live.setBackgroundColor(userAppColor)
        clear_data_live.setBackgroundColor(userAppColor)
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading")

        card_google_play.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.google.android.apps.meetings")
                    )
                )
            } catch (anfe: Exception) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.apps.meetings")
                    )
                )
            }
        }
        // Without internet no request is sent and the list stays empty. The response arrives under
        // request code 600 in the String onLegitResponse.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithPostParam(
                this,
                LIVE_CLASS_ADMIN,
                600,
                mutableMapOf()
            )
        }
        // Sets the default range from today to tomorrow and attaches the date pickers before any
        // filtering can run.
        setDateMan()

        see_data_live.setOnClickListener {
            // After Clear both fields are empty, so the toast is shown until new dates are picked.
            if (from_date_live_all.text.toString().isLegitString() && to_date_live_all.text.toString()
                    .isLegitString()
            ) {
                // The non-null assertions rely on setDateMan having set both date objects; Clear
                // empties only the text, and the check above guards on that text.
                val getAllDatesList: List<String> = getDaysBetweenDates(fromDateObj!!, toDateObj!!)
                if (spinner_teacher_live_class_admin.isSelectionEmpty()) {
                    setupAdapter(listData.filter {
                        return@filter getAllDatesList.contains(it.date)
                    }.toMutableList())
                } else {
                    // The cast holds because setSpinner and the failure branch fill the spinner
                    // only with TeacherLiveClassModel items.
                    val item =
                        spinner_teacher_live_class_admin.selectedItem as TeacherLiveClassModel

                    val listGoogleMeetById = ArrayList<LiveClassStudentModel>()
                    for (j in listData)
                        if (j.teacher_id == item.id)
                            listGoogleMeetById.add(j)

                    // Matching is by string equality with it.date, so entries must store dates in
                    // GENERIC_DATE_FORMAT form; for a 5th–7th range, an entry dated the 8th is
                    // dropped.
                    setupAdapter(listGoogleMeetById.filter {
                        return@filter getAllDatesList.contains(it.date)
                    }.toMutableList())

                }
            } else {
                showShortToast(this, "Please select dates")
            }
        }
        clear_data_live.setOnClickListener {
            // Position 0 is the "All Teachers" entry, because teacherMap keeps insertion order and
            // that key is put first.
            spinner_teacher_live_class_admin.setSelection(0)
            from_date_live_all.text = ""
            to_date_live_all.text = ""
            setupAdapter(listData)
        }
    }

    /**
     * Day, 1-based month and year parts of the range as strings, written by setDateMan and
     * onRawDateSet.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    /**
     * End of the date filter; by default this is the current time one day ahead.
     */
    internal var toDateObj: java.util.Date? = null
    private fun setDateMan() {
        val today = Calendar.getInstance()
        today.time = java.util.Date()

        fromDate = today[Calendar.DATE].toString()
        // Calendar.MONTH counts from 0, so March reads as 2 and is stored as "3".
        fromMonth = (today[Calendar.MONTH] + 1).toString()
        fromYear = today[Calendar.YEAR].toString()

        // Calendar.add rolls over months and years, so 31 December becomes 1 January of the next
        // year.
        today.add(Calendar.DATE, 1)

        toDate = today[Calendar.DATE].toString()
        toMonth = (today[Calendar.MONTH] + 1).toString()
        toYear = today[Calendar.YEAR].toString()

        // Formatting and parsing again keeps only what GENERIC_DATE_FORMAT prints, so the start is
        // stored the way a picked date is.
        fromDateObj = GENERIC_DATE_FORMAT.parse(GENERIC_DATE_FORMAT.format(java.util.Date()))
        toDateObj = today.time

        // One selector serves both fields; its results return through onDateSelected and
        // onRawDateSet.
        val dateSelector = DateSelector(this)

        from_date_live_all.setOnClickListener(ActivityLiveClassGMeetAdminFromDateClickListener(dateSelector))
        to_date_live_all.setOnClickListener(ActivityLiveClassGMeetAdminToDateClickListener(dateSelector))

        from_date_live_all.text = GENERIC_DATE_FORMAT.format(java.util.Date())
        to_date_live_all.text = GENERIC_DATE_FORMAT.format(today.time)

    }

    /**
     * Get list of all dates between two dates
     */
    private fun getDaysBetweenDates(
        startdate: java.util.Date,
        enddate: java.util.Date
    ): List<String> {
        // Walks one day at a time from the start, adding each formatted day. For a start of the
        // 5th at midnight and an end of the 7th at midnight, it returns the 5th, 6th and 7th. A
        // start after the end gives an empty list, so the filter shows nothing.
        val dates: MutableList<String> = ArrayList()
        val calendar: Calendar = GregorianCalendar()
        calendar.time = startdate
        // Inclusive of the end date. The from date starts at midnight, like a picked date, so a
        // picked end date on the same day is still included.
        while (calendar.time.before(enddate) || calendar.time == enddate) {
            val result = calendar.time
            val formattedDate = GENERIC_DATE_FORMAT.format(result)
            dates.add(formattedDate)
            calendar.add(Calendar.DATE, 1)
        }
        return dates
    }

    /**
     * Code 100 updates the from field and 200 the to field; other codes are ignored. A date string
     * that does not fit GENERIC_DATE_FORMAT makes parse throw.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                from_date_live_all.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                to_date_live_all.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The month arrives 0-based and is stored 1-based.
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
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }

    /**
     * Full list from the last successful 600 response; filters build new lists from it and leave
     * it unchanged.
     */
    private val listData = ArrayList<LiveClassStudentModel>()
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        // The dialog is dismissed before any branch runs, so a parse failure cannot leave it
        // showing.
        if (progress != null) {
            if (progress!!.isShowing) {
                progress!!.dismiss()
            }
        }
        when (requestCode) {
            400 -> {
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        val str = if (meetURL.startsWith("https://")) {
                            meetURL
                        } else {
                            "https://$meetURL"
                        }
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(str)))
                    } else {
                        showShortToast(this, "Unable to proceed! please try again later")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }

            600 -> {
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {

                        // Both collections are emptied first so that a repeated response cannot
                        // duplicate entries. "0" is put first so "All Teachers" leads the spinner.
                        listData.clear()
                        teacherMap.clear()
                        teacherMap["0"] = "All Teachers"

                        val gson = Gson()
                        val data = jsonObject.getJSONArray("data")
                        for (i in 0 until data.length()) {
                            // optString gives an empty string when "url" is missing, so such
                            // entries are skipped with isLegitString.
                            val url = data.getJSONObject(i).optString("url")

                            if (url.isLegitString()) {
                                val liveClassModel =
                                    gson.fromJson(
                                        data.getString(i),
                                        LiveClassStudentModel::class.java
                                    )
                                listData.add(liveClassModel)
                                // A repeated teacher_id overwrites the name but keeps the key's
                                // first position, so each teacher appears once in the spinner.
                                teacherMap[liveClassModel.teacher_id] = liveClassModel.teacherName
                            }
                        }
                        setupAdapter(listData)
                        setSpinner()
                    } else {
                        // When status is not 1, the list is cleared and the spinner shows only a
                        // placeholder.
                        rec_upcoming_class_meet.adapter = null
                        spinner_teacher_live_class_admin.adapter =
                            TeacherListSpinnerAdapter(
                                this, listOf(
                                    TeacherLiveClassModel(
                                        "0",
                                        "Please select teacher"
                                    )
                                )
                            )

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Handles request code 300. It parses every entry without checking the url and opens a tapped
     * active entry's url unchanged, showing "Invalid link" when startActivity throws.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            300 -> try {
                val jsonObject = response
                if (jsonObject.optInt("status") == 1) {
                    val gson = Gson()
                    val list = ArrayList<LiveClassStudentModel>()
                    val data = jsonObject.getJSONArray("data")

                    for (i in 0 until data.length()) {
                        val liveClassModel =
                            gson.fromJson(data.getString(i), LiveClassStudentModel::class.java)

                        list.add(liveClassModel)

                    }
                    val adapter = LiveClassGoogleMeetAdapter(list)
                    adapter.setOnItemTapListener(object :
                        LiveClassGoogleMeetAdapter.OnItemTapListener {
                        override fun onTap(id: LiveClassStudentModel) {
                            if (id.status == 1) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(id.url)
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    showShortToast(this@ActivityLiveClassGMeetAdmin, "Invalid link")
                                }

                            }
                        }

                        override fun onDelete(position: Int) {
                        }

                    })
                    rec_upcoming_class_meet.adapter = adapter
                    // An empty result removes the adapter rather than showing an empty list.
                    if (list.isEmpty()) {
                        rec_upcoming_class_meet.adapter = null
                    }
                } else {
                    rec_upcoming_class_meet.adapter = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            else -> {
            }
        }

    }

    /**
     * Any failed request dismisses the dialog and shows the generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null) {
            if (progress!!.isShowing) {
                progress!!.dismiss()
            }
        }
        showServerError(this)
        showLog(this, error)
    }

    private fun pickGmailAccount() {
        // The picked account comes back in onActivityResult under code 8500.
        startActivityForResult(getEmailPickerIntent(), 8500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick with an account name builds the alert; cancelling does nothing.
        if (requestCode == 8500 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.also {
                alert(ActivityLiveClassGMeetAdminJoinClassAlert(it, this)).show()
            }
        }
    }

    /**
     * Teacher id to name; mutableMapOf keeps insertion order, which fixes the spinner order.
     */
    private var teacherMap: MutableMap<String, String> = mutableMapOf()
    private fun setupAdapter(listData: List<LiveClassStudentModel>) {

        val adapter = LiveClassGoogleMeetAdapter(listData)
        adapter.setOnItemTapListener(object : LiveClassGoogleMeetAdapter.OnItemTapListener {
            override fun onTap(id: LiveClassStudentModel) {
                if (id.status == 1) {
                    meetURL = id.url
                    liveClassModel = id
                    val str = if (meetURL.startsWith("https://")) {
                        meetURL
                    } else {
                        "https://$meetURL"
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(str)))
                }
            }

            override fun onDelete(position: Int) {
            }

        })

        rec_upcoming_class_meet.adapter = adapter
        // This checks the full loaded list (the field, not the argument), so a filter that matches
        // nothing still sets an empty adapter.
        if (this.listData.isEmpty()) {
            rec_upcoming_class_meet.adapter = null
        }
    }

    private fun setSpinner() {
        // Turns each map entry into a spinner item in insertion order, so "All Teachers" comes
        // first.
        val list = ArrayList<TeacherLiveClassModel>()
        for ((key, value) in teacherMap) {
            list.add(TeacherLiveClassModel(key, value))
        }

        spinner_teacher_live_class_admin.adapter = TeacherListSpinnerAdapter(this, list)
    }

}
