/*
 * Shows an admin the teacher leave requests fetched from the server and lets them approve, reject
 * or edit them, and export the listed rows as a PDF report. onCreate reads the admin id, session
 * and school id from the admin_login preferences and requests the list. The JSON reply becomes
 * LeaveModelAdmin rows for AdapterLeaveViewAdmin. Adapter callbacks do one of two things: post an
 * approve or reject request at once (code 800, which reloads the list on success), or record
 * remark and status edits in two maps that the save button sends as one batch (code 455). The PDF
 * export relies on the scroll listener, because rendering waits until the adapter reports that all
 * row views are added, then runs on a worker thread.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterLeaveViewAdmin
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.test.LeaveDateModel
import com.jalrinix.schoolapp.test.LeaveModelAdmin
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_LEAVES
import com.jalrinix.schoolapp.utils.POST_TEACHER_REPORT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.UPDATE_TEACHER_LEAVE
import com.jalrinix.schoolapp.utils.UPDATE_TEACHER_LEAVE_APPROVE
import com.jalrinix.schoolapp.utils.appColor
import com.jalrinix.schoolapp.utils.coloredText
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.leaveName
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.serverPath
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_leave_approval.*
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so the Volley requests made here report back through the
 * onLegitResponse overloads and onErrorResponse, told apart by request code.
 */
class ActivityLeaveApproval : AppCompatActivity(), ResponseCallback {

    /**
     * Created in onCreate before the first request is sent; onCreateOptionsMenu, the scroll
     * listener and the report flow all read it afterwards.
     */
    lateinit var adapterLeave: AdapterLeaveViewAdmin
    /**
     * Shown by onDelete only when non-null, and dismissed by onErrorResponse if it is still open.
     */
    private var deleteDialog: AlertDialog? = null
    private var downloadManager: DownloadManager? = null
    /**
     * While non-null, its second value is the path the download receiver passes to viewFile; while
     * null, a finished download only rescans media.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Blocking, non-cancelable dialog shared by the approve, reject and PDF flows; the response,
     * error and file-writing paths each dismiss it.
     */
    var progress: ProgressDialog? = null
    /**
     * Set when a report is requested and cleared in writeFile; while it is true, every idle scroll
     * state starts a PDF build.
     */
    var shouldMakeReport: Boolean = false

    private var leaveDeleteId = ""
    private var session = ""
    private var schoolId = ""
    /**
     * Pending edits keyed by row id, so editing the same row again replaces its earlier value.
     * Neither map is cleared here; a successful save closes the screen instead.
     */
    private val remarkMap = HashMap<String, String>()
    /**
     * Holds the spinner position chosen per row, which is sent as the leave_status value.
     */
    private val statusMap = HashMap<String, Int>()
    private var adminId: String = ""

    /**
     * Array replies get nothing beyond the interface's default handling.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_approval)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = this.appColor

        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        toolbar?.setBackgroundColor(appColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window?.statusBarColor = appColor

        tv_save_leave_data.setBackgroundColor(appColor)

        val view = app_title
        view.text = "Leave Approval"

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)

        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        // Missing keys fall back to empty strings, which then go unchanged into the list query and
        // the update requests.
        getSharedPreferences("admin_login", Context.MODE_PRIVATE).apply {
            adminId = getString("id", "") ?: ""
            session = getString("session", "") ?: ""
            schoolId = getString("school_id", "") ?: ""
        }

        adapterLeave = AdapterLeaveViewAdmin(applicationContext.serverPath)
        rec_leave_apr.setHasFixedSize(true)
        rec_leave_apr.layoutManager = LinearLayoutManager(this)
        // Starts the first list load.
        checkPermission()

        tv_save_leave_data.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Nothing is sent unless at least one remark or status has been edited.
                if (remarkMap.isEmpty() && statusMap.isEmpty()) {
                    showShortToast("Change at least one data to update")
                    return
                }

                if (hasInternet()) {
                    // Each remark edit becomes an object with update_value 1 and an empty
                    // leave_status, and each status edit one with update_value 2 and empty
                    // remarks, so a row changed both ways sends two objects. Example: remarkMap
                    // {7: ok} and statusMap {7: 1} give [{id 7, remarks ok, leave_status "",
                    // update_value 1}, {id 7, leave_status "1", remarks "", update_value 2}].
                    val array = JSONArray()
                    for ((key, value) in remarkMap) {
                        val obj = JSONObject()
                        obj.put("id", key)
                        obj.put("admin_id", adminId)
                        obj.put("remarks", value)
                        obj.put("leave_status", "")
                        obj.put("update_value", 1)
                        array.put(obj)
                    }
                    for ((key, value) in statusMap) {
                        val obj = JSONObject()
                        obj.put("id", key)
                        obj.put("admin_id", adminId)
                        obj.put("leave_status", value.toString())
                        obj.put("remarks", "")
                        obj.put("update_value", 2)
                        array.put(obj)
                    }
                    showLog("JSX->$array")

                    // The whole batch travels as one string under the key json with code 455. A
                    // string reply for that code takes the non-800 branch of the string handler,
                    // which closes the screen when status is 1.
                    val map = mutableMapOf("json" to array.toString())
                    VolleyHandler.addRequestWithPostParam(this@ActivityLeaveApproval, POST_TEACHER_REPORT, 455, map)
                } else showInternetUnavailable()
            }
        })

        // If registration throws, downloadReceiver stays null, and onDestroy then skips
        // unregistering.
        try {
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { // Open the file and start working
                    scanMedia()

                    //Dismiss Dialog Here
                    progress?.let { if (it.isShowing) it.dismiss() }

                    if (downloadPair != null) viewFile(downloadPair!!.second)
                }
            }
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete

        } catch (e: Exception) {
            e.printStackTrace()
        }

        setScrollListener(rec_leave_apr)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * When offline it does nothing and shows no message, so the list keeps whatever it showed
     * before.
     */
    fun loadLeaveFromServer() {
        if (hasInternet()) {
            // Request code 500 sends the reply to the list-building branch of the JSONObject
            // handler.
            VolleyHandler.addRequestWithoutPostParam(
                this@ActivityLeaveApproval,
                "$GET_TEACHER_LEAVES?session=${session}&school_id=${schoolId}",
                500,
                2
            )
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(response)
        // Dismissed before parsing so the dialog also closes when the reply is not valid JSON.
        progress?.let { if (it.isShowing) it.dismiss() }
        try {
            // Approve and reject replies use code 800: the server message is shown, and on status
            // 1 the list reloads so the new per-date statuses appear.
            if (requestCode == 800) {
                val responseObj = JSONObject(response)
                showShortToast(responseObj.optString("msg", "Unknown error occurred!"))
                if (responseObj.optInt("status") == 1) {
                    loadLeaveFromServer()
                }
            } else {
                // Any other code, such as the batch save, shows the message and closes the screen
                // on status 1.
                val responseObj = JSONObject(response)
                showShortToast(responseObj.optString("msg", "Unknown error occurred!"))
                if (responseObj.optInt("status") == 1) finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        // The list loading bar is hidden for every request code, including ones this handler
        // otherwise ignores.
        progressBar_admin.visibility = View.GONE
        try {
            when (requestCode) {
                // Code 200 carries a delete result; on success the list is fetched again.
                200 -> {
                    if (response.optInt("status") == 1) {

                        showShortToast("Leave has been deleted successfully")
                        loadLeaveFromServer()

                    } else showShortToast("Unable to delete leave")


                }
                500 -> {
                    if (response.optInt("status") == 1) {
                        // A missing field or an unparsable date throws inside this loop. The catch
                        // then shows a JSON error and the adapter keeps its previous rows.
                        val jsonArray = response.getJSONArray("data")
                        val listLeave = mutableListOf<LeaveModelAdmin>()
                        (0 until jsonArray.length()).forEach { pos ->
                            val leaveData = jsonArray.getJSONObject(pos)

                            val gson = Gson()
                            // leave_date holds its own JSON array as a string, which Gson maps to
                            // LeaveDateModel entries.
                            val listDates: MutableList<LeaveDateModel> = gson.fromJson(
                                leaveData.optString("leave_date"), Array<LeaveDateModel>::class.java
                            ).toMutableList()
                            // Each date is reformatted for display and followed by its half-day
                            // suffix, for example a date with isHalfDay 1 becomes "<date> (Half
                            // Day)".
                            val halfDaysDates = listDates.map {
                                "${
                                    GENERIC_DATE_FORMAT.format(
                                        SERVER_DATE_FORMAT.parse(it.date)
                                    )
                                }${getHalfDayString(it.isHalfDay)}"
                            }
                            // Only dates whose own status is 1 are listed as approved, in the
                            // display format.
                            val approvedDates =
                                listDates.filter { it.leave_status == 1 }.map {
                                    GENERIC_DATE_FORMAT.format(
                                        SERVER_DATE_FORMAT.parse(it.date)
                                    )
                                }
                            // 1 when any date is approved, 2 when every date is rejected, otherwise 0
                            val hasApproved = listDates.any { it.leave_status == 1 }
                            val hasRejected = listDates.all { it.leave_status == 2 }
                            // Examples: statuses [1, 2] give 1, [2, 2] give 2 and [0, 2] give 0.
                            // Because all is true on an empty list, a leave with no dates counts
                            // as 2.
                            val leaveStatus =
                                if (hasApproved) 1 else if (hasRejected) 2 else 0


                            // Builds one coloured line per date, with the colour picked by that
                            // date's status. For example, status 2 with isHalfDay 1 yields "<date>
                            // : Rejected (Half Day)".
                            val spannable = SpannableStringBuilder()
                            listDates.forEach {
                                val color = when (it.leave_status) {
                                    1 -> Color.parseColor("#009688")
                                    2 -> Color.parseColor("#f44336")
                                    else -> Color.parseColor("#ffc107")
                                }

                                spannable.append(
                                    "${
                                        GENERIC_DATE_FORMAT.format(
                                            SERVER_DATE_FORMAT.parse(it.date)
                                        )
                                    } : ${getStatusName(it.leave_status)}${getHalfDayString(it.isHalfDay)}\n".coloredText(
                                        color
                                    )
                                )
                            }

                            // The row keeps the leave's own leave_status as a name, plus the
                            // number derived from its dates for the adapter.
                            listLeave.add(
                                LeaveModelAdmin(
                                    leaveData.getString("id"),
                                    leaveData.getString("teacher_id"),
                                    leaveData.getString("name"),
                                    leaveData.getString("mobile"),
                                    leaveData.getString("designation"),
                                    leaveData.getString("photo"),
                                    leaveData.getString("subject"),
                                    leaveData.getString("details"),
                                    GENERIC_DATE_FORMAT.format(
                                        SERVER_DATE_FORMAT.parse(
                                            leaveData.getString(
                                                "date"
                                            )
                                        )
                                    ),
                                    leaveData.getString("image"),
                                    getStatusName(leaveData.getInt("leave_status")),
                                    leaveData.getString("remarks"),
                                    leaveStatus,
                                    halfDaysDates,
                                    leaveData.optInt("content_id"),
                                    approvedDates,
                                    spannable,
                                    leaveData.optString("cl_count"),
                                    leaveData.optString("cl_remaining")
                                )
                            )
                        }

                        resources.getString(R.string.app_name).replace("\\s".toRegex(), "")

                        // The listener is replaced on every reload, so it always refers to the
                        // current activity state.
                        adapterLeave.setData(listLeave)
                        adapterLeave.setOnItemTapListener(object : AdapterLeaveViewAdmin.OnItemTapListener {
                            override fun onTap(imgURL: String, isImage: Boolean) {
                                // Images open in a full-screen dialog; any other attachment is
                                // downloaded instead.
                                if (isImage) {
                                    val fullImage = DialogFullImage()
                                    val bc = Bundle()
                                    bc.putString("image", imgURL)
                                    fullImage.arguments = bc
                                    fullImage.show(supportFragmentManager, "img")
                                } else this@ActivityLeaveApproval.downloadFile(imgURL)
                            }

                            override fun onDelete(leaveId: String) {
                                if (deleteDialog != null) deleteDialog!!.show()
                                // The id is stored after the dialog is shown; the dialog's confirm
                                // action reads it.
                                leaveDeleteId = leaveId
                            }

                            override fun onTextUpdateListener(rowId: String, text: String) {
                                remarkMap[rowId] = text
                            }

                            override fun onSpinnerPositionChangeListener(rowId: String, pos: Int) {
                                statusMap[rowId] = pos
                            }


                            // A rejection sends only the content id, remark and admin id. It uses
                            // code 800, so the list reloads when it succeeds.
                            override fun onReject(contentID: Int, remark: String) {
                                progress?.show()

                                VolleyHandler.addRequestWithPostParam(
                                    this@ActivityLeaveApproval,
                                    UPDATE_TEACHER_LEAVE,
                                    800,
                                    mutableMapOf(
                                        "ct_id" to contentID.toString(),
                                        "remark" to remark,
                                        "admin_id" to adminId
                                    )
                                )
                            }

                            override fun onApprove(
                                contentID: Int, remark: String,
                                dates: List<Pair<String, Int>>
                            ) {
                                progress?.show()
                                // Dates come back in display format and are converted back to the
                                // server format, the reverse of the parsing above, each paired
                                // with its chosen status.
                                val array = JSONArray()
                                dates.forEach {
                                    array.put(
                                        jsonObjectOf(
                                            "date" to SERVER_DATE_FORMAT.format(
                                                GENERIC_DATE_FORMAT.parse(it.first)
                                            ), "status" to it.second
                                        )
                                    )
                                }

                                VolleyHandler.addRequestWithPostParam(
                                    this@ActivityLeaveApproval,
                                    UPDATE_TEACHER_LEAVE_APPROVE,
                                    800,
                                    mutableMapOf(
                                        "ct_id" to contentID.toString(),
                                        "remark" to remark,
                                        "admin_id" to adminId,
                                        "date_list" to array.toString(),
                                        "session" to session
                                    )
                                )
                            }
                        })
                        // An empty list leaves the RecyclerView without an adapter rather than
                        // showing an empty one.
                        rec_leave_apr.adapter = if (listLeave.isNotEmpty()) adapterLeave else null
                    } else rec_leave_apr.adapter = null
                }

                else -> {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Clears both the list loading bar and the blocking dialog, so no request failure leaves the
     * screen stuck.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
        progressBar_admin.visibility = View.GONE
        progress?.let { if (it.isShowing) it.dismiss() }
        if (deleteDialog != null && deleteDialog!!.isShowing) deleteDialog!!.dismiss()
    }

    /**
     * Returns " (Half Day)" for 1, leaveName for 2 and an empty string for any other value.
     */
    private fun getHalfDayString(isHalfDayInt: Int) =
        if (isHalfDayInt == 1) " (Half Day)" else if (isHalfDayInt == 2) leaveName else ""

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        // Starts the PDF report flow.
        if (item.itemId == R.id.download_report_leave) {
            isStorageAccessible()
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        if (menu != null) {
            val search = menu.findItem(R.id.search_data).actionView as SearchView
            val searchText = search.findViewById<TextView>(R.id.search_src_text)
            searchText.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            search.queryHint = "Search"
            search.setBackgroundResource(R.drawable.search_view_bg_slim)

            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                // Submitting does nothing extra; filtering already happens as the text changes.
                override fun onQueryTextSubmit(p0: String?): Boolean = false

                override fun onQueryTextChange(p0: String?): Boolean {
                    // Each change of the query text filters the adapter at once; a null query
                    // leaves the current filter in place.
                    if (p0 != null) adapterLeave.searchStudent(p0)
                    return true
                }
            })


        }
        return true
    }

    private fun checkPermission() {
        loadLeaveFromServer()
    }

    /**
     * Works with isStorageAccessible: when the list is scrolled to the end for a report, settling
     * at idle triggers saveViewAsPdf with the views the adapter has gathered.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once the list has settled at the end, all item views are available for the report
                if (shouldMakeReport) if (newState == RecyclerView.SCROLL_STATE_IDLE) saveViewAsPdf(
                    adapterLeave.getSavedView()
                )

            }
        })
    }


    /**
     * Shows the progress dialog and sets the report flag. If the adapter already holds every row
     * view, it renders at once; otherwise it scrolls to the last item, and the scroll listener
     * finishes the job.
     */
    private fun isStorageAccessible() {
        progress?.show()
        shouldMakeReport = true

        if (adapterLeave.isAllViewAdded()) {
            saveViewAsPdf(adapterLeave.getSavedView())
        } else rec_leave_apr.scrollToEnd(adapterLeave.last())
    }

    /**
     * Rendering and file writing run on a new thread so the UI stays responsive; UI updates go
     * back through runOnUiThread in writeFile.
     */
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        Thread(object : Runnable {
            override fun run() {
                val pd = PdfDocument()

                (0 until viewSparseArray.size()).forEach { pos ->
                    val view = viewSparseArray.valueAt(pos)
                    // SparseArray.valueAt walks keys in ascending order, so pages follow the
                    // stored view order.
                    ViewDownloader.createPdfPages(view, pd)

                }

                // The timestamped name gives each report its own file in the download directory.
                writeFile(pd, "leave_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf")
            }
        }).start()
    }

    /**
     * Any write failure is reported as a toast on the UI thread. The finally block clears the
     * report flag and dismisses the progress dialog whether or not writing succeeded.
     */
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            try {
                val f = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
                val fos = FileOutputStream(f)
                pd.writeTo(fos)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread { showShortToast("Some error occurred") }
            }
        } finally {
            // Clearing the flag stops later idle scrolls from building another report.
            shouldMakeReport = false
            runOnUiThread { progress?.dismiss() }
        }
        // Closes the document after the write attempt.
        pd.close()
    }


    /**
     * Maps 0, 1 and 2 to Pending, Approved and Rejected, the same codes the per-date colours use,
     * and any other value to NA.
     */
    private fun getStatusName(status: Int): String = when {
        status == 0 -> "Pending"
        status == 1 -> "Approved"
        status == 2 -> "Rejected"
        else -> "NA"
    }

}
