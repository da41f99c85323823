/*
 * Lets a teacher view and change one day's attendance for a class and optional section, save it to
 * the server, and notify parents by SMS and push. The activity reads class, section, date and
 * period from the launching intent, then sends several Volley requests whose replies all come back
 * through the two onLegitResponse callbacks and are told apart only by integer request code. Two
 * lists run side by side: a StudentAdapterLate filled through the chained app-info, holiday and
 * student requests (codes 2500, 500, 100), and an AdapterStudentNewCommon built in
 * parseStudentResponse, which is the one set on the RecyclerView and whose updatedItems drive
 * saving. Saving posts either the changed rows (code 3500) or a class-level submit when nothing
 * changed (code 300); after a successful save, messages are queued per changed student and counted
 * in atomicInt. The sort choice is stored in the teacher_login preferences and reapplied each time
 * the visible list is rebuilt.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterStudentNewCommon
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.StudentAdapterLate
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.GET_HOLIDAY
import com.jalrinix.schoolapp.utils.POST_SUBMIT_ATTENDANCE
import com.jalrinix.schoolapp.utils.POST_SUBMIT_CLASS_ATTENDANCE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.SEND_ATTENDANCE_MESSAGE
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getColorFromResource
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.makeSMSAbsent
import com.jalrinix.schoolapp.utils.makeSMSLate
import com.jalrinix.schoolapp.utils.makeSMSPresent
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements ResponseCallback, so every Volley request sent with this activity as the callback
 * answers into onLegitResponse or onErrorResponse, and the requestCode given at send time is what
 * routes each reply.
 */
class ActivitySubmitAttendanceNewCommon : AppCompatActivity(),ResponseCallback{
    /**
     * Older attendance adapter; it receives the holiday info and the class-filtered student list
     * from the 500 and 100 replies, and reports checkbox changes through the listener set in
     * onCreate.
     */
    internal var adapter: StudentAdapterLate? = null
    /**
     * Ids of students marked absent in the older adapter, kept in step with dataMap.
     */
    private val linkedHashSet = LinkedHashSet<String>()
    /**
     * Ids of students whose entry was unticked in the older adapter, kept in step with deleteMap.
     */
    private val deleteSet = HashSet<String>()
    private var sortDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Used only for the toolbar title, as day-month-two-digit-year; Locale.ROOT keeps the output
     * locale-neutral.
     */
    private val sdf =  SimpleDateFormat("dd-MM-yy", Locale.ROOT)
    /**
     * Absent students from the older adapter, keyed by id; sendSMSAbsentNew sends one message per
     * entry that has a phone.
     */
    private val dataMap = HashMap<String,StudentModel>()
    /**
     * Unticked students keyed by id; sendSMSPresentNew sends each of them a present message.
     */
    private val deleteMap = HashMap<String,StudentModel>()
    /**
     * Number of SMS requests still waiting for a reply: each queued SMS increments it and each
     * reply with code 6000 or above decrements it; reaching zero dismisses progress2 and finishes
     * the activity.
     */
    private val atomicInt = AtomicInteger(0)
    internal var sp: SharedPreferences? = null
    /**
     * 0 means no sorting; 1, 2 and 3 choose name, roll or admission order in sortListData. Read
     * from and written to the attendance_sort_type preference.
     */
    private var attendanceSortType = 0

    /**
     * Represents the appColor.
     */
    private var appColor = 0
    /**
     * Contains the logged-in user's data.
     */
    internal var addedBy: String? = ""
    /**
     * Session of the running session.
     */
    var session = ""
    /**
     * School id
     */
    private var schoolID: String? = ""
    /**
     * Period of the student(check)
     */
    internal var period = ""
    /**
     * Shown while the app-info and holiday requests run; the first JSON reply or any error
     * dismisses it.
     */
    private var progress: ProgressDialog? = null
    /**
     * Shown for the class-level submit; dismissed by the 300 reply, the older SMS senders, the SMS
     * counter reaching zero, or any error.
     */
    internal var progress2: ProgressDialog? = null
    /**
     * Shown while the attendance list loads or while the changed rows are saved (code 3500); its
     * title is set before each show.
     */
    var dataProgress: ProgressDialog? = null
    /**
     * Filled from the app-info reply (code 2500): only the value 1 enables present messages after
     * a save, and the default 0 keeps them off.
     */
    private var isSMSAllowedPre = 0
    /**
     * Same rule for absent and late messages.
     */
    private var isSMSAllowedAbs = 0
    internal lateinit var intentModel: IntentModel
    internal var adapterStudentNewCommon:AdapterStudentNewCommon?=null

    /**
     * Copy of the class-filtered list from the code-100 reply, cleared and refilled each time that
     * reply arrives.
     */
    internal val studentListCommon:MutableList<StudentModel> = mutableListOf()
    /**
     * Passed to each new AdapterStudentNewCommon; set true in parseStudentResponse when the server
     * flags a holiday or the day is Sunday, and reused by setRecData so a re-sort keeps the same
     * day state.
     */
    private var workDay=false
    /**
     * Cached with statusName for setRecData rebuilds: brown on Sundays, blue otherwise, and the
     * label Half or Late depending on isAppJDS.
     */
    private var bgColorCode=0
    private var statusName=""



    /**
     * Lifecycle callback onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_attendance_late)
        //toolbar
        val toolbar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(false)
        }
        appColor = getAppColor(this)
        toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists from Lollipop on, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.submit_button).setBackgroundColor(appColor)
        // Missing extras become empty strings, so a missing section means the whole class is shown
        // and the title has no dash.
        val intentClass = intent.getStringExtra("class") ?: ""
        val intentSection = intent.getStringExtra("section") ?: ""
        val intentDate = intent.getStringExtra("date") ?: ""
        intentModel = IntentModel(intentClass, intentSection, intentDate)
        period = intent.getStringExtra("period") ?: ""
        showLog(this@ActivitySubmitAttendanceNewCommon, intentModel)
        // isBlank already covers the empty case. Class 5 with section A gives a title ending in
        // (5-A); class 5 with no section gives one ending in (5).
        val appTitle = if (intentModel.section.isEmpty() || intentModel.section.isBlank()) {
            sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))!! + "(" + intentModel.className + ")"
        } else {
            sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))!! + "(" + intentModel.className + "-" + intentModel.section + ")"
        }
        findViewById<TextView>(R.id.app_title).text =appTitle
        findViewById<LinearLayout>(R.id.ll_symbol_legend).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_symbol_legend_second).visibility = View.VISIBLE

        createProgressDialog()
        createProgressDialog2()
        // Built inline rather than by a create helper; getStudentListWithAttendance and
        // onSubmitData set its title to Loading Data or Saving Data before showing it.
        dataProgress = ProgressDialog(this)
        dataProgress?.isIndeterminate = true
        dataProgress?.setCancelable(false)
        dataProgress?.setMessage("Please wait...")
        //recyclerview setup
        findViewById<RecyclerView>(R.id.rec_submit_att).setHasFixedSize(true)
        adapter = StudentAdapterLate(arrayListOf())
        // Ticking an entry removes the student from the present-message set and unticking adds it,
        // so deleteMap holds the students the adapter last reported as unticked.
        adapter?.setOnItemTapListener(object : StudentAdapterLate.OnItemTapListener {
            override fun onEntryUpdate(model: StudentModel, isChecked: Boolean) {
                if (isChecked) {
                    deleteSet.remove(model.id)
                    deleteMap.remove(model.id)
                } else {
                    deleteSet.add(model.id)
                    deleteMap[model.id] = model
                }
            }

            // The absent toggle keeps linkedHashSet and dataMap in step the same way.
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
        //shared preference
        sp = this.getSharedPreferences("teacher_login", MODE_PRIVATE)
        // Missing preference keys give empty strings and sort type 0.
        session = sp?.getString("session", "") ?: ""
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("idno", "")
        //retrieving the sort
        attendanceSortType = sp?.getInt("attendance_sort_type", 0) ?: 0
        // App-info (2500) and holiday (500) go out only with a connection; the student list (100)
        // is chained from the holiday reply, not sent here. Class passes through Uri.encode, while
        // date, session and school id are inserted as they are.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 2500, 2)
            val holidayURL = "$GET_HOLIDAY?date=${intentModel.date}&session=$session&school_id=$schoolID&class=${Uri.encode(intentModel.className)}"
            VolleyHandler.addRequestWithoutPostParam(this, holidayURL, 500, 2)
        }
        findViewById<TextView>(R.id.submit_button).setOnClickListener {
            onSubmitData()
        }
        //initializing the sort dialog instance
        sortDialog = createSortDialogInstance()
        // Runs after attendanceSortType is read, since the list it loads is sorted with it; this
        // is the list the RecyclerView shows and the one saving reads edits from.
        getStudentListWithAttendance()
        //textwatcher
        findViewById<EditText>(R.id.search_box).addTextChangedListener(DelayedTextChangeListener { query ->
            if (query.isLegitString())
                // Text that passes isLegitString filters the visible adapter; anything else
                // restores the full list. Before the list has loaded the adapter is null and
                // typing has no effect.
                adapterStudentNewCommon?.filter(query)
            else adapterStudentNewCommon?.resetSearch()
        })
        // The label is set and then hidden together with the late icon, so that legend entry does
        // not appear on this screen.
        findViewById<TextView>(R.id.tv_att_status_dynamic).text= if (isAppJDS()) "Half" else "Late"
        findViewById<ImageView>(R.id.late_img).visibility=View.GONE
        findViewById<TextView>(R.id.tv_att_status_dynamic).visibility=View.GONE
    }

    /**
     * Sends absent SMS
     */
    private fun sendSMSAbsentNew() {
        // Absent codes start at 6000 and rise by one per message, so every reply lands in the
        // 6000-and-above branch of onLegitResponse; 30 messages use codes 6000 to 6029.
        var increment = 6000
        for ((_, studentData) in dataMap) {
            // Only students with a non-blank phone are messaged and counted.
            if (studentData.phone.isNotEmpty() && !studentData.phone.isBlank()) {
                val studentFName = studentData.fatherName
                val studentName = studentData.name
                val studentClass = studentData.className
                val studentSection = studentData.section
                val date = intentModel.date
                val appName = resources.getString(R.string.app_name)
                val SMSString = makeSMSAbsent(
                    studentFName,
                    studentName,
                    studentClass,
                    studentSection,
                    date,
                    appName
                )
                val JSONObject = JSONObject()
                JSONObject.put("mobile", studentData.phone)
                JSONObject.put("str", SMSString)
                JSONObject.put("session", session)
                JSONObject.put("page", "Android/Teacher/SubmitAttendance/Absent")
                JSONObject.put("school_id", schoolID)
                JSONObject.put("Added_by", addedBy)
                showLog(this, JSONObject)
                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    increment++,
                    HashMap<String, String>().also { it["json"] = JSONObject.toString() })
                // Counted per queued SMS so the reply handler can tell when the last one has
                // answered.
                atomicInt.incrementAndGet()
            }
        }
        // Dismissed as soon as the requests are queued; closing the screen waits for the counter
        // to reach zero.
        dismissProgressDialog2()
    }

    /**
     * Sends present SMS
     */
    private fun sendSMSPresentNew() {
        // Present codes start at 25000, apart from the absent range that starts at 6000; both
        // still match the 6000-and-above reply branch.
        var increment = 25000
        // Recipients are the students unticked in the older adapter.
        for ((_, studentData) in deleteMap) {
            if (studentData.phone.isNotEmpty() && !studentData.phone.isBlank()) {
                val studentFName = studentData.fatherName
                val studentName = studentData.name
                val studentClass = studentData.className
                val studentSection = studentData.section
                val date = intentModel.date
                val appName = resources.getString(R.string.app_name)
                val SMSString = makeSMSPresent(
                    studentFName, studentName, studentClass,
                    studentSection, date, appName
                )
                val JSONObject = JSONObject()
                JSONObject.put("mobile", studentData.phone)
                JSONObject.put("str", SMSString)
                JSONObject.put("session", session)
                JSONObject.put("page", "Android/Teacher/SubmitAttendance/Present")
                JSONObject.put("school_id", schoolID)
                JSONObject.put("Added_by", addedBy)
                showLog(this, JSONObject)
                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    increment++,
                    HashMap<String, String>().also { it["json"] = JSONObject.toString() })
                atomicInt.incrementAndGet()
            }
        }
        dismissProgressDialog2()
    }

    /**
     * Response from the plain String api.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            when {
                //adding attendance
                requestCode == 200 -> {
                    // Reply to the older submit path: status 1 shows the data text and triggers
                    // messages per the two flags; with neither flag on the screen closes at once,
                    // otherwise it closes when the SMS counter empties.
                    val rootObject = JSONObject(response)
                    if (rootObject.optInt("status") == 1) {
                        showShortToast(this, rootObject.getString("data"))
                        if (isSMSAllowedPre == 1) {
                            sendSMSPresentNew()
                        }
                        if (isSMSAllowedAbs == 1) {
                            sendSMSAbsentNew()
                        }
                        if (isSMSAllowedPre != 1 && isSMSAllowedAbs != 1) {
                            dismissProgressDialog2()
                            finish()
                        }
                    } else {
                        showShortToast(this, rootObject.getString("msg"))
                    }
                }
                //if no student is present
                requestCode == 300 -> {
                    // Reply to the class-level submit sent by onSubmitData when no row changed;
                    // the screen closes only when isRequestSuccessful accepts the body, otherwise
                    // the user stays on it.
                    dismissProgressDialog2()
                    val message = JSONObject(response).getString("msg")
                    Toast.makeText(this, message, Toast.LENGTH_LONG).apply {
                        this.show()
                        if (JSONObject(response).isRequestSuccessful()) {
                            finish()
                        }
                    }
                }
                // SMS request responses
                (requestCode >= 6000) -> {
                    // Covers both SMS ranges. Push replies use code 800 and match no branch here
                    // or below, so they are only logged.
                    showLog(this, "$requestCode<->$response")
                    if (atomicInt.decrementAndGet() == 0) {
                        dismissProgressDialog2()
                        finish()
                    }
                }
            }
            //data submit
            if(requestCode==3500){
                // Reply to the changed-rows save from onSubmitData; the dialog closes and the
                // server's msg is shown whatever the outcome.
                dataProgress?.let { if(it.isShowing) it.dismiss() }
                val jsonObject = JSONObject(response)
                showLongToast(this,jsonObject.optString("msg"))

                // Messages are built first, from the adapter whose edits were just saved, and then
                // the list is requested again.
                if(jsonObject.isRequestSuccessful()){
                    if(isSMSAllowedPre==1){
                        sendSMSPresentTemp()
                    }
                    if(isSMSAllowedAbs==1){
                     sendSMSAbsentTemp()
                    }
                    getStudentListWithAttendance()
                }
            }
        } catch (e: Exception) {
            // Any parse failure, such as a missing key, ends here and is reported with a generic
            // message.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * JSONObject response.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // Every JSON reply closes the loading dialog, so whichever of the app-info or holiday
        // replies arrives first closes it.
        dismissProgressDialog()
        try {
            when(requestCode){
            //getting att status
            2500 -> {
                // On a non-1 status the flags keep their default 0, so no messages follow a save.
                if (response.optInt("status") != 1) return
                val stratInfoObject = response.getJSONObject("data").getJSONObject("status-info")
                isSMSAllowedPre = stratInfoObject.getInt("att_pre_status")
                isSMSAllowedAbs = stratInfoObject.getInt("att_abs_status")
            }
            //getting holiday data
            500 -> {
                // A non-1 status returns early, which also means the student list (code 100) is
                // never requested.
                if (response.optInt("status") != 1) return
                // Holiday reason and day go to the older adapter before the student request is
                // chained.
                adapter?.updateHolidayData(
                    response.getJSONObject("data").getString("reasion"),
                    response.getJSONObject("data").getString("day")
                )
                // Only session and date are sent; class and section filtering is done on the
                // client below.
                val studentURL = STUDENT + "?session=" + session + "&date=" +
                        intentModel.date
                showLog(this, studentURL)
                VolleyHandler.addRequestWithoutPostParam(
                    this, studentURL,
                    100, 2
                )
            }
            // getting student list
            100 -> {
                if (response.optInt("status") == 1) {
                    val dataObject = response.getJSONObject("data")
                    val data = arrayListOf<StudentModel>()
                    val studentArray = dataObject.getJSONArray("student")
                    val length = studentArray.length()
                    for (i in 0 until length) {
                        val current = studentArray.getJSONObject(i)
                        data += StudentModel(
                            current.getString("idno"),
                            current.getString("admissionno"),
                            current.getString("name"),
                            current.getString("fname"),
                            current.getString("fincome"),
                            current.getString("class"),
                            current.getString("section"),
                            current.getString("mobile")
                        )
                    }

                    // Ids listed in att_status are passed to the older adapter as already marked;
                    // a missing array leaves this list empty.
                    val attendanceMarkedIds = arrayListOf<String>()
                    val statusArray = dataObject.optJSONArray("att_status")
                    if (statusArray != null) {
                        val statusArrayLength = statusArray.length()
                        for (i in 0 until statusArrayLength) {
                            attendanceMarkedIds += statusArray.getJSONObject(i).getString("idno")
                        }
                    }
                    // Keeps students whose class matches ignoring case and, when a section was
                    // given, whose section matches too; with class 5 and no section, rows 5-A and
                    // 5-B stay and 6-A is dropped.
                    var filteredData = data.filter {
                        it.className.equals(intentModel.className, ignoreCase = true) &&
                                (intentModel.section.isEmpty() || it.section.equals(
                                    intentModel.section,
                                    ignoreCase = true
                                ))
                    }
                    adapter?.updateAdapter(filteredData, attendanceMarkedIds)
                    // The saved sort order is reapplied to the older adapter after every list
                    // load.
                    adapter?.sortAdapter(attendanceSortType)
                    studentListCommon.clear()
                    studentListCommon.addAll(filteredData)
                } else {
                    showShortToast(this, response.getString("msg"))
                }
            }
        }
        }catch (e:Exception){
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * When there is an error, this method is called.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // All dialogs are closed for any failed request.
        dismissProgressDialog()
        dismissProgressDialog2()
        dataProgress?.let { if(it.isShowing) it.dismiss() }
        showServerError(this)
        showLog(this,"$error/-----$requestCode")
    }

    /**
     * Handles the toolbar home button and the sort action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (id == R.id.action_sort) {
            sortDialog?.show()
            return true
        }
        return false
    }

    /**
     * Inflates the sort menu whose action_sort item opens the cached sort dialog.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }

    /**
     * Creates a progress dialog
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    /**
     * Dismisses the progress dialog
     */
    private fun dismissProgressDialog() {
        // Does nothing when the dialog is missing or already hidden, so the many callers need no
        // checks of their own.
        if (progress != null && progress!!.isShowing) {
            progress?.dismiss()
        }
    }


    /**
     * Creates a progress dialog
     */
    private fun createProgressDialog2() {
        progress2 = ProgressDialog(this)
        progress2?.isIndeterminate = true
        progress2?.setCancelable(false)
        progress2?.setMessage("Please wait...")
        progress2?.setTitle("Loading Data")
    }

    /**
     * Dismisses the progress dialog
     */
    private fun dismissProgressDialog2() {
        if (progress2 != null && progress2!!.isShowing) {
            progress2?.dismiss()
        }
    }

    /**
     * Creates the sort dialog instance.
     */
    private fun createSortDialogInstance(): androidx.appcompat.app.AlertDialog {
        // The chosen option is drawn in the semibold font and the others in the regular one.
        val proximaBold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaRegular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        val dialogView = View.inflate(this, R.layout.dialog_sorting, null)
        //header
        dialogView.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        //setting divider
        dialogView.findViewById<RadioGroup>(R.id.radio_group).showDividers =
            RadioGroup.SHOW_DIVIDER_MIDDLE
        //adding divider code programmatically
        dialogView.findViewById<RadioGroup>(R.id.radio_group).dividerDrawable =
                ContextCompat.getDrawable(
                    this,
                    android.R.drawable.divider_horizontal_textfield
                )

        // 1 = name, 2 = class roll, 3 = admission number
        when (attendanceSortType) {
            // Pre-checks the saved choice; with type 0 nothing is checked. This runs before the
            // listeners are attached, so it does not trigger a re-sort.
            1 -> dialogView.findViewById<RadioButton>(
                R.id.rb_name
            ).apply {
                isChecked = true
                typeface = proximaBold
            }
            2 -> dialogView.findViewById<RadioButton>(
                R.id.rb_roll
            ).apply {
                isChecked = true
                typeface = proximaBold
            }
            3 -> dialogView.findViewById<RadioButton>(
                R.id.rb_adm
            ).apply {
                isChecked = true
                typeface = proximaBold
            }
        }

        //when name is selected
        dialogView.findViewById<RadioButton>(R.id.rb_name).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Each listener sorts the older adapter, stores the choice, and rebuilds the
                // visible adapter through setRecData; unchecking also fires a listener but the
                // isChecked test ignores it.
                adapter?.sortAdapter(1)
                buttonView.typeface = proximaBold
                dialogView.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaRegular
                dialogView.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaRegular
                sp?.edit()?.putInt(
                    "attendance_sort_type",
                    1
                )?.apply()
                setRecData(1)
            }
        }
        //when class roll is selected
        dialogView.findViewById<RadioButton>(R.id.rb_roll).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(2)
                buttonView.typeface = proximaBold
                dialogView.findViewById<RadioButton>(R.id.rb_name).typeface = proximaRegular
                dialogView.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaRegular
                sp?.edit()?.putInt(
                    "attendance_sort_type",
                    2
                )?.apply()
                setRecData(2)
            }
        }
        //when adm is selected
        dialogView.findViewById<RadioButton>(R.id.rb_adm).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(3)
                buttonView.typeface = proximaBold
                dialogView.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaRegular
                dialogView.findViewById<RadioButton>(R.id.rb_name).typeface = proximaRegular
                sp?.edit()?.putInt(
                    "attendance_sort_type",
                    3
                )?.apply()
                setRecData(3)
            }
        }
        // The dialog is created once and reused by action_sort, so its radio state persists
        // between showings.
        dialogBuilder.setView(dialogView)
        return dialogBuilder.create()
    }

    /**
     * sends push notification
     */
    internal fun sendPushNotificationToStudent(msg: String, session: String, studentId: String) {
        // Posted as plain form fields rather than inside a json parameter like the other posts;
        // the title is fixed to Attendance.
        val pushNotificationPostParam = mutableMapOf(
            "msg" to msg,
            "session" to session,
            "title" to "Attendance",
            "id" to studentId
        )
        VolleyHandler.addRequestWithPostParam(
            this,
            PUSH_NOTIFICATION_STUDENT_WISE,
            800,
            pushNotificationPostParam
        )
    }

    private fun getStudentListWithAttendance() {
        // Destructures IntentModel in declaration order: className, section, date.
        val (className, section, date) = intentModel
        if (hasInternetWithAlert(this)) {
            dataProgress?.setTitle("Loading Data")
            dataProgress?.show()

            // The task runs on Dispatchers.IO in a new scope of its own and receives this activity
            // plus date, class and section.
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivitySubmitAttendanceNewCommonGetStudentListWithAttendanceTask(
                    this@ActivitySubmitAttendanceNewCommon, date, className, section
                )
            )
        }
    }

     /**
      * Builds the visible adapter from a successful reply: Gson parses the data string into
      * StudentListWithAttendance items, which are sorted by the saved type and set on a brand-new
      * AdapterStudentNewCommon, so edits held by the previous adapter are dropped. It touches
      * views, so it has to run on the main thread.
      */
     fun parseStudentResponse(response: JSONObject) {
         showLog(this,"ActivityAttendanceLate->"+response)
         try {
             if (response.isRequestSuccessful()) {
                 val mainFactoryList:MutableList<StudentListWithAttendance> = mutableListOf()
                 val dataList: Array<StudentListWithAttendance> = Gson().fromJson(
                     response.optString("data"),
                     Array<StudentListWithAttendance>::class.java)

                mainFactoryList.clear()
                 mainFactoryList.addAll(dataList)

                 // A holiday flag that passes isLegitString or a Sunday day_name sets workDay;
                 // only Sunday switches the row color to brown, other holidays keep blue.
                 val holidayFlag = response.optString("holiday_flag", "")
                val isSunday = response.optString("day_name","") == "Sunday"
                workDay = holidayFlag.isLegitString() || isSunday
                bgColorCode = if (isSunday) this.getColorFromResource(R.color.brown_400) else this.getColorFromResource(R.color.pleasant_blue)

                 statusName=if(isAppJDS()) "Half" else "Late"
                 val filteredList:List<StudentListWithAttendance> =  sortListData(mainFactoryList, attendanceSortType)

                 adapterStudentNewCommon = AdapterStudentNewCommon(workDay, bgColorCode,statusName)
                 adapterStudentNewCommon?.setData(newList = filteredList.toMutableList())
                 findViewById<RecyclerView>(R.id.rec_submit_att).adapter=adapterStudentNewCommon

             }else {
                 // Failure text is read from message here, not msg as in the other handlers, with
                 // a fallback text.
                 val msg = response.optString("message", "Unknown error occurred")
                 showShortToast(this@ActivitySubmitAttendanceNewCommon, msg)
             }
         }catch (ex:Exception){
             ex.printStackTrace()
             showJSONError(this@ActivitySubmitAttendanceNewCommon)
         }
    }

    /**
     * Creates the request body and sends a post request to submit data.
     */
    private fun onSubmitData() {
        if(hasInternetWithAlert(this)){
           // Nothing happens before the list has loaded, because the adapter is still null.
           if(adapterStudentNewCommon?.updatedItems != null){
               val updateList=adapterStudentNewCommon?.updatedItems ?: return
               val toBeSubmitJSONArray=jsonArrayOf()
               // With no edited rows the class is submitted as it stands through the class
               // endpoint with code 300, whose reply closes the screen on success.
               if(updateList.size() == 0){
                   progress2?.show()
                   val jsonObjectClassAtt = jsonObjectOf(
                       "session" to session,
                       "added_by" to addedBy.toString(),
                       "selected_date" to intentModel.date,
                       "class" to intentModel.className,
                       "section" to intentModel.section
                   )
                   VolleyHandler.addRequestWithPostParam(this,
                       POST_SUBMIT_CLASS_ATTENDANCE,
                       300,
                       mutableMapOf("json" to jsonObjectClassAtt.toString()))
                   return
               }
               // updatedItems is walked by index: keyAt gives each key and get returns the edit,
               // giving one JSON object per changed student with its old status, new status and
               // attendance row id.
               repeat(updateList.size()){i->
                   val key = updateList.keyAt(i)
                   val get = updateList[key]
                   val obj= jsonObjectOf(
                       "student_id" to get.studentId,
                       "att_status" to get.attendanceStatus,
                       "att_id" to get.attendanceRowId,
                       "updated_att_status" to get.updatedAttendanceStatus
                   )
                   toBeSubmitJSONArray.put(obj)
               }
                // Unlike the class-level body, this one carries no class or section; each row
                // identifies its student by id.
                val jsonObject = jsonObjectOf(
                    "session" to session,
                    "added_by" to addedBy.toString(),
                    "selected_date" to intentModel.date,
                    "student_record" to toBeSubmitJSONArray
                )
               jsonObject.safeDebugLog()
               dataProgress?.setTitle("Saving Data")
               dataProgress?.show()
               VolleyHandler.addRequestWithPostParam(this,
                   POST_SUBMIT_ATTENDANCE,
                   3500,
                   mutableMapOf("json" to jsonObject.toString()))
           }
        }
    }



    /**
     * Sends a present message and a push notification for each edited student whose new status is
     * 0 and whose phone passes isLegitString. Father name and app name are passed empty to
     * makeSMSPresent, while template_param carries the real app name and the type present. Codes
     * start at 25000 and each is counted in atomicInt, so the last reply closes the screen.
     */
    private fun sendSMSPresentTemp(){
        if(adapterStudentNewCommon?.updatedItems != null){
            val updateList=adapterStudentNewCommon?.updatedItems ?: return
            if(updateList.size() == 0){
                return
            }

            var increment = 25000
            repeat(updateList.size()){i->
                val key = updateList.keyAt(i)
                val get = updateList[key]
                if(get.phone.isLegitString() && get.updatedAttendanceStatus == 0){
                    val presentSMS = makeSMSPresent("",get.name,get.cls,
                        get.sec,intentModel.date,"")
                    val jsonRequestObject = jsonObjectOf(
                        "mobile" to get.phone,
                        "str" to presentSMS,
                        "session" to session,
                        "page" to "Android/Teacher/SubmitAttendance/Present",
                        "school_id" to schoolID,
                        "Added_by" to addedBy,
                        "template_param" to jsonObjectOf(
                        "fname" to "",
                        "name" to get.name,
                        "class" to get.cls,
                        "section" to get.sec,
                        "date" to intentModel.date,
                        "app_name" to resources.getString(R.string.app_name),
                        "type" to "present",
                    ),
                        "idno" to get.studentId
                    )

                    showLog(this,jsonRequestObject)

                    VolleyHandler.addRequestWithPostParam(this, SEND_ATTENDANCE_MESSAGE,
                        increment++, hashMapOf("json" to jsonRequestObject.toString())
                    )
                    atomicInt.incrementAndGet()

                    sendPushNotificationToStudent(presentSMS,session,get.studentId.toString())

                }
            }
        }
    }
    /**
     * Same pattern for new status 1 or 2 with codes from 6000; both use the Absent page label. A
     * student moved to status 2 gets makeSMSLate text and type late in template_param, one moved
     * to status 1 gets makeSMSAbsent text and type absent.
     */
    private fun sendSMSAbsentTemp(){
        if(adapterStudentNewCommon?.updatedItems != null){
            val updateList=adapterStudentNewCommon?.updatedItems ?: return
            if(updateList.size() == 0){
                return
            }

            var increment = 6000
            repeat(updateList.size()){i->
                val key = updateList.keyAt(i)
                val get = updateList[key]
                // 1 = absent, 2 = late
                if(get.phone.isLegitString() && get.updatedAttendanceStatus in 1..2){
                    val absentSMS = if (get.updatedAttendanceStatus == 1)
                        makeSMSAbsent("",get.name,get.cls,
                            get.sec,intentModel.date,"")
                    else makeSMSLate(get.name, get.cls, get.sec, intentModel.date)

                    val jsonRequestObject = jsonObjectOf(
                        "mobile" to get.phone,
                        "str" to absentSMS,
                        "session" to session,
                        "page" to "Android/Teacher/SubmitAttendance/Absent",
                        "school_id" to schoolID,
                        "Added_by" to addedBy,
                        "template_param" to jsonObjectOf(
                            "fname" to "",
                            "name" to get.name,
                            "class" to get.cls,
                            "section" to get.sec,
                            "date" to intentModel.date,
                            "app_name" to resources.getString(R.string.app_name),
                            "type" to if (get.updatedAttendanceStatus == 1) "absent" else "late",
                        ),
                        "idno" to get.studentId
                    )

                    showLog(this,jsonRequestObject)

                    VolleyHandler.addRequestWithPostParam(this, SEND_ATTENDANCE_MESSAGE,
                        increment++, hashMapOf("json" to jsonRequestObject.toString())
                    )
                    atomicInt.incrementAndGet()
                   // The push carries the same text as the SMS and uses code 800.
                   sendPushNotificationToStudent(absentSMS,session,get.studentId.toString())
                }
            }
        }
    }


    /**
     * Data class for holding intent data.
     */
    internal data class IntentModel(
        val className: String,
        val section: String,
        val date: String
    )
    /**
     * Re-sorts by rebuilding the visible adapter: it reads the current adapter's full list, sorts
     * it, and creates a fresh adapter with the cached day state and label. With no adapter yet, an
     * empty list is shown.
     */
    private fun setRecData(sortType: Int){
        val dataList=adapterStudentNewCommon?.getMainList() ?: arrayListOf()
        val oldUpdatedItems = adapterStudentNewCommon?.updatedItems
       val filteredList= sortListData(dataList,sortType)
        adapterStudentNewCommon=AdapterStudentNewCommon(workDay,bgColorCode,statusName)
        adapterStudentNewCommon?.setData(filteredList.toMutableList())
        // Edits not yet saved are carried over to the rebuilt adapter.
        if (oldUpdatedItems != null) {
            for (index in 0 until oldUpdatedItems.size()) {
                adapterStudentNewCommon?.updatedItems?.put(oldUpdatedItems.keyAt(index), oldUpdatedItems.valueAt(index))
            }
        }
        findViewById<RecyclerView>(R.id.rec_submit_att).adapter=adapterStudentNewCommon
    }
    /**
     * The name comparator is built once, on first use, and reused; the roll and admission
     * comparators are created on each call.
     */
    private val compareName by lazy(ActivitySubmitAttendanceNewCommonNameComparatorInitializer)
    /**
     * Returns a sorted copy for types 1 to 3 and the input unchanged for any other value,
     * including the default 0; if a comparator throws, the unsorted list is returned so the screen
     * still shows data.
     */
    private fun sortListData(dataList:List<StudentListWithAttendance>, sortType:Int):List<StudentListWithAttendance>{
        var filteredList:List<StudentListWithAttendance> = dataList
        when(sortType) {
            1 -> {
               filteredList = try {
                    dataList.sortedWith(compareName)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    dataList
                }
            }
            2 -> {
               filteredList = try {
                    dataList.sortedWith(ActivitySubmitAttendanceNewCommonRollNoComparator())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    dataList
                }

            }
            3 -> {
               filteredList = try {
                    dataList.sortedWith(ActivitySubmitAttendanceNewCommonAdmNoComparator())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    dataList
                }

            }
        }

       return filteredList
    }


}
