/*
 * Screen where a teacher reviews and changes one day's attendance for a class, optionally limited
 * to a section, taken from the intent extras "class", "section" and "date". onCreate loads the
 * app's SMS settings and the day's holiday data with Volley, and loads the attendance list through
 * a coroutine task whose result parseStudentResponse turns into an AdapterStudentLate. Submitting
 * posts only the edited rows. Each reply comes back through the ResponseCallback handlers, which
 * branch on request code (2500, 500, 100, 300, 3500, 800, and 6000 or 25000 upward for messages).
 * After a successful save, parent messages and push notifications are queued, and an atomic
 * counter of unanswered messages decides when the screen closes. The sort dialog rebuilds the list
 * adapter and carries over any edits not yet saved.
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
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterStudentLate
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.StudentAdapterLate
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.GET_HOLIDAY
import com.jalrinix.schoolapp.utils.POST_SUBMIT_ATTENDANCE
import com.jalrinix.schoolapp.utils.POST_SUBMIT_CLASS_ATTENDANCE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.SEND_ATTENDANCE_MESSAGE
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.makeSMSAbsent
import com.jalrinix.schoolapp.utils.makeSMSPresent
import com.jalrinix.schoolapp.utils.makeSMSLate
import com.jalrinix.schoolapp.utils.getColorFromResource
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Activity for the attendance screen; it is also the Volley ResponseCallback, so every request it
 * queues is answered here and told apart by its request code.
 */
class
ActivitySubmitAttendanceLate : AppCompatActivity(), ResponseCallback {

    // Ids of students ticked in StudentAdapterLate's absent callback, with insertion order kept;
    // dataMap holds the matching models, and only dataMap is read, when sendSMSAbsentNew builds
    // its messages.
    private val linkedHashSet = LinkedHashSet<String>()
    // Ids unticked in StudentAdapterLate's entry callback; deleteMap holds the same models, and
    // those are the recipients of sendSMSPresentNew.
    private val deleteSet = HashSet<String>()

    // Display format for the toolbar title only; Locale.ROOT keeps the digits independent of the
    // device language.
    private val sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yy", Locale.ROOT)

    private val dataMap: HashMap<String, StudentModel> = HashMap()
    private val deleteMap = HashMap<String, StudentModel>()

    // Number of message requests queued and not yet answered; each queue step increments it, each
    // reply with request code 6000 or more decrements it, and reaching zero closes the screen.
    private val atomicInt = AtomicInteger(0)

    internal var addedBy: String? = ""
    internal var session = ""
    private var schoolID: String? = ""

    // Shown while the app-info and holiday requests load; any JSONObject reply dismisses it.
    private var progress: ProgressDialog? = null
    // Shown for the class-wide submit (code 300) and kept up through the message flow started by
    // code 200.
    internal var progress2: ProgressDialog? = null

    internal var sp: SharedPreferences? = null

    // Saved sort choice: 1 name, 2 roll number, 3 admission number; any other value keeps server
    // order.
    private var attendanceSortType: Int = 0

    private var appColor: Int = 0

    private var sortDialog: AlertDialog? = null


    // Set from the app-info reply; the value 1 enables messages for present students (Pre) or for
    // absent and late students (Abs).
    private var isSMSAllowedPre = 0
    private var isSMSAllowedAbs = 0
    // Used as the loading and saving dialog for the attendance list (codes 3500 and the coroutine
    // load); every use goes through a safe call, so nothing shows while it is null.
    internal var dataProgress: ProgressDialog? = null
    internal var period = ""
    internal var adapterStudentLate: AdapterStudentLate? = null
    // Copy of the filtered StudentModel list from the code 100 reply, refreshed on each such
    // reply.
    internal val studentListCommon = ArrayList<StudentModel>()

    // Kept from the last parseStudentResponse so setRecData can rebuild AdapterStudentLate with
    // the same day flag, colour and status label.
    private var workDay = false
    private var bgColorCode = 0
    private var statusName: String = ""


    // Array replies are left to the interface's default handling; none of the request codes here
    // are routed by this overload.
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    // Sets up the toolbar colours, title and dialogs, reads the teacher's saved login values,
    // starts the network loads and wires the submit button, sort dialog and search box.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_attendance_late)
        val toolbar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)

        toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.submit_button).setBackgroundColor(appColor)

        // intentModel is lateinit, so it must be assigned here before the title, the holiday URL
        // or getStudentListWithAttendance read it; missing extras become empty strings.
        intentModel = IntentModel(
            intent.getStringExtra("class") ?: "",
            intent.getStringExtra("section") ?: "",
            intent.getStringExtra("date") ?: ""
        )
        period = intent.getStringExtra("period") ?: ""

        showLog(this, (intentModel))
        // Server date is reparsed into dd-MM-yy and followed by the class, plus "-section" when
        // the section is not blank, so class "5" with section "B" ends in "(5-B)" and with a blank
        // section ends in "(5)".
        val str = if (intentModel.section.isNotEmpty() && !intentModel.section.isBlank()) {
            "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className}-${intentModel.section})"
        } else {
            "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className})"
        }
        findViewById<TextView>(R.id.app_title)
            .text = str

        findViewById<LinearLayout>(R.id.ll_symbol_legend)
            .visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_symbol_legend_second)
            .visibility = View.VISIBLE

        createProgressDialog()
        createProgressDialog2()


        // StudentAdapterLate is created with an empty list; its callbacks only keep the absent and
        // unticked maps used by the code 200 message flow.
        findViewById<RecyclerView>(R.id.rec_submit_att).setHasFixedSize(true)
        adapter = StudentAdapterLate(ArrayList())
        adapter?.setOnItemTapListener(object : StudentAdapterLate.OnItemTapListener {
            // Ticking an entry takes the student out of the unticked set and map; unticking adds
            // them, so each id is in the map at most once.
            override fun onEntryUpdate(model: StudentModel, isChecked: Boolean) {
                if (isChecked) {
                    deleteSet.remove(model.id)
                    deleteMap.remove(model.id)
                } else {
                    deleteSet.add(model.id)
                    deleteMap[model.id] = model
                }
            }

            // Mirror of onEntryUpdate for the absent tick: ticked ids go into linkedHashSet and
            // dataMap, unticked ones leave both.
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

        // Values written at teacher login; a missing key gives an empty string, or 0 for the sort
        // type.
        sp = getSharedPreferences("teacher_login", MODE_PRIVATE)
        session = sp?.getString("session", "") ?: ""
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("idno", "")
        attendanceSortType = sp?.getInt("attendance_sort_type", 0) ?: 0

        // The app-info request (2500) fills the SMS flags and the holiday request (500) leads on
        // to the student request (100); both replies arrive through onLegitResponse(JSONObject).
        // Without internet none of these run and no dialog is shown.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(
                this, "$APP_INFO_API", 2500, 2
            )
            // Only the class name is URI-encoded, since it can hold characters that are not safe
            // in a query; the date, session and school id go in unchanged.
            VolleyHandler.addRequestWithoutPostParam(
                this, "$GET_HOLIDAY?" +
                        "date=${intentModel.date}&" +
                        "session=$session&" +
                        "school_id=$schoolID&" +
                        "class=${Uri.encode(intentModel.className)}", 500, 2
            )
        }
        findViewById<TextView>(R.id.submit_button)?.setOnClickListener { onSubmitData() }

        // Built once here, after attendanceSortType has been read, so the dialog opens with the
        // saved choice checked.
        sortDialog = createSortDialogInstance()

        // Loads the list shown in the RecyclerView; this is the adapter that search, sort and
        // submit act on.
        getStudentListWithAttendance()

        // Search waits on DelayedTextChangeListener; a query that passes isLegitString filters the
        // list, anything else restores the full list.
        val text = findViewById<EditText>(R.id.search_box)
        val onTextChanged: (query: String) -> Unit = {
            if (isLegitString(it)) {
                adapterStudentLate?.filter(it)
            } else {
                adapterStudentLate?.resetSearch()
            }
        }
        text.addTextChangedListener(DelayedTextChangeListener(onTextChanged))

        // The third status is labelled "Half" in the JDS build and "Late" in every other build;
        // parseStudentResponse picks the same label for the adapter.
        findViewById<TextView>(R.id.tv_att_status_dynamic)
            .text = if (isAppJDS) "Half" else "Late"
    }


    // Sends one absent message per student in dataMap with a non-blank phone, using request codes
    // 6000, 6001 and so on, and counts each in atomicInt so the reply handler can tell when all
    // have answered.
    private fun sendSMSAbsentNew() {
        var counter = 6000
        for ((_, model) in dataMap) {
            if (model.phone.isNotEmpty() && !model.phone.isBlank()) {
                val smsString = makeSMSAbsent(
                    model.fatherName,
                    model.name,
                    model.className,
                    model.section,
                    intentModel.date,
                    resources.getString(R.string.app_name)
                )
                val jsonObject = JSONObject()
                jsonObject.put("mobile", model.phone)
                jsonObject.put("str", smsString)
                jsonObject.put("session", session)
                jsonObject.put("page", "Android/Teacher/SubmitAttendance/Absent")
                jsonObject.put("school_id", schoolID)
                jsonObject.put("Added_by", addedBy)
                showLog(this, jsonObject)

                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    counter++,
                    mutableMapOf("json" to jsonObject.toString())
                )
                // Counted right after queueing; the reply handler finishes the screen only when
                // this count drops back to zero.
                atomicInt.incrementAndGet()

            }

        }
        // Only the dialog closes here; the screen stays open until the last message reply arrives.
        dismissProgressDialog2()
    }

    // Same as sendSMSAbsentNew for students in deleteMap, with present text, a "Present" page tag
    // and request codes from 25000, which still falls in the reply handler's range of 6000 and up.
    private fun sendSMSPresentNew() {
        var counter = 25000
        for ((_, model) in deleteMap) {
            if (model.phone.isNotEmpty() && !model.phone.isBlank()) {
                val smsString = makeSMSPresent(
                    model.fatherName,
                    model.name,
                    model.className,
                    model.section,
                    intentModel.date,
                    resources.getString(R.string.app_name)
                )
                val jsonObject = JSONObject()
                jsonObject.put("mobile", model.phone)
                jsonObject.put("str", smsString)
                jsonObject.put("session", session)
                jsonObject.put("page", "Android/Teacher/SubmitAttendance/Present")
                jsonObject.put("school_id", schoolID)
                jsonObject.put("Added_by", addedBy)
                showLog(this, jsonObject)

                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    counter++,
                    mutableMapOf("json" to jsonObject.toString())
                )
                atomicInt.incrementAndGet()
            }

        }
        dismissProgressDialog2()
    }


    // Handles string replies. Code 200 starts the map-based messages, 300 ends a class-wide
    // submit, codes of 6000 and above count message replies, and 3500 (checked after the when)
    // ends an edit save. Any parse failure lands in the catch and shows a JSON error.
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {
                // When neither message type is enabled, nothing is queued and the screen closes at
                // once; otherwise it closes when atomicInt reaches zero.
                200 -> {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        val data = jsonObject.getString("data")
                        showShortToast(this, data)
                        when {
                            isSMSAllowedPre == 1 -> sendSMSPresentNew()
                        }
                        when {
                            isSMSAllowedAbs == 1 -> sendSMSAbsentNew()
                        }
                        if (isSMSAllowedPre != 1 && isSMSAllowedAbs != 1) {
                            dismissProgressDialog2()
                            finish()
                        }
                    } else {
                        showShortToast(this, jsonObject.getString("msg"))
                    }
                }

                // Reply to the class-wide submit; the server's message is shown either way, and
                // the screen closes only if isRequestSuccessful accepts the reply.
                300 -> {
                    dismissProgressDialog2()
                    val jsonObject = JSONObject(response)
                    Toast.makeText(
                        this,
                        jsonObject.getString("msg"), Toast.LENGTH_LONG
                    ).show()
                    if (isRequestSuccessful(jsonObject))
                        finish()
                }

                else -> {
                    // SMS responses: finish once every queued message has answered
                    if (requestCode >= 6000) {
                        // Codes below 6000, such as the push notification code 800, reach this
                        // branch and change nothing.
                        showLog(this, "$requestCode<->$response")
                        val decrementAndGet = atomicInt.decrementAndGet()
                        if (decrementAndGet == 0) {
                            dismissProgressDialog2()
                            finish()
                        }
                    }
                }
            }
                // Reply to the edit save from onSubmitData. Messages are built from the current
                // adapter's pending edits before the reload starts, because the reload later
                // replaces adapterStudentLate with one that no longer holds those edits.
                if (requestCode == 3500) {
                    if (dataProgress?.isShowing == true) {
                        dataProgress!!.dismiss()
                    }
                    val jsonObject = JSONObject(response)
                    showLongToast(this, jsonObject.optString("msg"))
                    if (isRequestSuccessful(jsonObject)) {
                        // Each flag is checked on its own, so present messages and absent or late
                        // messages can both go out, and both add to the same atomicInt.
                        if (isSMSAllowedPre == 1) {
                            sendSMSPresentTemp()
                        }
                        if (isSMSAllowedAbs == 1) {
                            sendSMSAbsentTemp()
                        }
                        getStudentListWithAttendance()
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }
    // Handles JSONObject replies for app info (2500), holiday (500) and the student list (100).
    // The first dialog is dismissed before any branch, so whichever of 2500 and 500 answers first
    // hides it.
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            when (requestCode) {
                2500 -> {
                    // A status other than 1 leaves both SMS flags at 0, so no messages are sent
                    // after saving.
                    if (response.optInt("status") != 1)
                        return
                    val jsonObject = response.getJSONObject("data")
                    val statusInfo = jsonObject.getJSONObject("status-info")
                    isSMSAllowedPre = statusInfo.getInt("att_pre_status")
                    isSMSAllowedAbs = statusInfo.getInt("att_abs_status")
                }
                // The holiday reason and day go to StudentAdapterLate, and only a status of 1 goes
                // on to request the student list, so the code 100 branch runs only after a
                // successful holiday reply.
                500 -> {
                    if (response.optInt("status") == 1) {
                        val jsonObject = response.getJSONObject("data")
                        adapter?.apply {
                            val reasionName = jsonObject.getString("reasion")
                            val dayName = jsonObject.getString("day")
                            updateHolidayData(reasionName, dayName)
                        }
                        val api = "$STUDENT?" +
                                "session=$session&" +
                                "date=${intentModel.date}"
                        showLog(this, api)
                        VolleyHandler.addRequestWithoutPostParam(
                            this, api
                            , 100, 2
                        )
                    }

                }

                // Builds StudentModel objects from "student", a missing field ends in the catch,
                // and collects the ids listed in "att_status".
                100 -> {
                    if (response.optInt("status") == 1) {
                        val jsonObject = response.getJSONObject("data")

                        val studentListAll = ArrayList<StudentModel>()

                        val studentArray = jsonObject.getJSONArray("student")
                        val length = studentArray.length()
                        for (index in 0 until length) {
                            val jsonObj = studentArray.getJSONObject(index)
                            val student = StudentModel(
                                jsonObj.getString("idno"),
                                jsonObj.getString("admissionno"),
                                jsonObj.getString("name"),
                                jsonObj.getString("fname"),
                                jsonObj.getString("fincome"),
                                jsonObj.getString("class"),
                                jsonObj.getString("section"),
                                jsonObj.getString("mobile")
                            )
                            studentListAll.add(student)
                        }

                        val studentIdsList = ArrayList<String>()

                        val attendanceStatusArray = jsonObject.optJSONArray("att_status")
                        if (null != attendanceStatusArray) {
                            for (index in 0 until attendanceStatusArray.length()) {
                                studentIdsList.add(attendanceStatusArray.getJSONObject(index).getString("idno"))
                            }
                        }

                        // Class names are compared ignoring case; an empty section keeps every
                        // section of that class, so class "5" with no section keeps 5-A and 5-B
                        // alike.
                        studentListAll.filter { model ->
                            model.className.equals(intentModel.className, true) and
                                if (intentModel.section.isEmpty())
                                    true else
                                    model.section.equals(intentModel.section, true)
                        }.also { studentList ->
                            adapter?.updateAdapter(studentList, studentIdsList)
                            adapter?.sortAdapter(attendanceSortType)

                            studentListCommon.clear()
                            studentListCommon.addAll(studentList)
                        }
                    } else {
                        showShortToast(this, response.getString("msg"))
                    }

                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }



    // Any failed request closes both dialogs and shows a generic server error; the message counter
    // is left unchanged here.
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        dismissProgressDialog()
        dismissProgressDialog2()
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    // The up arrow acts like Back and the sort item opens the dialog built in onCreate; other
    // items are not handled.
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

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }


    // Non-cancelable indeterminate dialog, so the user cannot dismiss it and act while data loads.
    private fun createProgressDialog() {
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
    }

    // Safe to call whether or not the dialog was ever shown.
    private fun dismissProgressDialog() {
        if (progress != null) {
            if (progress!!.isShowing)
                progress!!.dismiss()
        }

    }

    private fun createProgressDialog2() {
        progress2 = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
    }

    private fun dismissProgressDialog2() {
        if (progress2 != null) {
            if (progress2!!.isShowing)
                progress2!!.dismiss()
        }

    }


    // Builds the sort dialog. The saved choice is checked and set in bold before any listener is
    // attached, so opening the dialog does not re-sort or re-save. Choosing an option re-sorts
    // StudentAdapterLate, bolds only that option, saves the choice and rebuilds the shown list
    // with setRecData.
    private fun createSortDialogInstance(): AlertDialog {
        val proximaNovaTypefaceBold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaNovaTypefaceNormal =
            ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val builder = AlertDialog.Builder(this)
        val inflate = View.inflate(this, R.layout.dialog_sorting, null)

        inflate.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)


        val divider = ContextCompat.getDrawable(
            this,
            android.R.drawable.divider_horizontal_textfield
        )
        val radioGroup = inflate.findViewById<RadioGroup>(R.id.radio_group)
        radioGroup.showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE
        radioGroup.dividerDrawable = divider


        // Sort type 0 or any value other than 1 to 3 leaves every button unchecked.
        when (attendanceSortType) {
            1 -> {
                inflate.findViewById<RadioButton>(R.id.rb_name).also {
                    it.isChecked = true
                    it.typeface = proximaNovaTypefaceBold
                }
            }
            2 -> {
                inflate.findViewById<RadioButton>(R.id.rb_roll).also {
                    it.isChecked = true
                    it.typeface = proximaNovaTypefaceBold
                }
            }
            3 -> {
                inflate.findViewById<RadioButton>(R.id.rb_adm).also {
                    it.isChecked = true
                    it.typeface = proximaNovaTypefaceBold
                }

            }
        }

        inflate.findViewById<RadioButton>(R.id.rb_name).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(1)
                buttonView.typeface = proximaNovaTypefaceBold
                inflate.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaNovaTypefaceNormal
                inflate.findViewById<RadioButton>(R.id.rb_adm).typeface =
                    proximaNovaTypefaceNormal

                // apply() writes in the background; the choice is persisted here, while the field
                // attendanceSortType keeps its onCreate value.
                sp?.edit()?.putInt("attendance_sort_type", 1)?.apply()

                setRecData(1)
            }
        }

        inflate.findViewById<RadioButton>(R.id.rb_roll).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(2)
                buttonView.typeface = proximaNovaTypefaceBold
                inflate.findViewById<RadioButton>(R.id.rb_name).typeface =
                    proximaNovaTypefaceNormal
                inflate.findViewById<RadioButton>(R.id.rb_adm).typeface =
                    proximaNovaTypefaceNormal

                sp?.edit()?.putInt("attendance_sort_type", 2)?.apply()
                setRecData(2)
            }
        }

        inflate.findViewById<RadioButton>(R.id.rb_adm).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(3)
                buttonView.typeface = proximaNovaTypefaceBold
                inflate.findViewById<RadioButton>(R.id.rb_roll).typeface =
                    proximaNovaTypefaceNormal
                inflate.findViewById<RadioButton>(R.id.rb_name).typeface =
                    proximaNovaTypefaceNormal

                sp?.edit()?.putInt("attendance_sort_type", 3)?.apply()
                setRecData(3)
            }
        }

        builder.setView(inflate)
        return builder.create()
    }


    // StudentAdapterLate instance used for holiday data, the code 100 list and the sort dialog;
    // the RecyclerView shows adapterStudentLate instead.
    internal var adapter: StudentAdapterLate? = null

    // Intent extras for the screen; the property order (class, section, date) is what
    // getStudentListWithAttendance's destructuring relies on.
    internal data class IntentModel(
        val className: String,
        val section: String,
        val date: String
    )

    internal lateinit var intentModel: IntentModel

    // Posts a push notification titled "Attendance" for one student with request code 800; its
    // reply is ignored by the string handler and is not counted in atomicInt.
    internal fun sendPushNotificationToStudent(msg: String, session: String, studentId: String) {
        val parameters = mutableMapOf<String, String>()
        parameters["msg"] = msg
        parameters["session"] = session
        parameters["title"] = "Attendance"
        parameters["id"] = studentId
        VolleyHandler.addRequestWithPostParam(
            this,
            PUSH_NOTIFICATION_STUDENT_WISE,
            800,
            parameters
        )
    }

    // Destructures intentModel into class, section and date and, when online, shows the loading
    // dialog and runs the list task on the IO dispatcher; offline, hasInternetWithAlert is left to
    // show its alert and nothing loads.
    private fun getStudentListWithAttendance() {
        val (className, section, date) = intentModel

        if (hasInternetWithAlert(this@ActivitySubmitAttendanceLate)) {
            dataProgress?.setTitle("Loading Data")
            dataProgress?.show()

            CoroutineScope(Dispatchers.IO).launch(
                block = ActivitySubmitAttendanceLateGetStudentListWithAttendanceTask(
                    this@ActivitySubmitAttendanceLate,
                    date,
                    className,
                    section
                )
            )
        }
    }

    // Turns the attendance-list reply into the shown list. The "data" string is parsed by Gson
    // into StudentListWithAttendance items, sorted by the saved sort type and shown in a new
    // AdapterStudentLate. A rejected reply shows its "message", or a default text.
    fun parseStudentResponse(response: JSONObject) {
        showLog(this, "ActivityAttendanceLate->$response")

        try {
            if (isRequestSuccessful(response)) {
                val data = response.optString("data")
                val responseType = Array<StudentListWithAttendance>::class.java

                val listWithAttendance = Gson().fromJson(data, responseType).toMutableList()

                val holidayFlag = response.optString("holiday_flag")
                val dayName = response.optString("day_name")

                // The flag passed as isWorkDay is true when the day is Sunday or any holiday_flag
                // text passes isLegitString; Sunday also picks the brown background, and every
                // other day picks blue.
                val isWeekend = dayName == "Sunday"
                val isMarkedHoliday = isLegitString(holidayFlag)
                val isWorkDay = isMarkedHoliday || isWeekend

                val bgColorCode = when {
                    isWeekend -> getColorFromResource(this, R.color.brown_400)
                    else -> getColorFromResource(this, R.color.pleasant_blue)
                }

                // Stored so setRecData can rebuild the adapter with the same settings without
                // reloading.
                workDay = isWorkDay
                this@ActivitySubmitAttendanceLate.bgColorCode = bgColorCode

                statusName = if (isAppJDS) "Half" else "Late"

                val sortedList = sortListData(listWithAttendance, attendanceSortType)

                // A new adapter replaces the old one, so any edits not yet saved in the previous
                // adapter are not kept on this path.
                adapterStudentLate = AdapterStudentLate(isWorkDay, bgColorCode, statusName)
                adapterStudentLate?.setData(sortedList.toMutableList())

                findViewById<RecyclerView>(R.id.rec_submit_att).adapter = adapterStudentLate
            } else {
                showShortToast(this, response.optString("message", "Unknown error occurred"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // Saves the edits held by adapterStudentLate; with no adapter it does nothing. With edits it
    // posts them with code 3500. With none, the JDS build posts a class-wide submit with code 300
    // and other builds only show a toast.
    private fun onSubmitData() {
        if (hasInternetWithAlert(this)) {
            val updatedItems = adapterStudentLate?.updatedItems ?: return
            if (updatedItems.size() != 0) {
                val studentRecord = jsonArrayOf()
                val count = updatedItems.size()
                for (index in 0 until count) {
                    updatedItems.keyAt(index)
                    val updatedModel = updatedItems.valueAt(index)
                    // Each row sends the stored status (att_status) and the new one
                    // (updated_att_status) with the attendance row id, so the server can update
                    // rows that already exist.
                    val studentModel = jsonObjectOf(
                        "student_id" to updatedModel.studentId,
                        "att_status" to updatedModel.attendanceStatus,
                        "att_id" to updatedModel.attendanceRowId,
                        "updated_att_status" to updatedModel.updatedAttendanceStatus
                    )
                    studentRecord.put(studentModel)
                }

                // addedBy is nullable; toString() turns a null into the text "null" rather than
                // leaving the field out.
                val parentLayer = jsonObjectOf(
                    "session" to session,
                    "added_by" to addedBy.toString(),
                    "selected_date" to intentModel.date,
                    "student_record" to studentRecord
                )

                safeDebugLog(parentLayer)

                dataProgress?.setTitle("Saving Data")
                dataProgress?.show()

                // The reply arrives in onLegitResponse(String) under code 3500, which dismisses
                // dataProgress, sends messages and reloads the list.
                VolleyHandler.addRequestWithPostParam(
                    this,
                    POST_SUBMIT_ATTENDANCE,
                    3500,
                    mutableMapOf("json" to parentLayer.toString())
                )
            } else {
                if (isAppJDS) {
                    progress2?.show()
                    val jsonModel = jsonObjectOf(
                        "session" to "$session",
                        "added_by" to "$addedBy",
                        "selected_date" to intentModel.date,
                        "class" to intentModel.className,
                        "section" to intentModel.section
                    )
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivitySubmitAttendanceLate,
                        POST_SUBMIT_CLASS_ATTENDANCE,
                        300,
                        mutableMapOf("json" to jsonModel.toString())
                    )
                } else {
                    showLongToast(
                        this@ActivitySubmitAttendanceLate,
                        "No changes found to save..!"
                    )
                }
            }
        }
    }

    // Queues a template message and a push notification for each edited student now marked present
    // (updated status 0) whose phone passes isLegitString. Codes run 25000, 25001 and so on; with
    // three edits of which two are present with phones, it uses codes 25000 and 25001, adds 2 to
    // atomicInt and sends 2 pushes.
    private fun sendSMSPresentTemp() {
        val updateAdapter = adapterStudentLate ?: return
        val updatedItems = updateAdapter.updatedItems ?: return
        if (updatedItems.size() == 0) return

        val count = updatedItems.size()
        var stuCount = 25000

        for (index in 0 until count) {
            updatedItems.keyAt(index)
            val model = updatedItems.valueAt(index)
            val phoneOk = (isLegitString(model.phone))
            // Only the new status counts, so a student changed from absent to present gets a
            // present message.
            val isPresent = model.updatedAttendanceStatus == 0
            if (phoneOk && isPresent) {
                val smsString = makeSMSPresent(
                    "",
                    model.name,
                    model.cls,
                    model.sec,
                    intentModel.date,
                    ""
                )

                val jsonObject = JSONObject()
                jsonObject.put("mobile", model.phone)
                jsonObject.put("str", smsString)
                jsonObject.put("session", session)
                jsonObject.put("page", "Android/Teacher/SubmitAttendance/Present")
                jsonObject.put("school_id", schoolID)
                jsonObject.put("Added_by", addedBy)

                // The server also gets the template fields with a "type" of present; the message
                // text above uses empty father and app names, while this template carries the app
                // name.
                val templateParams = jsonObjectOf(
                    "fname" to "",
                    "name" to model.name,
                    "class" to model.cls,
                    "section" to model.sec,
                    "date" to intentModel.date,
                    "app_name" to resources.getString(R.string.app_name),
                    "type" to "present"
                )

                jsonObject.put("template_param", templateParams)
                jsonObject.put("idno", model.studentId)

                showLog(this, jsonObject)

                VolleyHandler.addRequestWithPostParam(
                    this,
                    SEND_ATTENDANCE_MESSAGE,
                    stuCount++,
                    mutableMapOf("json" to jsonObject.toString())
                )
                atomicInt.incrementAndGet()

                // The push uses the same text as the message and is not counted in atomicInt.
                sendPushNotificationToStudent(smsString, session, model.studentId.toString())
            }
        }
    }

    // Queues messages for edited students now marked absent (1) or late (2) whose phone passes
    // isLegitString, with codes from 6000, and sends each a push. Status 1 uses absent text and
    // template type "absent"; status 2 uses late text and type "late".
    private fun sendSMSAbsentTemp() {
        val updateAdapter = adapterStudentLate ?: return
        val updatedItems = updateAdapter.updatedItems ?: return
        if (updatedItems.size() == 0) return


        val count = updatedItems.size()
        var studentCount = 6000
        for (index in 0 until count) {
            updatedItems.keyAt(index)
            val model = updatedItems.valueAt(index)
            val phoneOk = isLegitString(model.phone)
            val currentStatus = model.updatedAttendanceStatus
            // Status 0, or any value outside 1 to 2, is skipped here; present students are handled
            // by sendSMSPresentTemp.
            val isAbsentOrLate = currentStatus in 1..2
            if (phoneOk && isAbsentOrLate) {

                val smsString = when (model.updatedAttendanceStatus) {
                    1 ->
                        makeSMSAbsent(
                            "",
                            model.name,
                            model.cls,
                            model.sec,
                            intentModel.date,
                            ""
                        )
                    else -> makeSMSLate(
                        model.name,
                        model.cls,
                        model.sec,
                        intentModel.date
                    )
                }


                val jsonObject = JSONObject()
                jsonObject.put("mobile", model.phone)
                jsonObject.put("str", smsString)
                jsonObject.put("session", session)
                jsonObject.put("page", "Android/Teacher/SubmitAttendance/Absent")
                jsonObject.put("school_id", schoolID)
                jsonObject.put("Added_by", addedBy)

                val templateParams = jsonObjectOf(

                    "fname" to "",
                    "name" to model.name,
                    "class" to model.cls,
                    "section" to model.sec,
                    "date" to intentModel.date,
                    "app_name" to resources.getString(R.string.app_name),
                    "type" to if (model.updatedAttendanceStatus == 1) "absent" else "late"
                )

                jsonObject.put("template_param", templateParams)
                jsonObject.put("idno", model.studentId)

                showLog(this, jsonObject)

                // Every reply raises a code of 6000 or more, so each one decrements atomicInt in
                // the reply handler.
                VolleyHandler.addRequestWithPostParam(
                    this,
                    SEND_ATTENDANCE_MESSAGE,
                    studentCount++,
                    mutableMapOf("json" to jsonObject.toString())
                )
                atomicInt.incrementAndGet()

                sendPushNotificationToStudent(smsString, session, model.studentId.toString())
            }
        }
    }

    // Re-sorts the current list by the chosen type and puts it in a new AdapterStudentLate with
    // the stored day settings. Pending edits are copied over key by key, so changing the sort
    // before saving does not lose them.
    private fun setRecData(sortType: Int) {
        val oldStudentList =
            adapterStudentLate?.mainList ?: mutableListOf()
        val oldUpdatedItems = adapterStudentLate?.updatedItems

        val sortedList = sortListData(oldStudentList, sortType)

        adapterStudentLate = AdapterStudentLate(workDay, bgColorCode, statusName)
        adapterStudentLate?.setData(sortedList.toMutableList())
        // Edits not yet saved are carried over to the rebuilt adapter.
        if (oldUpdatedItems != null) {
            for (index in 0 until oldUpdatedItems.size()) {
                adapterStudentLate?.updatedItems?.put(oldUpdatedItems.keyAt(index), oldUpdatedItems.valueAt(index))
            }
        }
        // The new adapter is attached in place of the old one; the previous search filter is not
        // reapplied to it.
        findViewById<RecyclerView>(R.id.rec_submit_att).adapter = adapterStudentLate

    }

    // Returns a sorted copy for types 1 to 3 and the given list unchanged for any other type. If
    // the comparator throws, the list keeps its incoming order instead of crashing the screen.
    private fun sortListData(
        dataList: List<StudentListWithAttendance>,
        sortType: Int
    ): List<StudentListWithAttendance> {

        val comparator: Comparator<StudentListWithAttendance> = when (sortType) {
            1 -> compareName
            2 -> ActivitySubmitAttendanceLateRollNoComparator<StudentListWithAttendance>()
            3 -> ActivitySubmitAttendanceLateAdmNoComparator<StudentListWithAttendance>()
            else -> return dataList
        }
        return try {
            dataList.sortedWith(comparator)
        } catch (e: Exception) {
            e.printStackTrace()
            dataList
        }
    }

    // The name comparator is only built the first time sort type 1 is used.
    private val compareName: Comparator<StudentListWithAttendance> by lazy(
        ActivitySubmitAttendanceLateNameComparatorInitializer
    )
}
