/*
 * Lets an administrator mark teachers absent or present for the server-supplied attendance date,
 * submit the result, text the affected teachers and export the list as a PDF. Loading runs as a
 * chain: onCreate requests app info under code 2500, whose success triggers the teacher attendance
 * request under 4500, which fills the adapter with teachers, holiday notes and the ids already
 * marked. Adapter taps fill two id sets and two model maps, and the submit button turns them into
 * one JSON post under code 200. When the SMS flags allow it, a successful reply queues one SMS
 * request per teacher with a usable mobile, and an atomic counter closes the screen once every
 * counted SMS reply is in. The report path sets shouldMakeReport, scrolls the list until the
 * adapter holds every row view, then renders those views into a PdfDocument on a worker thread.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TeacherAttendanceAdapter
import com.jalrinix.schoolapp.model.TeacherAttendanceModel
import com.jalrinix.schoolapp.model.TeacherModelBig
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE
import com.jalrinix.schoolapp.utils.POST_ATTENDANCE_TEACHER
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.makeSMSAbsentTeacher
import com.jalrinix.schoolapp.utils.makeSMSPresentTeacher
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_attendance_admin.*
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so every network reply (string, JSON or error) comes back into this
 * activity tagged with the request code it was sent with, and that code alone decides which branch
 * handles it.
 */
class ActivityAttendanceAdmin : AppCompatActivity(), ResponseCallback
{
    private lateinit var intentModel: IntentModel
    internal var adapter: TeacherAttendanceAdapter? = null

    private var progress: ProgressDialog? = null
    private var progress2: ProgressDialog? = null
    internal var progressPDF: ProgressDialog? = null
    private var sortDialog: AlertDialog? = null

    // Ids of teachers marked absent. The LinkedHashSet keeps tick order, so the idno array posted
    // on submit lists them in the order they were selected, and ticking the same id again adds no
    // duplicate.
    private val linkedHashSet = LinkedHashSet<String>()
    // Ids whose entry was unticked in the adapter. They are sent as delete_entry on submit, or the
    // number 0 is sent when the set is empty.
    private val deleteSet = HashSet<String>()
    // Absent teachers keyed by id, kept in step with linkedHashSet. After a successful submit,
    // each one with a usable mobile gets an absent SMS.
    private val dataMap = HashMap<String, TeacherAttendanceModel>()
    // Unticked-entry teachers keyed by id, kept in step with deleteSet. After a successful submit,
    // each one with a usable mobile gets a present SMS.
    private val deleteMap = HashMap<String, TeacherAttendanceModel>()
    // Count of SMS requests still waiting for a reply. It goes up once per request queued and down
    // once per string reply with code 6000 or above, and the screen closes when it falls back to
    // 0.
    private val atomicInt: AtomicInteger = AtomicInteger(0)

    private var sp: SharedPreferences? = null

    private var addedBy: String? = ""
    private var session: String? = ""
    private var schoolID: String? = ""

    private var attendanceSortType: Int = 0

    // A value of 1 means the matching SMS batch is sent after a successful submit; any other value
    // skips that batch. Both flags start at 1.
    private var isSMSAllowedTeacherPre: Int = 1
    private var isSMSAllowedTeacherAbs: Int = 1

    // Attendance date from the 4500 reply, reformatted with GENERIC_DATE_FORMAT for SMS text,
    // while todayDateServer keeps the raw server string for the submit payload. Both stay empty
    // until that reply arrives.
    private var todayDate: String = ""
    private var todayDateServer: String = ""

    // Set while a PDF report is pending so the scroll listener knows an idle list should trigger
    // the export. It is cleared in writeFile once the file attempt ends.
    internal var shouldMakeReport: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_admin)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor: Int = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        submit_button.setBackgroundColor(appColor)
        app_title.text = "Mark Attendance"
        // Two separate dialogs are used: progress covers the initial load and is closed by any
        // JSON reply, and progress2 covers submit and SMS sending.
        createProgressDialog()
        createProgressDialog2()
        rec_submit_att.setHasFixedSize(true)
        rec_submit_att.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty; rows arrive only through updateAdapter when the 4500 reply is
        // parsed.
        adapter =
            TeacherAttendanceAdapter(
                ArrayList(),
                getServerPath(applicationContext)
            )
        adapter?.setOnItemTapListener(object :
            TeacherAttendanceAdapter.OnItemTapListener {
            // A tick removes the teacher from the delete set and map, and an untick adds them, so
            // toggling twice leaves no trace.
            override fun onEntryUpdate(model: TeacherAttendanceModel, isChecked: Boolean) {
                if (isChecked) {
                    deleteSet.remove(model.id)
                    deleteMap.remove(model.id)
                } else {
                    deleteSet.add(model.id)
                    deleteMap[model.id] = model
                }
            }

            // Mirrors onEntryUpdate for the absent set and map: a tick adds, an untick removes,
            // and a repeated tick just overwrites the same map key.
            override fun onAbsentSelected(model: TeacherAttendanceModel, isChecked: Boolean) {
                if (isChecked) {
                    linkedHashSet.add(model.id)
                    dataMap[model.id] = model
                } else {
                    linkedHashSet.remove(model.id)
                    dataMap.remove(model.id)
                }
            }
        })
        // Session, school id and admin id come from the admin_login preferences, each defaulting
        // to an empty string. They go out with every submit and SMS request.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("id", "")
        attendanceSortType = sp?.getInt("attendance_sort_type", 0) ?: 0
        rec_submit_att.adapter = adapter

        // Without internet nothing is requested, so the list stays empty and both date fields
        // remain blank.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 2500, 2)
        }

        // Search filtering is delegated to ActivityAttendanceAdminSearchWatcher, which is given
        // this activity.
        search_box.addTextChangedListener(ActivityAttendanceAdminSearchWatcher(this))

        submit_button.setOnClickListener {
            // Submit needs at least one absent tick or one unticked entry; otherwise only a toast
            // is shown.
            if (linkedHashSet.isEmpty() && deleteSet.isEmpty())
                showShortToast(this, "Please select at least one student to submit attendance")
            else {
                val js = JSONObject()
                js.put("idno", JSONArray(linkedHashSet))
                // delete_entry is an array of ids when there are some, and otherwise the number 0
                // rather than an empty array.
                if (!deleteSet.isEmpty())
                    js.put("delete_entry", JSONArray(deleteSet))
                else
                    js.put("delete_entry", 0)
                js.put("session", session)
                js.put("school_id", schoolID)
                js.put("added_by", addedBy)
                // Uses the raw server date, which stays empty if the 4500 reply never arrived.
                js.put("date", todayDateServer)

                val map = LinkedHashMap<String, String>()
                map["json"] = js.toString()
                showLog(this, js.toString())
                progress2?.show()
                // Code 200 routes the reply to the string onLegitResponse, which starts the SMS
                // stage on success.
                VolleyHandler.addRequestWithPostParam(this, POST_ATTENDANCE_TEACHER, 200, map)
                for (i in dataMap.entries.iterator()) {
                    val teacherAttendanceModel = i.value
                    val msg = makeSMSAbsentTeacher(
                        teacherAttendanceModel.name,
                        todayDate,
                        resources.getString(R.string.app_name)
                    )
                    sendPushNotificationToStudent(msg, session.toString(), teacherAttendanceModel.id)
                }

                for (i in deleteMap.entries.iterator()){
                    val teacherAttendanceModel = i.value
                    val msg = makeSMSPresentTeacher(teacherAttendanceModel.name,
                        todayDate,
                        resources.getString(R.string.app_name))
                    sendPushNotificationToStudent(msg, session.toString(), teacherAttendanceModel.id )
                }
            }
        }

        // A third non-cancelable dialog covers PDF export and is dismissed from writeFile on the
        // UI thread.
        progressPDF = ProgressDialog(this)
        progressPDF?.isIndeterminate = true
        progressPDF?.setCancelable(false)
        progressPDF?.setMessage("Please wait...")
        progressPDF?.setTitle("Making Report")

        setScrollListener(rec_submit_att)
    }

    private fun sendPushNotificationToStudent(
        msg: String,
        session: String,
        studentId: String
    ) {

    }

    // Queues one SMS post per absent teacher whose mobile passes isLegitString, each with its own
    // request code so replies can be counted. For example, three absent teachers with one unusable
    // mobile give codes 6000 and 6001 and raise atomicInt by 2.
    private fun sendSMSAbsentNew() {
        var requestCode = 6000
        for (i in dataMap.entries.iterator()) {
            val teacherAttendanceModel = i.value
            if (isLegitString(teacherAttendanceModel.mobile)) {
                val msg = makeSMSAbsentTeacher(teacherAttendanceModel.name,
                    todayDate,
                    resources.getString(R.string.app_name))
                val json = JSONObject()
                json.put("mobile", teacherAttendanceModel.mobile)
                json.put("str", msg)
                json.put("session", session)
                json.put("page", "Android/Teacher/SubmitAttendance/Absent")
                json.put("school_id", schoolID)
                json.put("Added_by", addedBy)
                showLog(this, json)
                val map = HashMap<String, String>()
                map["json"] = json.toString()
                VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, map)
                requestCode++
                atomicInt.incrementAndGet()
            }
        }
        // Closes the submit dialog right after queuing, before any SMS reply arrives; finishing
        // the screen is left to the reply counter.
        dismissProgressDialog2()
    }

    // Works like sendSMSAbsentNew but for teachers in deleteMap, using the present message, a
    // Present page tag and request codes from 25000. Those codes also fall in the 6000-and-up
    // branch of onLegitResponse.
    private fun sendSMSPresentNew() {
        var requestCode = 25_000
        for (i in deleteMap.entries.iterator()) {
            val teacherAttendanceModel = i.value
            if (isLegitString(teacherAttendanceModel.mobile)) {
                val msg = makeSMSPresentTeacher(teacherAttendanceModel.name,
                    todayDate,
                    resources.getString(R.string.app_name))
                val json = JSONObject()
                json.put("mobile", teacherAttendanceModel.mobile)
                json.put("str", msg)
                json.put("session", session)
                json.put("page", "Android/Teacher/SubmitAttendance/Present")
                json.put("school_id", schoolID)
                json.put("Added_by", addedBy)
                showLog(this, json)
                val map = HashMap<String, String>()
                map["json"] = json.toString()
                VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, map)
                requestCode++
                atomicInt.incrementAndGet()
            }
        }
        dismissProgressDialog2()
    }


    // Handles string replies: code 200 is the attendance submit, and anything from 6000 up is an
    // SMS reply. Any exception while handling closes the submit dialog and shows a JSON error.
    open override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            if (requestCode == 200) {
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("status") == 1) {
                    val string = jsonObject.getString("data")
                    showShortToast(this, string)
                    // Present SMS are queued before absent ones, and both batches add to the same
                    // counter.
                    if (isSMSAllowedTeacherPre == 1) sendSMSPresentNew()
                    if (isSMSAllowedTeacherAbs == 1) sendSMSAbsentNew()
                    // With neither SMS batch allowed there is nothing to wait for, so the screen
                    // closes at once.
                    if (isSMSAllowedTeacherPre != 1 && isSMSAllowedTeacherAbs != 1) {
                        dismissProgressDialog2()
                        finish()
                    }
                } else {
                    // On a status other than 1 the screen stays open with the server's msg shown,
                    // and the current selections are kept for another try.
                    dismissProgressDialog2()
                    val string = jsonObject.getString("msg")
                    showShortToast(this, string)
                }
            } else {
                // SMS requests use codes from 6000 upward; finish once all of them have answered
                if (requestCode >= 6000) {
                    showLog(this, "$requestCode<->$response")
                    // For example, queuing 2 absent and 1 present SMS sets the counter to 3; the
                    // third reply takes it to 0 and finishes the activity.
                    if (atomicInt.decrementAndGet() == 0) {
                        dismissProgressDialog2()
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissProgressDialog2()
            showJSONError(this)
        }
    }

    // Handles JSON replies for the loading chain. The first dialog is closed before dispatch,
    // whatever the request code.
    open override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            when (requestCode) {
                100 -> {
                    if (response.optInt("status") != 1) {
                        val string = response.getString("msg")
                        showShortToast(this, string)
                    } else {
                        val data = response.getJSONObject("data")
                        val students = ArrayList<TeacherModelBig>()
                        val students1 = data.getJSONArray("student")
                        val i = students1.length()
                        for (j in 0 until i) {
                            val obj = students1.getJSONObject(j)
                            val idNo = obj.getString("idno")
                            val admNumber = obj.getString("admissionno")
                            val name = obj.getString("name")
                            val fatherName = obj.getString("fname")
                            val fatherIncome = obj.getString("fincome")
                            val className = obj.getString("class")
                            val sectionName = obj.getString("section")
                            val mobile = obj.getString("mobile")
                            students.add(
                                TeacherModelBig(
                                    idNo,
                                    admNumber,
                                    name,
                                    fatherName,
                                    fatherIncome,
                                    className,
                                    sectionName,
                                    mobile,
                                    ""
                                )
                            )
                        }
                        val markedTodayList = ArrayList<String>()
                        val jsonArray1: JSONArray? = data.optJSONArray("att_status")
                        if (jsonArray1 != null) {
                            val size = jsonArray1.length()
                            for (i in 0 until size) {
                                val opt: JSONObject = jsonArray1.getJSONObject(i)
                                markedTodayList.add(opt.getString("idno"))
                            }
                        }
                    }
                }
                500 -> {
                    if (response.optInt("status") == 1) {
                        val data = response.getJSONObject("data")
                        val url =
                            "$STUDENT?session=$session&date=${intentModel.date}"
                        showLog(this, url)
                        VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
                    }
                }
                // App info reply: on status 1 it requests this school's teacher attendance for the
                // stored session under code 4500, and any other status ends the chain silently.
                2500 -> {
                    if (response.optInt("status") == 1) {
                        val jsonObject = response.getJSONObject("data")
                        val statusInfo = jsonObject.getJSONObject("status-info")
                        val url =
                            "$GET_TEACHER_ATTENDANCE?session=$session&school_id=$schoolID"
                        VolleyHandler.addRequestWithoutPostParam(this, url, 4500, 2)
                    }
                }
                // Teacher attendance reply: the holiday array sits at the top level of the
                // response, while att_date, student and att_status sit inside data.
                4500 -> {
                    if (response.optInt("status") == 1) {
                        val jsonObject = response.getJSONObject("data")
                        val holidays = response.getJSONArray("holiday")
                        val studentList = ArrayList<TeacherAttendanceModel>()
                        // att_date is parsed with SERVER_DATE_FORMAT and re-rendered with
                        // GENERIC_DATE_FORMAT. A value that fails to parse throws into the catch,
                        // leaving the list unfilled.
                        todayDate =
                            GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(jsonObject.getString("att_date")))
                        todayDateServer = jsonObject.getString("att_date")
                        // Maps a teacher id to its holiday text; a later entry for the same
                        // teacher replaces an earlier one.
                        val holidaysMap = HashMap<String, String>()
                        for (i in 0 until holidays.length()) {
                            val holi = holidays.getJSONObject(i)
                            holidaysMap[holi.getString("teacher")] = holi.getString("holiday")
                        }
                        val jsonArray = jsonObject.getJSONArray("student")
                        for (i in 0 until jsonArray.length()) {
                            val student = jsonArray.getJSONObject(i)
                            // Each teacher's holiday flag is whether the holiday map has its idno,
                            // and the holiday text falls back to an empty string when it does not.
                            val teacherAttendanceModel = TeacherAttendanceModel(
                                student.getString("idno"),
                                student.getString("name"),
                                student.getString("fname"),
                                student.getString("designation"),
                                student.getString("experience"),
                                student.getString("dob"),
                                student.getString("mobile"),
                                holidaysMap.containsKey(student.getString("idno")),
                                holidaysMap[student.getString("idno")] ?: "",
                                student.getString("photo")
                            )
                            studentList.add(teacherAttendanceModel)
                        }
                        val markedTodayList = ArrayList<String>()
                        // att_status is optional; when it is missing, no teacher counts as already
                        // marked.
                        val jsonArray1: JSONArray? = jsonObject.optJSONArray("att_status")
                        if (jsonArray1 != null) {
                            val size = jsonArray1.length()
                            for (i in 0 until size) {
                                val opt: JSONObject = jsonArray1.getJSONObject(i)
                                markedTodayList.add(opt.getString("idno"))
                            }
                        }
                        // Replaces the adapter's rows together with the already-marked ids in one
                        // call.
                        adapter?.updateAdapter(studentList, markedTodayList)
                    }else{
                        val string = response.getString("msg")
                        showShortToast(this, string)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // Any failed request closes both dialogs and shows a generic server error. A failed SMS
    // request does not decrement the counter.
    open override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        dismissProgressDialog()
        dismissProgressDialog2()
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    // Home acts as back, the sort item shows the sort dialog if one exists, and the report item
    // starts the PDF export; any other item returns false.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            if (item.itemId == R.id.action_sort) {
                sortDialog?.show()
                return true
            }
            if (item.itemId == R.id.download_report) {
                isStorageAccessible()
                return true
            }
            return false
        }
    }

    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    private fun dismissProgressDialog() {
        if (progress != null && progress!!.isShowing) {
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
        if (progress2 != null && progress2!!.isShowing) {
            progress2?.dismiss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.download_report, menu)
        return true
    }

    // Finishes a report that had to wait for scrolling: once the list settles while a report is
    // pending, the adapter's stored row views are exported.
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (shouldMakeReport) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter?.savedView?.let { saveViewAsPdf(it) }
                    }
                }
            }
        })
    }

    // Starts a PDF export by showing the report dialog and marking a report as pending. It exports
    // right away when the adapter holds every row view; otherwise it scrolls to the last item so
    // the scroll listener exports when scrolling stops.
    private fun isStorageAccessible() {
        progressPDF?.show()
        shouldMakeReport = true
        if (adapter?.isAllViewAdded == true) {
            adapter?.savedView?.let { saveViewAsPdf(it) }
        } else {
            adapter?.let {
                scrollToEnd(rec_submit_att, it.last())
            }
        }
    }

    // Renders the views on a new thread so page drawing and file writing stay off the main thread.
    // SparseArray index iteration runs in ascending key order, so pages follow the key order of
    // the stored views.
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {

        val runnable = object : Runnable {
            override fun run() {
                val pdfDocument = PdfDocument()
                for (i in 0 until viewSparseArray.size()) {
                    val key = viewSparseArray.keyAt(i)
                    val view = viewSparseArray.valueAt(i)
                    ViewDownloader.createPdfPages(view, pdfDocument)
                }
                // The file name is teacher_attendance_ followed by the current time formatted with
                // GENERIC_DATE_TIME_FORMAT, plus .pdf.
                val videoName = "teacher_attendance_" + GENERIC_DATE_TIME_FORMAT.format(Date()) + ".pdf"
                writeFile(pdfDocument, videoName)
            }
        }
        Thread(runnable).start()
    }

    // Runs on the worker thread started by saveViewAsPdf, so its UI work (the error toast and
    // dismissing the report dialog) is posted back with runOnUiThread.
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            // The target path is DOWNLOAD_DIRECTORY joined with the file name; any failure to open
            // or write the file reaches the catch and shows a toast.
            val file = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
            pd.writeTo(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread { showShortToast(this@ActivityAttendanceAdmin, "Some error occurred") }
        } finally {
            // Clearing the flag here, whether or not the write worked, stops later idle scroll
            // events from starting another export.
            shouldMakeReport = false
            runOnUiThread(object : Runnable {
                override fun run() {
                    progressPDF?.dismiss()
                }
            })
        }
        // The document is closed only after the finally block has run.
        pd.close()
    }

    private data class IntentModel(val className: String, val section: String, val date: String)

}
