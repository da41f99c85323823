/*
 * Lets a teacher schedule a live class and then notifies parents about it. On create, the screen
 * reads the login preferences and intent extras, then wires up the date picker, time picker, class
 * spinner and section multi-select. The save button checks each field in turn and calls
 * directSave. directSave posts the class form with request code 200 and fills notificationMap as
 * it does so. A status 1 reply to that post sends notificationMap with request code 400, and any
 * reply or error for code 400 closes the screen. The picker flags and selectedSectionList are
 * shared state that the callbacks write and the save path reads.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapterMultipleSelection
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.POST_LIVE_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Request codes route the callbacks: 100 comes from DateSelector, 200 is the save post and 400 is
 * the push notification.
 */
class ActivityAddLiveClass : AppCompatActivity(), OnDateSelectedListener,
    ResponseCallback {

    private var fromDateObj: Date? = null
    /**
     * isDateSelected and isTimeSelected are set only by the picker callbacks and are never reset,
     * so they gate the save button once a value has been picked.
     */
    var isDateSelected: Boolean = false
    var isTimeSelected: Boolean = false
    /**
     * Milliseconds since midnight for the picked time; for example, 14:05 gives 14·3,600,000 +
     * 5·60,000 = 50,700,000.
     */
    var timeInMili: Long = 0
    /**
     * Holds the newest tap first, because onAddItem inserts at index 0; directSave serializes it
     * in that order.
     */
    private val selectedSectionList: MutableList<String> = mutableListOf()
    /**
     * Starts from the preferences, but onCreate overwrites it with the "teacher" extra whenever an
     * intent exists, which makes it "" if that extra is absent.
     */
    private var teacherId: String = ""
    private var session: String = ""
    private val clsList = arrayListOf<String>()
    private val secList = arrayListOf<String>()

    private var progressZoom: ProgressDialog? = null
    var zoomMail = ""
    var zoomPass = ""

    private var progress: ProgressDialog? = null
    /**
     * Filled in directSave and sent only after the save reply reports status 1, so directSave must
     * run before that reply is handled.
     */
    private val notificationMap = mutableMapOf<String, String>()
    /**
     * Stays null below Lollipop, because the tinted chip drawable is only created on API 21 and
     * above; it is handed to the section adapter either way.
     */
    private var appColorDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_live_class)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        progressZoom = ProgressDialog(this@ActivityAddLiveClass)
        progressZoom!!.isIndeterminate = true
        progressZoom!!.setCancelable(false)
        progressZoom!!.setMessage("Please wait...")
        progressZoom!!.setTitle("Loading Page")

        val color = getAppColor()

        toolbar?.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(color)
        }
        findViewById<TextView>(R.id.tv_live_class_save_data).setBackgroundColor(color)

        val appTitleTV = findViewById<TextView>(R.id.app_title)
        appTitleTV.text = "Add Live Class"

        // Reads the values saved under the "teacher_login" preferences; a missing key yields "".
        var sharedPreferences = getSharedPreferences("teacher_login", MODE_PRIVATE)
        teacherId = sharedPreferences.getString("idno", "") ?: ""
        session = sharedPreferences.getString("session", "") ?: ""
        zoomMail = sharedPreferences.getString("z_mail", "") ?: ""
        zoomPass = sharedPreferences.getString("z_pass", "") ?: ""
        val skdKey = sharedPreferences.getString("sdk_key", "") ?: ""
        val skdSecret = sharedPreferences.getString("sdk_secret", "") ?: ""

        val intent: Intent? = this.intent

        if (intent != null) {
            // A missing extra adds nothing, so the spinner and section list can be empty.
            clsList.addAll(intent.getStringArrayListExtra("cls")?: emptyList())
            secList.addAll(intent.getStringArrayListExtra("sec")?: emptyList())
            teacherId = intent.getStringExtra("teacher") ?: ""
        }

        progress = ProgressDialog(this@ActivityAddLiveClass)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        // The 100 passed to chooseDate comes back as requestCode in onDateSelected, which ignores
        // every other code.
        val dateSelector = DateSelector(this)
        val tvGetDate = findViewById<TextView>(R.id.tv_live_class_date)
        tvGetDate.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }

        val timeSelectorButton = findViewById<TextView>(R.id.tv_live_class_time)
        timeSelectorButton.setOnClickListener {
            val currentTime: Calendar = Calendar.getInstance()
            val hour = currentTime.get(Calendar.HOUR_OF_DAY)
            val minute = currentTime.get(Calendar.MINUTE)
            TimePickerDialog(this, { _, hourOfDay, minute ->
                isTimeSelected = true
                // The label is built without zero padding, so 9 and 5 display as "9:5", and
                // directSave sends this exact text as "time".
                timeSelectorButton.text = "$hourOfDay:$minute"
                timeInMili = TimeUnit.HOURS.toMillis(hourOfDay.toLong()) +
                        TimeUnit.MINUTES.toMillis(minute.toLong())
            }, hour, minute, /* is24Hour = */ true)
                .show()
        }

        val proceedButton = findViewById<TextView>(R.id.tv_live_class_save_data)
        proceedButton.setOnClickListener {
            // Checks run in a fixed order (internet, date, time, class, chapter, topic), and only
            // the first failure shows a toast. Sections and URL are not checked.
            if (hasInternet(this)) {
                if (isDateSelected) {
                    if (isTimeSelected) {
                        val spnClassList = findViewById<Spinner>(R.id.spinner_live_class_list_teacher)
                        // Spinner position 0 counts as no class chosen.
                        if (spnClassList.selectedItemPosition != 0) {
                            val etChapter = findViewById<EditText>(R.id.et_live_class_chapter)
                            if (etChapter.text.isLegitString()) {
                                val etTopic = findViewById<EditText>(R.id.et_live_class_topic)
                                if (etTopic.text.isLegitString()) {
                                    directSave()
                                } else showShortToast(this, "Please type topic")
                            } else showShortToast(this, "Please type chapter")
                        } else showShortToast(this, "Please select class")
                    } else showShortToast(this, "Please select time")
                }
                else showShortToast(this, "Please select date")
            }
            else showInternetUnavailable(this)
        }

        // The adapter reports taps through the listener below, which keeps selectedSectionList in
        // step with the checked sections.
        val sectionAdapter = SectionAdapterMultipleSelection(
            secList, appColorDrawable)
        sectionAdapter.setOnItemTapListener(object :
            SectionAdapterMultipleSelection.OnItemTapListener {
            override fun onAddItem(section: String) {
                selectedSectionList.add(0, section)
                showLog(this@ActivityAddLiveClass, "SEL_ADD->$selectedSectionList")
            }

            override fun onRemoveItem(section: String) {
                // remove drops only the first matching entry.
                selectedSectionList.remove(section)
                showLog(this@ActivityAddLiveClass, "SEL_REM->$selectedSectionList")
            }
        })
        val rvSections = findViewById<RecyclerView>(R.id.rec_live_class_section)
        rvSections.adapter = sectionAdapter

        val spnTeacherClass = findViewById<Spinner>(R.id.spinner_live_class_list_teacher)
        // The selected spinner item's string becomes the "class" value in both the save and
        // notification maps.
        spnTeacherClass.adapter = BookTypeSpinnerAdapter(this, clsList.toTypedArray())
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {}
    /**
     * The date text arrives in the "dd-MM-yyyy" pattern requested above and is shown as is before
     * being parsed with GENERIC_DATE_FORMAT.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        if (requestCode == 100) {
            isDateSelected = true
            val tvGetDate = findViewById<TextView>(R.id.tv_live_class_date)
            tvGetDate.text = date
            fromDateObj = GENERIC_DATE_FORMAT.parse(date)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        // isShowing is null only when progress is null, so the dialog is dismissed only if it
        // exists and is showing.
        if (progress?.isShowing != null){
            if (progress?.isShowing!!)
                progress?.dismiss()
        }

        showLog(this,response)
        when(requestCode){
            200 ->{
                val jsonObj = JSONObject(response)
                // optInt gives 0 for a missing or non-numeric status, which falls into the else
                // branch.
                when(jsonObj.optInt("status")){
                    1 ->{
                        showShortToast(this,"Data saved successfully")
                        // The notification is sent under code 400, so its reply finishes the
                        // activity. For other statuses the screen stays open and the teacher can
                        // save again.
                        VolleyHandler.addRequestWithPostParam(this@ActivityAddLiveClass, PUSH_NOTIFICATION_API, 400, notificationMap)
                    }
                    2 ->{
                        showShortToast(this,"Unable to save data")
                    }
                    else -> {
                        showShortToast(this,"Unable to save data")
                    }
                }
            }

            400 ->{
                finish()
            }
        }
    }

    /**
     * A failed save (200) leaves the form open, but a failed notification (400) still finishes,
     * because the class was already saved.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing != null){
            if (progress?.isShowing!!)
                progress?.dismiss()
        }
        showServerError(this)
        showLog(this,error)
        if (requestCode == 400){
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    private fun directSave(){
        // A second internet check; this one shows an alert rather than the toast used by the click
        // handler.
        if (hasInternetWithAlert(this)) {
            val rbActive = findViewById<RadioButton>(R.id.rb_act)
            // "1" if the active radio is checked, "2" if the inactive one is, and "0" when neither
            // is checked.
            val status = if (rbActive.isChecked) "1" else if (findViewById<RadioButton>(
                    R.id.rb_inact).isChecked
            ) "2" else "0"
            // Stays "" when no section is chosen. Otherwise it is a JSON array; tapping A then B
            // yields ["B","A"].
            var sel = ""

            if (selectedSectionList.isNotEmpty()){
                val selArray = JSONArray()
                selectedSectionList.forEach {
                    selArray.put(it)
                }
                sel = selArray.toString()
            }

            // Date and time are sent as the text currently displayed, not as fromDateObj or
            // timeInMili.
            val date = findViewById<TextView>(R.id.tv_live_class_date).text.toString()
            val time = findViewById<TextView>(R.id.tv_live_class_time).text.toString()
            val chapter = findViewById<EditText>(R.id.et_live_class_chapter).text.toString()
            val topic = findViewById<EditText>(R.id.et_live_class_topic).text.toString()

            // zoom_meeting_id is always sent as the literal "NA".
            val postMap = mutableMapOf(
                "date" to date,
                "time" to time,
                "class" to findViewById<Spinner>(R.id.spinner_live_class_list_teacher).selectedItem.toString(),
                "section" to sel,
                "chapter" to chapter,
                "topic" to topic,
                "url" to findViewById<EditText>(R.id.et_live_class_url).text.toString(),
                "zoom_meeting_id" to "NA",
                "status" to status,
                "teacher_id" to teacherId
            )

            // The notification targets the same class, with section always "". For chapter Algebra
            // and topic Lines, the message reads "live class of Algebra(Lines) has been added on"
            // followed by the shown date and time.
            notificationMap["class"] = findViewById<Spinner>(R.id.spinner_live_class_list_teacher).selectedItem.toString()
            notificationMap["msg"] = "Dear Parents, live class of $chapter($topic) has been added on $date at $time"
            notificationMap["session"] = session
            notificationMap["title"] = "LiveClassZoom"
            notificationMap["section"] = ""

            // The dialog is shown before the request, and both response callbacks dismiss it.
            progress?.show()
            VolleyHandler.addRequestWithPostParam(this@ActivityAddLiveClass, POST_LIVE_CLASS_TEACHER, 200, postMap)
        }
    }
}
