/*
 * Lets a teacher mark absences for one class, section and date, submit them, and notify parents.
 * On creation it queues an app-info request (code 2500), which sets the SMS flags, and a holiday
 * request (code 500). A successful holiday reply queues the student-list request (code 100), which
 * fills StudentAdapterColored and records students already saved as absent. Adapter callbacks
 * collect newly absent students and cleared absent entries into paired sets and maps, and the
 * submit button sends them in one POST (code 200). A successful submit sends push notifications
 * and, depending on the SMS flags, SMS requests whose replies are counted down by atomicInt before
 * the screen closes.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.StudentAdapterColored
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.GET_HOLIDAY
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.POST_ATTENDANCE
import com.jalrinix.schoolapp.utils.POST_SUBMIT_CLASS_ATTENDANCE
import com.jalrinix.schoolapp.utils.SEND_ATTENDANCE_MESSAGE
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.makeSMSAbsent
import com.jalrinix.schoolapp.utils.makeSMSPresent
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback, so every VolleyHandler request queued here reports back to the
 * onLegitResponse overloads or onErrorResponse. The integer request code passed when queuing tells
 * the handlers which request a reply belongs to.
 */
class ActivitySubmitAttendanceColored : AppCompatActivity(), ResponseCallback {

    /**
     * Assigned once in onCreate from the "class", "section" and "date" extras. The title, every
     * request URL and the message builders read it, so it must be set before anything else uses
     * it.
     */
    private lateinit var intentModel: IntentModel
    /**
     * Holds the IDs of students newly marked absent. mutableSetOf keeps insertion order, so the
     * "idno" array is sent in the order the teacher tapped. Kept in step with dataMap, which holds
     * the full model needed for messages.
     */
    private val linkedHashSet = mutableSetOf<String>()
    /**
     * Holds the IDs whose saved absent entry was unticked. Paired with deleteMap, and an ID is
     * removed again if the teacher re-ticks that student.
     */
    private val deleteSet = hashSetOf<String>()
    /**
     * Used only for the toolbar title; dates sent to the server stay in SERVER_DATE_FORMAT.
     */
    private val sdf = SimpleDateFormat("dd-MM-yy", Locale.ROOT)
    /**
     * progress covers the initial loading requests and is dismissed by the first JSON object reply
     * or by any error. progress2 covers submission and messaging.
     */
    private var progress: ProgressDialog? = null
    private var progress2: ProgressDialog? = null
    var adapter: StudentAdapterColored? = null
    private val dataMap = hashMapOf<String, StudentModel>()
    private val deleteMap = hashMapOf<String, StudentModel>()
    /**
     * Counts SMS requests still waiting for a reply. It goes up once per queued SMS and down in
     * the string handler for codes of 6000 and above; reaching zero closes the screen.
     */
    private val atomicInt = AtomicInteger(0)
    private var appColor = 0
    private var sortDialog: AlertDialog? = null
    /**
     * Saved ordering choice: 1, 2 and 3 match the rb_name, rb_roll and rb_adm buttons. The default
     * 0 leaves no button selected.
     */
    private var attendanceSortType: Int = 0
    private var sp: SharedPreferences? = null
    private var addedBy: String? = ""
    private var session: String? = ""
    private var schoolID: String? = ""
    /**
     * SMS flags read from the app-info reply. They stay 0 until that reply arrives, so a submit
     * made before then, or after that request fails, sends no SMS.
     */
    private var isSMSAllowedPre = 0
    private var isSMSAllowedAbs = 0
    private var period = ""
    /**
     * Class-filtered roster from the last student-list reply, used to find the students who get a
     * plain present notification.
     */
    private val studentListCommon = mutableListOf<StudentModel>()
    /**
     * IDs the server reported in "att_status" as already absent for this date. These students get
     * no present notification unless their entry was cleared.
     */
    private val savedAbsentIds = hashSetOf<String>()


    /**
     * This screen does not use array replies, so the default handling is kept.
     */
    override fun onLegitResponse(response: JSONArray, i: Int) {
        super.onLegitResponse(response, i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_attendance)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Colouring the status bar needs API 21, so older devices keep the theme colour.
        if (Build.VERSION.SDK_INT >= 21) window?.statusBarColor = appColor
        findViewById<TextView>(R.id.submit_button).setBackgroundColor(appColor)

        val className = intent.getStringExtra("class") ?: ""
        val section = intent.getStringExtra("section") ?: ""
        val date = intent.getStringExtra("date") ?: ""
        intentModel = IntentModel(className, section, date)
        period = intent.getStringExtra("period") ?: ""

        showLog(this, intentModel)

        // isBlank also covers the empty case, so a whitespace-only section gives the class-only
        // form. For class "8" and section "A" the title ends in "(8-A)".
        val title = if (intentModel.section.isNotEmpty() && !intentModel.section.isBlank()) {
            "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className}-${intentModel.section})"
        } else {
            "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className})"
        }

        findViewById<TextView>(R.id.app_title).text = title
        findViewById<LinearLayout>(R.id.ll_symbol_legend).visibility = View.VISIBLE

        createProgressDialog()
        createProgressDialog2()

        findViewById<RecyclerView>(R.id.rec_submit_att).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_submit_att).layoutManager = LinearLayoutManager(this)

        //init adapter
        adapter = StudentAdapterColored(ArrayList())
        // The listener keeps two separate records. onAbsentSelected tracks new absences.
        // onEntryUpdate tracks saved absences being cleared (unchecked adds to deleteSet) or
        // restored (checked removes from it). A repeated add changes nothing, because the sets and
        // maps key by ID.
        adapter?.setOnItemTapListener(object : StudentAdapterColored.OnItemTapListener {
            override fun onAbsentSelected(model: StudentModel, isChecked: Boolean) {
                if (isChecked) {
                    linkedHashSet.add(model.id)
                    dataMap[model.id] = model
                } else {
                    linkedHashSet.remove(model.id)
                    dataMap.remove(model.id)
                }
            }

            override fun onEntryUpdate(model: StudentModel, isChecked: Boolean) {
                if (isChecked) {
                    deleteSet.remove(model.id)
                    deleteMap.remove(model.id)
                } else {
                    deleteSet.add(model.id)
                    deleteMap[model.id] = model
                }
            }
        })

        // Session, school and teacher ID come from the login preferences and default to empty
        // strings. All three go into the requests below.
        sp = getSharedPreferences("teacher_login", MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("idno", "")

        attendanceSortType =
            sp?.getInt("attendance_sort_type", 0) ?: 0
        findViewById<RecyclerView>(R.id.rec_submit_att).adapter = adapter

        // Without internet nothing is requested, so the list stays empty and only the
        // empty-selection path of the submit button can run.
        if (hasInternet(this)) {
            progress?.show()
            // Code 2500 loads the SMS flags. It is queued first, but its reply may arrive before
            // or after the holiday reply, and either reply dismisses progress.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                APP_INFO_API,
                2500,
                2
            )
            // The class name is URI-encoded so spaces or symbols in it cannot break the query
            // string. Session and school ID are inserted unencoded.
            val url =
                "$GET_HOLIDAY?date=${intentModel.date}&session=$session&school_id=$schoolID&class=${Uri.encode(intentModel.className)}"
            // Code 500. Its successful reply is what queues the student-list request, so the
            // roster loads only after the holiday check returns status 1.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                url,
                500,
                2
            )

        }

        findViewById<EditText>(R.id.search_box).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke hands filtering to the adapter. The selection sets are left
                // alone, so students hidden by the filter stay marked.
                adapter?.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<TextView>(R.id.submit_button).setOnClickListener erfjgteorifjf@{

            //below code is used for regular student attendance

            if (linkedHashSet.isEmpty() && deleteSet.isEmpty()) {

                if (isAppJDS) {
                    progress2?.show()
                    val paramsMap = jsonObjectOf(
                        "session" to session.toString(),
                        "added_by" to addedBy.toString(),
                        "selected_date" to intentModel.date,
                        "class" to intentModel.className,
                        "section" to intentModel.section
                    )
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        POST_SUBMIT_CLASS_ATTENDANCE,
                        300,
                        mutableMapOf("json" to paramsMap.toString())
                    )
                } else
                    showShortToast(
                        this@ActivitySubmitAttendanceColored,
                        "Please select at least one student to submit attendance"
                    )
                // Returns from the labelled click lambda only, so nothing below is sent for an
                // empty selection.
                return@erfjgteorifjf
            }

            // New absentee IDs go in "idno" and cleared IDs in "delete_entry"; with nothing
            // cleared, that key holds 0 instead of an empty array. For example, ticking two
            // students and unticking none sends an "idno" array of two and "delete_entry" 0.
            val jsonArray = JSONArray(linkedHashSet)
            val attendanceJSON = JSONObject()
            attendanceJSON.put("idno", jsonArray)
            if (deleteSet.isNotEmpty()) {
                attendanceJSON.put("delete_entry", JSONArray(deleteSet))
            } else attendanceJSON.put("delete_entry", 0)
            attendanceJSON.put("session", session)
            attendanceJSON.put("school_id", schoolID)
            attendanceJSON.put("added_by", addedBy)
            attendanceJSON.put("date", intentModel.date)
            attendanceJSON.put("period", period)
            val attendanceMap = mutableMapOf<String, String>()
            // The whole object is sent as a single "json" form field.
            attendanceMap["json"] = attendanceJSON.toString()
            showLog(this, attendanceJSON.toString())
            progress2?.show()
            VolleyHandler.addRequestWithPostParam(
                this@ActivitySubmitAttendanceColored,
                POST_ATTENDANCE, 200, attendanceMap
            )
        }
        // Built here, after attendanceSortType has been read, so the dialog opens with the saved
        // choice already selected.
        sortDialog = createSortDialogInstance()
    }

    /**
     * Runs only after a successful code-200 submit, in three passes: absent notices for new
     * absentees, present notices for cleared entries, and a plain present line for the rest of the
     * roster. Example: with roster A, B, C, D, where B is newly absent, C is cleared and D is
     * saved absent, B gets an absent notice, C a present notice, A the plain line and D nothing.
     */
    private fun sendAttendancePushNotifications() {
        // push notification to parents of absent students
        for ((_, studentModel) in dataMap) {
            val smsMesage = makeSMSAbsent(
                studentModel.fatherName, studentModel.name,
                studentModel.className, studentModel.section, intentModel.date,
                resources.getString(R.string.app_name)
            )
            sendPushNotificationToStudent(smsMesage, session.toString(), studentModel.id)
        }
        // push notification to parents of students whose absent entry was removed
        for ((_, studentModel) in deleteMap) {
            val smsMesage = makeSMSPresent(
                studentModel.fatherName, studentModel.name,
                studentModel.className, studentModel.section, intentModel.date,
                resources.getString(R.string.app_name)
            )
            sendPushNotificationToStudent(smsMesage, session.toString(), studentModel.id)
        }
        // push notification to parents of remaining present students
        for (studentModel in studentListCommon) {
            // Skips students already notified above and students still saved as absent, so no one
            // gets two notices or conflicting ones.
            if (dataMap.containsKey(studentModel.id) || deleteMap.containsKey(studentModel.id)
                || savedAbsentIds.contains(studentModel.id))
                continue
            sendPushNotificationToStudent(
                "Your Child ${studentModel.name} has been marked Present", session.toString(),
                studentModel.id
            )
        }
    }

    /**
     * Queues an absent SMS for each newly absent student who has a phone number. Request codes
     * count up from 6000, so every reply lands in the counting branch of the string handler.
     */
    private fun sendSMSAbsentNew() {
        var i = 6000
        for ((id, studentModel) in dataMap) {
            // isBlank already covers the empty case. Skipped students add nothing to atomicInt.
            if (studentModel.phone.isBlank() || studentModel.phone.isEmpty()) continue
            val smsMesage = makeSMSAbsent(
                studentModel.fatherName, studentModel.name,
                studentModel.className, studentModel.section, intentModel.date,
                resources.getString(R.string.app_name)
            )
            val paramsMap = JSONObject()
            paramsMap.put("mobile", studentModel.phone)
            paramsMap.put("str", smsMesage)
            paramsMap.put("session", session)
            // The template fields let the server build the message, while "str" carries the text
            // built on the device.
            paramsMap.put("page", "Android/Teacher/SubmitAttendance/Absent")
            paramsMap.put("school_id", schoolID)
            paramsMap.put("Added_by", addedBy)
            paramsMap.put("template_param", jsonObjectOf(
                "fname" to studentModel.fatherName,
                "name" to studentModel.name,
                "class" to studentModel.className,
                "section" to studentModel.section,
                "date" to intentModel.date,
                "app_name" to resources.getString(R.string.app_name),
                "type" to "absent"
            ))
            paramsMap.put("idno", studentModel.id)
            showLog(this, paramsMap)

            VolleyHandler.addRequestWithPostParam(
                this, SEND_ATTENDANCE_MESSAGE,
                i, hashMapOf("json" to paramsMap.toString())
            )
            // Each SMS gets its own code. The counter, not the code, decides when all of them have
            // answered.
            i++
            atomicInt.incrementAndGet()
        }
        // The dialog is hidden as soon as the requests are queued; closing the screen waits for
        // the countdown.
        dismissProgressDialog2()
    }

    /**
     * Same shape as sendSMSAbsentNew, but for the cleared entries in deleteMap. Its codes start at
     * 25000, which is also at or above 6000, so these replies are counted the same way.
     */
    private fun sendSMSPresentNew() {
        //sending SMS to all deleted student's parents
        var i = 25000
        for ((id, studentModel) in deleteMap) {
            if (studentModel.phone.isBlank() || studentModel.phone.isEmpty()) continue
            val smsMesage = makeSMSPresent(
                studentModel.fatherName, studentModel.name,
                studentModel.className, studentModel.section, intentModel.date,
                resources.getString(R.string.app_name)
            )

            val paramsMap = JSONObject()
            paramsMap.put("mobile", studentModel.phone)
            paramsMap.put("str", smsMesage)
            paramsMap.put("session", session)
            paramsMap.put("page", "Android/Teacher/SubmitAttendance/Present")
            paramsMap.put("school_id", schoolID)
            paramsMap.put("Added_by", addedBy)
            paramsMap.put("template_param", jsonObjectOf(
                "fname" to studentModel.fatherName,
                "name" to studentModel.name,
                "class" to studentModel.className,
                "section" to studentModel.section,
                "date" to intentModel.date,
                "app_name" to resources.getString(R.string.app_name),
                "type" to "present"
            ))
            paramsMap.put("idno", studentModel.id)
            showLog(this, paramsMap)


            VolleyHandler.addRequestWithPostParam(
                this, SEND_ATTENDANCE_MESSAGE,
                i, hashMapOf("json" to paramsMap.toString())
            )
            i++
            atomicInt.incrementAndGet()
        }
        dismissProgressDialog2()
    }

    /**
     * Handles string replies: 200 is the attendance submit, 300 the class submit, and any code of
     * 6000 or more an SMS reply. A parse failure in any branch shows a JSON error toast and leaves
     * the screen open.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {
                200 -> {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        val responseMsg = jsonObject.getString("data")
                        showShortToast(this, responseMsg)
                        sendAttendancePushNotifications()
                        // Present SMS are queued before absent ones, and both add to atomicInt as
                        // they are queued.
                        if (isSMSAllowedPre == 1) {
                            sendSMSPresentNew()
                        }
                        if (isSMSAllowedAbs == 1) {
                            sendSMSAbsentNew()
                        }
                        // With neither SMS flag set there is no countdown to close the screen, so
                        // it closes here.
                        if (isSMSAllowedPre != 1 && isSMSAllowedAbs != 1) {
                            dismissProgressDialog2()
                            finish()
                        }
                    } else {
                        // On failure the selections are kept, so the teacher can submit again.
                        dismissProgressDialog2()
                        val responseMsg = jsonObject.getString("msg")
                        showShortToast(this, responseMsg)
                    }
                }

                300 -> {
                    dismissProgressDialog2()
                    val jsonObject = JSONObject(response)
                    val responseMsg = jsonObject.getString("msg")
                    Toast.makeText(this, responseMsg, Toast.LENGTH_LONG).show()
                    // The long toast shows the server message in both cases; the screen closes
                    // only when isRequestSuccessful accepts the reply.
                    if (isRequestSuccessful(jsonObject)) finish()
                }

                else -> if (requestCode >= 6000) {
                    showLog(
                        this@ActivitySubmitAttendanceColored,
                        requestCode.toString() + "<->" + response
                    )
                    // Counts down once per SMS reply, and when the last one answers the count
                    // reaches zero and the screen closes. Failed requests go to onErrorResponse,
                    // which does not count down.
                    if (atomicInt.decrementAndGet() == 0) {
                        dismissProgressDialog2()
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles JSON object replies for the loading chain: 500 holiday, 100 student list, 2500 SMS
     * flags. progress is dismissed on the first of these, whatever its code.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@ActivitySubmitAttendanceColored, response)
        dismissProgressDialog()
        when (requestCode) {
            100 -> try {
                val status = response.optInt("status")
                if (status == 1) {
                    val dataObject = response.getJSONObject("data")
                    val studentList = mutableListOf<StudentModel>()
                    run {
                        val studentArray = dataObject.getJSONArray("student")
                        // Every field is read with getString, so one student object missing any
                        // key aborts the whole list through the catch below.
                        for (k in 0 until studentArray.length()) {
                            val studentObject = studentArray.getJSONObject(k)
                            val id_no = studentObject.getString("idno")
                            val admission_no = studentObject.getString("admissionno")
                            val student_name = studentObject.getString("name")
                            val father_name = studentObject.getString("fname")
                            val father_income = studentObject.getString("fincome")
                            val className = studentObject.getString("class")
                            val section = studentObject.getString("section")
                            val smsPhone = studentObject.getString("mobile")
                            val studentModel = StudentModel(
                                id_no, admission_no, student_name, father_name,
                                father_income, className, section, smsPhone
                            )
                            studentList.add(studentModel)
                        }
                    }
                    val idList = mutableListOf<String>()
                    // optJSONArray returns null when the key is absent. idList then stays empty
                    // and no one is shown as saved absent.
                    val attendanceStatusArray = dataObject.optJSONArray("att_status")
                    if (attendanceStatusArray != null) {
                        for (k in 0 until attendanceStatusArray.length()) {
                            val studentObject = attendanceStatusArray.getJSONObject(k)
                            val id = studentObject.getString("idno")
                            idList.add(id)
                        }
                    }
                    // Class names match case-insensitively, and an empty section keeps every
                    // section of that class. For example, class "8" with section "" keeps students
                    // of both 8-A and 8-B.
                    val filterList = studentList.filter { studentModel: StudentModel ->
                        (studentModel.className.equals(intentModel.className, true)
                                && (intentModel.section.isEmpty()
                                || studentModel.section.equals(intentModel.section, true)))
                    }
                    // The adapter gets the saved absent IDs so it can show those students as
                    // marked. Sorting is applied again because the new list replaces the old
                    // order.
                    adapter?.updateAdapter(filterList, idList)
                    adapter?.sortAdapter(attendanceSortType)
                    // Cleared before refilling, so a repeated load does not duplicate entries.
                    studentListCommon.clear()
                    studentListCommon.addAll(filterList)
                    savedAbsentIds.clear()
                    savedAbsentIds.addAll(idList)
                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            500 -> try {
                val status = response.optInt("status")
                // Only status 1 moves on to the student list; any other status ends the loading
                // chain without a message.
                if (status == 1) {
                    val holiday_map = response.getJSONObject("data")
                    adapter?.updateHolidayData(
                        holiday_map.getString("reasion"),
                        holiday_map.getString("day")
                    )
                    val requestURL = "$STUDENT?session=$session&date=${intentModel.date}"
                    showLog(this, requestURL)
                    VolleyHandler.addRequestWithoutPostParam(
                        this, requestURL,
                        100, 2
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            2500 -> try {
                val status = response.optInt("status")
                if (status == 1) {
                    val data = response.getJSONObject("data")
                    val statusInfo = data.getJSONObject("status-info")
                    // getInt throws if a flag is missing. Any flag read before the failure keeps
                    // its new value, and the catch shows a JSON error.
                    isSMSAllowedPre = statusInfo.getInt("att_pre_status")
                    isSMSAllowedAbs = statusInfo.getInt("att_abs_status")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }


    /**
     * Any failed request, whether for loading or messaging, hides both dialogs and shows a server
     * error. The screen stays open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        dismissProgressDialog()
        dismissProgressDialog2()
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * The home arrow acts like back. The sort item opens the dialog built in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == R.id.action_sort -> {
                sortDialog?.show()
                return true
            }
            else -> return false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }


    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    private fun dismissProgressDialog() {
        // The isShowing check makes repeated dismiss calls from several replies harmless.
        if (progress != null && progress!!.isShowing) progress!!.dismiss()
    }

    private fun createProgressDialog2() {
        progress2 = ProgressDialog(this)
        progress2?.isIndeterminate = true
        progress2?.setCancelable(false)
        progress2?.setMessage("Please wait...")
        progress2?.setTitle("Loading Data")
    }

    private fun dismissProgressDialog2() {
        if (progress2 != null && progress2!!.isShowing) progress2!!.dismiss()
    }

    /**
     * Each listener acts only on its checked event, so the button that becomes unchecked when
     * another is picked does nothing. A pick re-sorts the list, bolds the chosen label and saves
     * the type, which the next onCreate reads.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val proxima_bold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proxima_regular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val builder = AlertDialog.Builder(this)
        val v: View = View.inflate(this, R.layout.dialog_sorting, null)
        v.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        v.findViewById<RadioGroup>(R.id.radio_group).showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        v.findViewById<RadioGroup>(R.id.radio_group).dividerDrawable =
            ContextCompat.getDrawable(this, android.R.drawable.divider_horizontal_textfield)
        // isChecked is set here before any listener is attached, so building the dialog neither
        // re-sorts the list nor rewrites the preference.
        when (attendanceSortType) {
            1 -> v.findViewById<RadioButton>(R.id.rb_name).apply {
                isChecked = true
                typeface = proxima_bold
            }
            2 -> v.findViewById<RadioButton>(R.id.rb_roll).apply {
                isChecked = true
                typeface = proxima_bold

            }
            3 -> v.findViewById<RadioButton>(R.id.rb_adm).apply {
                isChecked = true
                typeface = proxima_bold
            }
        }

        //listeners

        v.findViewById<RadioButton>(R.id.rb_name).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            adapter?.sortAdapter(1)
            compoundButton.typeface = proxima_bold
            v.findViewById<RadioButton>(R.id.rb_roll).typeface = proxima_regular
            v.findViewById<RadioButton>(R.id.rb_adm).typeface = proxima_regular
            sp?.edit()?.putInt("attendance_sort_type", 1)?.apply()
        }

        v.findViewById<RadioButton>(R.id.rb_roll).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            adapter?.sortAdapter(2)
            compoundButton.typeface = proxima_bold
            v.findViewById<RadioButton>(R.id.rb_name).typeface = proxima_regular
            v.findViewById<RadioButton>(R.id.rb_adm).typeface = proxima_regular
            sp?.edit()?.putInt("attendance_sort_type", 2)?.apply()
        }

        v.findViewById<RadioButton>(R.id.rb_adm).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            adapter?.sortAdapter(3)
            compoundButton.typeface = proxima_bold
            v.findViewById<RadioButton>(R.id.rb_roll).typeface = proxima_regular
            v.findViewById<RadioButton>(R.id.rb_name).typeface = proxima_regular
            sp?.edit()?.putInt("attendance_sort_type", 3)?.apply()
        }
        builder.setView(v)
        return builder.create()
    }

    /**
     * Every notification uses code 800, which is below 6000 and has no branch of its own, so its
     * reply never counts toward closing the screen.
     */
    private fun sendPushNotificationToStudent(msg: String, session: String, id: String) {
        val params = mutableMapOf(
            "msg" to msg,
            "session" to session,
            "title" to "Attendance",
            "id" to id
        )
        VolleyHandler.addRequestWithPostParam(
            this, PUSH_NOTIFICATION_STUDENT_WISE,
            800, params
        )
    }

    /**
     * Holds the three launch extras, each one an empty string when the extra is missing.
     */
    private data class IntentModel(val className: String, val section: String, val date: String)
}
