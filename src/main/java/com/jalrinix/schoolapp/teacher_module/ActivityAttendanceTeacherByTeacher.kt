/*
 * Lets a teacher mark staff attendance. It loads the day's list, records which entries the user
 * toggles, posts the result and then sends SMS notices. On start it requests app info under code
 * 2500, and a successful reply triggers the attendance fetch under code 4500, which fills the
 * adapter, sets the display and server dates and flags holidays. Adapter callbacks fill two id
 * sets and two model maps, which the submit button turns into one JSON post under code 200. A
 * successful post queues one SMS request per entry with a usable mobile, counted in an atomic
 * integer so the screen finishes when the last reply arrives. A menu item builds a PDF report from
 * the adapter's saved row views on a worker thread, first scrolling the list to its end if not
 * every row view exists yet.
 */
package com.jalrinix.schoolapp.teacher_module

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
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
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
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own ResponseCallback, so every request it queues reports back through the
 * onLegitResponse overloads and onErrorResponse, which branch on the request code given when the
 * request was queued.
 */
class ActivityAttendanceTeacherByTeacher : AppCompatActivity(), ResponseCallback {
    private lateinit var intentModel: IntentModel
    /**
     * Loading dialog shown while the first fetch runs; it is closed by any object reply or error.
     */
    private var progress: ProgressDialog? = null
    /**
     * Dialog shown from submit until the SMS stage is queued or the screen finishes.
     */
    internal var progress2: ProgressDialog? = null
    private var sortDialog: AlertDialog? = null
    private var sp: SharedPreferences? = null

    /**
     * Number of SMS requests still awaiting a reply; raised for each queued SMS and lowered for
     * each reply with code 6000 or higher.
     */
    private val atomicInt = AtomicInteger(0)
    /**
     * Ids whose entry the user unchecked; sent as delete_entry and kept in step with deleteMap,
     * which holds the models used for the present SMS.
     */
    private val deleteSet = HashSet<String>()

    internal var adapter: TeacherAttendanceAdapter? = null
    internal var addedBy: String? = ""
    internal var session: String? = ""

    private var schoolID: String? = ""
    private var isSMSAllowedTeacherAbs = 1
    private var isSMSAllowedTeacherPre = 1

    /**
     * Attendance date reformatted for message text, while todayDateServer keeps the server's raw
     * string for the submit payload; both stay empty until the 4500 reply arrives.
     */
    internal var todayDate = ""
    internal var todayDateServer = ""


    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_admin)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)

        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // The status bar colour is only set on API 21 and above, where Window.statusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.submit_button).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).text = "Mark Attendance"

        createProgressDialog()
        createProgressDialog2()

        findViewById<RecyclerView>(R.id.rec_submit_att).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_submit_att).layoutManager = LinearLayoutManager(this)
        // The adapter starts empty; rows arrive only through updateAdapter in the 4500 branch.
        adapter = TeacherAttendanceAdapter(ArrayList(), applicationContext.getServerPath())
        adapter?.setOnItemTapListener(object : TeacherAttendanceAdapter.OnItemTapListener {
            // Checking an entry takes it out of the delete collections and unchecking puts it in;
            // the set and the map change together, so the post and the present SMS cover the same
            // ids.
            override fun onEntryUpdate(model: TeacherAttendanceModel, isChecked: Boolean) {
                if (isChecked) {
                    deleteSet.remove(model.id)
                    deleteMap.remove(model.id)
                } else {
                    deleteSet.add(model.id)
                    deleteMap[model.id] = model
                }
            }

            // Same pattern for absences: linkedHashSet holds the ids in tap order, and dataMap
            // holds the models used for absent SMS text and mobiles.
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

        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("idno", "")
        // The ?: 0 covers a null preferences object, so the sort type always ends up an Int.
        attendanceSortType = sp?.getInt("attendance_sort_type", 0) ?: 0



        findViewById<RecyclerView>(R.id.rec_submit_att).adapter = adapter

        // Without a connection nothing is requested and the list stays empty.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 2500, 2)

        }

        findViewById<EditText>(R.id.search_box).addTextChangedListener(ActivityAttendanceTeacherByTeacherSearchWatcher(this))

        findViewById<TextView>(R.id.submit_button).setOnClickListener {
            // Submitting needs at least one absence or one unchecked entry; otherwise only a toast
            // shows.
            if (linkedHashSet.isEmpty() && deleteSet.isEmpty()) {
                showShortToast(this@ActivityAttendanceTeacherByTeacher, "Please select at least one student to submit attendance")
            } else {
                val json = JSONObject()
                // JSONArray copies the set in its iteration order, so ids go out in the order they
                // were tapped; for example, taps on B then A give ["B","A"].
                json.put("idno", JSONArray(linkedHashSet))
                // delete_entry is an array when entries were unchecked and the number 0 otherwise,
                // so the server never receives an empty array here.
                if (!deleteSet.isEmpty())
                    json.put("delete_entry", JSONArray(deleteSet))
                else
                    json.put("delete_entry", 0)

                json.put("session", session)
                // The submit payload, like the SMS payloads, sends the schoolID read from
                // preferences.
                json.put("school_id", schoolID)
                json.put("added_by", addedBy)
                // If submit happens before the 4500 reply, todayDateServer is still empty and that
                // empty string is what gets sent.
                json.put("date", todayDateServer)
                val map = LinkedHashMap<String, String>()
                map["json"] = json.toString()

                showLog(this@ActivityAttendanceTeacherByTeacher, json.toString())

                progress2?.show()
                // The reply comes back as a string under code 200, which starts the SMS stage.
                VolleyHandler.addRequestWithPostParam(this@ActivityAttendanceTeacherByTeacher, POST_ATTENDANCE_TEACHER, 200, map)


                // These loops run right after the post is queued, without waiting for its reply,
                // and use the same message builders as the SMS stage.
                for (entry in dataMap.entries) {
                    val sms = makeSMSAbsentTeacher(entry.value.name, todayDate, resources.getString(R.string.app_name))
                    sendPushNotificationToStudent(sms, session.toString(), entry.value.id)
                }
                for (entry in deleteMap.entries) {
                    val sms = makeSMSPresentTeacher(entry.value.name, todayDate, resources.getString(R.string.app_name))
                    sendPushNotificationToStudent(sms, session.toString(), entry.value.id)
                }
            }
        }
        // The report dialog cannot be cancelled and is closed only from the finally block in
        // writeFile.
        progressPDF = ProgressDialog(this)
        progressPDF?.isIndeterminate = true
        progressPDF?.setCancelable(false)
        progressPDF?.setMessage("Please wait...")
        progressPDF?.setTitle("Making Report")

        setScrollListener(findViewById(R.id.rec_submit_att))

    }

    /**
     * Queues one SMS per absent entry whose mobile passes isLegitString; entries without one are
     * skipped and not counted.
     */
    private fun sendSMSAbsentNew() {
        // One object is reused: each pass overwrites the same keys, and toString snapshots it
        // before the next pass, so each request carries only its own entry.
        val json = JSONObject()
        // Codes start at 6000 and rise by one per request; for example, three absences use 6000,
        // 6001 and 6002, all handled by the reply branch for codes 6000 and up.
        var code = 6000
        for (entry in dataMap.entries) {
            val studentModel = entry.value
            if (isLegitString(studentModel.mobile)) {
                val sms = makeSMSAbsentTeacher(studentModel.name, todayDate, resources.getString(R.string.app_name))

                json.put("mobile", studentModel.mobile)
                json.put("str", sms)
                json.put("session", session)
                json.put("page", "Android/Teacher/SubmitAttendance/Absent")
                json.put("school_id", schoolID)
                json.put("Added_by", addedBy)

                showLog(this, json)
                val map = HashMap<String, String>()
                map["json"] = json.toString()

                VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, code++, map)
                // Counted after queuing; the reply handler finishes the activity when this count
                // falls back to zero.
                atomicInt.incrementAndGet()
            }

        }
        // Closes the submit dialog once the requests are queued, not once their replies arrive.
        dismissProgressDialog2()

    }

    /**
     * Works like the absent sender but over deleteMap, with present text and codes from 25000,
     * which also pass the 6000-and-up check in the reply handler.
     */
    private fun sendSMSPresentNew() {
        val json = JSONObject()
        var code = 25000
        for (entry in deleteMap.entries) {
            val studentModel = entry.value
            if (isLegitString(studentModel.mobile)) {
                val sms = makeSMSPresentTeacher(studentModel.name, todayDate, resources.getString(R.string.app_name))

                json.put("mobile", studentModel.mobile)
                json.put("str", sms)
                json.put("session", session)
                json.put("page", "Android/Teacher/SubmitAttendance/Present")
                json.put("school_id", schoolID)
                json.put("Added_by", addedBy)

                showLog(this, json)
                val map = HashMap<String, String>()
                map["json"] = json.toString()

                VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, code++, map)
                atomicInt.incrementAndGet()
            }

        }

        dismissProgressDialog2()
    }

    /**
     * String replies: code 200 is the attendance post and codes from 6000 up are SMS sends; any
     * parse failure lands in the catch and shows a JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {

        showLog(this, response)
        try {
            when (requestCode) {

                200 -> {
                    val jsonObject = JSONObject(response)
                    // optInt yields 0 when status is missing, so such a reply takes the else
                    // branch, whose getString throws if msg is absent too.
                    val status = jsonObject.optInt("status")
                    if (status == 1) {

                        val msg = jsonObject.getString("data")
                        showShortToast(this, msg)

                        // Present messages are queued before absent ones, and both add to
                        // atomicInt inside this handler, before the reply handler below counts any
                        // SMS reply.
                        if (isSMSAllowedTeacherPre == 1)
                            sendSMSPresentNew()
                        if (isSMSAllowedTeacherAbs == 1)
                            sendSMSAbsentNew()

                        // When neither kind of SMS is allowed, nothing is queued, so the screen
                        // finishes straight away.
                        if (isSMSAllowedTeacherPre != 1 && isSMSAllowedTeacherAbs != 1) {
                            dismissProgressDialog2()
                            finish()
                        }
                    } else {
                        val msg = jsonObject.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                else -> {
                    // SMS requests use codes from 6000 upwards; close once all have answered
                    if (requestCode >= 6000) {
                        showLog(this, "$requestCode<->$response")

                        // Example: two present and three absent requests leave the count at 5; the
                        // fifth reply brings it to 0 and closes the screen.
                        if (atomicInt.decrementAndGet() == 0) {
                            dismissProgressDialog2()
                            finish()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    /**
     * Object replies close the loading dialog first, whatever their code.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            when (requestCode) {
                // Builds one TeacherModelBig per entry of data.student and collects the att_status
                // ids; getString throws on any missing field, which sends the whole branch into
                // the catch.
                100 -> {

                    val status = response.optInt("status")
                    if (status == 1) {
                        val data = response.getJSONObject("data")
                        val list = ArrayList<TeacherModelBig>()

                        val jsonArray = data.getJSONArray("student")

                        val length2 = jsonArray.length()
                        for (x in 0 until length2) {
                            val j = jsonArray.getJSONObject(x)
                            list.add(TeacherModelBig(
                                    j.getString("idno"),
                                    j.getString("admissionno"),
                                    j.getString("name"),
                                    j.getString("fname"),
                                    j.getString("fincome"),
                                    j.getString("class"),
                                    j.getString("section"),
                                    j.getString("mobile"),
                                    ""))
                        }



                        val arrayList = ArrayList<String>()
                        val att_status_data = data.optJSONArray("att_status")
                        if (att_status_data != null) {
                            val length = att_status_data.length()
                            for (x in 0 until length) {
                                arrayList.add(att_status_data.getJSONObject(x).getString("idno"))
                            }
                        }

                    } else {
                        showShortToast(this, response.getString("msg"))
                    }
                }

                500 -> {
                    val status = response.optInt("status")
                    if (status == 1) {
                        response.getJSONObject("data")
                        // Reads intentModel, a lateinit field; it must be assigned before this
                        // branch runs, or the read throws and the catch shows a JSON error.
                        val url = STUDENT + "?session=" + session + "&date=" + intentModel.date
                        showLog(this, url)
                        VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
                    }
                }

                2500 -> {
                    val status = response.optInt("status")
                    if (status == 1) {
                        // getJSONObject throws if status-info is missing, so the attendance fetch
                        // is only queued when it is present.
                        response.getJSONObject("data").getJSONObject("status-info")

                        // Queues the attendance fetch for this session and school; its reply is
                        // handled under code 4500.
                        VolleyHandler.addRequestWithoutPostParam(this, GET_TEACHER_ATTENDANCE + "?session=" + session + "&school_id=" + schoolID, 4500, 2)
                    }
                }

                4500 -> {
                    val status = response.optInt("status")
                    if (status == 1) {
                        val data = response.getJSONObject("data")
                        // Holidays are read from the top level of the response, not from data.
                        val array1 = response.getJSONArray("holiday")
                        val list = ArrayList<TeacherAttendanceModel>()
                        // The raw att_date is parsed with SERVER_DATE_FORMAT and re-rendered with
                        // GENERIC_DATE_FORMAT; a parse failure throws into the catch, leaving the
                        // list unfilled.
                        todayDate = GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(data.getString("att_date")))
                        todayDateServer = data.getString("att_date")

                        val holidayMap = HashMap<String, String>()

                        val length1 = array1.length()
                        for (x in 0 until length1) {
                            val j = array1.getJSONObject(x)
                            // Keyed by teacher id, so a repeated id keeps the last holiday text.
                            holidayMap[j.getString("teacher")] = j.getString("holiday")
                        }

                        val jsonArray = data.getJSONArray("student")

                        val length2 = jsonArray.length()
                        for (x in 0 until length2) {
                            val j = jsonArray.getJSONObject(x)
                            val teacher_id = j.getString("idno")
                            // The holiday flag and text come from the map: for a holiday entry
                            // with teacher T1 and text Leave, row T1 gets true and Leave, and
                            // every other row gets false and an empty string.
                            list.add(TeacherAttendanceModel(teacher_id,
                                    j.getString("name"),
                                    j.getString("fname"),
                                    j.getString("designation"),
                                    j.getString("experience"),
                                    j.getString("dob"),
                                    j.getString("mobile"),
                                    holidayMap.containsKey(teacher_id),
                                    holidayMap[teacher_id] ?: "",
                                    j.getString("photo")))
                        }



                        val arrayList = ArrayList<String>()
                        // optJSONArray returns null for a missing key, so a reply without
                        // att_status gives an empty id list.
                        val att_status_data = data.optJSONArray("att_status")
                        if (att_status_data != null) {
                            val length = att_status_data.length()
                            for (x in 0 until length) {
                                arrayList.add(att_status_data.getJSONObject(x).getString("idno"))
                            }
                        }

                        // Replaces the adapter content with the rows and the ids taken from
                        // att_status.
                        adapter?.updateAdapter(list, arrayList)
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

    /**
     * Any failed request, whatever its code, closes both dialogs and shows a generic server error;
     * the code goes only to the log.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        dismissProgressDialog()
        dismissProgressDialog2()
        showServerError(this)

        showLog(this, "$error/-----$requestCode")
    }


    /**
     * Returns true for the three handled items so the event stops here; all other items return
     * false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_sort) {
            sortDialog?.show()
            return true
        } else if (item.itemId == R.id.download_report) {
            isStorageAccessible()
            return true
        }

        return false
    }

    /**
     * Set while a report is pending, so the scroll listener builds the PDF once scrolling stops;
     * cleared in writeFile.
     */
    var shouldMakeReport = false
    internal var progressPDF: ProgressDialog? = null

    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")

    }

    /**
     * The isShowing check means the call does nothing when the dialog is not showing.
     */
    private fun dismissProgressDialog() {
        if (progress?.isShowing == true)
            progress?.dismiss()
    }

    /**
     * A second dialog with the same settings, kept separate so the submit flow can close it
     * independently of the loading one.
     */
    private fun createProgressDialog2() {
        progress2 = ProgressDialog(this)
        progress2?.isIndeterminate = true
        progress2?.setCancelable(false)
        progress2?.setMessage("Please wait...")
        progress2?.setTitle("Loading Data")

    }

    private fun dismissProgressDialog2() {
        if (progress2?.isShowing == true)
            progress2?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the download_report menu; its item ids are handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.download_report, menu)
        return true
    }

    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacts only after a report request, and only when the list comes to rest, so the
                // row views reached by the scroll are in savedView.
                if (shouldMakeReport) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter?.let {
                            saveViewAsPdf(it.savedView)
                        }

                    }
                }
            }
        })
    }


    /**
     * Starts the report: shows the PDF dialog, flags the request, and either builds the PDF at
     * once or scrolls so the scroll listener builds it.
     */
    private fun isStorageAccessible() {
        progressPDF?.show()
        shouldMakeReport = true
        adapter?.apply {
            if (isAllViewAdded) {
                saveViewAsPdf(this.savedView)
            } else {
                // scroll to the end so that every row view gets created before the report is made
                scrollToEnd(findViewById(R.id.rec_submit_att), this.last())
            }
        }
    }

    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // PDF rendering and file writing run off the UI thread. Only the dialog dismissal and the
        // error toast are posted back to the UI thread.
        val pdfThread = Thread(Runnable {
            val pd = PdfDocument()
            // Views are visited in ascending key order of the sparse array, and each adds its
            // pages to the one PdfDocument.
            for (i in 0 until viewSparseArray.size()) {
                viewSparseArray.keyAt(i)
                val v = viewSparseArray.valueAt(i)
                ViewDownloader.createPdfPages(v, pd)
            }
            // The file name carries the current time via GENERIC_DATE_TIME_FORMAT, so reports made
            // at different times get different names.
            val fileName = "teacher_attendance_" + GENERIC_DATE_TIME_FORMAT.format(Date()) + ".pdf"
            writeFile(pd, fileName)
        })
        pdfThread.start()
    }

    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            try {
                // The file goes straight into ViewDownloader.DOWNLOAD_DIRECTORY; a write failure
                // is only logged and reported by toast.
                val file = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
                pd.writeTo(FileOutputStream(file))
            } catch (e: Exception) {
                e.printStackTrace()
                // This runs on the PDF worker thread, so the toast is posted to the UI thread.
                runOnUiThread { showShortToast(this, "Some error occurred") }
            }

        } finally {
            // Reset whether or not the write succeeded, so a later idle scroll does not trigger
            // another report.
            shouldMakeReport = false
            runOnUiThread {
                progressPDF?.dismiss()
            }
        }
        // Closed after the finally block, once the pages have been written or the write has
        // failed.
        pd.close()
    }

    /**
     * Read from preferences in onCreate.
     */
    private var attendanceSortType = 0
    /**
     * A LinkedHashSet, so the submitted idno array keeps tap order.
     */
    private val linkedHashSet = LinkedHashSet<String>()
    private val dataMap = HashMap<String, TeacherAttendanceModel>()

    /**
     * Models of unchecked entries, used as the source of the present SMS.
     */
    private val deleteMap = HashMap<String, TeacherAttendanceModel>()

    private fun sendPushNotificationToStudent(msg: String, session: String, studentId: String) {
    }

    /**
     * Holds class, section and date; only date is read, in the 500 branch.
     */
    private data class IntentModel(val className: String, val section: String, val date: String)
}
