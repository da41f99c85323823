/*
 * Runs one screen where a teacher records absences for one class, section, date and period, and
 * then sends the result to the server. When it opens it fetches the SMS settings and the holiday
 * info together; a holiday reply with status 1 then starts the request for the student list, which
 * is filtered and handed to StudentAdapter. Adapter callbacks fill two id sets and two id-to-model
 * maps as boxes are ticked. The submit button posts those sets, and a successful reply sends push
 * messages and, if the settings allow it, SMS. Every reply comes back through the ResponseCallback
 * methods and is told apart by its integer request code.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.StudentAdapter
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.GET_HOLIDAY
import com.jalrinix.schoolapp.utils.POST_ATTENDANCE_PERIOD
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.makeSMSAbsent
import com.jalrinix.schoolapp.utils.makeSMSPresent
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Request codes used here: 2500 for app info, 500 for holiday, 100 for the student list, 200 for
 * submit, 800 for push, from 6000 for absent SMS and from 25000 for present SMS.
 */
class ActivitySubmitAttendanceWithPeriod : AppCompatActivity(), ResponseCallback {
    /**
     * Built in onCreate with an empty list and filled later by updateAdapter once the code-100
     * reply arrives.
     */
    internal var adapter: StudentAdapter? = null
    private var progress: ProgressDialog? = null
    /**
     * Second progress dialog, covering the submit and SMS phase; the first one covers the initial
     * loading.
     */
    internal var progress2: ProgressDialog? = null
    /**
     * Ids of students marked absent, kept in tick order; it becomes the "idno" array in the submit
     * JSON.
     */
    private val linkedHashSet = LinkedHashSet<String>()
    internal lateinit var intentModel: IntentModel
    /**
     * Ids unticked through onEntryUpdate; sent as "delete_entry" and used for the present
     * messages.
     */
    private val deleteSet = HashSet<String>()
    /**
     * Short display format for the toolbar title; the intent date is first parsed with
     * SERVER_DATE_FORMAT.
     */
    private val sdf = SimpleDateFormat("dd-MM-yy", Locale.ROOT)
    /**
     * Loaded from and saved to the "attendance_sort_type" preference, so the chosen order is kept
     * between visits.
     */
    private var attendanceSortType = 0     //0:default,1:name,2:roll,3:adm.
    private var sortDialog: AlertDialog? = null
    internal var sp: SharedPreferences? = null
    /**
     * Mirrors linkedHashSet with the full model, so messages can use names and phone numbers after
     * submit.
     */
    private val dataMap = HashMap<String, StudentModel>()
    /**
     * Mirrors deleteSet with the full model, in the same way dataMap mirrors linkedHashSet.
     */
    private val deleteMap = HashMap<String, StudentModel>()
    /**
     * Counts SMS requests still waiting for a reply; the screen closes when a reply brings it down
     * to zero.
     */
    private val atomicInt = AtomicInteger(0)
    internal var addedBy: String? = ""
    internal var session: String? = ""
    private var schoolID: String? = ""
    private var appColor = 0
    /**
     * Period number from the intent, 0 if the extra is missing; it filters att_status and is
     * posted with the submit.
     */
    internal var period = 0
    /**
     * Both flags stay 0 unless the code-2500 reply sets them, so no SMS goes out if that reply
     * fails or comes after the submit.
     */
    private var isSMSAllowedPre = 0     // 0-> DontSend (Default), 1-> Send
    private var isSMSAllowedAbs = 0     // 0-> DontSend (Default), 1-> Send

    /**
     * Sets up the themed toolbar, the title, the list with its callbacks and the session values
     * from prefs. With internet it starts the loading requests, and it wires the search box and
     * the submit button.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_attendance)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)
        toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.submit_button).setBackgroundColor(appColor)

        val className = intent.getStringExtra("class") ?: ""
        val section = intent.getStringExtra("section") ?: ""
        val date = intent.getStringExtra("date") ?: ""
        intentModel = IntentModel(className, section, date)
        // Passed as an Int extra, unlike the other three values, which are String extras that
        // default to "".
        period = intent.getIntExtra("period", 0)
        showLog(this, intentModel)
        // A blank section leaves the suffix out: class "5" with section "A" gives "(5-A)", while
        // class "5" with section "" gives "(5)".
        val title = if (intentModel.section.isEmpty() || intentModel.section.isBlank())
            "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className})"
        else
            "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className}-${intentModel.section})"
        findViewById<TextView>(R.id.app_title).text = title

        // Both dialogs have to exist before any request runs, because the reply handlers dismiss
        // them.
        createProgressDialog()
        createProgressDialog2()

        findViewById<RecyclerView>(R.id.rec_submit_att).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_submit_att).layoutManager = LinearLayoutManager(this)
        adapter = StudentAdapter(ArrayList())
        adapter?.setOnItemTapListener(object : StudentAdapter.OnItemTapListener {
            // Ticked removes the student from the delete set and map; unticked adds them, so the
            // set only holds entries currently unticked.
            override fun onEntryUpdate(model: StudentModel, isChecked: Boolean) {
                if (isChecked) {
                    deleteSet.remove(model.id)
                    deleteMap.remove(model.id)
                } else {
                    deleteSet.add(model.id)
                    deleteMap[model.id] = model
                }
            }

            // Keeps linkedHashSet and dataMap in step: ticking absent adds to both and unticking
            // removes from both, so a repeated tick does not create a duplicate.
            override fun onAbsentSelected(model: StudentModel, isChecked: Boolean) {
                if (isChecked) {
                    linkedHashSet.add(model.id)
                    dataMap[model.id] = model
                } else {
                    linkedHashSet.remove(model.id)
                    dataMap.remove(model.id)
                }
            }
        })

        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("idno", "")
        // Read before the list loads so the code-100 handler can sort with it right away.
        attendanceSortType = sp?.getInt("attendance_sort_type", 0) ?: 0
        findViewById<RecyclerView>(R.id.rec_submit_att).adapter = adapter

        // Without internet nothing is requested, so the list stays empty and no dialog is shown.
        if (hasInternet(this)) {
            progress?.show()
            // Both loading requests share the first progress dialog, and the first JSON reply to
            // arrive dismisses it.
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 2500, 2)
            val holidayURL = GET_HOLIDAY

            // Only the class is URI-encoded; date, session and school_id go into the query as they
            // are.
            var newHolidayURL = "$holidayURL?date=${intentModel.date}"
            newHolidayURL = "$newHolidayURL&session=$session"
            newHolidayURL = "$newHolidayURL&school_id=$schoolID"
            newHolidayURL = "$newHolidayURL&class=${Uri.encode(intentModel.className)}"
            VolleyHandler.addRequestWithoutPostParam(this, newHolidayURL, 500, 2)
        }

        val searchBox = findViewById<EditText>(R.id.search_box)
        searchBox.addTextChangedListener(ActivitySubmitAttendanceWithPeriodSearchWatcher(this))
        val submitButton = findViewById<TextView>(R.id.submit_button)
        submitButton.setOnClickListener {
            // With nothing ticked absent and nothing unticked, submitting would post empty arrays,
            // so a toast is shown in its place.
            if (linkedHashSet.isEmpty() && deleteSet.isEmpty()) {
                showShortToast(this, "Please select at least one student to submit attendance")
            } else {
                val jsonObject = JSONObject()
                // JSONArray over the LinkedHashSet keeps tick order, for example ["S12","S07"] if
                // S12 was ticked first.
                jsonObject.put("idno", JSONArray(linkedHashSet))
                // The server gets the number 0, not an empty array, when no entry was unticked.
                if (deleteSet.isNotEmpty())
                    jsonObject.put("delete_entry", JSONArray(deleteSet))
                else
                    jsonObject.put("delete_entry", 0)
                jsonObject.put("session", session)
                // The school id is sent as the stored schoolID.
                jsonObject.put("school_id", schoolID)
                jsonObject.put("added_by", addedBy)
                jsonObject.put("date", intentModel.date)
                jsonObject.put("period", period)
                val map = LinkedHashMap<String, String>()
                map["json"] = jsonObject.toString()
                showLog(this, jsonObject.toString())

                // Stays visible until finish, until a failed submit reply, or until a send method
                // dismisses it right after queuing its SMS.
                progress2?.show()
                VolleyHandler.addRequestWithPostParam(
                    this,
                    POST_ATTENDANCE_PERIOD,
                    200,
                    map
                )
            }
        }
        // Built once per screen; the menu sort item only shows it again.
        sortDialog = createSortDialogInstance()
    }

    // Push notifications use code 800, which no reply handler acts on.
    private fun sendAttendancePushNotifications() {
        // Goes to every absent and every unticked student, with or without a phone number, unlike
        // the SMS methods.
        for (entry in dataMap.entries) {
            val studentModel = entry.value
            val strSMS = makeSMSAbsent(
                fatherName = studentModel.fatherName,
                studentName = studentModel.name,
                createdClass = studentModel.className,
                section = studentModel.section,
                date = intentModel.date,
                appName = resources.getString(R.string.app_name)
            )
            sendPushNotificationToStudent(
                msg = strSMS,
                session = session.toString(),
                studentId = studentModel.id
            )
        }

        // Unticked students get the present wording from makeSMSPresent.
        for (entry in deleteMap.entries) {
            val studentModel = entry.value
            val strSMS = makeSMSPresent(
                fatherName = studentModel.fatherName,
                studentName = studentModel.name,
                createdClass = studentModel.className,
                section = studentModel.section,
                date = intentModel.date,
                appName = resources.getString(R.string.app_name)
            )
            sendPushNotificationToStudent(
                msg = strSMS,
                session = session.toString(),
                studentId = studentModel.id
            )
        }
    }

    /**
     * Posts one SMS request for each absent student with a non-blank phone and counts each one in
     * atomicInt.
     */
    private fun sendSMSAbsentNew() {
        // Sent to students who are absent
        var reqCode = 6000
        for (entry in dataMap.entries) {
            val studentModel = entry.value
            // isNotBlank alone already excludes the empty string; students failing the check are
            // neither sent nor counted.
            if (studentModel.phone.isNotEmpty() && studentModel.phone.isNotBlank()) {
                val strSMS = makeSMSAbsent(
                    fatherName = studentModel.fatherName,
                    studentName = studentModel.name,
                    createdClass = studentModel.className,
                    section = studentModel.section,
                    date = intentModel.date,
                    appName = resources.getString(R.string.app_name)
                )
                val sendJSON = JSONObject()
                sendJSON.put("mobile", studentModel.phone)
                sendJSON.put("str", strSMS)
                sendJSON.put("session", session)
                sendJSON.put("page", "Android/Teacher/SubmitAttendance/Absent")
                sendJSON.put("school_id", schoolID)
                sendJSON.put("Added_by", addedBy)

                showLog(this, sendJSON)
                val map = HashMap<String, String>()
                map["json"] = sendJSON.toString()
                // reqCode rises per message: three absent students with phones use 6000, 6001 and
                // 6002, and atomicInt goes up by 3.
                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    reqCode++,
                    map
                )
                // Incremented after queuing; replies come back on the main thread after this loop
                // ends, so the count is complete before any decrement.
                atomicInt.incrementAndGet()
            }
        }
        // Dismissed as soon as the requests are queued, so the teacher is not blocked while the
        // SMS replies come in.
        dismissProgressDialog2()
    }

    /**
     * Same as sendSMSAbsentNew but for unticked students, with present wording and a request-code
     * range starting at 25000.
     */
    private fun sendSMSPresentNew() {
        // Sent to students who are present
        var reqCode = 25000
        // Codes from 25000 also satisfy the ">= 6000" test in the string handler, so these replies
        // lower the same counter.
        for (entry in deleteMap.entries) {
            val studentModel = entry.value
            if (studentModel.phone.isNotEmpty() && studentModel.phone.isNotBlank()) {
                val strSMS = makeSMSPresent(
                    fatherName = studentModel.fatherName,
                    studentName = studentModel.name,
                    createdClass = studentModel.className,
                    section = studentModel.section,
                    date = intentModel.date,
                    appName = resources.getString(R.string.app_name)
                )
                val sendJSON = JSONObject()
                sendJSON.put("mobile", studentModel.phone)
                sendJSON.put("str", strSMS)
                sendJSON.put("session", session)
                sendJSON.put("page", "Android/Teacher/SubmitAttendance/Present")
                sendJSON.put("school_id", schoolID)
                sendJSON.put("Added_by", addedBy)

                showLog(this, sendJSON)
                val map = HashMap<String, String>()
                map["json"] = sendJSON.toString()
                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    reqCode++,
                    map
                )
                atomicInt.incrementAndGet()
            }
        }
        // Does the same as the call in sendSMSAbsentNew; when both send methods run, the second
        // call finds the dialog already closed.
        dismissProgressDialog2()
    }

    /**
     * Handles the replies read as plain strings: the submit result (200) and SMS results (6000 and
     * up). Other codes, including 800, fall through without any action.
     */
    public override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            if (requestCode == 200) {
                val jsonObject = JSONObject(response)
                // The success branch reads "data" as the toast text, while the failure branch
                // reads "msg".
                if (jsonObject.optInt("status") == 1) {
                    val msg = jsonObject.getString("data")
                    showShortToast(this, msg)
                    sendAttendancePushNotifications()
                    if (isSMSAllowedPre == 1) {
                        // SEND SMS
                        sendSMSPresentNew()
                    }
                    if (isSMSAllowedAbs == 1) {
                        // SEND SMS
                        sendSMSAbsentNew()
                    }
                    // With no SMS to wait for, the screen closes at once; otherwise the last SMS
                    // reply closes it.
                    if (isSMSAllowedPre != 1 && isSMSAllowedAbs != 1) {
                        dismissProgressDialog2()
                        finish()
                    }
                } else {
                    // On failure both dialogs close and the screen stays, so the ticks are kept
                    // and the teacher can submit again.
                    val msg = jsonObject.getString("msg")
                    showShortToast(this, msg)
                    dismissProgressDialog2()
                    dismissProgressDialog()
                }

            } else if (requestCode >= 6000) {
                // Logs the code with the reply so each SMS result can be matched to its request.
                showLog(this, "$requestCode<->$response")
                // Only the reply that brings the count to exactly zero closes the screen; earlier
                // replies only log.
                if (atomicInt.decrementAndGet() == 0) {
                    dismissProgressDialog2()
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles the JSON replies for app info (2500), holiday (500) and the student list (100), and
     * dismisses the loading dialog whatever the code.
     */
    public override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            when (requestCode) {
                2500 -> {
                    if (response.optInt("status") == 1) {
                        // Any missing key throws and ends in showJSONError, leaving both SMS flags
                        // at 0.
                        val data = response.getJSONObject("data").getJSONObject("status-info")
                        isSMSAllowedPre = data.getInt("att_pre_status")
                        isSMSAllowedAbs = data.getInt("att_abs_status")
                    }
                }
                500 -> {
                    if (response.optInt("status") == 1) {
                        val data = response.getJSONObject("data")
                        // The key names are read exactly as the server sends them.
                        adapter?.updateHolidayData(data.getString("reasion"), data.getString("day"))

                        // The student request runs only after a holiday reply with status 1, so
                        // the list loads only in that case.
                        val alreadySubmitted =
                            STUDENT + "?session=" + session + "&date=" + intentModel.date
                        showLog(this, alreadySubmitted)
                        VolleyHandler.addRequestWithoutPostParam(
                            this,
                            alreadySubmitted,
                            100,
                            2
                        )
                    }
                }

                // Builds StudentModels from "student", collects the ids absent in this period from
                // "att_status", filters by class and section, and then fills and sorts the
                // adapter.
                100 -> {
                    if (response.optInt("status") == 1) {
                        val data = response.getJSONObject("data")
                        val studentList1 = ArrayList<StudentModel>()
                        val jsonArray1 = data.getJSONArray("student")
                        val jsonArrayLength1 = jsonArray1.length()
                        for (i in 0 until jsonArrayLength1) {
                            val jobj = jsonArray1.getJSONObject(i)
                            val idno = jobj.getString("idno")
                            val admission = jobj.getString("admissionno")
                            val name = jobj.getString("name")
                            val fname = jobj.getString("fname")
                            val income = jobj.getString("fincome")
                            val className = jobj.getString("class")
                            val section = jobj.getString("section")
                            val phone = jobj.getString("mobile")

                            val model =
                                StudentModel(
                                    id = idno,
                                    admNo = admission,
                                    name = name,
                                    fatherName = fname,
                                    rollNumber = income,
                                    className = className,
                                    section = section,
                                    phone = phone
                                )
                            studentList1.add(model)
                        }
                        val absentIds = ArrayList<String>()
                        // optJSONArray gives null when "att_status" is missing, and then no
                        // student is pre-marked absent.
                        val absentArray = data.optJSONArray("att_status")
                        if (absentArray != null) {
                            val len = absentArray.length()
                            for (i in 0 until len) {
                                val jObject = absentArray.getJSONObject(i)
                                // Each "period" value is a JSON array string parsed into ints; for
                                // example "[1,3]" with period 3 adds that idno.
                                val periodArray =
                                    Gson().fromJson(
                                        jObject.optString("period"),
                                        Array<Int>::class.java
                                    ).toMutableList()
                                // The same idno listed under several entries is added once per
                                // matching entry.
                                if (periodArray.contains(period))
                                    absentIds.add(jObject.getString("idno"))
                            }
                        }

                        // Class match ignores case; an empty intent section keeps every section,
                        // so section "" keeps both "5-A" and "5-B" rows of class "5".
                        val studentList: List<StudentModel> = studentList1.filter {
                            it.className.equals(
                                intentModel.className,
                                ignoreCase = true
                            ) && (intentModel.section.isEmpty() || it.section.equals(
                                intentModel.section,
                                ignoreCase = true
                            ))
                        }

                        // Sorting comes after the update so the saved order applies to the newly
                        // loaded list.
                        adapter?.updateAdapter(studentList, absentIds)
                        adapter?.sortAdapter(attendanceSortType)
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any failed request, SMS ones included, closes both dialogs and shows one generic server
     * error; the SMS counter is not lowered here.
     */
    public override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        dismissProgressDialog()
        dismissProgressDialog2()
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * The home arrow acts as back and the sort item opens the prebuilt dialog; any other item
     * returns false without calling super.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_sort) {
            sortDialog?.show()
            return true
        }
        // Reached for any menu item that is neither home nor sort.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }

    /**
     * Not cancelable, so the teacher cannot dismiss it while the initial data loads.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    /**
     * Checked with isShowing so it can be called from several handlers without error when the
     * dialog is already closed.
     */
    private fun dismissProgressDialog() {
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
    }

    /**
     * Same setup as the first dialog, kept apart so the submit phase can be shown and dismissed on
     * its own.
     */
    private fun createProgressDialog2() {
        progress2 = ProgressDialog(this)
        progress2?.isIndeterminate = true
        progress2?.setCancelable(false)
        progress2?.setMessage("Please wait...")
        progress2?.setTitle("Loading Data")
    }

    /**
     * Called from several paths in the submit flow; the isShowing check makes repeated calls have
     * no effect.
     */
    private fun dismissProgressDialog2() {
        if (progress2?.isShowing == true) {
            progress2?.dismiss()
        }
    }

    /**
     * Creates the dialog for choosing the student sort order.
     */
    private fun createSortDialogInstance(): AlertDialog {
        // A semibold font marks the chosen option and a regular font the others; getFont may
        // return null.
        val proximaSemiBold: Typeface? =
            ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaRegular: Typeface? = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val alertDialog = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_sorting, null)

        val tvHeader = view.findViewById<TextView>(R.id.tv_header_sort)
        tvHeader.setBackgroundColor(appColor)

        val rgSort = view.findViewById<RadioGroup>(R.id.radio_group)
        rgSort.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        rgSort.dividerDrawable =
            ContextCompat.getDrawable(this, android.R.drawable.divider_horizontal_textfield)
        // The saved choice is ticked before the listeners are attached, so opening the dialog does
        // not sort again or rewrite the preference. Type 0 ticks nothing.
        when (attendanceSortType) {
            1 -> view.findViewById<RadioButton>(R.id.rb_name).apply {
                this.isChecked = true
                typeface = proximaSemiBold
            }
            2 -> view.findViewById<RadioButton>(R.id.rb_roll).apply {
                this.isChecked = true
                typeface = proximaSemiBold
            }
            3 -> view.findViewById<RadioButton>(R.id.rb_adm).apply {
                this.isChecked = true
                typeface = proximaSemiBold
            }
        }

        // Each listener acts only on the button being ticked, sorts the adapter, moves the bold
        // font to it and saves its number.
        view.findViewById<RadioButton>(R.id.rb_name).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(1)
                compoundButton.typeface = proximaSemiBold
                view.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaRegular
                view.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaRegular
                // apply() writes asynchronously, and the value is read again in the next onCreate.
                sp?.edit()?.putInt("attendance_sort_type", 1)?.apply()
            }
        }

        view.findViewById<RadioButton>(R.id.rb_roll).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(2)
                compoundButton.typeface = proximaSemiBold
                view.findViewById<RadioButton>(R.id.rb_name).typeface = proximaRegular
                view.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaRegular
                sp?.edit()?.putInt("attendance_sort_type", 2)?.apply()
            }
        }

        view.findViewById<RadioButton>(R.id.rb_adm).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(3)
                compoundButton.typeface = proximaSemiBold
                view.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaRegular
                view.findViewById<RadioButton>(R.id.rb_name).typeface = proximaRegular
                sp?.edit()?.putInt("attendance_sort_type", 3)?.apply()
            }
        }

        alertDialog.setView(view)
        return alertDialog.create()
    }

    /**
     * Posts one push request for one student with a fixed "Attendance" title; every call uses code
     * 800, so one student's call cannot be told from another's.
     */
    private fun sendPushNotificationToStudent(msg: String, session: String, studentId: String) {
        val map = mutableMapOf<String, String>()
        map["msg"] = msg
        map["session"] = session
        map["title"] = "Attendance"
        map["id"] = studentId
        // The map passed here is the mutable map built above with four fields.
        VolleyHandler.addRequestWithPostParam(
            this, PUSH_NOTIFICATION_STUDENT_WISE,
            800,
            map
        )
    }

    /**
     * Holds the three String extras read in onCreate, each "" if missing.
     */
    internal data class IntentModel(val className: String, val section: String, val date: String)
}
