/*
 * Loading starts only when ActivityLeaveApprovalStudentLoadLeavePermissionListener finds read
 * permission granted and calls loadLeaveFromServer. Replies come back through the ResponseCallback
 * overloads. The JSONObject one turns each leave into a LeaveModelAdmin and wires the approve,
 * reject and attachment taps. The String one shows the server msg and reloads on status 1.
 * teacherId and session, read once from teacher_login preferences, go into each request. A PDF is
 * written once shouldMakeReport is true and the list stops scrolling.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import com.jalrinix.schoolapp.utils.GET_STUDENT_LEAVE_TEACHER
import com.jalrinix.schoolapp.utils.POST_ACCEPT_ST_LEAVE
import com.jalrinix.schoolapp.utils.POST_REJECT_ST_LEAVE
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.coloredText
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.serverPath
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.karumi.dexter.Dexter
import kotlinx.android.synthetic.main.activity_leave_approval.*
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * Leave applications of the teacher's students: approve chosen dates or reject, with a remark;
 * the list can be saved as a PDF report.
 */
class ActivityLeaveApprovalStudent : AppCompatActivity(), ResponseCallback {

    lateinit var adapterLeave: AdapterLeaveViewAdmin
    /**
     * Shown while an approve or reject post runs; closed by the String reply, by the error
     * callback or at the end of saveViewAsPdf.
     */
    var progress: ProgressDialog? = null
    /**
     * Read by the scroll listener; saveViewAsPdf sets it back to false in its finally block, even
     * when writing fails.
     */
    var shouldMakeReport: Boolean = false
    /**
     * Both become empty strings when the preference is missing, and are then sent empty in the
     * query.
     */
    private var session = ""
    private var teacherId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_approval)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        app_title.text = "Student Leave"
        tv_save_leave_data.visibility = View.GONE
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
        }
        getSharedPreferences("teacher_login", Context.MODE_PRIVATE).apply {
            teacherId = getString("idno", "") ?: ""
            session = getString("session", "") ?: ""
        }
        adapterLeave = AdapterLeaveViewAdmin(applicationContext.serverPath)
        rec_leave_apr.layoutManager = LinearLayoutManager(this)
        rec_leave_apr.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A report is only written when scrolling settles to idle, so setting the flag
                // alone writes nothing until the list next stops scrolling.
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE) saveViewAsPdf(adapterLeave.getSavedView())
            }
        })
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(ActivityLeaveApprovalStudentLoadLeavePermissionListener(this)).check()
    }

    fun loadLeaveFromServer() {
        // Without internet this returns with no request and no message.
        if (hasInternet(this)) {
            progressBar_admin.visibility = View.VISIBLE
            VolleyHandler.addRequestWithoutPostParam(
                this, "$GET_STUDENT_LEAVE_TEACHER?teacher_id=$teacherId&session=$session", 500, 2
            )
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        progressBar_admin.visibility = View.GONE
        try {
            // Any status other than 1 clears the list and shows the server msg, or No leave found
            // when msg is absent.
            if (response.optInt("status") != 1) {
                rec_leave_apr.adapter = null
                showShortToast(this, response.optString("msg", "No leave found"))
                return
            }
            val jsonArray = response.getJSONArray("data")
            // One malformed entry throws here, so the catch shows a JSON error and setData is
            // never called.
            val listLeave = (0 until jsonArray.length()).map { toModel(jsonArray.getJSONObject(it)) }
            adapterLeave.setData(listLeave)
            adapterLeave.setOnItemTapListener(object : AdapterLeaveViewAdmin.OnItemTapListener {
                override fun onTap(imgURL: String, isImage: Boolean) {
                    // Image attachments open full-screen in DialogFullImage; anything else is
                    // downloaded.
                    if (isImage) DialogFullImage().apply {
                        arguments = Bundle().apply { putString("image", imgURL) }
                    }.show(supportFragmentManager, "img")
                    else downloadFile(this@ActivityLeaveApprovalStudent, imgURL)
                }

                override fun onDelete(leaveId: String) {}
                override fun onTextUpdateListener(rowId: String, text: String) {}
                override fun onSpinnerPositionChangeListener(rowId: String, pos: Int) {}

                override fun onReject(contentID: Int, remark: String) {
                    progress?.show()
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityLeaveApprovalStudent, POST_REJECT_ST_LEAVE, 800,
                        mutableMapOf("ct_id" to contentID.toString(), "remark" to remark, "teacher_id" to teacherId)
                    )
                }

                override fun onApprove(contentID: Int, remark: String, dates: List<Pair<String, Int>>) {
                    progress?.show()
                    val array = JSONArray()
                    // Each pair holds a shown date and its new status. For example, (d, 1) becomes
                    // {"date": d reformatted with SERVER_DATE_FORMAT, "status": 1}, and the array
                    // is sent as the date_list string.
                    dates.forEach {
                        array.put(JSONObject().put("date", SERVER_DATE_FORMAT.format(GENERIC_DATE_FORMAT.parse(it.first)!!)).put("status", it.second))
                    }
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityLeaveApprovalStudent, POST_ACCEPT_ST_LEAVE, 800,
                        mutableMapOf(
                            "ct_id" to contentID.toString(), "remark" to remark, "teacher_id" to teacherId,
                            "date_list" to array.toString(), "session" to session
                        )
                    )
                }
            })
            // An empty list leaves the RecyclerView with no adapter, so no rows show.
            rec_leave_apr.adapter = if (listLeave.isNotEmpty()) adapterLeave else null
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * leave_date holds a JSON array of per-date entries parsed with Gson. Each date is shown in
     * GENERIC_DATE_FORMAT, with a Half Day suffix when isHalfDay is 1.
     */
    private fun toModel(leave: JSONObject): LeaveModelAdmin {
        val dates = Gson().fromJson(leave.optString("leave_date"), Array<LeaveDateModel>::class.java).toList()
        val shown = { d: LeaveDateModel -> GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(d.date)!!) }
        val halfDay = { d: LeaveDateModel -> if (d.isHalfDay == 1) " (Half Day)" else "" }
        val spannable = SpannableStringBuilder()
        dates.forEach {
            val color = when (it.leave_status) {
                1 -> Color.parseColor("#009688")
                2 -> Color.parseColor("#f44336")
                else -> Color.parseColor("#ffc107")
            }
            // One line per date, e.g. "<date> : Approved (Half Day)", then a newline, tinted by
            // its status color.
            spannable.append("${shown(it)} : ${getStatusName(it.leave_status)}${halfDay(it)}\n".coloredText(color))
        }
        // Any approved date makes the overall status 1, and all dates rejected makes it 2;
        // otherwise it is 0. For example, [1, 2] gives 1, [2, 2] gives 2, [0, 2] gives 0 and an
        // empty list gives 0.
        val status = if (dates.any { it.leave_status == 1 }) 1 else if (dates.isNotEmpty() && dates.all { it.leave_status == 2 }) 2 else 0
        // The second-last argument lists only dates with status 1. The full list keeps every date
        // with its Half Day suffix. The top-level leave_status only sets the status name text.
        return LeaveModelAdmin(
            leave.getString("id"), leave.getString("student_id"), leave.getString("name"),
            leave.optString("mobile"), "${leave.optString("class")}-${leave.optString("section")}",
            leave.optString("photo"), leave.getString("subject"), leave.getString("details"),
            GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(leave.getString("date"))!!),
            leave.optString("image"), getStatusName(leave.optInt("leave_status")), leave.optString("remarks"),
            status, dates.map { shown(it) + halfDay(it) }, leave.optInt("content_id"),
            dates.filter { it.leave_status == 1 }.map(shown), spannable
        )
    }

    /**
     * Closes the progress dialog and toasts the server msg; the list reloads only when status is
     * 1.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        progress?.let { if (it.isShowing) it.dismiss() }
        try {
            val obj = JSONObject(response)
            showShortToast(this, obj.optString("msg", "Unknown error occurred!"))
            if (obj.optInt("status") == 1) loadLeaveFromServer()
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Errors are not told apart by requestCode, so both the dialog and the list spinner are hidden
     * whichever request failed.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        progress?.let { if (it.isShowing) it.dismiss() }
        progressBar_admin.visibility = View.GONE
        showServerError(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // The report path needs write permission; the listener decides what happens next.
            R.id.download_report_leave -> Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(ActivityLeaveApprovalStudentPdfReportPermissionListener(this)).check()
            else -> return false
        }
        return true
    }

    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // The PDF is built on a worker thread, so the toast and the dialog dismiss below go back
        // to the UI thread.
        Thread {
            val pd = PdfDocument()
            (0 until viewSparseArray.size()).forEach { ViewDownloader.createPdfPages(viewSparseArray.valueAt(it), pd) }
            try {
                // The file name carries the current time in GENERIC_DATE_TIME_FORMAT; use closes
                // the stream even if writeTo throws.
                FileOutputStream(File(ViewDownloader.DOWNLOAD_DIRECTORY, "student_leave_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf"))
                    .use { pd.writeTo(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread { showShortToast(this, "Some error occurred") }
            } finally {
                // Cleared on success and failure alike, so a failed attempt does not fire again on
                // the next idle scroll.
                shouldMakeReport = false
                pd.close()
                runOnUiThread { progress?.dismiss() }
            }
        }.start()
    }

    /**
     * Shared by the per-date lines and the overall leave_status text; any value other than 0, 1 or
     * 2 shows NA.
     */
    private fun getStatusName(status: Int): String = when (status) {
        0 -> "Pending"
        1 -> "Approved"
        2 -> "Rejected"
        else -> "NA"
    }
}
