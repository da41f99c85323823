/*
 * Shows the student circulars fetched from the server, and lets a teacher read a circular, open
 * its attachments, see its class list or delete it. onStart and pull-to-refresh call
 * loadDataFromServer, which sends request 200; the Volley callback onLegitResponse parses the
 * reply with Gson into recyclerViewAdapter. A delete tap stores the id in itemDeleteID and shows
 * deleteDialog. Confirming sends request 900, and a successful reply reloads the list. A
 * download-complete receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.model.StudentCircularModelNewMulti
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterStudentCircularView
import com.jalrinix.schoolapp.utils.DELETE_TEACHER_CIRCULAR
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.STUDENT_CIRCULAR_VIEW_MULTI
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
import org.json.JSONArray
import org.json.JSONObject

class ActivityStudentCircularView : AppCompatActivity(), ResponseCallback {
    internal var adapter: AdminCircularAdapter? = null
    internal var downloadManager: DownloadManager? = null
    /**
     * When set, the download-complete receiver opens the path held in its second value with
     * viewFile; the first value is not read in this class.
     */
    internal var downloadPair: Pair<Boolean, String>? = null
    private var sp: SharedPreferences? = null
    /**
     * Dismissed by the download-complete receiver if it is still showing.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Shown just before the delete request and dismissed on any response or error, whatever the
     * request code.
     */
    private var progressDelete: ProgressDialog? = null
    /**
     * Empty until a delete tap; deleteCircular sends it as the cid query value.
     */
    internal var itemDeleteID = ""
    /**
     * Built once in onCreate and reused for every delete tap.
     */
    internal var deleteDialog: AlertDialog? = null
    private var recyclerViewAdapter: AdapterStudentCircularView? = null
    /**
     * Kept so onDestroy can unregister it; stays null if registration threw.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_student_circular)

        val dashBoardToolbar = findViewById<View>(R.id.dashboard_toolbar) as Toolbar
        setSupportActionBar(dashBoardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The same colour tints the toolbar, the status bar and the title of the circular detail
        // dialog.
        val appColor= this.getAppColor()
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // only for lollipop and newer versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        val title = findViewById<View>(R.id.app_title) as TextView
        title.text = "Student Circular"

        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        // Both progress dialogs are non-cancelable, so code must dismiss them; the user cannot.
        progress = ProgressDialog(this@ActivityStudentCircularView).apply {
            this.isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
        progressDelete = ProgressDialog(this@ActivityStudentCircularView).apply {
            this.isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Deleting Homework")
        }
        deleteDialog = makeDeleteDialog()

        // Gives the search box a white, rounded background with a 2px gray border.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.WHITE)
        shape.setStroke(2, Color.GRAY)
        shape.cornerRadius = 10f
        ViewCompat.setBackground(findViewById<View>(R.id.search_box), shape)

        // Holds the "session" value that loadDataFromServer puts in the request URL.
        sp = getSharedPreferences("teacher_login", MODE_PRIVATE)

        findViewById<RecyclerView>(R.id.rec_circular).apply {

            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ActivityStudentCircularView)
        }

        // One builder and one inflated view are shared by both tap listeners, so every tap refills
        // and reshows the same view.
        val build = AlertDialog.Builder(this@ActivityStudentCircularView, R.style.dialog_theme_2)
        val root = View.inflate(this@ActivityStudentCircularView, R.layout.dialog_circular_detail, null)
        root.findViewById<TextView>(R.id.title).setBackgroundColor(appColor)
        val appName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        adapter = AdminCircularAdapter(ArrayList(),supportFragmentManager).apply {
            setOnItemTapListener(object : AdminCircularAdapter.OnItemTapListener {
                override fun onTap(model: CircularModel) {
                    root.findViewById<TextView>(R.id.title).setText("Circular")
                    root.findViewById<TextView>(R.id.content).text = model.noticeDetail
                    // A View can have only one parent, so the view is detached from the previous
                    // dialog before it is set again; otherwise showing a second time would throw.
                    if (root.parent != null) (root.parent as? ViewGroup)?.removeView(root)
                    build.setView(root)
                    build.show()
                }

                override fun onDelete(id: String) {
                    itemDeleteID = id
                    deleteDialog?.show()
                }

                override fun onDocumentClick(filePath: String) {
                    showLog(this@ActivityStudentCircularView,"FILEEE-BEF->$filePath")
                    downloadFile(this@ActivityStudentCircularView,filePath)
                }

            })
        }

        // This adapter is the one attached to the RecyclerView below and is filled by request 200.
        recyclerViewAdapter = AdapterStudentCircularView(supportFragmentManager).apply {
            setOnItemTapListener(object : AdapterStudentCircularView.OnItemTapListener {
                override fun onTap(model: StudentCircularModelNewMulti) {
                    root.findViewById<TextView>(R.id.title).setText("Circular")
                    root.findViewById<TextView>(R.id.content).text = model.noticeDetail
                    if (root.parent != null) (root.parent as? ViewGroup)?.removeView(root)
                    build.setView(root)
                    build.show()
                }

                override fun onDelete(id: String) {
                    itemDeleteID = id
                    deleteDialog?.show()
                }

                override fun onDocumentClick(filePath: String) {
                    showLog(this@ActivityStudentCircularView,"FILEEE-BEF->$filePath")
                    downloadFile(this@ActivityStudentCircularView,filePath)
                }

            })
            // Converts the items to strings and shows them in a dialog titled with the second
            // argument.
            setOnClickViewTeacher { t, string -> showClassList(t.map { it.toString() }, string) }
            setOnAttachmentClickListener { t ->
                onAttachmentClick(t)
            }
        }
        findViewById<RecyclerView>(R.id.rec_circular).adapter = recyclerViewAdapter

        // Each pull reloads; the spinner is stopped in the response and error callbacks, or
        // straight away when offline.
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh).setOnRefreshListener {
            loadDataFromServer()
        }

        findViewById<EditText>(R.id.search_box).addTextChangedListener(ActivityStudentCircularViewSearchWatcher(this))

        // On each completed-download broadcast, the receiver rescans media, hides the progress
        // dialog and opens the file in downloadPair if one is set.
        try {
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia(this@ActivityStudentCircularView)
                    progress?.takeIf { it.isShowing }?.dismiss()
                    downloadPair?.let {
                        viewFile(this@ActivityStudentCircularView,it.second)
                    }
                }
            }
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (ex: Exception) {
            // If registration fails, downloadReceiver stays null, so onDestroy skips
            // unregistering.
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters before super so the receiver does not outlive the activity.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from another screen refreshes the list.
        loadDataFromServer()
    }

    private fun loadDataFromServer() {
        if (hasInternet(this)) {
            // sp is set in onCreate, which runs before onStart, so this reads the stored session;
            // a missing key gives an empty string.
            val session = sp?.getString("session", "")
            VolleyHandler.addRequestWithoutPostParam(this@ActivityStudentCircularView, "$STUDENT_CIRCULAR_VIEW_MULTI?session=$session", 200, 2)
        } else {
            findViewById<SwipeRefreshLayout>(R.id.pull_refresh).apply {
                if(isRefreshing) isRefreshing = false
            }
            showInternetUnavailable(this@ActivityStudentCircularView)
        }
    }

    /**
     * Items in this dialog do nothing when tapped; the OK button only closes it.
     */
    private fun showClassList(c: List<String>, code: String) {
        val builder = AlertDialog.Builder(this@ActivityStudentCircularView)
        builder.setTitle(code)

        builder.setItems(c.toTypedArray(), ActivityStudentCircularViewClassItemNoOpListener)
        builder.setPositiveButton("OK", ActivityStudentCircularViewClassListDismissListener)

        builder.show()
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@ActivityStudentCircularView,response)
        // Both spinners are reset before the dispatch, whichever request is answering.
        progressDelete?.takeIf { it.isShowing }?.dismiss()
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh).apply {
            if(isRefreshing) isRefreshing = false
        }
        // Any parse failure, such as a missing key or malformed JSON, falls through to the catch
        // and shows a JSON error.
        try {
            when (requestCode) {
                100 -> {
                    if (response.optInt("status") == 1) {
                        val details = response.getJSONArray("data")
                        val resultService = ArrayList<CircularModel>()
                        for (i in 0 until details.length()) {
                            val parent = details.getJSONObject(i)
                            val date = parent.getString("date")
                            val jsonArray = parent.getJSONArray("details")
                            for (j in 0 until jsonArray.length()) {
                                val child = jsonArray.getJSONObject(j)
                                val d = SERVER_DATE_FORMAT.parse(date)
                                resultService.add(CircularModel(d,
                                        child.getString("notice_head"),
                                        child.getString("notice_detail"),
                                        child.getString("photo"),
                                        child.getString("id")))
                            }
                        }
                        resultService.reverse()
                        adapter?.updateAdapter(resultService as List<CircularModel>)
                    } else {
                        adapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this@ActivityStudentCircularView,msg)
                    }
                }
                // Delete result: on success the list is reloaded, which sends request 200 and
                // refreshes the adapter.
                900 -> {
                    if (response.optInt("status") == 1) {
                        showShortToast(this@ActivityStudentCircularView,"Circular has been deleted successfully")
                        loadDataFromServer()
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this@ActivityStudentCircularView,msg)
                    }
                }
                200 -> {
                    if(response.isRequestSuccessful()){
                        // Gson parses the "data" string as an array. An empty or missing value
                        // makes fromJson return null, so toList throws and the catch handles it.
                        recyclerViewAdapter?.updateAdapter(Gson().fromJson(response.optString("data"),Array<StudentCircularModelNewMulti>::class.java).toList())
                    } else {
                        // On failure the list is cleared and the server's msg is shown; a reply
                        // without msg throws into the catch.
                        recyclerViewAdapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this@ActivityStudentCircularView,msg)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showJSONError(this@ActivityStudentCircularView)
        }
    }

    /**
     * Both overloads defer to the interface's default handling.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Any network or server failure stops both spinners and shows a generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh).apply {
            if(isRefreshing) isRefreshing = false
        }
        progressDelete?.takeIf { it.isShowing }?.dismiss()
        showServerError(this@ActivityStudentCircularView)
        showLog(this@ActivityStudentCircularView,error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button; other items are left unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    private fun makeDeleteDialog(): AlertDialog {
        val dialog = AlertDialog.Builder(this@ActivityStudentCircularView).apply {
            setTitle("Delete Circular")
            setMessage("Are you sure you want to delete? This action is irreversible")
            setNegativeButton("Not now", ActivityStudentCircularViewDeleteDialogDismissListener)
            // Confirming deletes the circular whose id was last stored in itemDeleteID.
            setPositiveButton("Yes") { _, _ -> deleteCircular() }
        }.create()
        return dialog
    }

    /**
     * Shows progressDelete and sends request 900, whose reply onLegitResponse handles. Offline,
     * only a notice is shown and no request is sent.
     */
    private fun deleteCircular() {
        if (hasInternet(this@ActivityStudentCircularView)) {
            progressDelete?.show()
            VolleyHandler.addRequestWithoutPostParam(this@ActivityStudentCircularView, "$DELETE_TEACHER_CIRCULAR?cid=$itemDeleteID", 900, 2)
        } else {
            showInternetUnavailable(this@ActivityStudentCircularView)
        }
    }

    private fun onAttachmentClick(docs: List<String>) {
        // An empty attachment list gives a toast instead of an empty dialog.
        if (docs.isNotEmpty()) {
            showAttachmentList(docs.toTypedArray())
        } else {
            showShortToast(this@ActivityStudentCircularView,"Image doesn't exist for this circular")
        }
    }

    private fun showAttachmentList(docs: Array<String>) {
        // Labels are the last path segment, e.g. "uploads/2/notice.pdf" gives "notice.pdf"; docs
        // keeps the full path for the chosen index.
        val items = docs.map { it.split("/").last() }.toTypedArray()
        AlertDialog.Builder(this@ActivityStudentCircularView).apply {
            setTitle("View File")
            setItems(items) { di, which ->
                if (docs[which].getMimeType().startsWith("image")) {
                    val imageViewer = DialogFullImage()
                    val data = Bundle()
                    data.putString("image", docs[which])
                    imageViewer.arguments = data
                    imageViewer.show(supportFragmentManager, "img")
                } else {
                    safeDebugLog("FILEEE-BEF->${docs[which]}")
                    downloadFile(this@ActivityStudentCircularView,docs[which])
                }
                docs[which].appDebug()
                // The list closes after every choice, whichever branch ran.
                di.dismiss()
            }
            setPositiveButton("close", ActivityStudentCircularViewAttachmentListDismissListener)
        }.show()
    }

}
