/*
 * Collects a Google Meet live-class schedule from a teacher, posts it to the server and then sends
 * a notification before the screen closes. onCreate reads the stored login values and the cls, sec
 * and teacher extras, wires the date, time and save controls, and fills the class spinner and the
 * multi-select section list. The save handler checks each input in a fixed order, builds the
 * request map, fills notificationMap and posts with request code 200. On a status of 1,
 * onLegitResponse sends the notification with code 400, and any reply or error for 400 finishes
 * the activity. A duration watcher keeps the end-time label in step with hourSave, minuteSave and
 * the typed minutes.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapterMultipleSelection
import com.jalrinix.schoolapp.utils.POST_LIVE_CLASS_TEACHER_OTHER
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own date listener and network callback, so results from DateSelector and
 * VolleyHandler come back through onDateSelected, onLegitResponse and onErrorResponse, told apart
 * by request code.
 */
class ActivityAddLiveClassGMeetOther : AppCompatActivity(), OnDateSelectedListener, ResponseCallback {
    internal var timeInMili: Long = 0
    /**
     * Both flags start false and gate the save button; the save handler refuses to post until each
     * is true, and the duration watcher recomputes the end time only while isTimeSelected is true.
     */
    private var isDateSelected = false
    private var isTimeSelected = false
    private var fromDateObj: Date? = null
    /**
     * Section names picked in the recycler list, newest first, because onAddItem inserts at index
     * 0.
     */
    private val selectedSectionList: MutableList<String> = ArrayList()
    /**
     * Set first from the stored idno, then replaced by the teacher extra whenever an intent is
     * present, becoming empty if that extra is missing.
     */
    internal var teacherId = ""
    internal var session = ""
    private val clsList = ArrayList<String>()
    private val secList = ArrayList<String>()
    private var zoomMail = ""
    private var zoomPass = ""
    /**
     * Kept as a field rather than a local so the message built at save time is still there when
     * the 200 reply arrives and the notification is posted.
     */
    private val notificationMap: MutableMap<String, String> = mutableMapOf()

    private var appColorDrawable: Drawable? = null
    internal var progress: ProgressDialog? = null
    private var progressZoom: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_live_class_gmeet_other)

        setSupportActionBar(findViewById<Toolbar?>(R.id.dashboard_toolbar))

        // Shows the up arrow, whose press onOptionsItemSelected turns into a back press.
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowTitleEnabled(false)
        progressZoom = ProgressDialog(this)
        progressZoom!!.isIndeterminate = true
        progressZoom!!.setCancelable(false)
        progressZoom!!.setMessage("Please wait...")
        progressZoom!!.setTitle("Loading Page")
        val appColor = getAppColor(this)
        val toolbar = findViewById<Toolbar?>(R.id.dashboard_toolbar)
        toolbar?.setBackgroundColor(appColor)

        // statusBarColor and Drawable.setTint need API 21, so below it the status bar keeps its
        // theme color and appColorDrawable stays null when it is passed to the section adapter.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }

        findViewById<TextView>(R.id.tv_live_class_save_data).setBackgroundColor(appColor)
        val sp = getSharedPreferences("teacher_login", MODE_PRIVATE)

        val toolbarTitle = findViewById<TextView>(R.id.app_title)
        toolbarTitle.text = "Add Live Class"
        teacherId = sp.getString("idno", "") ?: ""
        session = sp.getString("session", "") ?: ""
        zoomMail = sp.getString("z_mail", "") ?: ""
        zoomPass = sp.getString("z_pass", "") ?: ""
        val sdkKey: String? = sp.getString("sdk_key", "")
        val sdkSecret: String? = sp.getString("sdk_secret", "")
        val defaultLink: String? = sp.getString("channel_id", "")

        val etUrl = findViewById<EditText>(R.id.et_live_class_url)
        // Prefills the meeting URL with the stored channel_id, so the URL check passes without
        // typing when that value is not blank.
        etUrl.setText(if (defaultLink != null) defaultLink.toString() else "")

        val intent = intent
        if (intent != null) {
            // Missing extras become empty lists; with no classes the spinner has no items, its
            // selected position is -1, and saving always stops at "Please select class".
            clsList.addAll(intent.getStringArrayListExtra("cls") ?: emptyList())
            secList.addAll(intent.getStringArrayListExtra("sec") ?: emptyList())
            teacherId = intent.getStringExtra("teacher") ?: ""
        }

        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Saving Data")
        val dateSelector = DateSelector(this)
        // The date picker reports back through onDateSelected with request code 100; the time
        // click listener is handed the activity itself.
        findViewById<TextView>(R.id.tv_live_class_date).setOnClickListener(ActivityAddLiveClassGMeetOtherDateClickListener(dateSelector))
        findViewById<TextView>(R.id.tv_live_class_time).setOnClickListener(ActivityAddLiveClassGMeetOtherTimeClickListener(this))
        findViewById<TextView>(R.id.tv_live_class_save_data).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasInternet(this@ActivityAddLiveClassGMeetOther)) {
                    if (isDateSelected) {
                        if (isTimeSelected) {
                            val duration = findViewById<EditText>(R.id.et_live_class_duration)
                            // Checks run in this order and stop at the first failure, so only one
                            // toast is shown per tap: date, time, duration, class, chapter, topic,
                            // URL, then status.
                            if (isLegitString(duration.text)) {
                                val classList = findViewById<Spinner>(R.id.spinner_live_class_list_teacher)
                                // Position 0 counts as no choice, so the first entry of the cls
                                // extra can never be submitted.
                                if (classList.selectedItemPosition > 0) {
                                    val subject = findViewById<EditText>(R.id.et_live_class_chapter)
                                    if (isLegitString(subject.text)) {
                                        val topic = findViewById<EditText>(R.id.et_live_class_topic)
                                        if (isLegitString(topic.text)) {
                                            val liveClassUrl = findViewById<EditText>(R.id.et_live_class_url)
                                            if (isLegitString(liveClassUrl.text)) {
                                                val statusGMeet = findViewById<RadioGroup>(R.id.rg_status_gmeet)
                                                if (statusGMeet.checkedRadioButtonId == -1) {
                                                    showShortToast(this@ActivityAddLiveClassGMeetOther, "Please select status")
                                                    return
                                                } else {
                                                    // rb_act maps to "1" and rb_inact to "2"; "0" is
                                                    // sent only if some other button in the group is
                                                    // checked.
                                                    var status = "0"
                                                    if (findViewById<RadioButton>(R.id.rb_act).isChecked) {
                                                        status = "1"
                                                    } else if (findViewById<RadioButton>(R.id.rb_inact).isChecked) {
                                                        status = "2"
                                                    }

                                                    //section
                                                    var sections = ""
                                                    // Sections go to the server as a JSON array string,
                                                    // newest pick first: choosing A then B sends
                                                    // ["B","A"]. With nothing chosen the value is an
                                                    // empty string rather than "[]".
                                                    if (!selectedSectionList.isEmpty()) {
                                                        val secJS = JSONArray()
                                                        for (s in selectedSectionList) {
                                                            secJS.put(s)
                                                        }
                                                        sections = secJS.toString()
                                                    }


                                                    val date = findViewById<TextView>(R.id.tv_live_class_date).text.toString()
                                                    val time = findViewById<TextView>(R.id.tv_live_class_time).text.toString()
                                                    val chap = findViewById<EditText>(R.id.et_live_class_chapter).text.toString()
                                                    val topic = findViewById<EditText>(R.id.et_live_class_topic).text.toString()
                                                    // zoom_meeting_id is always blank here, and endtime
                                                    // is whatever the end-time label shows, which may be
                                                    // empty if the duration did not parse.
                                                    val map: MutableMap<String, String> = mutableMapOf(
                                                        "date" to findViewById<TextView>(R.id.tv_live_class_date).text.toString(),
                                                        "time" to findViewById<TextView>(R.id.tv_live_class_time).text.toString(),
                                                        "class" to findViewById<Spinner>(R.id.spinner_live_class_list_teacher).selectedItem.toString(),
                                                        "section" to sections,
                                                        "chapter" to findViewById<EditText>(R.id.et_live_class_chapter).text.toString(),
                                                        "topic" to findViewById<EditText>(R.id.et_live_class_topic).text.toString(),
                                                        "url" to findViewById<EditText>(R.id.et_live_class_url).text.toString(),
                                                        "status" to status,
                                                        "teacher_id" to teacherId,
                                                        "zoom_meeting_id" to "",
                                                        "endtime" to findViewById<TextView>(R.id.tv_live_class_end_time).text.toString(),
                                                        "duration" to findViewById<EditText>(R.id.et_live_class_duration).text.toString()
                                                    )
                                                    notificationMap["class"] = findViewById<Spinner>(R.id.spinner_live_class_list_teacher).selectedItem.toString()
                                                    // For chapter Algebra, topic Fractions, date and
                                                    // time labels as shown, the message reads "Dear
                                                    // Parents, live class of Algebra(Fractions) has been
                                                    // added on <date> at <time>".
                                                    notificationMap["msg"] = "Dear Parents, live class of $chap($topic) has been added on $date at $time"
                                                    notificationMap["session"] = session
                                                    notificationMap["title"] = "LiveClassGoogle"
                                                    // The notification carries the class only; section
                                                    // is always blank, whatever sections the class
                                                    // request carries.
                                                    notificationMap["section"] = ""
                                                    showLog(this@ActivityAddLiveClassGMeetOther, "masp->$map")
                                                    // The dialog cannot be cancelled, so it stays up
                                                    // until onLegitResponse or onErrorResponse dismisses
                                                    // it.
                                                    progress?.show()
                                                    VolleyHandler.addRequestWithPostParam(
                                                        this@ActivityAddLiveClassGMeetOther,
                                                        POST_LIVE_CLASS_TEACHER_OTHER, 200, map
                                                    )
                                                }
                                            } else {
                                                showShortToast(
                                                    this@ActivityAddLiveClassGMeetOther,
                                                    "Please type Google Meet URL"
                                                )
                                            }
                                        } else {
                                            showShortToast(
                                                this@ActivityAddLiveClassGMeetOther,
                                                "Please type topic"
                                            )
                                        }
                                    } else {
                                        showShortToast(
                                            this@ActivityAddLiveClassGMeetOther,
                                            "Please type chapter"
                                        )
                                    }
                                } else {
                                    showShortToast(
                                        this@ActivityAddLiveClassGMeetOther,
                                        "Please select class"
                                    )
                                }
                            } else {
                                showShortToast(
                                    this@ActivityAddLiveClassGMeetOther,
                                    "Please enter duration"
                                )
                            }
                        } else {
                            showShortToast(this@ActivityAddLiveClassGMeetOther, "Please select time")
                        }
                    } else {
                        showShortToast(this@ActivityAddLiveClassGMeetOther, "Please select date")
                    }
                } else {
                    showInternetUnavailable(this@ActivityAddLiveClassGMeetOther)
                }
            }
        })

        // The adapter is given the same secList instance that the sec extra filled.
        val sectionAdapter =
            SectionAdapterMultipleSelection(secList as MutableList<String>, appColorDrawable)
        sectionAdapter.setOnItemTapListener(object : SectionAdapterMultipleSelection.OnItemTapListener {
            override fun onAddItem(pos: String) {
                // No duplicate check: if the adapter reports the same section twice it is stored
                // twice, and onRemoveItem then removes only the first match.
                selectedSectionList!!.add(0, pos)
                showLog(
                    this@ActivityAddLiveClassGMeetOther,
                    "SEL_ADD->" + selectedSectionList.toString()
                )
            }

            override fun onRemoveItem(pos: String) {
                selectedSectionList!!.remove(pos)
                showLog(
                    this@ActivityAddLiveClassGMeetOther,
                    "SEL_REM->" + selectedSectionList.toString()
                )
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.rec_live_class_section)
        recyclerView.setAdapter(sectionAdapter)


        //classes
        val classesSpinner = findViewById<Spinner>(R.id.spinner_live_class_list_teacher)
        val classesList = clsList.toTypedArray()
        val classesAdapter: SpinnerAdapter = BookTypeSpinnerAdapter(this, classesList)
        classesSpinner.adapter = classesAdapter

        val durationEt = findViewById<EditText>(R.id.et_live_class_duration)

        durationEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An empty or otherwise rejected duration clears the end time; a valid one is used
                // only once a time has been chosen.
                if (s != null && isLegitString(s)) {
                    if (isTimeSelected) {
                        // Text that is not a whole number fitting in an Int, for example "1.5" or
                        // a very long digit string, clears the end time.
                        val durationMinutes = findViewById<EditText>(R.id.et_live_class_duration)
                            .getText()
                            .toString()
                            .toIntOrNull()
                        if (durationMinutes != null) {
                            // For example hourSave 10, minuteSave 45 and a duration of 90 give an
                            // end time of 12:15.
                            calculateEndTime(
                                hourSave,
                                minuteSave,
                                durationMinutes
                            )
                        } else {
                            findViewById<TextView>(R.id.tv_live_class_end_time).text = ""
                        }
                    }
                } else {
                    findViewById<TextView>(R.id.tv_live_class_end_time).text = ""
                }
            }
        })
    }

    /**
     * Public accessors over the private flags and fields; the save handler and the duration
     * watcher read the flags directly.
     */
    fun getTimeInMili(): Long {
        return timeInMili
    }

    fun setTimeInMili(timeInMili: Long) {
        this.timeInMili = timeInMili
    }

    fun isDateSelected(): Boolean {
        return isDateSelected
    }

    fun setDateSelected(dateSelected: Boolean) {
        isDateSelected = dateSelected
    }

    fun isTimeSelected(): Boolean {
        return isTimeSelected
    }

    fun setTimeSelected(timeSelected: Boolean) {
        isTimeSelected = timeSelected
    }

    fun getZoomMail(): String {
        return zoomMail
    }

    fun setZoomMail(zoomMail: String) {
        this.zoomMail = zoomMail
    }

    fun getZoomPass(): String {
        return zoomPass
    }

    fun setZoomPass(zoomPass: String) {
        this.zoomPass = zoomPass
    }

    /**
     * Raw date parts are ignored; only the formatted string from onDateSelected is used.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {

    }

    override fun onDateSelected(date: String?, requestCode: Int) {
        // Only request code 100, the code tied to the date label, is handled; other codes leave
        // the date and flag untouched.
        if (requestCode == 100) {
            isDateSelected = true
            findViewById<TextView>(R.id.tv_live_class_date).text = date
            // The parsed date is kept alongside the label text, while the request sends the label
            // text itself.
            fromDateObj =
                GENERIC_DATE_FORMAT.parse(date)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // The dialog is dismissed on the 200 reply, so the notification request that follows runs
        // with no dialog shown.
        if (progress != null && progress!!.isShowing) progress!!.dismiss()
        showLog(this, response)
        if (requestCode == 200) {
            // JSONObject throws on a reply that is not a JSON object, and optInt gives 0 when
            // status is missing or not a number, which falls into "Unable to save data" and leaves
            // the screen open for another try.
            if (JSONObject(response).optInt("status") == 1) {
                showShortToast(this, "Data saved successfully")
                VolleyHandler.addRequestWithPostParam(
                    this,
                    PUSH_NOTIFICATION_API, 400, notificationMap
                )
            } else {
                showShortToast(this, "Unable to save data")
            }
        } else if (requestCode == 400) {
            // The notification reply is not inspected; reaching here is enough to close the
            // screen.
            finish()
        }
    }

    /**
     * A failed save (code 200) only shows the server error and keeps the form, while a failed
     * notification (code 400) still closes the screen since the class was already saved.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null && progress!!.isShowing) progress!!.dismiss()
        showServerError(this)
        showLog(this, error)
        if (requestCode == 400) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * Hour and minute that the duration watcher feeds to calculateEndTime; both start at 0.
     */
    var hourSave: Int = 0
    var minuteSave = 0

    /**
     * Starts from the current date and time, replaces hour and minute, then adds the duration in
     * minutes, so the label shows only the resulting clock time. 23:30 plus 60 gives 00:30 on the
     * next day, and a negative duration moves it back, so 10:00 with -30 gives 09:30.
     */
    fun calculateEndTime(hourOfDay: Int, minute: Int, duration: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        calendar.add(Calendar.MINUTE, duration)
        findViewById<TextView>(R.id.tv_live_class_end_time).setText(TIME_FORMAT_APP.format(calendar.time))
    }

    /**
     * Both overloads defer to the ResponseCallback defaults; this screen's requests are handled
     * through the String overload.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }
}
