/*
 * Lets a teacher schedule a Google Meet live class for a class and optional sections, then tells
 * parents about it by push notification. Login values come from the "teacher_login" shared
 * preferences, and the class and section choices come from the launching intent. The save button
 * checks the form in a fixed order, posts it under request code 200, and fills notificationMap at
 * the same time. A successful save then sends that map under request code 400, and the activity
 * closes when that second request returns, whether it succeeds or fails.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_add_live_class_gmeet.*
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.Locale

/**
 * Both network requests report back through the ResponseCallback overrides below, and those
 * overrides branch on the request code passed to VolleyHandler.
 */
class ActivityAddLiveClassGMeet : AppCompatActivity(), OnDateSelectedListener, ResponseCallback {

    private var appColorDrawable: Drawable? = null
    private var progress: ProgressDialog? = null
    private var progressZoom: ProgressDialog? = null
    /**
     * Only onDateSelected sets this to true, and the save handler refuses to go on while it is
     * false.
     */
    var isDateSelected = false
    private var fromDateObj: Date? = null
    var timeInMili: Long = 0
    /**
     * Nothing in this class sets this to true, yet the save handler will not continue while it is
     * false.
     */
    var isTimeSelected = false
    /**
     * Holds the section names picked in the recycler, newest first because onAddItem inserts at
     * index 0; at save time it becomes a JSON array string, or an empty string when nothing is
     * picked.
     */
    private val selectedSectionList = ArrayList<String>()
    /**
     * Starts from the preference "idno", but onCreate overwrites it with the "teacher" intent
     * extra, or with an empty string if that extra is absent.
     */
    private var teacherId = ""
    private var session = ""
    private val clsList = ArrayList<String>()
    private val secList = ArrayList<String>()

    var zoomMail = ""
    var zoomPass = ""

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_live_class_gmeet)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        progressZoom = ProgressDialog(this)
        progressZoom?.isIndeterminate = true
        progressZoom?.setCancelable(false)
        progressZoom?.setMessage("Please wait...")
        progressZoom?.setTitle("Loading Page")

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // Below API 21 the status bar keeps its colour, and appColorDrawable stays null when it is
        // handed to the section adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        tv_live_class_save_data?.setBackgroundColor(appColor)


        val appTitle = findViewById<TextView>(R.id.app_title)
        appTitle.text = "Add Live Class"

        val prefs = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        teacherId = prefs.getString("idno", "") ?: ""
        session = prefs.getString("session", "") ?: ""

        zoomMail = prefs.getString("z_mail", "") ?: ""
        zoomPass = prefs.getString("z_pass", "") ?: ""
        val key = prefs.getString("sdk_key", "") ?: ""
        val secret = prefs.getString("sdk_secret", "") ?: ""
        val channelID = prefs.getString("channel_id", "") ?: ""

        // The stored channel ID pre-fills the URL field; if that preference is empty, the URL
        // check blocks saving until the teacher types a link.
        et_live_class_url.setText(channelID)

        val mainIntent = intent
        // A missing or empty "cls" or "sec" extra leaves the matching list empty, so the spinner
        // or the section recycler shows no items.
        if (mainIntent != null){
            val cls = mainIntent.getStringArrayListExtra("cls")
            if (!cls.isNullOrEmpty()){
                clsList.addAll(cls)
            }

            val sec = mainIntent.getStringArrayListExtra("sec")
            if (!sec.isNullOrEmpty()){
                secList.addAll(sec)
            }

            teacherId = mainIntent.getStringExtra("teacher") ?: ""
        }

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        // Request code 100 here is the only code that onDateSelected handles.
        val dateSelector = DateSelector(this)
        tv_live_class_date?.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }

        // Picking the time is handed to a separate listener that gets this activity.
        tv_live_class_time?.setOnClickListener(ActivityAddLiveClassGMeetTimeClickListener(this))

        // Each check runs only after the one before it passes: internet, date, time, class,
        // chapter, topic, URL, then status. The first failing check shows a toast and sends no
        // request.
        tv_live_class_save_data?.setOnClickListener {
            if (hasInternet(this)){
                if (isDateSelected){
                    if (isTimeSelected){
                        // Spinner position 0 counts as no class chosen, so the first entry of
                        // clsList can never be submitted.
                        if (spinner_live_class_list_teacher.selectedItemPosition == 0){
                            showShortToast(this, "Please select class")
                        } else {
                            if (et_live_class_chapter.text.isLegitString()){

                                if (!et_live_class_topic.text.isLegitString()){
                                    showShortToast(this, "Please type topic")
                                } else {

                                    if (!et_live_class_url.text.isLegitString()){
                                        showShortToast(this, "Please type Google Meet URL")
                                    } else {
                                        if (rg_status_gmeet.checkedRadioButtonId == -1){
                                            showShortToast(this, "Please select status")
                                        } else {
                                            // Active maps to "1" and inactive to "2". Because the
                                            // -1 case is rejected above, "0" is only sent if the
                                            // group holds some other checked button.
                                            val status = when {
                                                rb_act.isChecked -> "1"
                                                rb_inact.isChecked -> "2"
                                                else -> "0"
                                            }
                                            // For example, tapping section A and then B gives
                                            // ["B","A"] in the posted "section" value.
                                            val section = if (selectedSectionList.isEmpty()){
                                                ""
                                            } else {
                                                val arrObj = JSONArray()
                                                selectedSectionList.forEach {
                                                    arrObj.put(it)
                                                }
                                                arrObj.toString()
                                            }

                                            val date = tv_live_class_date.text.toString()
                                            val time = tv_live_class_time.text.toString()
                                            val clas = spinner_live_class_list_teacher.selectedItem.toString()
                                            val chapter = et_live_class_chapter.text.toString()
                                            val topic = et_live_class_topic.text.toString()
                                            val url = et_live_class_url.text.toString()

                                            // These keys are the form fields
                                            // POST_LIVE_CLASS_TEACHER receives; zoom_meeting_id is
                                            // always sent empty from this screen.
                                            val masp: MutableMap<String, String> = mutableMapOf()
                                            masp["date"] = date
                                            masp["time"] = time
                                            masp["class"] = clas
                                            masp["section"] = section
                                            masp["chapter"] = chapter
                                            masp["topic"] = topic
                                            masp["url"] = url
                                            masp["status"] = status
                                            masp["teacher_id"] = teacherId
                                            masp["zoom_meeting_id"] = ""

                                            // The notification map is filled now but only sent
                                            // once the save response reports success, so the two
                                            // requests go out one after the other and never
                                            // together.
                                            notificationMap["class"] = clas
                                            notificationMap["msg"] = "Dear Parents, live class of $chapter($topic) has been added on $date at $time"
                                            notificationMap["session"] = session
                                            notificationMap["title"] = "LiveClassGoogle"
                                            // The notification's section is always empty, even
                                            // when sections were picked for the class.
                                            notificationMap["section"] = ""

                                             showLog(this, "masp->$masp")
                                            // The dialog cannot be cancelled by the user, so it
                                            // stays up until onLegitResponse or onErrorResponse
                                            // dismisses it.
                                            progress?.show()
                                            with(VolleyHandler){
                                                addRequestWithPostParam(this@ActivityAddLiveClassGMeet, POST_LIVE_CLASS_TEACHER, 200, masp)
                                            }
                                        }
                                    }
                                }

                            } else {
                                showShortToast(this, "Please type chapter")
                            }
                        }
                    } else {
                        showShortToast(this, "Please select time")
                    }
                } else {
                    showShortToast(this, "Please select date")
                }
            } else {
                showInternetUnavailable(this)
            }
        }

        val secAdapter = SectionAdapterMultipleSelection(secList, appColorDrawable)
        with(rec_live_class_section){
            secAdapter.setOnItemTapListener(object : SectionAdapterMultipleSelection.OnItemTapListener {
                override fun onAddItem(str: String) {
                    selectedSectionList.add(0, str)
                    showLog(this@ActivityAddLiveClassGMeet, "SEL_ADD->$selectedSectionList")
                }

                override fun onRemoveItem(str: String) {
                    selectedSectionList.remove(str)
                    showLog(this@ActivityAddLiveClassGMeet, "SEL_REM->$selectedSectionList")
                }

            })
            this.adapter = secAdapter
        }

        val subSpinnerAdapter = BookTypeSpinnerAdapter(this, clsList.toTypedArray())
        spinner_live_class_list_teacher?.adapter = subSpinnerAdapter
    }

    /**
     * Only request code 100 is handled. The picker returns the date as "dd-MM-yyyy", which is
     * shown as is and also parsed with GENERIC_DATE_FORMAT into fromDateObj.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when(requestCode){
            100 -> {
                isDateSelected = true
                tv_live_class_date?.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The JSONArray and JSONObject overloads just defer to the interface defaults; VolleyHandler's
     * post-param call is answered through the String overload below.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Either response code closes the saving dialog first. Code 200 is the save, and code 400 is
     * the notification, whose body is logged but not inspected.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        progress?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        showLog(this, response)
        when(requestCode){
            200 -> {
                val respObj = JSONObject(response)
                // optInt gives 0 when "status" is missing, so a reply without that key counts as a
                // failed save, and the form stays open for another try.
                if (respObj.optInt("status") == 1){
                    showShortToast(this, "Data saved successfully")
                    with(VolleyHandler){
                        // No dialog is shown for the notification request, and its reply, success
                        // or error, is what finishes the activity.
                        addRequestWithPostParam(this@ActivityAddLiveClassGMeet, PUSH_NOTIFICATION_API, 400, notificationMap)
                    }
                } else {
                    showShortToast(this, "Unable to save data")
                }
            }
            400 -> {
                finish()
            }
        }
    }
    /**
     * Created with the instance like the other properties, so it exists before the save click
     * fills it, even though it is declared down here.
     */
    private val notificationMap = mutableMapOf<String, String>()

    /**
     * A failed save (code 200) only shows the server error and keeps the form open for a retry,
     * while a failed notification (code 400) still finishes, because the class was already saved.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progress?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        showServerError(this)
        showLog(this, error)
        when(requestCode){
            400 -> {
                finish()
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button, and any other menu item is left
     * unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }
}
