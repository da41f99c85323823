/*
 * Loads the students of one class (and optionally one section) for a date, lets the teacher mark
 * absentees or clear existing entries, and posts the changes. onCreate sends an app-info request
 * (code 2500) and a holiday request (code 500). A holiday reply with status 1 then triggers the
 * student request (code 100), whose reply fills the adapter. Adapter callbacks keep the id sets
 * and student maps in step, and these feed the submit payload (code 200). A successful submit
 * sends push notifications and, when the 2500 flags allow it, SMS requests whose replies are
 * counted down before the activity finishes.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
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
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.StudentAdapter
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.GET_HOLIDAY
import com.jalrinix.schoolapp.utils.POST_ATTENDANCE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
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
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class ActivitySubmitAttendance : AppCompatActivity(), ResponseCallback {

    private lateinit var intentModel: IntentModel
    /**
     * Ids marked absent, in tap order; sent as the "idno" array on submit.
     */
    private val linkedHashSet = LinkedHashSet<String>()
    /**
     * Ids whose existing entry the teacher unchecked; sent as "delete_entry" on submit.
     */
    private val deleteSet = HashSet<String>()
    private val sdf = SimpleDateFormat("dd-MM-yy", Locale.ROOT)
    /**
     * Absent students keyed by id; used after a successful submit to build absent push messages
     * and SMS.
     */
    private val dataMap = HashMap<String, StudentModel>()
    /**
     * Students whose entry was unchecked, keyed by id; used to build present push messages and
     * SMS.
     */
    private val deleteMap = HashMap<String, StudentModel>()
    var adapter: StudentAdapter? = null
    private var progress: ProgressDialog? = null
    private var progress2: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    private var sortDialog: AlertDialog? = null
    /**
     * Saved sort choice: 1, 2 and 3 match the rb_name, rb_roll and rb_adm buttons; 0 leaves no
     * button checked.
     */
    private var attendanceSortType = 0
    /**
     * Counts SMS requests still waiting for a reply; each reply with code 6000 or above decrements
     * it, and reaching zero finishes the activity.
     */
    private val atomicInt = AtomicInteger(0)
    private var addedBy: String? = ""
    private var session: String? = ""
    private var schoolID: String? = ""
    private var appColor: Int = 0
    /**
     * Set from the code 2500 reply; only the value 1 enables present and absent SMS respectively,
     * and both stay 0 if that reply never arrives.
     */
    private var isSMSAllowedPre = 0
    private var isSMSAllowedAbs = 0

    /**
     * Taken from the intent and sent unchanged with the submit payload.
     */
    private var period = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_attendance)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Status bar colouring is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }

        findViewById<TextView>(R.id.submit_button).setBackgroundColor(appColor)

        // Missing extras become empty strings; an empty section means the whole class is shown.
        intentModel = IntentModel(
            intent.getStringExtra("class") ?: "",
            intent.getStringExtra("section") ?: "",
            intent.getStringExtra("date") ?: ""
        )

        period = intent.getStringExtra("period") ?: ""

        showLog(this, intentModel)

        // The date is parsed with the server format and shown as dd-MM-yy, followed by the class
        // and, when given, "-section" in brackets.
        val title = if (intentModel.section.isNotBlank()) {
            val clsText =
                "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className}-${intentModel.section})"
            clsText
        } else {
            val clsText = "${sdf.format(SERVER_DATE_FORMAT.parse(intentModel.date))}(${intentModel.className})"
            clsText
        }


        val tView = findViewById<TextView>(R.id.app_title)
        tView.text = title

        createProgressDialog()
        createProgressDialog2()

        findViewById<RecyclerView>(R.id.rec_submit_att).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_submit_att).layoutManager = LinearLayoutManager(this)

        // Starts empty and is filled only when the code 100 reply arrives.
        adapter =
            StudentAdapter(arrayListOf())

        adapter?.setOnItemTapListener(object : StudentAdapter.OnItemTapListener {
        override fun onEntryUpdate(model: StudentModel, isChecked: Boolean) {

            // A checked row keeps its existing entry, so it is dropped from the delete set and
            // map; unchecking adds it, and the set and map always change together.
            if (isChecked) {
                deleteSet.remove(model.id)
                deleteMap.remove(model.id)
            } else {
                deleteSet.add(model.id)
                deleteMap[model.id] = model
            }
        }

        override fun onAbsentSelected(model: StudentModel, isAbsent: Boolean) {
            // Marking absent adds the student to both the id set and the map, and unmarking
            // removes it from both, so the payload ids and the messages match.
            if (isAbsent) {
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
        // Read here because createSortDialogInstance, called at the end of onCreate, preselects a
        // button from it, and the student reply sorts with it.
        attendanceSortType = sp?.getInt("attendance_sort_type", 0) ?: 0
        findViewById<RecyclerView>(R.id.rec_submit_att).adapter = adapter

        // Without internet nothing is requested and the loading dialog is not shown, so the list
        // stays empty.
        if (hasInternet(this)) {
            progress?.show()
            // Both requests retry twice. The class name in the holiday URL is encoded, so spaces
            // or "&" do not break the query.
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 2500, 2)
            val url =
                "${GET_HOLIDAY}?date=${intentModel.date}&session=$session&school_id=$schoolID&class=${Uri.encode(intentModel.className)}"
            // The student list is not requested here; it is chained from the code 500 reply.
            VolleyHandler.addRequestWithoutPostParam(this, url, 500, 2)
        }

        findViewById<EditText>(R.id.search_box).addTextChangedListener(SearchTextWatcher(this))

        findViewById<TextView>(R.id.submit_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Submitting needs at least one absentee or one cleared entry.
                if (linkedHashSet.isEmpty() && deleteSet.isEmpty()) {
                    showShortToast(
                        this@ActivitySubmitAttendance,
                        "Please select at least one student to submit attendance"
                    )
                    return
                }

                val json = JSONObject()
                json.put("idno", JSONArray(linkedHashSet))
                // "delete_entry" is an array of ids when any exist, otherwise the number 0.
                if (deleteSet.isNotEmpty()) {
                    json.put("delete_entry", JSONArray(deleteSet))
                } else {
                    json.put("delete_entry", 0)
                }
                json.put("session", session)
                json.put("school_id", schoolID)
                json.put("added_by", addedBy)
                json.put("date", intentModel.date)
                json.put("period", period)

                // The whole payload travels as one form field named "json".
                val map = mutableMapOf<String, String>()
                map["json"] = json.toString()

                showLog(this@ActivitySubmitAttendance, json.toString())
                progress2?.show()
                // The reply is routed by code 200 to the String overload of onLegitResponse.
                VolleyHandler.addRequestWithPostParam(
                    this@ActivitySubmitAttendance,
                    POST_ATTENDANCE,
                    200,
                    map
                )
            }
        })

        sortDialog = createSortDialogInstance()
    }

    /**
     * Absent students get the absent text and cleared students the present text; these pushes are
     * not gated by the SMS flags and do not touch the counter.
     */
    private fun sendAttendancePushNotifications() {
        dataMap.forEach {
            val data = it.value
            val str = makeSMSAbsent(
                data.fatherName,
                data.name,
                data.className,
                data.section,
                intentModel.date,
                resources.getString(R.string.app_name)
            )
            sendPushNotificationToStudent(str, session.toString(), it.value.id)
        }

        deleteMap.forEach {
            val data = it.value
            val str = makeSMSPresent(
                data.fatherName,
                data.name,
                data.className,
                data.section,
                intentModel.date,
                resources.getString(R.string.app_name)
            )
            sendPushNotificationToStudent(str, session.toString(), it.value.id)
        }
    }

    /**
     * Request codes start at 6000 and rise by one per message, so each is distinct and lands in
     * the counting branch of onLegitResponse. For example, three absentees with phones use codes
     * 6000, 6001 and 6002 and raise the counter by 3.
     */
    private fun sendSMSAbsentNew() {

        var i = 6000
        dataMap.forEach {
            val data = it.value
            // Students with a blank phone are skipped and not counted.
            if (data.phone.isNotBlank()) {
                val str = makeSMSAbsent(
                    data.fatherName,
                    data.name,
                    data.className,
                    data.section,
                    intentModel.date,
                    resources.getString(R.string.app_name)
                )
                val json = JSONObject()
                json.put("mobile", data.phone)
                json.put("str", str)
                json.put("session", session)
                json.put("page", "Android/Teacher/SubmitAttendance/Absent")
                json.put("school_id", schoolID)
                json.put("Added_by", addedBy)

                showLog(this, json)

                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    i++,
                    mutableMapOf("json" to json.toString())
                )
                atomicInt.incrementAndGet()
            }
        }
        // The dialog is dismissed right after queuing, not when the replies arrive.
        dismissProgressDialog2()
    }

    private fun sendSMSPresentNew() {

        // Codes start at 25000, which is also at least 6000, so present SMS replies share the same
        // countdown as absent ones.
        var i = 25000
        deleteMap.forEach {
            val data = it.value
            if (data.phone.isNotBlank()) {
                val str = makeSMSPresent(
                    data.fatherName,
                    data.name,
                    data.className,
                    data.section,
                    intentModel.date,
                    resources.getString(R.string.app_name)
                )
                val json = JSONObject()
                json.put("mobile", data.phone)
                json.put("str", str)
                json.put("session", session)
                json.put("page", "Android/Teacher/SubmitAttendance/Present")
                json.put("school_id", schoolID)
                json.put("Added_by", addedBy)

                showLog(this, json)

                VolleyHandler.addRequestWithPostParam(
                    this,
                    SMS_SERVER_API,
                    i++,
                    mutableMapOf("json" to json.toString())
                )
                atomicInt.incrementAndGet()
            }
        }
        dismissProgressDialog2()
    }

    /**
     * Handles the submit reply and SMS replies; any exception while parsing shows a JSON error
     * toast.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            if (requestCode == 200) {
                val res = JSONObject(response)
                // On success the "data" text is shown, then pushes and the enabled SMS batches are
                // queued.
                if (res.optInt("status") == 1)
                {
                   val msg = res.getString("data")
                    showShortToast(this, msg)
                    sendAttendancePushNotifications()

                    if(isSMSAllowedPre == 1)
                        sendSMSPresentNew()

                    if(isSMSAllowedAbs == 1)
                        sendSMSAbsentNew()

                    // With neither SMS kind enabled there is nothing to wait for, so the activity
                    // closes at once; otherwise it closes when the counter reaches zero.
                    if(isSMSAllowedPre != 1 && isSMSAllowedAbs != 1)
                    {
                        dismissProgressDialog2()
                        finish()
                    }
                } else {
                    // On failure the activity stays open with the selections intact, so the
                    // teacher can submit again.
                    dismissProgressDialog2()
                    val msg = res.getString("msg")
                    showShortToast(this, msg)
                }

            } else if (requestCode >= 6000) {
                showLog(this, "$requestCode<->$response")
                // For example, 3 absent and 2 present SMS raise the counter to 5, and the fifth
                // reply finishes the activity.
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
     * Handles the app-info, holiday and student replies; the first JSON reply of any code
     * dismisses the loading dialog.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            if (requestCode == 100) {
                if (response.optInt("status") == 1) {
                    val obj = response.getJSONObject("data")
                    val studentList = arrayListOf<StudentModel>()
                    val arr = obj.getJSONArray("student")
                    // Every field is read with getString, so a single student missing a key
                    // throws, the whole list is dropped, and a JSON error is shown.
                    for (i in 0 until arr.length()) {
                        val data = arr.getJSONObject(i)
                        val id = data.getString("idno")
                        val addNo = data.getString("admissionno")
                        val name = data.getString("name")
                        val fName = data.getString("fname")
                        val fIncome = data.getString("fincome")
                        val className = data.getString("class")
                        val section = data.getString("section")
                        val mobile = data.getString("mobile")
                        val model = StudentModel(
                            id,
                            addNo,
                            name,
                            fName,
                            fIncome,
                            className,
                            section,
                            mobile
                        )
                        studentList.add(model)
                    }

                    // Optional list of ids that already have entries for the date; the adapter
                    // uses it to mark those rows.
                    val attStatusArr = arrayListOf<String>()
                    val att_status = obj.optJSONArray("att_status")
                    att_status?.let {
                        for (i in 0 until it.length()) {
                            val data = it.getJSONObject(i)
                            val idno = data.getString("idno")
                            attStatusArr.add(idno)
                        }
                    }

                    // keep only students of the requested class, and section when one was given
                    val studentFilteredList = studentList.filter { model ->
                        if (model.className.equals(intentModel.className, true)) {
                            if (intentModel.section.isEmpty()) {
                                true
                            } else {
                                model.section.equals(intentModel.section, true)
                            }
                        } else false
                    }

                    adapter?.updateAdapter(studentFilteredList, attStatusArr)
                    // Sorting follows the update, so the saved order applies to the new list.
                    adapter?.sortAdapter(attendanceSortType)
                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } else if (requestCode == 500) {
                // The student list is requested only when the holiday reply has status 1, after
                // the holiday reason and day are passed to the adapter.
                if (response.optInt("status") == 1) {
                    val data = response.getJSONObject("data")
                    adapter?.let {
                        // The "reasion" key is read exactly as spelled.
                        it.updateHolidayData(data.getString("reasion"), data.getString("day"))
                    }
                    val url = "${STUDENT}?session=$session&date=${intentModel.date}"
                    showLog(this, url)
                    VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
                }
            } else if (requestCode == 2500) {
                if (response.optInt("status") == 1) {
                    // Both flags are read with getInt, so a missing key throws and leaves both SMS
                    // kinds disabled.
                    val arr1 = response.getJSONObject("data").getJSONObject("status-info")
                    isSMSAllowedPre = arr1.getInt("att_pre_status")
                    isSMSAllowedAbs = arr1.getInt("att_abs_status")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any failed request, whatever its code, closes both dialogs and shows a server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        dismissProgressDialog()
        dismissProgressDialog2()
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button, and the sort item opens the dialog
        // built in onCreate.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else if (item.itemId == R.id.action_sort) {
            sortDialog?.show()
            true
        } else false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.sort_student, menu)
        return true
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays visible until dismissProgressDialog
     * runs.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    private fun dismissProgressDialog() {
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
    }

    private fun createProgressDialog2() {
        progress2 = ProgressDialog(this)
        progress2?.isIndeterminate = true
        progress2?.setCancelable(false)
        progress2?.setMessage("Please wait...")
        progress2?.setTitle("Loading Data")
    }

    private fun dismissProgressDialog2() {
        if (progress2?.isShowing == true) {
            progress2?.dismiss()
        }
    }

    /**
     * Builds the sort dialog once, so the same view and listeners are reused each time it is
     * shown.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val proximaNovaSemiBold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaNovaRegular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val builder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_sorting, null)
        v.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        v.findViewById<RadioGroup>(R.id.radio_group).showDividers =
            RadioGroup.SHOW_DIVIDER_MIDDLE
        v.findViewById<RadioGroup>(R.id.radio_group).dividerDrawable =
            ContextCompat.getDrawable(this, android.R.drawable.divider_horizontal_textfield)
        // Buttons are preselected before the listeners are attached, so this initial check does
        // not re-sort or write preferences.
        when (attendanceSortType) {
            1 -> v.findViewById<RadioButton>(R.id.rb_name).let {
                it.isChecked = true
                it.typeface = proximaNovaSemiBold
            }

            2 -> v.findViewById<RadioButton>(R.id.rb_roll).let {
                it.isChecked = true
                it.typeface = proximaNovaSemiBold
            }

            3 -> v.findViewById<RadioButton>(R.id.rb_adm).let {
                it.isChecked = true
                it.typeface = proximaNovaSemiBold
            }
        }

        // Each listener sorts the adapter, bolds its own button, sets the other two to regular,
        // and saves the choice so the next launch starts with it; unchecked events are ignored.
        v.findViewById<RadioButton>(R.id.rb_name).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                adapter?.sortAdapter(1)
                buttonView.typeface = proximaNovaSemiBold
                v.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaNovaRegular
                v.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaNovaRegular
                sp?.edit()?.putInt("attendance_sort_type", 1)?.apply()
            }
        }

        v.findViewById<RadioButton>(R.id.rb_roll).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(2)
                buttonView.typeface = proximaNovaSemiBold
                v.findViewById<RadioButton>(R.id.rb_name).typeface = proximaNovaRegular
                v.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaNovaRegular
                sp?.edit()?.putInt("attendance_sort_type", 2)?.apply()
            }
        }

        v.findViewById<RadioButton>(R.id.rb_adm).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapter?.sortAdapter(3)
                buttonView.typeface = proximaNovaSemiBold
                v.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaNovaRegular
                v.findViewById<RadioButton>(R.id.rb_name).typeface = proximaNovaRegular
                sp?.edit()?.putInt("attendance_sort_type", 3)?.apply()
            }
        }
        builder.setView(v)
        return builder.create()
    }

    /**
     * Every push uses code 800, which neither response overload handles, so a successful push
     * reply has no visible effect.
     */
    private fun sendPushNotificationToStudent(msg: String, session: String, studentID: String)
    {
        val data = mutableMapOf<String, String>()
        data["msg"] = msg
        data["session"] = session
        data["title"] = "Attendance"
        data["id"] = studentID

        VolleyHandler.addRequestWithPostParam(
            this,
            PUSH_NOTIFICATION_STUDENT_WISE,
            800,
            data
        )
    }

    /**
     * Holds the class, section and date extras read in onCreate and used for the title, requests
     * and messages.
     */
    private data class IntentModel(val className: String, val section: String, val date: String)
}
