/*
 * Shows an admin the teacher circulars fetched from the server, with pull-to-refresh, a search
 * box, a detail dialog, document downloads and a confirm-then-delete flow. Loading starts in
 * onStart or on a swipe; loadDataFromServer sends request code 200, and onLegitResponse parses the
 * JSON into the adapter attached to the list. Deleting is split across calls: the row's onDelete
 * stores itemDeleteID and shows deleteDialog, "Yes" runs deleteCircular with request code 900, and
 * a success reloads the list. A broadcast receiver registered in onCreate and unregistered in
 * onDestroy reacts to finished downloads.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherCircularByAdmin
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import org.json.JSONObject

/**
 * Server replies come back through the ResponseCallback methods, and the request code tells them
 * apart.
 */
class ActivityTeacherCircularNew : AppCompatActivity(), com.jalrinix.schoolapp.utils.networking.ResponseCallback{

    /**
     * Holds CircularModel rows and is filled only by the request-code-100 branch of
     * onLegitResponse.
     */
    internal var adapter: AdminCircularAdapter? = null
    /**
     * The adapter set on rec_circular, filled by the request-code-200 branch and emptied when that
     * request fails.
     */
    private var recyclerViewAdapter: AdapterTeacherCircularByAdmin? = null
    /**
     * Opened in onCreate before onStart runs, so loadDataFromServer can read the session from it.
     */
    private var sp: SharedPreferences? = null
    /**
     * Built once in onCreate and shown again for each delete request.
     */
    internal var deleteDialog: AlertDialog? = null
    internal var progress: ProgressDialog? = null
    /**
     * Shown only by deleteCircular, but both response callbacks dismiss it whatever the request
     * code.
     */
    private var progressDelete: ProgressDialog? = null
    /**
     * Set by onDelete before the confirmation dialog opens and read by deleteCircular when "Yes"
     * is tapped. A later tap overwrites it, so only one delete can be pending.
     */
    internal var itemDeleteID = ""
    /**
     * When set, its second value is the file path the download receiver opens.
     */
    internal var downloadPair: Pair<Boolean, String>? = null
    internal var downloadManager: DownloadManager? = null
    /**
     * Kept so onDestroy can unregister the receiver. It stays null if registration threw, and then
     * onDestroy skips the call.
     */
    private var downloadReceiver: android.content.BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_student_circular)

        setSupportActionBar(findViewById<androidx.appcompat.widget.Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)


        // Window.statusBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        val appTitle = findViewById<android.widget.TextView>(R.id.app_title)
        appTitle.setText("Teacher Circular")

        downloadManager = getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager

        progress = android.app.ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")

        deleteDialog = makeDeleteDialog()

        progressDelete = android.app.ProgressDialog(this)
        progressDelete?.isIndeterminate = true
        progressDelete?.setCancelable(false)
        progressDelete?.setMessage("Please wait...")
        progressDelete?.setTitle("Deleting Homework")

        // Draws a white rectangle with a 2 px gray stroke and a 10 px corner radius behind the
        // search box.
        val boxBg = android.graphics.drawable.GradientDrawable()
        boxBg.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
        boxBg.setColor(Color.WHITE)
        boxBg.setStroke(2, Color.GRAY)
        boxBg.cornerRadius = 10f
        androidx.core.view.ViewCompat.setBackground(findViewById<android.widget.EditText>(R.id.search_box), boxBg)

        sp = getSharedPreferences("admin_login", android.content.Context.MODE_PRIVATE)

        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rec_circular).setHasFixedSize(true)
        val circularList = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rec_circular)
        circularList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        // Both tap listeners share one builder and one inflated detail view, so the same view is
        // reused each time a dialog opens.
        val al = AlertDialog.Builder(this, R.style.dialog_theme_2)
        val detailView = View.inflate(this, R.layout.dialog_circular_detail, null)
        detailView.findViewById<android.widget.TextView>(R.id.title).setBackgroundColor(appColor)
        adapter = com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter(
            ArrayList<com.jalrinix.schoolapp.model.CircularModel>(),
            supportFragmentManager,
            true
        )
        adapter?.setOnItemTapListener(object : com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter.OnItemTapListener {
            override fun onTap(model: com.jalrinix.schoolapp.model.CircularModel) {
                detailView.findViewById<android.widget.TextView>(R.id.title).text = "Circular"
                detailView.findViewById<android.widget.TextView>(R.id.content).text = model.noticeDetail
                // A view can have only one parent, and the view is still attached to the previous
                // dialog. Without this detach, the second tap would throw when the view is set
                // again.
                val parent = detailView.parent
                if (parent is android.view.ViewGroup)
                    parent.removeView(detailView)
                al.setView(detailView)
                al.show()
            }

            // Only records the id and asks for confirmation. The server call happens in
            // deleteCircular.
            override fun onDelete(id: kotlin.String) {
                itemDeleteID = id
                deleteDialog?.show()
            }

            override fun onDocumentClick(filePath: kotlin.String) {
                showLog(this@ActivityTeacherCircularNew, "FILEEE-BEF->$filePath")
                downloadFile(this@ActivityTeacherCircularNew, filePath)
            }
        })

        recyclerViewAdapter = com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherCircularByAdmin(supportFragmentManager)
        recyclerViewAdapter?.setOnItemTapListener(object : com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterTeacherCircularByAdmin.OnItemTapListener {
            override fun onTap(model: com.jalrinix.schoolapp.model.TeacherCircularModel) {
                detailView.findViewById<android.widget.TextView>(R.id.title).text = "Circular"
                detailView.findViewById<android.widget.TextView>(R.id.content).text = model.noticeDetail
                val parent = detailView.parent
                if (parent is android.view.ViewGroup)
                    parent.removeView(detailView)
                al.setView(detailView)
                al.show()
            }

            // Same as the other listener: it stores the id and waits for the user to confirm.
            override fun onDelete(id: kotlin.String) {
                itemDeleteID = id
                deleteDialog?.show()
            }

            override fun onDocumentClick(filePath: kotlin.String) {
                showLog(this@ActivityTeacherCircularNew, "FILEEE-BEF->$filePath")
                downloadFile(this@ActivityTeacherCircularNew, filePath)
            }
        })
        // The receivers are turned into strings because the dialog items need a String array.
        recyclerViewAdapter?.setOnClickViewTeacher { receivers ->
            showTeacherList(receivers.map { it.toString() })
        }

        // Only recyclerViewAdapter is attached to the list.
        circularList.adapter = recyclerViewAdapter

        val refreshLayout = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.pull_refresh)
        refreshLayout.setOnRefreshListener(object: androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadDataFromServer()
            }
        })

        findViewById<android.widget.EditText>(R.id.search_box).addTextChangedListener(ActivityTeacherCircularNewSearchWatcher(this))

        try {
            // The receiver does not check the download id in the intent, so any completion
            // broadcast it gets triggers the media scan, the progress dismissal and the file open.
            val onComplete = object : android.content.BroadcastReceiver() {
                override fun onReceive(ctxt: android.content.Context, intent: android.content.Intent) {
                    scanMedia(this@ActivityTeacherCircularNew)
                    if (progress?.isShowing == true)
                        progress?.dismiss()
                    if (downloadPair != null)
                        viewFile(this@ActivityTeacherCircularNew, downloadPair!!.second)
                }
            }

            registerReceiver(onComplete, android.content.IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate, and is skipped when registration
        // failed.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Tapping an item does nothing, and the OK button closes the dialog.
     */
    private fun showTeacherList(teacherList: List<String>) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Receiver Teacher(s)")
        builder.setItems(teacherList.toTypedArray(), ActivityTeacherCircularNewTeacherListNoOpListener)
        builder.setPositiveButton("OK", ActivityTeacherCircularNewTeacherListDismissListener)
        builder.show()
    }

    /**
     * Reloads every time the activity becomes visible, so coming back from
     * ActivityAddTeacherCircularNew shows the new circular.
     */
    override fun onStart() {
        super.onStart()
        loadDataFromServer()
    }

    /**
     * Sends a GET whose session value comes from preferences. For example, a stored session "S1"
     * gives TEACHER_CIRCULAR_VIEW + "?session=S1", and a missing key gives an empty value. Code
     * 200 sends the reply to the Gson branch. When offline, the refresh spinner is stopped here,
     * since no callback will stop it.
     */
    private fun loadDataFromServer() {
        if (hasInternet(this)) {
            val teacherID = sp?.getString("id", "")
            val session = sp?.getString("session", "")
            val schoolID = sp?.getString("school_id", "")
            com.jalrinix.schoolapp.utils.networking.VolleyHandler.addRequestWithoutPostParam(this, com.jalrinix.schoolapp.utils.TEACHER_CIRCULAR_VIEW + "?session=" + session, 200, 2)
        } else {
            val refreshLayout = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.pull_refresh)
            if (refreshLayout.isRefreshing)
                refreshLayout.isRefreshing = false
            showInternetUnavailable(this)
        }
    }

    /**
     * UI cleanup runs first for every request code, so the delete progress and the refresh spinner
     * both end before parsing. Any parsing exception falls to the catch, which shows the JSON
     * error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: kotlin.Int) {
        showLog(this, response)
        if (progressDelete?.isShowing == true)
            progressDelete?.dismiss()
        val refreshLayout = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.pull_refresh)
        if (refreshLayout.isRefreshing)
            refreshLayout.isRefreshing = false
        try {
            when (requestCode) {
                // Flattens date groups: each entry in a group's details becomes one CircularModel
                // carrying that group's date. For example, groups with 3 and 1 details give 4
                // models, and the list is then reversed before display.
                100 -> {
                    val status = response.optInt("status")
                    if (status == 1) {
                        val result = response.getJSONArray("data")
                        val circularList = ArrayList<com.jalrinix.schoolapp.model.CircularModel>()
                        for (i in 0 until result.length()) {
                            val jobj = result.getJSONObject(i)
                            val dateStr = jobj.getString("date")
                            val detailArr = jobj.getJSONArray("details")
                            for (j in 0 until detailArr.length()) {
                                val detailObj = detailArr.getJSONObject(j)
                                val date = com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT.parse(dateStr)
                                val title = detailObj.getString("notice_head")
                                val content = detailObj.getString("notice_detail")
                                val path = detailObj.getString("photo")
                                val id = detailObj.getString("id")
                                val teacherName = detailObj.getString("teacher_name")
                                val teacherMob = detailObj.getString("teacher_mob")
                                circularList.add(com.jalrinix.schoolapp.model.CircularModel(date, title, content, path, id, teacherName, teacherMob))
                            }
                        }
                        circularList.reverse()
                        adapter?.updateAdapter(circularList)
                    } else {
                        adapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                200 -> {
                    if (com.jalrinix.schoolapp.utils.isRequestSuccessful(response)) {
                        // Gson reads the "data" string as an array. When the field is missing or
                        // malformed, the code ends in the catch below and shows the JSON error.
                        val homeworkRaw = Gson().fromJson(response.optString("data"), kotlin.Array<com.jalrinix.schoolapp.model.TeacherCircularModel>::class.java).toList()
                        recyclerViewAdapter?.updateAdapter(homeworkRaw)
                    } else {
                        // On failure the list is emptied and the server's "msg" is shown. If "msg"
                        // is absent, getString throws into the catch.
                        recyclerViewAdapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                900 -> {
                    val status = response.optInt("status")
                    // On success it reloads through request code 200, so the refreshed list no
                    // longer holds the deleted row.
                    if (status == 1) {
                        showShortToast(this, "Circular has been deleted successfully")
                        loadDataFromServer()
                    } else {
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
     * Resets the same UI state as onLegitResponse for any failed request, then reports the server
     * error.
     */
    override fun onErrorResponse(error: com.android.volley.VolleyError, requestCode: Int) {
        val refreshLayout = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.pull_refresh)
        if (refreshLayout.isRefreshing)
            refreshLayout.isRefreshing = false
        if (progressDelete?.isShowing == true)
            progressDelete?.dismiss()
        showServerError(this)
        showLog(this, error)
    }

    /**
     * Home acts as back, and the add item opens the create screen. Returning from it reloads the
     * list through onStart.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_add_homework) {
            startActivity(Intent(this, ActivityAddTeacherCircularNew::class.java))
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    /**
     * "Not now" only dismisses. "Yes" deletes the id stored in itemDeleteID at the time of the
     * tap.
     */
    private fun makeDeleteDialog(): AlertDialog {

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Delete Circular")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now", ActivityTeacherCircularNewDeleteDialogDismissListener)
        builder.setPositiveButton("Yes") { di, i ->
            deleteCircular()
        }

        return builder.create()
    }

    /**
     * Sends the stored id as cid; for example, id "57" gives DELETE_TEACHER_CIRCULAR + "?cid=57".
     * When offline, progressDelete is never shown, so there is nothing to dismiss.
     */
    private fun deleteCircular() {
        if (hasInternet(this)) {
            progressDelete?.show()
            com.jalrinix.schoolapp.utils.networking.VolleyHandler.addRequestWithoutPostParam(this, com.jalrinix.schoolapp.utils.DELETE_TEACHER_CIRCULAR + "?cid=$itemDeleteID", 900, 2)
        } else {
            showInternetUnavailable(this)
        }
    }
}
