/*
 * Shows a teacher's leave requests fetched from the server in a searchable list, and lets the user
 * approve, reject or batch-update them or export the rendered rows to a PDF. onCreate reads
 * session and school from preferences and starts the load. JSON replies are dispatched by request
 * code: 500 builds the list and 200 reloads it. String replies reload on code 800 and close the
 * screen on success for any other code. The adapter's callbacks fill remarkMap and statusMap until
 * the save button posts them. The shouldMakeReport flag ties the download menu item, the scroll
 * listener and the PDF writer together.
 */
package com.jalrinix.schoolapp.teacher_module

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
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterLeaveViewTeacher
import com.jalrinix.schoolapp.test.LeaveDateModel
import com.jalrinix.schoolapp.test.LeaveModelAdmin
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_LEAVES
import com.jalrinix.schoolapp.utils.POST_TEACHER_REPORT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.UPDATE_TEACHER_LEAVE
import com.jalrinix.schoolapp.utils.UPDATE_TEACHER_LEAVE_APPROVE
import com.jalrinix.schoolapp.utils.coloredText
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getLeaveName
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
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

class ActivityLeaveViewTeacher : AppCompatActivity(), ResponseCallback {
    /**
     * Assigned in onCreate before any request is sent, so the JSON handler and the search listener
     * can use it. Its data and tap listener are replaced on every successful load.
     */
    internal lateinit var adapterLeave: AdapterLeaveViewTeacher

    /**
     * Shared by the save, approve and reject flows and by the PDF export. Both response handlers
     * dismiss it, as do the download receiver and writeFile.
     */
    @JvmField
    var progress: ProgressDialog? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Only its second element is read, as the path passed to viewFile when a download finishes.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    private var downloadReceiver: BroadcastReceiver? = null
    private var deleteDialog: AlertDialog? = null
    private var leaveDeleteId : String = ""
    private var session = ""
    private var schoolId = ""
    /**
     * Pending remark edits keyed by row id. A later edit to the same row overwrites the earlier
     * one, so each row is sent at most once per map.
     */
    private val remarkMap = HashMap<String, String>()
    /**
     * Pending status choices keyed by row id, holding the spinner position the adapter reports.
     */
    private val statusMap = HashMap<String, Int>()
    private var adminId = ""
    /**
     * Wires the toolbar colour, progress dialog, list, save button, download receiver and scroll
     * listener. It then starts the first load through checkPermission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_approval)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }
        tv_save_leave_data.setBackgroundColor(color)
        app_title.text = "Leave Approval"
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        // The session and school id default to empty strings when missing, and are then sent as
        // empty query values.
        val teacherPref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = teacherPref.getString("session", "") ?: ""
        schoolId = teacherPref.getString("school_id", "") ?: ""
        adapterLeave = AdapterLeaveViewTeacher(getServerPath(applicationContext))
        rec_leave_apr!!.setHasFixedSize(true)
        rec_leave_apr!!.layoutManager = LinearLayoutManager(this)
        checkPermission()
        // Posts every pending edit as one JSON array under the key "json" with request code 455. A
        // reply with status 1 closes the screen, so the maps are not cleared here.
        tv_save_leave_data.setOnClickListener{
            // When neither map holds an edit, nothing is sent.
            if (remarkMap.isEmpty() && statusMap.isEmpty()){
                showShortToast(this, "Change at least one data to update")
                return@setOnClickListener
            }
            if (hasInternet(this)){
                val list = JSONArray()
                // Remark edits carry update_value 1 and an empty leave_status.
                remarkMap.forEach { (ctId: String, remark:String)->
                    val obj = JSONObject()
                    obj.put("id", ctId)
                    obj.put("admin_id",adminId)
                    obj.put("remarks", remark)
                    obj.put("leave_status", "")
                    obj.put("update_value",1)
                    list.put(obj)
                }
                // Status edits carry update_value 2 and empty remarks. A row changed in both ways
                // yields two objects: a remark edit and a status edit on row "7" send two entries
                // with id "7".
                statusMap.forEach { (ctId: String, status: Int) ->
                    val obj = JSONObject()
                    obj.put("id", ctId)
                    obj.put("admin_id",adminId)
                    obj.put("leave_status", status.toString())
                    obj.put("remarks", "")
                    obj.put("update_value",2)
                    list.put(obj)
                }
                showLog(this, "JSX->$list")
                val hashMap = mutableMapOf("json" to list.toString())
                VolleyHandler.addRequestWithPostParam(this, POST_TEACHER_REPORT, 455, hashMap)
            }
            else showInternetUnavailable(this)
        }
        // Reacts to every download-complete broadcast, not only to downloads started here.
        try {
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia(this@ActivityLeaveViewTeacher)
                    if (progress?.isShowing == true) progress?.dismiss()
                    // Opens the stored file path only when downloadPair has been set.
                    downloadPair?.let {
                        viewFile(this@ActivityLeaveViewTeacher, it.second)
                    }
                }
            }
            // If registration throws, downloadReceiver stays null and onDestroy skips
            // unregistering.
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setScrollListener(rec_leave_apr)

    }

    override fun onDestroy() {
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Asks for the leave list with request code 500, which the JSON handler parses. When offline
     * it does nothing, and the list keeps its current contents.
     */
    fun loadLeaveFromServer() {
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_TEACHER_LEAVES?session=${session}&school_id=${schoolId}"
                , 500, 2)
    }

    /**
     * Handles string replies. It dismisses the progress dialog shown by approve, reject or save
     * before parsing, so the dialog closes even when the JSON is malformed.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        if (progress?.isShowing == true) progress?.dismiss()
        try {
            // Code 800 comes from onApprove and onReject. On success the list reloads so the new
            // statuses appear.
            if (requestCode == 800 ){
                val obj = JSONObject(response)
                val msg = obj.optString("msg", "Unknown error occurred!")
                showShortToast(this, msg)
                if (obj.optInt("status") == 1)
                    loadLeaveFromServer()
            }
            else {
                val obj = JSONObject(response)
                val msg = obj.optString("msg", "Unknown error occurred!")
                showShortToast(this, msg)
                if (obj.optInt("status") == 1)
                    finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Clears every progress indicator and the delete dialog whatever request failed, so a failed
     * load or update leaves no spinner running.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        if (progress?.isShowing == true) progress?.dismiss()
        progressBar_admin.visibility = View.GONE
        if (deleteDialog?.isShowing == true)
            deleteDialog?.dismiss()
    }

    /**
     * Handles JSON replies. The inline progress bar is hidden first for every code.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        progressBar_admin.visibility = View.GONE
        when (requestCode) {
            // On status 1 the list is reloaded. Any other status only shows a toast.
            200 -> try {
                val obj = response
                if (obj.optInt("status") == 1) {
                    showShortToast(
                        this,
                        "Leave has been deleted successfully"
                    )
                    loadLeaveFromServer()
                } else showShortToast(this, "Unable to delete leave")
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            // Turns each server row into a LeaveModelAdmin. Any parse failure aborts the whole
            // list and shows the JSON error.
            500 -> try {
                val obj = response
                if (obj.optInt("status") == 1) {
                    val data = obj.getJSONArray("data")
                    val list = ArrayList<LeaveModelAdmin>()
                    for (i in 0 until  data.length()) {
                        val jsonObject = data.getJSONObject(i)
                        // leave_date holds a JSON-encoded array inside a string field, so it is
                        // decoded separately with Gson.
                        val listDates = Gson().fromJson(
                            jsonObject.optString("leave_date"),
                            Array<LeaveDateModel>::class.java
                        ).toMutableList()
                        // Each date is reformatted from the server format to the display format,
                        // with the half-day suffix appended.
                        val listDate = listDates.map { "${GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(it.date))}${getHalfDayString(it.isHalfDay)}" }
                        val approvedDates = listDates.filter { it.leave_status == 1 }
                            .map { GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(it.date)) }
                        // The overall status is 1 if any date is approved. Otherwise it is 2 only
                        // if every date is rejected, and 0 in all other cases. For statuses [2, 0]
                        // that gives 0. For [1, 2] it gives 1. An empty list gives 2, because
                        // all() is true on no elements.
                        val isAtleastOneApproved = listDates.any { it.leave_status == 1 }
                        val isAllRejected = listDates.all { it.leave_status == 2 }
                        val leaveStatus = if (isAtleastOneApproved) 1 else if (isAllRejected) 2 else 0
                        val span = SpannableStringBuilder()
                        // Builds one coloured line per date, with one colour for each of status 1,
                        // status 2 and everything else.
                        listDates.forEach {
                            val color = when(it.leave_status){
                                1 -> Color.parseColor("#009688")
                                2 -> Color.parseColor("#f44336")
                                else -> Color.parseColor("#ffc107")
                            }
                            span.append(coloredText("${GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(it.date))} : ${
                                getStatusName(
                                    it.leave_status
                                )}${getHalfDayString(it.isHalfDay)}\n", color))
                        }
                        // The displayed status text comes from the row's own leave_status field,
                        // while the numeric status is the one derived from the dates above.
                        val mobj = LeaveModelAdmin(
                            jsonObject.getString("id"),
                            jsonObject.getString("teacher_id"),
                            jsonObject.getString("name"),
                            jsonObject.getString("mobile"),
                            jsonObject.getString("designation"),
                            jsonObject.getString("photo"),
                            jsonObject.getString("subject"),
                            jsonObject.getString("details"),
                            GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(jsonObject.getString("date"))),
                            jsonObject.getString("image"),
                            getStatusName(jsonObject.getInt("leave_status")),
                            jsonObject.getString("remarks"),
                            leaveStatus,
                            listDate,
                            jsonObject.optInt("content_id"),
                            approvedDates,
                            span,
                            jsonObject.optString("cl_count"),
                            jsonObject.optString("cl_remaining")
                        )
                        list.add(mobj)
                    }
                     getString(R.string.app_name).replace("\\s".toRegex(), "")
                    adapterLeave.setData(list)
                    // Bridges adapter events to this activity. Image taps open a full-screen
                    // dialog, other attachments are downloaded, and edits land in the pending
                    // maps.
                    adapterLeave.setOnItemTapListener(object :
                        AdapterLeaveViewTeacher.OnItemTapListener {
                        override fun onTap(imgURL: String, isImage: Boolean) {
                            if (isImage) {
                                val fullImageFragment = DialogFullImage().apply {
                                    arguments = bundleOf("image" to imgURL)
                                }
                                fullImageFragment.show(supportFragmentManager, "img")
                            } else downloadFile(this@ActivityLeaveViewTeacher, imgURL)
                        }

                        override fun onDelete(leaveId: String) {
                            deleteDialog?.show()
                            leaveDeleteId = leaveId
                        }

                        override fun onTextUpdateListener(rowId: String, text: String) {
                            remarkMap[rowId] = text
                        }

                        override fun onSpinnerPositionChangeListener(rowId: String, pos: Int) {
                            statusMap[rowId] = pos
                        }

                        // Rejects the whole request by its content id and sends the reply to the
                        // string handler with code 800.
                        override fun onReject(contentID: Int, remark: String) {
                            progress?.show()
                            val map = mutableMapOf(
                                "ct_id" to contentID.toString(),
                                "remark" to remark,
                                "admin_id" to adminId)
                            VolleyHandler.addRequestWithPostParam(
                                this@ActivityLeaveViewTeacher,
                                UPDATE_TEACHER_LEAVE,
                                800,
                                map
                            )
                        }

                        // Each pair holds a display-format date and its chosen status. The date is
                        // converted back to the server format before being sent, together with the
                        // session.
                        override fun onApprove(contentID: Int, remark: String, dates: List<Pair<String, Int>>) {
                            progress?.show()
                            val list = JSONArray()
                            dates.forEach{
                                list.put(jsonObjectOf("date" to SERVER_DATE_FORMAT.format(GENERIC_DATE_FORMAT.parse(it.first)),
                                    "status" to it.second))
                            }
                            val map = mutableMapOf(
                                "ct_id" to contentID.toString(),
                                "remark" to remark,
                                "admin_id" to adminId,
                                "date_list" to list.toString(),
                                "session" to session)
                            VolleyHandler.addRequestWithPostParam(
                                this@ActivityLeaveViewTeacher,
                                UPDATE_TEACHER_LEAVE_APPROVE,
                                800,
                                map
                            )
                        }

                    })
                    // An empty result detaches the adapter rather than showing an empty list. A
                    // status other than 1 also detaches it.
                    rec_leave_apr!!.adapter = if (list.isNotEmpty()) adapterLeave else null
                } else rec_leave_apr!!.adapter = null
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Maps the flag to a suffix: 1 becomes " (Half Day)", 2 becomes whatever getLeaveName returns,
     * and any other value adds nothing.
     */
    private fun getHalfDayString(isHalfDayInt: Int): String {
        return if (isHalfDayInt == 1) " (Half Day)"
        else if (isHalfDayInt == 2) {
            getLeaveName()
        }
        else ""
    }

    /**
     * Any value outside 0 to 2 shows as "NA". For example, 3 becomes "NA".
     */
    private fun getStatusName(status: Int): String {
        return if (status == 0) "Pending" else if (status == 1) "Approved" else if (status == 2) "Rejected" else "NA"
    }

    /**
     * The download menu item starts the PDF export instead of opening a new screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.download_report_leave) {
            isStorageAccessible()
            return true
        }
        return false
    }

    /**
     * Inflates the search menu and styles its text field with the app font.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        if (menu != null) {
            val searchView = (menu.findItem(R.id.search_data)
                .actionView) as SearchView
            val txt = searchView.findViewById<View>(R.id.search_src_text) as TextView
            txt.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Filters the adapter on each keystroke. A null query leaves the current
                    // filter in place.
                    newText?.let { adapterLeave.searchStudent(it) }
                    return true
                }

                // Returning false leaves submit handling to the SearchView.
                override fun onQueryTextSubmit(query: String?): Boolean = false
            })
        }
        return true
    }

    /**
     * Only triggers the first load.
     */
    private fun checkPermission() {
        loadLeaveFromServer()
    }

    /**
     * Completes a pending export once the list stops scrolling. isStorageAccessible scrolls to the
     * end so the adapter has created every row.
     */
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag keeps ordinary user scrolling from producing PDFs.
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveViewAsPdf(adapterLeave.getSavedView())
                }
            }
        })
    }

    /**
     * Starts an export. If the adapter already holds every row view, it writes at once. Otherwise
     * it scrolls to the last item and lets the scroll listener finish the export.
     */
    private fun isStorageAccessible() {
        progress?.show()
        shouldMakeReport = true
        if (adapterLeave.isAllViewAdded) {
            saveViewAsPdf(adapterLeave.getSavedView())
            return
        }
        scrollToEnd(rec_leave_apr, adapterLeave.last())
    }

    /**
     * Set when an export is requested and reset in writeFile's finally block, so each request
     * produces at most one file unless it is triggered again.
     */
    internal var shouldMakeReport = false
    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // Writing pages and the file runs off the main thread; only the dialog dismissal and the
        // error toast are posted back to the UI thread in writeFile.
        Thread {
            val pdfDocument = PdfDocument()
            run {
                // Walks the array by index, so the pages follow ascending key order. Each stored
                // view adds its pages through ViewDownloader.
                var i = 0
                val size = viewSparseArray.size()
                while (i < size) {
                    val key = viewSparseArray.keyAt(i)
                    val value = viewSparseArray.valueAt(i)
                    ViewDownloader.createPdfPages(value, pdfDocument)
                    i++
                }
            }
            // The file name gets a timestamp from the current time, so repeated exports do not
            // share a name.
            writeFile(pdfDocument, "leave_" + GENERIC_DATE_TIME_FORMAT.format(Date()) + ".pdf")
        }.start()
    }

    /**
     * Writes into ViewDownloader.DOWNLOAD_DIRECTORY. A failure while writing only shows a toast.
     */
    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            try {
                val file =
                    File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator + fileName)
                pd.writeTo(FileOutputStream(file))
            } catch (e: Exception) {
                e.printStackTrace()
                // This runs on the background thread from saveViewAsPdf, so the toast is posted.
                runOnUiThread { showShortToast(this, "Some error occurred") }
            }
        } finally {
            // Resetting here, whether or not the write succeeded, stops later idle scrolls from
            // exporting again.
            shouldMakeReport = false
            runOnUiThread {
                progress?.dismiss()
            }
        }
        // Runs after the finally block, so the document is closed whether or not the write
        // succeeded.
        pd.close()
    }
}
