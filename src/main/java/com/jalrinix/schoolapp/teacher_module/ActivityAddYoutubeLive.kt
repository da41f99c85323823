/*
 * A teacher uses this screen to enter a date, time, class, sections, chapter, YouTube URL and
 * status for a live class, then posts them to the server. onCreate reads saved preferences and
 * intent extras, wires the date picker, time listener and section list, and validates the form
 * when Save is tapped. The save request uses request code 200. If the server replies with status
 * 1, onLegitResponse sends the parent notification held in notificationMap with request code 400.
 * Any reply or error to that notification request closes the activity, so the notification step
 * always comes after a confirmed save.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapterMultipleSelection
import com.jalrinix.schoolapp.utils.POST_YOUTUBE_LIVE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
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
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class ActivityAddYoutubeLive : AppCompatActivity(), OnDateSelectedListener, ResponseCallback {

    /**
     * Sections ticked in the recycler list. Each add goes to index 0, so the newest tap comes
     * first. The list is turned into a JSON array only when Save is tapped.
     */
    private val selectedSectionList: MutableList<String> = ArrayList()
    internal var progress: ProgressDialog? = null
    /**
     * Set to true only by onDateSelected for request code 100. Save stops with a toast until it is
     * true.
     */
    var isDateSelected = false
    /**
     * Nothing in this class sets this to true, but the time click listener is given this activity.
     * Save stops with "Please select time" while it is false.
     */
    var isTimeSelected = false
    internal var teacherId = ""
    internal var session = ""
    private var fromDateObj: Date? = null
    private var progressZoom: ProgressDialog? = null
    private var appColorDrawable: Drawable? = null
    var timeInMili: Long = 0L
    private val clsList: ArrayList<String> = ArrayList()
    private val secList: ArrayList<String> = ArrayList()
    var zoomMail: String = ""
    var zoomPass: String = ""
    /**
     * Filled when Save is tapped but sent only from onLegitResponse after the save succeeds, so it
     * must be a field rather than a local. LinkedHashMap keeps the parameters in insertion order.
     */
    private val notificationMap: MutableMap<String, String> =
        LinkedHashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_youtube_live)
        setSupportActionBar(this.findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        progressZoom = ProgressDialog(this)
        progressZoom!!.setIndeterminate(true)
        progressZoom!!.setCancelable(false)
        progressZoom!!.setMessage("Please wait...")
        progressZoom!!.setTitle("Loading Page")

        val appColor = getAppColor(this)
        val toolbar = this.findViewById<Toolbar>(R.id.dashboard_toolbar)
        toolbar?.setBackgroundColor(appColor)
        // The status bar colour and the tinted chip drawable are applied only on API 21 and up.
        // Below that, appColorDrawable stays null and is passed to the section adapter as null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.window != null) {
                this.window.statusBarColor = appColor
            }
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        this.findViewById<TextView>(R.id.tv_live_class_save_data).setBackgroundColor(appColor)

        val title = this.findViewById<TextView>(R.id.app_title)
        title.text = "Add Youtube Live"

        val teacherPref = getSharedPreferences("teacher_login", MODE_PRIVATE)
        teacherId = teacherPref.getString("idno", "") ?: ""
        session = teacherPref.getString("session", "") ?: ""
        zoomMail = teacherPref.getString("z_mail", "") ?: ""
        zoomPass = teacherPref.getString("z_pass", "") ?: ""
        var api_key = teacherPref.getString("sdk_key", "") ?: ""
        var api_secret = teacherPref.getString("sdk_secret", "") ?: ""
        // The stored channel_id pre-fills the URL field, and the user may still edit it before
        // saving.
        val url:String = teacherPref.getString("channel_id", "") ?: ""
        this.findViewById<EditText>(R.id.et_live_class_url).setText(url)

        if (intent != null) {
            // Missing extras fall back to empty lists. clsList feeds the class spinner and secList
            // feeds the section list.
            clsList.addAll(intent.getStringArrayListExtra("cls") ?: emptyList())
            secList.addAll(intent.getStringArrayListExtra("sec") ?: emptyList())
            teacherId = intent.getStringExtra("teacher") ?: ""
        }

        progress = ProgressDialog(this)
        progress!!.setIndeterminate(true)
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Saving Data")

        val dateSelector = DateSelector(this)
        // Request code 100 routes the picked date back to onDateSelected, which matches on that
        // code.
        this.findViewById<TextView>(R.id.tv_live_class_date).setOnClickListener { dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false) }
        this.findViewById<TextView>(R.id.tv_live_class_time).setOnClickListener(
            ActivityAddYoutubeLiveTimeClickListener(
                this
            )
        )
        // Checks run in a fixed order: internet, date, time, class, chapter, URL, then status. The
        // first failure shows its own toast, and no request is sent.
        this.findViewById<TextView>(R.id.tv_live_class_save_data).setOnClickListener {
            if (hasInternet(this)) {
                if (isDateSelected) {
                    if (isTimeSelected) {
                        // Position 0 of the class spinner counts as no class chosen.
                        if (this.findViewById<Spinner>(R.id.spinner_live_class_list_teacher).selectedItemPosition != 0) {
                            if (isLegitString(this.findViewById<EditText>(R.id.et_live_class_subject).text)) {
                                if (isLegitString(this.findViewById<EditText>(R.id.et_live_class_url).text)) {
                                    // An id of -1 means no radio button in the group is checked.
                                    if (this.findViewById<RadioGroup>(R.id.rg_status_gmeet).checkedRadioButtonId != -1) {
                                        // "1" = active, "2" = inactive
                                        var status = "0"
                                        // If some button other than rb_act or rb_inact is checked,
                                        // status stays "0".
                                        if (this.findViewById<RadioButton>(R.id.rb_act).isChecked) {
                                            status = "1"
                                        } else if (this.findViewById<RadioButton>(R.id.rb_inact).isChecked) {
                                            status = "2"
                                        }
                                        // sg stays "" when no section is ticked. Tapping A and
                                        // then B gives ["B","A"], because adds go to the front.
                                        var sg = ""
                                        if (!selectedSectionList.isEmpty()) {
                                            val sectionJsonArray = JSONArray()
                                            for (s in selectedSectionList) {
                                                sectionJsonArray.put(s)
                                            }
                                            sg = sectionJsonArray.toString()
                                        }
                                        val date = this.findViewById<TextView>(R.id.tv_live_class_date).text.toString()
                                        val time = this.findViewById<TextView>(R.id.tv_live_class_time).text.toString()
                                        val subj = this.findViewById<EditText>(R.id.et_live_class_subject).text.toString()
                                        // These are the form parameters for POST_YOUTUBE_LIVE.
                                        // Date and time are sent exactly as shown in their text
                                        // views.
                                        val map: MutableMap<String, String> = LinkedHashMap()
                                        map["date"] = this.findViewById<TextView>(R.id.tv_live_class_date).text.toString()
                                        map["time"] =
                                            this.findViewById<TextView>(R.id.tv_live_class_time).text.toString()
                                        map["class"] =
                                            this.findViewById<Spinner>(R.id.spinner_live_class_list_teacher).selectedItem.toString()
                                        map["section"] = sg
                                        map["subject"] = subj
                                        map["url"] =
                                            this.findViewById<EditText>(R.id.et_live_class_url).text.toString()
                                        map["status"] = status
                                        map["teacher_id"] = teacherId
                                        // The notification reuses the chosen class and the same
                                        // date, time and subject. Its section is always empty and
                                        // its title is always "LiveClassGoogle".
                                        notificationMap["class"] =
                                            this.findViewById<Spinner>(R.id.spinner_live_class_list_teacher).selectedItem.toString()
                                        notificationMap["msg"] =
                                            "Dear Parents, live class of $subj has been added on $date at $time"
                                        notificationMap["session"] = session
                                        notificationMap["title"] = "LiveClassGoogle"
                                        notificationMap["section"] = ""
                                        showLog(this, "masp->$map")
                                        // The dialog is not cancelable, so it stays up until
                                        // onLegitResponse or onErrorResponse dismisses it.
                                        progress?.show()
                                        // Request code 200 lets both callbacks tell this save
                                        // apart from the notification request.
                                        VolleyHandler.addRequestWithPostParam(
                                            this,
                                            POST_YOUTUBE_LIVE,
                                            200,
                                            map
                                        )
                                    } else {
                                        showShortToast(this, "Please select status")
                                    }
                                } else {
                                    showShortToast(this, "Please type Youtube URL")
                                }
                            } else {
                                showShortToast(this, "Please type chapter")
                            }
                        } else {
                            showShortToast(this, "Please select class")
                        }
                    } else {
                        showShortToast(this, "Please select time")
                    }
                } else {
                    showShortToast(this, "Please select date")
                }
            } else showInternetUnavailable(this)
        }


        val adapter =
            SectionAdapterMultipleSelection(secList, appColorDrawable)
        adapter.setOnItemTapListener(object : SectionAdapterMultipleSelection.OnItemTapListener {
            override fun onAddItem(section: String) {
                // The same section can be added twice. onRemoveItem then drops only one of the
                // copies.
                selectedSectionList.add(0, section)
                showLog(this@ActivityAddYoutubeLive, "SEL_ADD->$selectedSectionList")
            }

            override fun onRemoveItem(section: String) {
                // remove deletes only the first matching entry and does nothing if the section is
                // absent.
                selectedSectionList.remove(section)
                showLog(this@ActivityAddYoutubeLive, "SEL_REM->$selectedSectionList")
            }
        })
        this.findViewById<RecyclerView>(R.id.rec_live_class_section).adapter = adapter
        // The spinner shows the class names passed in through the "cls" extra, in their given
        // order.
        this.findViewById<Spinner>(R.id.spinner_live_class_list_teacher).adapter =
            BookTypeSpinnerAdapter(
                this,
                clsList.toTypedArray()
            )
    }

    /**
     * Only request code 100 is handled, and any other code is ignored. The date string is shown as
     * is, and it is also parsed with GENERIC_DATE_FORMAT into fromDateObj.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        when (requestCode) {
            100 -> {
                isDateSelected = true
                this.findViewById<TextView>(R.id.tv_live_class_date).text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The progress dialog is dismissed first, whichever request answered.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        showLog(this, response)
        when (requestCode) {
            200 -> {
                val responseObject = JSONObject(response)
                // optInt returns 0 when "status" is missing, so a reply without it counts as a
                // failed save.
                when (responseObject.optInt("status")) {
                    1 -> {
                        showShortToast(this, "Data saved successfully")
                        // The notification is sent only after a save reported as successful. No
                        // progress dialog is shown for it, and its reply is handled by the 400
                        // branch below.
                        VolleyHandler.addRequestWithPostParam(
                            this,
                            PUSH_NOTIFICATION_API,
                            400,
                            notificationMap
                        )
                    }
                    else -> {
                        showShortToast(this, "Unable to save data")
                    }
                }
            }
            400 -> {
                // The screen closes once the notification request gets any reply, whatever that
                // reply says.
                finish()
            }
        }
    }

    /**
     * Left empty because only the formatted date string from onDateSelected is used.
     */
    override fun onRawDateSet(year: Int, month: Int, date: Int, requestCode: Int) {

    }

    /**
     * If the save (200) fails, the screen stays open so the form can be sent again. If only the
     * notification (400) fails, the screen still closes, because the data was already saved.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        showServerError(this)
        showLog(this, error)
        when (requestCode) {
            400 -> {
                finish()
            }
        }
    }

    /**
     * The toolbar's home arrow acts like the back button. Any other item returns false so default
     * handling applies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }
}
