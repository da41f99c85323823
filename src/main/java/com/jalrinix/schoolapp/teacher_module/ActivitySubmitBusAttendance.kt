/*
 * Shows the students on one bus for one date, lets a teacher mark entries, and posts the result to
 * the server. onCreate reads intent extras and the "teacher_login" preferences, then wires the
 * adapter's tap listener to fill two selection sets: linkedHashSet with dataMap, and deleteSet
 * with deleteMap. loadStudentAttendance hands the activity to a coroutine task on the IO
 * dispatcher, and parseResponse feeds a JSON result into the adapter. The submit button posts both
 * sets as one JSON form field. Every network reply returns through one of the ResponseCallback
 * overloads, which branch on the request code.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.ActivitySubmitBusAttendanceBinding
import com.jalrinix.schoolapp.model.StudentBusModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.BusAttendanceStudentAdapter
import com.jalrinix.schoolapp.utils.POST_SAVE_BUS_ATTENDANCE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Request codes tell replies apart: 200 is the submit, 300, 500 and 2500 are other replies, 800 is
 * the per-student push request, and any code of 6000 or more is counted down through atomicInt.
 */
class ActivitySubmitBusAttendance : AppCompatActivity(), ResponseCallback {

    /**
     * Set, together with isSMSAllowedAbs, only from "att_pre_status" and "att_abs_status" in a
     * reply with code 2500.
     */
    private var isSMSAllowedPre: Int = 0
    private var isSMSAllowedAbs: Int = 0
    internal var progress2: ProgressDialog? = null
    private var appColor: Int = 0
    /**
     * Read from preferences before the sort dialog is built: 1 selects name, 2 selects roll and 3
     * selects admission; any other value, such as the default 0, leaves no button checked.
     */
    private var attendanceSortType: Int = 0
    private var sortDialog: AlertDialog? = null

    /**
     * idNo of every student selected through onAbsentSelected,
     * submitted as "idno"
     */
    private val linkedHashSet = LinkedHashSet<String>()

    /**
     * HashSet of all the selected students with 'DELETE' status,
     * i.e. idNo
     */
    private val deleteSet = HashSet<String>()
    internal var sp: SharedPreferences? = null
    /**
     * Parses the "date" extra, which must be in dd-MM-yy form; for example "05-03-24" is parsed
     * here and then reformatted with SERVER_DATE_FORMAT for the payload.
     */
    private val sdf = SimpleDateFormat("dd-MM-yy", Locale.ROOT)
    /**
     * Mirrors linkedHashSet, and deleteMap mirrors deleteSet, both keyed by idNo; neither map goes
     * into the submit payload.
     */
    private val dataMap = HashMap<String, StudentBusModel>()
    private val deleteMap = HashMap<String, StudentBusModel>()
    /**
     * Each reply with code 6000 or more decrements this counter, and the reply that takes it to
     * exactly zero closes progress2 and finishes the screen.
     */
    private val atomicInt = AtomicInteger(0)
    internal var addedBy: String? = ""
    internal var session: String? = ""
    private var schoolID: String? = ""
    private lateinit var activityView: ActivitySubmitBusAttendanceBinding
    private lateinit var intentModel: IntentModel
    internal var progress: ProgressDialog? = null
    private var period: String = ""
    private val studentListCommon = ArrayList<StudentBusModel>()
    internal var adapter: BusAttendanceStudentAdapter? = null
    internal var busId: Int = 0
    private var selectedGenericDate = ""
    /**
     * Server-formatted date that the submit payload sends as "date".
     */
    internal var selectedServerDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityView = ActivitySubmitBusAttendanceBinding.inflate(layoutInflater)
        setContentView(activityView.root)
        setSupportActionBar(activityView.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // methods for app color
        appColor = getAppColor(this)
        activityView.appBar.dashboardToolbar?.setBackgroundColor(appColor)

        // window.statusBarColor exists only from API 21, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        activityView.submitButton.setBackgroundColor(appColor)

        // A missing extra becomes an empty string, so no field is null; intentModel.date is later
        // placed unconverted into the STUDENT URL.
        intentModel = IntentModel(
            className = intent.getStringExtra("class") ?: "",
            section = intent.getStringExtra("section") ?: "",
            date = intent.getStringExtra("date") ?: ""
        )
        period = intent.getStringExtra("period") ?: ""
        showLog(this, intentModel)
        activityView.llSymbolLegend.visibility = View.VISIBLE
        createProgressDialog()
        createProgressDialog2()
        activityView.recSubmitAtt.setHasFixedSize(true)
        activityView.recSubmitAtt.layoutManager = LinearLayoutManager(this)
        // Starts with an empty list; rows appear once parseResponse calls updateAdapter.
        adapter = BusAttendanceStudentAdapter(ArrayList())
        adapter?.setOnItemTapListener(object : BusAttendanceStudentAdapter.OnItemTapListener {
            // Deselecting an entry queues its idNo for deletion and reselecting it withdraws that;
            // because sets are used, repeated taps never duplicate an id.
            override fun onEntryUpdate(model: StudentBusModel, isSelected: Boolean) {
                if (isSelected) {
                    deleteSet.remove(model.idNo)
                    deleteMap.remove(model.idNo)
                } else {
                    deleteSet.add(model.idNo)
                    deleteMap[model.idNo] = model
                }
            }

            // Keeps linkedHashSet and dataMap in step; LinkedHashSet keeps tap order, so "idno"
            // lists ids in the order they were selected.
            override fun onAbsentSelected(model: StudentBusModel, isSelected: Boolean) {
                if (isSelected) {
                    linkedHashSet.add(model.idNo)
                    dataMap[model.idNo] = model
                } else {
                    linkedHashSet.remove(model.idNo)
                    dataMap.remove(model.idNo)
                }
            }
        })
        // Preferences must be read here, before createSortDialogInstance runs further down,
        // because the dialog's initial checked button depends on attendanceSortType.
        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("idno", "")
        attendanceSortType = sp?.getInt("attendance_sort_type", 0) ?: 0
        activityView.recSubmitAtt.adapter = adapter

        // The watcher receives the activity itself, so it can reach the adapter exposed here.
        activityView.searchBox.addTextChangedListener(ActivitySubmitBusAttendanceSearchWatcher(this))
        activityView.submitButton.setOnClickListener {
            // Submitting requires at least one id in either set; with both empty only a toast
            // appears and no request is sent.
            if (linkedHashSet.isEmpty() && deleteSet.isEmpty()) {
                showShortToast(
                    this,
                    "Please select at least one student to submit attendance"
                )
            } else {
                // Example payload:
                // {"idno":["12","15"],"delete_entry":0,"session":…,"added_by":…,"date":…,"bus":4}.
                // "delete_entry" is an array when deletions exist and the number 0 otherwise.
                val jsonObj = JSONObject().apply {
                    put("idno", JSONArray(linkedHashSet))
                    if (deleteSet.isNotEmpty()) {
                        put("delete_entry", JSONArray(deleteSet))
                    } else {
                        put("delete_entry", 0)
                    }
                    put("session", session)
                    put("added_by", addedBy)
                    put("date", selectedServerDate)
                    put("bus", busId)
                }
                // The whole JSON travels as a single "json" form parameter.
                val params = LinkedHashMap<String, String>().apply {
                    put("json", jsonObj.toString())
                }
                showLog(this, jsonObj.toString())
                // progress2 stays up until the code-200 reply or onErrorResponse dismisses it.
                progress2?.show()
                VolleyHandler.addRequestWithPostParam(
                    this,
                    POST_SAVE_BUS_ATTENDANCE,
                    200,
                    params
                )
            }
        }
        sortDialog = createSortDialogInstance()
        selectedGenericDate = intent.getStringExtra("date") ?: ""
        // sdf.parse throws ParseException when the extra is empty or does not match dd-MM-yy, and
        // nothing here catches it.
        selectedServerDate = SERVER_DATE_FORMAT.format(sdf.parse(selectedGenericDate))
        busId = intent?.getIntExtra("bus_id", 0) ?: 0
        var busName = intent?.getStringExtra("bus_name") ?: ""
        // Loading starts only after busId and selectedServerDate have been set above.
        loadStudentAttendance()
        activityView.appBar.appTitle.text = "$selectedGenericDate($busName)"
    }

    /**
     * Handles the plain-string replies: 200 for the submit result, 300, and the counted 6000+
     * range.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {

                200 -> {
                    // Dismissing before parsing means the dialog still closes when the body is not
                    // valid JSON.
                    dismissProgressDialog2()
                    val responseObj = JSONObject(response)
                    // Status 1 carries its message under "data"; any other status carries it under
                    // "msg". A missing key throws into the catch below.
                    if (responseObj.optInt("status") == 1) {
                        val message = responseObj.getString("data")
                        showShortToast(this, message)
                    } else {
                        val message = responseObj.getString("msg")
                        showShortToast(this, message)
                    }
                }

                300 -> {
                    dismissProgressDialog2()
                    val responseObj = JSONObject(response)
                    val message = responseObj.getString("msg")
                    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                    toast.show()
                    // The long toast always shows, but the screen finishes only when
                    // isRequestSuccessful accepts the reply.
                    if (isRequestSuccessful(responseObj)) finish()
                }

                in 6000..Int.MAX_VALUE -> {
                    showLog(this, "$requestCode<->$response")
                    // decrementAndGet is atomic, so when several replies arrive only one of them
                    // can observe zero and finish the screen.
                    if (atomicInt.decrementAndGet() == 0) {
                        dismissProgressDialog2()
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            // A JSONException from a missing key or a malformed body ends up here and is reported
            // through showJSONError.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles JSONObject replies; the loading dialog is dismissed before any branch runs, whatever
     * the code.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            when (requestCode) {
                500 -> {
                    if (response.optInt("status") == 1) {
                        val dataObj = response.getJSONObject("data")
                        // Passes the "reasion" and "day" values on to the adapter, then issues a
                        // GET on STUDENT with request code 100.
                        adapter?.updateHolidayData(
                            dataObj.getString("reasion"),
                            dataObj.getString("day")
                        )

                        val url =
                            "$STUDENT?session=$session&date=${intentModel.date}"
                        showLog(this, url)
                        VolleyHandler.addRequestWithoutPostParam(
                            this,
                            url,
                            100,
                            2
                        )
                    }
                }

                2500 -> {
                    if (response.optInt("status") == 1) {
                        // Reads the nested path data → "status-info"; getJSONObject throws if
                        // either level is missing, and the catch handles it.
                        val parentObj = response.getJSONObject("data").getJSONObject("status-info")

                        isSMSAllowedPre = parentObj.getInt("att_pre_status")
                        isSMSAllowedAbs = parentObj.getInt("att_abs_status")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Closes both dialogs whichever request failed, so neither spinner is left blocking the
     * screen.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        dismissProgressDialog()
        dismissProgressDialog2()
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * JSONArray replies fall through to the interface's own handling.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Home behaves like Back, the sort item opens the dialog built in onCreate, and any other item
     * returns false so it is handled elsewhere.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_sort -> {
                sortDialog?.show()
                return true
            }
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }

    /**
     * Holds the three intent extras read once in onCreate.
     */
    private data class IntentModel(
        val className: String,
        val section: String,
        val date: String,
    )

    /**
     * Blocking dialog for loading; progress2 is a separate one for submitting, so dismissing one
     * leaves the other untouched.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
    }

    /**
     * Dismisses only when the dialog is showing, so calling it twice is harmless.
     */
    private fun dismissProgressDialog() {
        progress?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    private fun createProgressDialog2() {
        progress2 = ProgressDialog(this)
        progress2?.apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
    }

    private fun dismissProgressDialog2() {
        progress2?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Checked state and bold type are set before any listener is attached, so the initial
     * selection neither re-sorts the adapter nor writes the preference.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val boldFont = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val regularFont = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val sortDialog = AlertDialog.Builder(this)
        val sortingView = View.inflate(this, R.layout.dialog_sorting, null)
        sortingView.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        sortingView.findViewById<RadioGroup>(R.id.radio_group)
            .setShowDividers(RadioGroup.SHOW_DIVIDER_MIDDLE)
        sortingView.findViewById<RadioGroup>(R.id.radio_group).dividerDrawable =
            ContextCompat.getDrawable(this, android.R.drawable.divider_horizontal_textfield)
        when (attendanceSortType) {
            1 -> {
                sortingView.findViewById<RadioButton>(R.id.rb_name).apply {
                    isChecked = true
                    typeface = boldFont
                }
            }

            2 -> {
                sortingView.findViewById<RadioButton>(R.id.rb_roll).apply {
                    isChecked = true
                    typeface = boldFont
                }
            }

            3 -> {
                sortingView.findViewById<RadioButton>(R.id.rb_adm).apply {
                    isChecked = true
                    typeface = boldFont
                }
            }
        }
        // Each listener reacts only to its button becoming checked: it sorts the adapter with its
        // code, bolds itself, sets the other two to regular and stores the code asynchronously
        // with apply().
        sortingView.findViewById<RadioButton>(R.id.rb_name)
            .setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    adapter?.sortAdapter(1)
                    button.typeface = boldFont
                    sortingView.findViewById<RadioButton>(R.id.rb_roll).typeface = regularFont
                    sortingView.findViewById<RadioButton>(R.id.rb_adm).typeface = regularFont
                    sp?.edit()?.putInt("attendance_sort_type", 1)?.apply()
                }
            }
        sortingView.findViewById<RadioButton>(R.id.rb_roll)
            .setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    adapter?.sortAdapter(2)
                    button.typeface = boldFont
                    sortingView.findViewById<RadioButton>(R.id.rb_name).typeface = regularFont
                    sortingView.findViewById<RadioButton>(R.id.rb_adm).typeface = regularFont
                    sp?.edit()?.putInt("attendance_sort_type", 2)?.apply()
                }
            }
        sortingView.findViewById<RadioButton>(R.id.rb_adm)
            .setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    adapter?.sortAdapter(3)
                    button.typeface = boldFont
                    sortingView.findViewById<RadioButton>(R.id.rb_roll).typeface = regularFont
                    sortingView.findViewById<RadioButton>(R.id.rb_name).typeface = regularFont
                    sp?.edit()?.putInt("attendance_sort_type", 3)?.apply()
                }
            }
        sortDialog.setView(sortingView)
        return sortDialog.create()
    }

    /**
     * Posts the message, session, fixed title "Attendance" and student id as form fields under
     * request code 800.
     */
    private fun sendPushNotificationToStudent(msg: String, session: String, studentId: String) {
        val params = mutableMapOf(
            "msg" to msg,
            "session" to session,
            "title" to "Attendance",
            "id" to studentId,
        )
        VolleyHandler.addRequestWithPostParam(
            this,
            PUSH_NOTIFICATION_STUDENT_WISE,
            800,
            params
        )
    }

    /**
     * Without connectivity, hasInternetWithAlert returns false and no dialog or task starts;
     * otherwise the loading dialog is shown and the task runs on the IO dispatcher.
     */
    private fun loadStudentAttendance() {
        if (hasInternetWithAlert(this)) {
            progress?.show()
            CoroutineScope(Dispatchers.IO).launch(block = ActivitySubmitBusAttendanceLoadStudentAttendanceTask(this))
        }
    }

    /**
     * "data" is parsed as an array of StudentBusModel and "att_list" as an array of strings, and
     * the two go to updateAdapter together; a missing or malformed field throws, and the catch
     * reports it through showJSONError.
     */
    fun parseResponse(response: JSONObject) {
        showLog(this, "ActivitySubmitBusAttendance->$response")
        try {
            if (isRequestSuccessful(response)) {
                val studList = Gson().fromJson(
                    response.optString("data"),
                    Array<StudentBusModel>::class.java
                ).toMutableList()
                val pendingFeeList = Gson().fromJson(
                    response.optString("att_list"),
                    Array<String>::class.java
                ).toMutableList()
                adapter?.updateAdapter(studList, ArrayList(pendingFeeList))
            } else {
                val errorMessage = response.optString("msg", "Unknown error occurred")
                showShortToast(this, errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }
}
