/*
 * Lists a teacher's upcoming live classes for the meeting service named by googleMeetName and lets
 * one be edited in a dialog. onCreate loads class and section names with request code 100, which
 * feed both the add screen and the edit dialog. onStart, and each success reply in the handlers
 * that reload, fetch the class list with code 300, whose replies arrive through the
 * ResponseCallback overloads and are dispatched on that code. showDialogUpdate fills the edit
 * dialog from one LiveClassModel, tracks section picks in dialogSelectedSectionList and posts the
 * edited fields. The dialog, its view and the picked date are kept in fields so the response and
 * date callbacks can reach them.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapterMultipleSelection
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.UpcomingClassTeacherAdapterOther
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_LIVE_CLASS
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.UPDATE_LIVE_CLASS_TEACHER_OTHER
import com.jalrinix.schoolapp.utils.googleMeetName
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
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
import kotlinx.android.synthetic.main.activity_live_class_teacher.*
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

class ActivityViewLiveClassTeacherGMeetOther : AppCompatActivity(), OnDateSelectedListener,
    ResponseCallback {

    /**
     * Filled by the code-100 reply with "Please select class" at index 0, so the spinners built
     * from it have a placeholder at position 0.
     */
    val classList: ArrayList<String> = arrayListOf()
    /**
     * Section names from the code-100 reply, with no placeholder; every section row in the edit
     * dialog comes from this list.
     */
    val sectionList: ArrayList<String> = arrayListOf()
    /**
     * Read from the "teacher_login" preferences and appended directly to GET_TEACHER_LIVE_CLASS
     * for each reload, so an empty id still sends the bare URL.
     */
    internal var teacherId: String = ""
    /**
     * Tinted with the app colour in onCreate and passed to SectionAdapterMultipleSelection for the
     * section chips; null until onCreate has run.
     */
    private var appColorDrawable: Drawable? = null
    var zoomMail: String = ""
    var zoomPass: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_class_teacher)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        // The drawable is tinted once here, so every section chip built later from it carries the
        // app colour.
        appColorDrawable =
            resources.getDrawable(R.drawable.chip_blue_slim, null)
        appColorDrawable?.setTint(appColor)
        app_title.text = googleMeetName
        tv_live_class_add_class.setBackgroundColor(appColor)
        tv_live_upcoming_info.setBackgroundColor(appColor)

        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        teacherId = sp.getString("idno", "") ?: ""
        zoomMail = sp.getString("z_mail", "") ?: ""
        zoomPass = sp.getString("z_pass", "") ?: ""
        val sdkKey = sp.getString("sdk_key", "") ?: ""
        val sdkSecret = sp.getString("sdk_secret", "") ?: ""


        // Without a connection no request is made and classList stays empty, so the add screen and
        // edit dialog receive no class names.
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)

        // The class and section lists are passed as they are at tap time; if the code-100 reply
        // has not arrived yet they are empty or hold only the placeholder.
        tv_live_class_add_class.setOnClickListener {
            val i = Intent(this, ActivityAddLiveClassGMeetOther::class.java)
            i.putStringArrayListExtra("cls", classList)
            i.putStringArrayListExtra("sec", sectionList)
            i.putExtra("teacher", teacherId)
            startActivity(i)
        }
    }

    override fun onStart() {
        super.onStart()

        // Running the fetch in onStart rather than onCreate makes the list reload each time the
        // screen becomes visible again, for instance after returning from the add screen.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this, "$GET_TEACHER_LIVE_CLASS$teacherId",
                300, 2
            )
        }
    }


    /**
     * Only request code 200 is handled; the date is written into the open dialog and parsed with
     * GENERIC_DATE_FORMAT, which throws if the text does not match that pattern.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        if (requestCode == 200) {
            alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)?.text = date
            fromDateObjAlert = GENERIC_DATE_FORMAT.parse(date)
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {

    }

    /**
     * This overload does not check requestCode; any reply with status 1 reloads the list with code
     * 300 and closes the edit dialog, while other statuses leave the dialog open for another
     * attempt.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            val js = JSONObject(response)
            if (js.optInt("status") == 1) {
                showShortToast(this, "Data updated successfully")
                VolleyHandler.addRequestWithoutPostParam(
                    this, "$GET_TEACHER_LIVE_CLASS$teacherId",
                    300, 2
                )
                if (dialog != null && dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
            } else {
                showShortToast(this, "unable to update data")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {
                // The lists are cleared and the placeholder re-added before parsing, so a repeated
                // reply never duplicates entries; a status other than 1 leaves classList holding
                // only the placeholder.
                100 -> {
                    classList.clear()
                    sectionList.clear()
                    classList.add("Please select class")
                    val status = response.optInt("status")
                    if (status == 1) {
                        val data = response.getJSONObject("data")
                        val cls = data.getJSONArray("class")
                        val sec = data.getJSONArray("section")

                        for (i in (0 until cls.length())) {
                            classList.add(cls.getString(i))
                        }
                        for (i in (0 until sec.length())) {
                            sectionList.add(sec.getString(i))
                        }
                    }
                }

                // Entries are decoded one at a time so those whose "url" fails isLegitString can
                // be dropped before Gson builds a LiveClassModel from them.
                300 -> {
                    val status = response.optInt("status")
                    if (status == 1) {
                        val gson = Gson()
                        // This local list shadows the classList field; the field of class names is
                        // not touched here.
                        val classList: ArrayList<LiveClassModel> = ArrayList()
                        val arr = response.getJSONArray("data")
                        for (i in 0 until arr.length()) {
                            val url = arr.getJSONObject(i).optString("url")
                            if (isLegitString(url)) {
                                val model: LiveClassModel =
                                    gson.fromJson(arr.getString(i), LiveClassModel::class.java)
                                classList.add(model)
                            }
                        }

                        for (i in classList) {
                            showLog(this, "sec->${i.section}")
                        }
                        val adapter = UpcomingClassTeacherAdapterOther(classList)
                        adapter.setOnItemTapListener(ActivityViewLiveClassTeacherGMeetOtherItemTapListener(this))
                        rec_live_cls_teacher_upcoming.adapter = adapter

                        // An empty filtered list clears the adapter, the same as a failed status,
                        // so no stale rows stay on screen.
                        if (classList.isEmpty()) {
                            rec_live_cls_teacher_upcoming.adapter = null
                        }
                    } else {
                            rec_live_cls_teacher_upcoming.adapter = null
                    }
                }

                // The server's "msg" is shown whatever the status, and only a success reply
                // triggers a reload of the class list.
                500 -> {
                    val status = response.optInt("status")
                    showShortToast(this, response.optString("msg", ""))
                    if (status == 1) {
                        VolleyHandler.addRequestWithoutPostParam(
                            this, "$GET_TEACHER_LIVE_CLASS$teacherId",
                            300, 2
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }


    /**
     * Every request code shares this handler, so a failed fetch or save produces the same generic
     * server-error message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }


    /**
     * Kept so that a successful update reply can dismiss the dialog that sent it.
     */
    private var dialog: Dialog? = null
    /**
     * Internal and set on each showDialogUpdate call; onDateSelected writes into it, so a date
     * reply lands in whichever dialog was opened last.
     */
    internal var alertView: View? = null
    /**
     * Parsed form of the last date picked in the dialog, replaced on each code-200 date callback.
     */
    private var fromDateObjAlert: Date? = null

    /**
     * model.time must have integer hour and minute parts around a colon, for example "09:30" gives
     * 9 and 30; any other shape makes toInt throw before the dialog is built.
     */
    internal fun showDialogUpdate(model: LiveClassModel) {
        // shared with the time picker listener, which updates them
        val hourToSave = AtomicReference<Int?>(model.time.substringBefore(":").toInt())
        val minuteToSave = AtomicReference<Int?>(model.time.substringAfter(":").toInt())
        val build = AlertDialog.Builder(this, R.style.dialog_theme_2)
        alertView = View.inflate(this, R.layout.alert_edit_live_class_detail_other, null)
        val dateSelector = DateSelector(this)
        alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)
            ?.setOnClickListener(ActivityViewLiveClassTeacherGMeetOtherUpdateDateClickListener(dateSelector))
        alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)
            ?.setOnClickListener(
                ActivityViewLiveClassTeacherGMeetOtherUpdateTimeClickListener(this, hourToSave, minuteToSave)
            )

        // Built from classList including its placeholder, so spinner position 0 means no class
        // picked and the save step falls back to model.className.
        alertView?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)?.adapter =
            BookTypeSpinnerAdapter(this, classList.toTypedArray())


        val secAdapter = SectionAdapterMultipleSelection(sectionList, appColorDrawable)
        // Taps add or remove section names in dialogSelectedSectionList, which is the only source
        // of the "section" value sent on save.
        secAdapter.setOnItemTapListener(object : SectionAdapterMultipleSelection.OnItemTapListener {
            override fun onRemoveItem(selected: String) {
                dialogSelectedSectionList.remove(selected)
            }

            override fun onAddItem(selected: String) {
                dialogSelectedSectionList.add(selected)
            }

        })
        // Cleared before seeding because the list is a field shared by all dialogs; without this,
        // picks from a previous dialog would leak into the next save.
        dialogSelectedSectionList.clear()

        // Seeded only with names present in sectionList, so sections in the model that the server
        // no longer lists are not re-sent unless the user adds them.
        for (i in sectionList) {
            if (model.section.contains(i)) {
                dialogSelectedSectionList.add(i)
            }
        }
        secAdapter.setSelection(model.section)
        alertView?.findViewById<RecyclerView>(R.id.rec_live_class_section_update)?.adapter =
            secAdapter

        alertView?.apply {
            findViewById<TextView>(R.id.tv_live_class_date_update).text = model.date
            findViewById<TextView>(R.id.tv_live_class_time_update).text = model.time
            findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update).setSelection(
                classList.indexOf(
                    model.className
                )
            )
            findViewById<EditText>(R.id.et_live_class_chapter_update).setText(model.chapter)
            findViewById<EditText>(R.id.et_live_class_topic_update).setText(model.topic)
            findViewById<EditText>(R.id.et_live_class_url_update).setText(model.url)
            findViewById<TextView>(R.id.tv_live_class_end_time_dialog).text = model.endTime
            findViewById<EditText>(R.id.et_live_class_duration_dialog).setText(model.duration)
        }

        // The end time is recomputed from the start time in hourToSave and minuteToSave plus the
        // typed minutes; text that is not a number counts as 0 minutes, and an empty field clears
        // the end time.
        alertView?.findViewById<EditText>(R.id.et_live_class_duration_dialog)
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    if (p0 != null && p0.isLegitString()) {
                        alertView?.findViewById<TextView>(R.id.tv_live_class_end_time_dialog)
                            ?.apply {
                                val dur =
                                    alertView?.findViewById<EditText>(R.id.et_live_class_duration_dialog)
                                        ?.text?.toString()?.toIntOrNull() ?: 0
                                text = calculateEndTime(hourToSave.get() ?: 0, minuteToSave.get() ?: 0, dur)
                            }
                    } else {
                        alertView?.findViewById<TextView>(R.id.tv_live_class_end_time_dialog)?.text =
                            ""
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }
            })



        alertView?.findViewById<TextView>(R.id.tv_live_class_save_data_update)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    var actInact = "0"
                    val dura =
                        alertView?.findViewById<EditText>(R.id.et_live_class_duration_dialog)?.text

                    // A blank duration stops the save before any request, and the connection check
                    // comes only after this test.
                    if (dura.isNullOrBlank()) {
                        showShortToast(this@ActivityViewLiveClassTeacherGMeetOther, "Please enter duration")
                        return
                    }
                    if (hasInternet(this@ActivityViewLiveClassTeacherGMeetOther)) {

                        // Status defaults to "0" and becomes "1" or "2" only if the active or
                        // inactive radio button is checked, so a model whose status is neither 1
                        // nor 2 sends "0" unless the user picks one.
                        alertView?.let {
                            if (it.findViewById<RadioButton>(R.id.rb_act_view).isChecked) {
                                actInact = "1"
                            } else if (it.findViewById<RadioButton>(R.id.rb_inact_view).isChecked) {
                                actInact = "2"
                            }
                        }

                        // Sections go as a JSON array string, for example picks A and B give
                        // ["A","B"]; an empty pick sends an empty string rather than "[]".
                        val selectedSectionString = if (dialogSelectedSectionList.isEmpty()) {
                            ""
                        } else {
                            val arr = JSONArray()
                            for (i in dialogSelectedSectionList) {
                                arr.put(i)
                            }
                            arr.toString()
                        }


                        // Each value is read from the dialog views at click time, so edits made
                        // after the dialog opened are included; "id" comes from the model and is
                        // never edited.
                        val map: MutableMap<String, String> = mutableMapOf(
                            "id" to model.id.toString(),
                            "date" to alertView?.findViewById<TextView>(R.id.tv_live_class_date_update)
                                ?.text.toString(),
                            "time" to alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)
                                ?.text.toString(),
                            "class" to (alertView?.findViewById<Spinner>(R.id.spinner_live_class_list_teacher_update)
                                ?.takeIf { it.selectedItemPosition > 0 }?.selectedItem?.toString() ?: model.className),
                            "section" to selectedSectionString,
                            "chapter" to alertView?.findViewById<EditText>(R.id.et_live_class_chapter_update)
                                ?.text.toString(),
                            "topic" to alertView?.findViewById<EditText>(R.id.et_live_class_topic_update)
                                ?.text.toString(),
                            "url" to alertView?.findViewById<EditText>(R.id.et_live_class_url_update)?.text.toString(),
                            "status" to actInact,
                            "endtime" to alertView?.findViewById<TextView>(R.id.tv_live_class_end_time_dialog)
                                ?.text.toString(),
                            "duration" to dura.toString()
                        )

                        showLog(this@ActivityViewLiveClassTeacherGMeetOther, "maaaapspspps-> $map")
                        // The update is posted with request code 600, and the reply goes through
                        // the ResponseCallback overloads.
                        VolleyHandler.addRequestWithPostParam(
                            this@ActivityViewLiveClassTeacherGMeetOther,
                            UPDATE_LIVE_CLASS_TEACHER_OTHER,
                            600, map
                        )
                    } else {
                        showInternetUnavailable(this@ActivityViewLiveClassTeacherGMeetOther)
                    }
                }

            })





        // Preselects the radio button that matches the stored status; statuses other than 1 and 2
        // leave both unchecked.
        when (model.status) {
            1 -> {
                alertView?.findViewById<RadioButton>(R.id.rb_act_view)?.isChecked = true
            }

            2 -> {
                alertView?.findViewById<RadioButton>(R.id.rb_inact_view)?.isChecked = true
            }

        }


        build.setView(alertView)
        // The created dialog is stored in the field before show() so that a later success reply
        // can find and dismiss it.
        dialog = build.create()
        dialog?.show()
    }

    /**
     * Sets today's Calendar to the given hour and minute, adds the duration in minutes and formats
     * the result with TIME_FORMAT_APP. For example 10:45 plus 90 gives 12:15, and 23:30 plus 60
     * rolls into the next day and gives 00:30.
     */
    internal fun calculateEndTime(hour: Int, minute: Int, duration: Int): String {
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)

        cal.add(Calendar.MINUTE, duration)
        return TIME_FORMAT_APP.format(cal.time)
    }

    /**
     * Holds the section names picked in the currently open edit dialog; showDialogUpdate reseeds
     * it and the tap listener changes it.
     */
    private val dialogSelectedSectionList: MutableList<String> = mutableListOf()

}
