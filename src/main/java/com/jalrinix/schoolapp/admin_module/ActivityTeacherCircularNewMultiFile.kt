/*
 * Admin screen that lists teacher circulars fetched from the server and lets the admin read,
 * delete and open the attachments of each one. loadDataFromServer and deleteCircular send requests
 * through VolleyHandler with request codes 200 and 900. The replies return to onLegitResponse or
 * onErrorResponse, which branch on that code. The circular to delete is kept in itemDeleteID: an
 * adapter's onDelete sets it, then deleteDialog's confirm button calls deleteCircular, which reads
 * it. A successful delete triggers a reload. A download-complete receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherCircularByAdminMultiFile
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.model.TeacherCircularModelMulti
import com.jalrinix.schoolapp.utils.DELETE_TEACHER_CIRCULAR
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TEACHER_CIRCULAR_VIEW_MULTI
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_admin_student_circular.*
import org.json.JSONObject

class ActivityTeacherCircularNewMultiFile : AppCompatActivity(), ResponseCallback {

    internal var adapter: AdminCircularAdapter? = null

    private var sp: SharedPreferences? = null
    /**
     * Loading dialog; the download-complete receiver dismisses it, but only when it is showing.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Built once in onCreate and reused for every delete; its positive button runs deleteCircular.
     */
    internal var deleteDialog: AlertDialog? = null
    /**
     * Shown while a delete request runs; both response handlers dismiss it whatever the request
     * code, so a failed delete also clears it.
     */
    private var progressDelete: ProgressDialog? = null
    /**
     * Id of the circular awaiting confirmation, set by onDelete just before deleteDialog is shown;
     * empty until the first delete tap.
     */
    internal var itemDeleteID = ""
    private var recyclerViewAdapter: AdapterTeacherCircularByAdminMultiFile? = null
    /**
     * When non-null, its second value is the path passed to viewFile after a download finishes;
     * the first value is not read here.
     */
    internal var downloadPair: Pair<Boolean, String>? = null
    /**
     * Held so onDestroy can unregister the exact receiver; stays null if registration threw.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    internal var downloadManager: DownloadManager? = null

    /**
     * Sets up the toolbar, dialogs, list adapters, refresh, search and download receiver; the
     * dialogs and preferences must exist before the first callback or onStart's load can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_student_circular)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window?.statusBarColor =
            appColor

        app_title.text = "Teacher Circular"
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Loading Data")

        deleteDialog = makeDeleteDialog()

        progressDelete = ProgressDialog(this)
        progressDelete!!.isIndeterminate = true
        progressDelete!!.setCancelable(false)
        progressDelete!!.setMessage("Please wait...")
        progressDelete!!.setTitle("Deleting Homework")

        // Draws a white rounded box with a 2px gray border behind the search field.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.WHITE)
        shape.setStroke(2, Color.GRAY)
        shape.cornerRadius = 10f
        ViewCompat.setBackground(search_box, shape)

        // Login data whose "session" value is read by loadDataFromServer; onCreate runs before
        // onStart, so this is set before the first load.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)

        rec_circular.setHasFixedSize(true)
        rec_circular.layoutManager = LinearLayoutManager(this)

        // One builder and one inflated view are shared by both adapters' tap handlers and reused
        // on every tap.
        val builder = AlertDialog.Builder(this, R.style.dialog_theme_2)
        val view = View.inflate(this, R.layout.dialog_circular_detail, null)
        view.findViewById<TextView>(R.id.title).setBackgroundColor(appColor)

        adapter = AdminCircularAdapter(arrayListOf(), supportFragmentManager, true)
        adapter?.setOnItemTapListener(object : AdminCircularAdapter.OnItemTapListener {
            override fun onTap(model: CircularModel) {
                (view.findViewById<TextView>(R.id.title)).text = "Circular"
                view.findViewById<TextView>(R.id.content).text =
                    model.noticeDetail
                (view.parent as? ViewGroup)?.removeView(view)
                builder.setView(view)
                builder.show()
            }

            override fun onDelete(id: String) {
                itemDeleteID = id
                deleteDialog?.show()
            }

            override fun onDocumentClick(filePath: String) {
                showLog(this@ActivityTeacherCircularNewMultiFile, "FILEEE-BEF->"+ filePath)
                downloadFile(this@ActivityTeacherCircularNewMultiFile, filePath)
            }
        })

        // This adapter is the one attached to rec_circular and filled by the request-code-200
        // reply.
        recyclerViewAdapter = AdapterTeacherCircularByAdminMultiFile(supportFragmentManager)
        recyclerViewAdapter?.setOnItemTapListener(object :
            AdapterTeacherCircularByAdminMultiFile.OnItemTapListener {
            override fun onTap(model: TeacherCircularModelMulti) {
                (view.findViewById<TextView>(R.id.title)).text = "Circular"
                view.findViewById<TextView>(R.id.content).text =
                    model.noticeDetail
                (view.parent as? ViewGroup)?.removeView(view)
                builder.setView(view)
                builder.show()
            }

            override fun onDelete(id: String) {
                itemDeleteID = id
                deleteDialog?.show()
            }

            override fun onDocumentClick(filePath: String) {
                showLog(this@ActivityTeacherCircularNewMultiFile, "FILEEE-BEF->"+ filePath)

                downloadFile(this@ActivityTeacherCircularNewMultiFile, filePath)
            }
        })

        // Each receiver entry is turned into display text with toString before it is listed.
        recyclerViewAdapter!!.setOnClickViewTeacher({
            showTeacherList(it.map {teacher -> teacher.toString() })
        })

        // Receives the attachment paths of the tapped circular.
        recyclerViewAdapter!!.setOnAttachmentClickListener({ onAttachmentClick(it) })

        rec_circular.adapter = recyclerViewAdapter

        // Reloads the list; the spinner is stopped in either response handler, or at once when
        // offline.
        pull_refresh.setOnRefreshListener {
            loadDataFromServer()
        }

        // The watcher is given the activity so it can act on the list while the user types.
        search_box.addTextChangedListener(ActivityTeacherCircularNewMultiFileSearchWatcher(this))

        // On each DOWNLOAD_COMPLETE broadcast, this rescans media, hides the loading dialog and,
        // if downloadPair is set, opens its path.
        try {
            val onComplete =
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        scanMedia(this@ActivityTeacherCircularNewMultiFile)
                        if (progress != null && progress!!.isShowing) {
                            progress!!.dismiss()
                        }
                        downloadPair?.let {
                            viewFile(this@ActivityTeacherCircularNewMultiFile, it.second)
                        }
                    }
                }
            this.registerReceiver(
                onComplete,
                IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE
                )
            )
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the registration from outliving the activity;
        // a null receiver is skipped.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Shows the receivers as a read-only list; tapping an item does nothing and OK closes it.
     */
    private fun showTeacherList(list: List<String>) {
        val teacherListDialog = AlertDialog.Builder(this)
            teacherListDialog.setTitle("Receiver Teacher(s)")
            teacherListDialog.setItems(list.toTypedArray(),
                ActivityTeacherCircularNewMultiFileTeacherListNoOpListener)

            teacherListDialog.setPositiveButton("OK",
                ActivityTeacherCircularNewMultiFileTeacherListDismissListener)
            teacherListDialog.show()
    }

    /**
     * Loading in onStart, not onCreate, refreshes the list each time the screen becomes visible
     * again, for example after returning from the add screen.
     */
    override fun onStart() {
        super.onStart()
        loadDataFromServer()
    }

    /**
     * Requests the circulars for the stored session with request code 200. A missing session gives
     * an empty query value; for session S1 the URL is TEACHER_CIRCULAR_VIEW_MULTI + "?session=S1".
     */
    private fun loadDataFromServer() {
        if (hasInternet(this)) {
            val admin_id = sp?.getString("id", "")
            val session = sp?.getString("session", "")

            val school_id = sp?.getString("school_id", "")

            VolleyHandler.addRequestWithoutPostParam(
                this,
                TEACHER_CIRCULAR_VIEW_MULTI + "?session=" + session,
                requestCode = 200,
                requestType = 2
            )
        } else {
            // Offline: no request is sent, so the pull spinner must be stopped here.
            if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false
            showInternetUnavailable(this)
        }
    }

    /**
     * Both the delete progress and the refresh spinner are cleared before branching, so every
     * reply ends both. Any parsing failure, such as a missing "msg" key, falls to the catch and
     * shows a JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        progressDelete?.run { if (isShowing) dismiss() }
        if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false

        try {
            when (requestCode) {
                100 -> {
                    if (response.optInt("status") == 1) {
                        val arr = response.getJSONArray("data")
                        val list = arrayListOf<CircularModel>()
                        for (i in 0 until arr.length()) {
                            val obj = arr.getJSONObject(i)
                            val dateTime = obj.getString("date")
                            val detailsArr = obj.getJSONArray("details")
                            for (j in 0 until detailsArr.length()) {
                                val details = detailsArr.getJSONObject(j)
                                list.add(
                                    CircularModel(
                                        SERVER_DATE_FORMAT.parse(dateTime),
                                        details.getString("notice_head"),
                                        details.getString("notice_detail"),
                                        details.getString("photo"),
                                        details.getString("id"),
                                        details.getString("teacher_name"),
                                        details.getString("teacher_mob")
                                    )
                                )
                            }
                        }
                        list.reverse()
                        adapter?.updateAdapter(list)
                    } else {
                        adapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                // Delete reply; on success a fresh request-code-200 load replaces the list, so the
                // removed circular disappears.
                900 -> {
                    if (response.optInt("status") == 1) {
                        showShortToast(this, "Circular has been deleted successfully")
                        loadDataFromServer()
                    } else {
                        // getString throws when "msg" is absent, which is handled by the outer
                        // catch.
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                // Circular list reply; Gson maps the "data" JSON array string onto
                // TeacherCircularModelMulti objects in server order.
                200 -> {
                    if (isRequestSuccessful(response)) {
                        val data =
                            Gson().fromJson<Array<TeacherCircularModelMulti>>(
                                response.optString("data"),
                                Array<TeacherCircularModelMulti>::class.java
                            )

                        val teacherCircularList = data.toList()
                        recyclerViewAdapter?.updateAdapter(teacherCircularList)
                    } else {
                        // The list is cleared before the message toast, so a failed load never
                        // leaves stale rows on screen.
                        recyclerViewAdapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Mirrors the cleanup in onLegitResponse for any request code, then shows a generic server
     * error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false
        progressDelete?.run { if (isShowing) dismiss() }
        showServerError(this)
        showLog(this, error)
    }

    /**
     * Home goes back; the add action opens the add screen, and onStart reloads when the user
     * returns. Any other item is left unhandled by returning false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_add_homework) {
            startActivity(Intent(this, ActivityAddTeacherCircularNewMulti::class.java))
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    /**
     * Confirmation dialog for deletions; "Not now" only dismisses, so itemDeleteID keeps its value
     * until the next onDelete overwrites it.
     */
    private fun makeDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
            .apply {
                setTitle("Delete Circular")
                setMessage("Are you sure you want to delete? This action is irreversible")
                setNegativeButton("Not now", ActivityTeacherCircularNewMultiFileDeleteDialogDismissListener)
                // AlertDialog buttons dismiss the dialog on their own, so only the delete request
                // is started here.
                setPositiveButton("Yes") { dialog, _ ->
                    deleteCircular()
                }
            }
        return builder.create()
    }

    /**
     * Sends the delete for itemDeleteID as the cid query value with request code 900. The progress
     * dialog is shown only when a request is actually sent.
     */
    private fun deleteCircular() {
        if (hasInternet(this)) {
            progressDelete?.show()
            VolleyHandler.addRequestWithoutPostParam(
                this,
                DELETE_TEACHER_CIRCULAR + "?cid=" + itemDeleteID,
                requestCode = 900, requestType = 2
            )
        } else {
            // Offline: the progress dialog was never shown, so nothing needs dismissing.
            showInternetUnavailable(this)
        }
    }

    /**
     * An empty attachment list shows a toast instead of an empty dialog.
     */
    private fun onAttachmentClick(list: List<String>){
        if (list.isNotEmpty()) {
            showAttachmentList(list.toTypedArray())
        }
        else {
            showShortToast(this, "Image doesn't exist for this circular")
        }
    }

    /**
     * Lists attachments by file name; a tap opens image types in a full-screen dialog and sends
     * other types to downloadFile.
     */
    private fun showAttachmentList(list: Array<String>) {
        // Show only the last path segment of each file as its name
        val list2 = list.map { it.split("/").last() }
        // "a/b/report.pdf" is listed as "report.pdf", and a path with no slash is shown whole.
        // Names and full paths share indexes, so which picks the full path.
        val teacherListDialog = AlertDialog.Builder(this)
        teacherListDialog.setTitle("View File")

        teacherListDialog.setItems(list2.toTypedArray(),
            DialogInterface.OnClickListener { dialog, which ->

                if(getMimeType(list[which]).startsWith("image")) {
                    // The full path is passed to the image dialog under the "image" argument key.
                    val fullImageDialog = DialogFullImage()
                    val bundle = Bundle()
                    bundle.putString("image", list[which])
                    fullImageDialog.arguments = bundle
                    fullImageDialog.show(supportFragmentManager, "img")
                }else{
                    safeDebugLog("FILEEE-BEF->"+ list[which])
                    downloadFile(this, list[which])
                }

                appDebug(list[which])
                // The list dialog closes after either branch, so a second pick needs a new tap on
                // the attachment button.
                dialog.dismiss()
            })

        teacherListDialog.setPositiveButton("close",
            ActivityTeacherCircularNewMultiFileAttachmentListDismissListener)

        teacherListDialog.show()
    }

}
