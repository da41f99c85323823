/*
 * Shows a teacher's upcoming Google Meet live classes and lets each one be edited in a dialog.
 * onCreate loads the class and section lists (request 100), and onStart loads the class entries
 * (request 300). Both replies reach the shared JSONObject handler, which fills the lists or the
 * RecyclerView. showDialogUpdate fills an edit dialog from one LiveClassModel and posts the
 * changes (request 600). The alertView, dialog and section-selection fields are kept so that date
 * callbacks and server replies can reach the dialog that is open at the time.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapterMultipleSelection
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.UpcomingClassTeacherAdapter
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_LIVE_CLASS
import com.jalrinix.schoolapp.utils.UPDATE_LIVE_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.googleMeetName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class ActivityViewLiveClassTeacherGMeet : AppCompatActivity(), OnDateSelectedListener, ResponseCallback{

    /**
     * Read from preferences in onCreate and appended to the list URL; if no id is stored it is
     * empty and the request URL is the bare prefix.
     */
    internal var teacherId: String = ""
    /**
     * Index 0 is always the "Please select class" placeholder once request 100 has been answered,
     * so real classes start at spinner position 1.
     */
    val classList = arrayListOf<String>()
    val sectionList = arrayListOf<String>()
    private var appColorDrawable: Drawable? = null
    private var dialog: Dialog? = null
    var zoomMail = ""
    var zoomPass = ""
    private var isZoomUsable = false
    /**
     * Sections ticked in the open edit dialog, kept in step by the section adapter's add and
     * remove callbacks and read when Save is tapped.
     */
    private val dialogSelectedSectionList =
        mutableListOf<String>()

    /**
     * Points at the most recently inflated edit dialog, so onDateSelected writes into the dialog
     * that is open at the time.
     */
    internal var alertView: View? = null
    private var fromDateObjAlert: Date? = null

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }


    /**
     * The order here matters: the action bar is set up first, the teacher id is read next, and the
     * add button reads the lists last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_teacher)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this@ActivityViewLiveClassTeacherGMeet)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor and Drawable.setTint need API 21; below it appColorDrawable stays null
        // and is passed to the section adapter as null.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
            appColorDrawable =
                resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        findViewById<TextView>(R.id.app_title).text = googleMeetName
        findViewById<TextView>(R.id.tv_live_class_add_class).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_live_upcoming_info).setBackgroundColor(appColor)

        // The keys sdk_key and sdk_secret are read here as well, but only teacherId and the two z_
        // values are kept in fields.
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        teacherId = sp.getString("idno", "") ?: ""
        zoomMail = sp.getString("z_mail", "") ?: ""
        zoomPass = sp.getString("z_pass", "") ?: ""
        val sdkKey = sp.getString("sdk_key", "") ?: ""
        val sdkSecret = sp.getString("sdk_secret", "") ?: ""
        // Without a connection the class and section lists stay empty, so both the add screen and
        // the edit dialog get empty lists.
        if (hasInternet(this@ActivityViewLiveClassTeacherGMeet)) {
            VolleyHandler.addRequestWithoutPostParam(
                this, CLASS_SECTION,
                100, 2)
        }
        // The lists are passed as they are at tap time; a tap made before request 100 is answered
        // sends empty lists.
        findViewById<TextView>(R.id.tv_live_class_add_class).setOnClickListener {
            val zoomIntendAddClass =
                Intent(this@ActivityViewLiveClassTeacherGMeet, ActivityAddLiveClassGMeet::class.java)
            zoomIntendAddClass.putStringArrayListExtra("cls", classList)
            zoomIntendAddClass.putStringArrayListExtra("sec", sectionList)
            zoomIntendAddClass.putExtra("teacher", teacherId)
            startActivity(zoomIntendAddClass)
        }

    }

    /**
     * Runs on every return to the screen, for example after adding a class, so the list reloads
     * each time.
     */
    override fun onStart() {
        super.onStart()
        if (hasInternet(this@ActivityViewLiveClassTeacherGMeet)) {
            VolleyHandler.addRequestWithoutPostParam(
                this, GET_TEACHER_LIVE_CLASS + teacherId,
                300, 2
            )
        }
    }

    override fun onDateSelected(date: String, requestCode: Int) {
        // Only code 200 is handled; any other code is ignored, and before a dialog exists
        // alertView is null and nothing is written.
        if (requestCode == 200) {
            alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.text = date
            // The parsed date is stored in fromDateObjAlert; the save handler posts the TextView
            // text, not this value.
            fromDateObjAlert = GENERIC_DATE_FORMAT.parse(date)
        }
    }

    /**
     * Checks no request code: any string reply goes through this path, and a reply that cannot be
     * parsed shows a JSON error and returns early.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        val jsonObject = try {
            JSONObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
            return
        }
        // optInt returns 0 when status is missing, so such a reply counts as a failure.
        if (jsonObject.optInt("status") == 1) {
            showShortToast(this@ActivityViewLiveClassTeacherGMeet, "Data updated successfully")
            // Reloads the list through request 300 and closes the edit dialog; the dialog stays
            // open after a failure so the teacher can retry.
            VolleyHandler.addRequestWithoutPostParam(this, GET_TEACHER_LIVE_CLASS+teacherId, 300, 2)
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } else {
            showShortToast(this@ActivityViewLiveClassTeacherGMeet, "unable to update data")
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            100 -> {
                try {
                    // Both lists are cleared before rebuilding, so a repeated 100 reply does not
                    // add duplicates. The placeholder is added even when status is not 1.
                    classList.clear()
                    sectionList.clear()
                    this.classList.add("Please select class")
                    if (response.optInt("status") == 1) {
                        // Example: class ["5","6"] and section ["A","B"] give classList ["Please
                        // select class","5","6"] and sectionList ["A","B"].
                        val classObj = response.getJSONObject("data")
                        val cls = classObj.getJSONArray("class")
                        val section = classObj.getJSONArray("section")
                        for (i in 0 until cls.length()) {
                            this.classList.add(cls.getString(i))
                        }
                        for (i in 0 until section.length()) {
                            this.sectionList.add(section.getString(i))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            300 -> {
                try {
                    if (response.optInt("status") == 1) {
                        val gson = Gson()
                        val dataList = arrayListOf<LiveClassModel>()
                        val data = response.getJSONArray("data")
                        // Only entries whose url passes isLegitString are shown. Example: three
                        // entries, one with an empty url, give two rows.
                        for (i in 0 until data.length()) {
                            val url = data.getJSONObject(i).optString("url")
                            if (url.isLegitString()) {
                                val item = gson.fromJson(
                                    data.getString(i),
                                    LiveClassModel::class.java
                                )
                                dataList.add(item)
                            }
                        }
                        // A fresh adapter is built for each reply instead of updating the old one,
                        // and each reply gets its own tap listener bound to this activity.
                        val adapter = UpcomingClassTeacherAdapter(dataList)
                        adapter.setOnItemTapListener(ActivityViewLiveClassTeacherGMeetItemTapListener(this))
                        findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming).adapter =
                            adapter
                        // An empty result clears the adapter, the same as a reply whose status is
                        // not 1.
                        if (dataList.isEmpty()) {
                            findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming).adapter =
                                null
                        }
                    } else {
                        findViewById<RecyclerView>(R.id.rec_live_cls_teacher_upcoming).adapter =
                            null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            // The server's msg is toasted whatever the status; only status 1 triggers a reload of
            // the list.
            500 -> {
                try {
                    val msg = response.optString("msg", "")
                    showShortToast(this, msg)
                    if (response.optInt("status") == 1) {
                        VolleyHandler.addRequestWithoutPostParam(
                            this, GET_TEACHER_LIVE_CLASS+teacherId,
                            300, 2
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * The same server-error notice is shown for every request code, and no retry is made.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this@ActivityViewLiveClassTeacherGMeet, error)
    }

    /**
     * The toolbar's up arrow acts like Back; all other items are left unhandled by returning
     * false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Builds and shows an edit dialog for one entry, with every field filled from the model and a
     * Save button that posts the edited values.
     */
    internal fun showDialogUpdate(model: LiveClassModel) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(
            this@ActivityViewLiveClassTeacherGMeet,
            R.style.dialog_theme_2
        )
        // A new view is inflated on every call and replaces the field, so listeners from the
        // previous dialog no longer receive callbacks.
        alertView =
            View.inflate(this@ActivityViewLiveClassTeacherGMeet, R.layout.alert_edit_live_class_detail, null)
        val selector = DateSelector(this@ActivityViewLiveClassTeacherGMeet)
        alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)
            ?.setOnClickListener(ActivityViewLiveClassTeacherGMeetUpdateDateClickListener(selector))
        alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)
            ?.setOnClickListener(ActivityViewLiveClassTeacherGMeetUpdateTimeClickListener(this))
        // The spinner shows classList as it stands now, placeholder included.
        alertView?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)?.adapter =
            BookTypeSpinnerAdapter(this, this@ActivityViewLiveClassTeacherGMeet.classList.toTypedArray())
        val adapterSection =
            SectionAdapterMultipleSelection(sectionList, appColorDrawable)
        adapterSection.setOnItemTapListener(object : SectionAdapterMultipleSelection.OnItemTapListener {
            override fun onAddItem(selectedString: String) {
                dialogSelectedSectionList.add(selectedString)
            }

            override fun onRemoveItem(selectedString: String) {
                dialogSelectedSectionList.remove(selectedString)
            }
        })
        // Cleared first so that ticks from a previous dialog do not carry over, then seeded in
        // sectionList order. Example: sectionList ["A","B","C"] and a model section holding "A"
        // and "C" give ["A","C"].
        dialogSelectedSectionList.clear()
        this@ActivityViewLiveClassTeacherGMeet.sectionList.forEach {
            if (model.section.contains(it)) {
                dialogSelectedSectionList.add(it)
            }
        }
        // The adapter's own check marks come from model.section, while the list posted on Save is
        // the seeded list above.
        adapterSection.setSelection(model.section)
        alertView?.findViewById<RecyclerView>(R.id.rec_live_class_section_update)?.adapter =
            adapterSection
        alertView?.apply {
            findViewById<TextView>(R.id.tv_live_class_date_update).text = model.date
            findViewById<TextView>(R.id.tv_live_class_time_update).text = model.time
            findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update).setSelection(this@ActivityViewLiveClassTeacherGMeet.classList.indexOf(model.className))
            findViewById<EditText>(R.id.et_live_class_chapter_update).setText(model.chapter)
            findViewById<EditText>(R.id.et_live_class_topic_update).setText(model.topic)
            findViewById<EditText>(R.id.et_live_class_url_update).setText(model.url)
        }
        alertView?.findViewById<TextView>(R.id.tv_live_class_save_data_update)
            ?.setOnClickListener {
                if (hasInternet(this@ActivityViewLiveClassTeacherGMeet)) {
                    // Stays "0" when neither radio is checked. Active maps to "1" and inactive to
                    // "2", the same codes used by model.status below.
                    var status = "0"
                    alertView?.apply {
                        when {
                            findViewById<RadioButton>(R.id.rb_act_view).isChecked -> {
                                status = "1"
                            }
                            findViewById<RadioButton>(R.id.rb_inact_view).isChecked -> {
                                status = "2"
                            }
                        }
                    }
                    // An empty selection is sent as an empty string. Otherwise the sections are
                    // sent as a JSON array text, for example ["A","C"].
                    val selectedSection = if (dialogSelectedSectionList.isNullOrEmpty())
                        ""
                    else {
                        val sectionArray = JSONArray()
                        dialogSelectedSectionList.forEach { section ->
                            sectionArray.put(section)
                        }
                        sectionArray.toString()
                    }
                    val map = mutableMapOf<String, String>()
                    map["id"] = model.id.toString()
                    // These fields are read from the views at tap time, so edits made after the
                    // dialog opened are included.
                    map["date"] = alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.text.toString()
                    map["time"] = alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)?.text.toString()
                    // With no selected item, or the placeholder selected, the entry's own class is kept.
                    val classSpinner = alertView?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)
                    map["class"] = if (classSpinner != null && classSpinner.selectedItemPosition > 0)
                        classSpinner.selectedItem.toString()
                    else model.className
                    map["section"] = selectedSection
                    map["chapter"] = alertView?.findViewById<EditText>(R.id.et_live_class_chapter_update)?.text.toString()
                    map["topic"] = alertView?.findViewById<EditText>(R.id.et_live_class_topic_update)?.text.toString()
                    map["url"] = alertView?.findViewById<EditText>(R.id.et_live_class_url_update)?.text.toString()
                    map["status"] = status
                    showLog(this, "maaaapspspps-> ${map}")
                    // The JSONObject handler has no 600 branch; only the String handler dismisses
                    // the dialog, and it does so when the status is 1.
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityViewLiveClassTeacherGMeet,
                        UPDATE_LIVE_CLASS_TEACHER,
                        600, map
                    )
                } else
                    showInternetUnavailable(this@ActivityViewLiveClassTeacherGMeet)

            }
        // Radio buttons are set after the Save listener is attached. This is harmless because the
        // status is read only when Save is tapped. A status other than 1 or 2 leaves both
        // unchecked.
        when (model.status) {
            1 -> {
                alertView?.findViewById<RadioButton>(R.id.rb_act_view)?.isChecked = true
            }
            2 -> {
                alertView?.findViewById<RadioButton>(R.id.rb_inact_view)?.isChecked = true
            }
        }
        builder.setView(alertView)
        // Kept in a field so the String response handler can dismiss it after a successful update.
        dialog = builder.create()
        dialog?.show()
    }
}
