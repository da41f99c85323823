/*
 * Shows the admin a list of student circulars that is loaded from the server when the activity
 * starts or the list is pulled to refresh. The admin can open, delete and download circulars, and
 * add new ones. onCreate builds the dialogs, adapters and listeners once. loadDataFromServer and
 * deleteCircular send Volley requests, and each reply comes back to onLegitResponse or
 * onErrorResponse, where the request code (200 for the list, 900 for a delete) picks the branch. A
 * delete runs in a fixed order: onDelete stores itemDeleteID, the confirm dialog sends the
 * request, and a successful reply reloads the list.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterStudentCircularByAdmin
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.model.StudentCircularModelNew
import com.jalrinix.schoolapp.utils.DELETE_TEACHER_CIRCULAR
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.STUDENT_CIRCULAR_VIEW
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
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
import org.json.JSONArray
import org.json.JSONObject

class ActivityStudentCircular : AppCompatActivity(), ResponseCallback {

    /**
     * Filled only by the request-code-100 branch of onLegitResponse; the RecyclerView itself is
     * given recyclerViewAdapter.
     */
    internal var adapter: AdminCircularAdapter? = null

    internal var progress: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    internal var deleteDialog: AlertDialog? = null
    private var progressDelete: ProgressDialog? = null
    /**
     * Shared between the adapters' onDelete callbacks and deleteCircular; it holds the id of the
     * row whose delete is waiting for confirmation and is sent as the cid query value.
     */
    internal var itemDeleteID = ""
    internal var downloadManager: DownloadManager? = null
    /**
     * When set, its second value is the path the download receiver opens with viewFile once a
     * download completes.
     */
    internal var downloadPair: Pair<Boolean, String>? = null
    /**
     * Kept only if registerReceiver succeeded, so onDestroy unregisters just a receiver that was
     * actually registered.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    private var recyclerViewAdapter: AdapterStudentCircularByAdmin? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_student_circular)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val schoolColor: Int = getAppColor(this@ActivityStudentCircular)
        dashboard_toolbar?.setBackgroundColor(schoolColor)
        // The status bar colour setter exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = schoolColor
        }
        findViewById<TextView>(R.id.app_title).text = "Student Circular"

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        progress = ProgressDialog(this@ActivityStudentCircular)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
        // Both dialogs are built once here and reused for every delete, so each delete does not
        // create a new dialog.
        deleteDialog = makeDeleteDialog()
        progressDelete = ProgressDialog(this@ActivityStudentCircular)
        progressDelete?.isIndeterminate = true
        progressDelete?.setCancelable(false)
        progressDelete?.setMessage("Please wait...")
        progressDelete?.setTitle("Deleting Homework")
        // Draws a white rounded rectangle with a 2-pixel grey border as the search box background.
        val d: GradientDrawable? = GradientDrawable()
        d?.setShape(GradientDrawable.RECTANGLE)
        d?.setColor(Color.WHITE)
        d?.setStroke(2, Color.GRAY)
        d?.cornerRadius = 10f
        ViewCompat.setBackground(findViewById(R.id.search_box), d)
        sp = getSharedPreferences("admin_login", MODE_PRIVATE)

        rec_circular.setHasFixedSize(true)
        rec_circular.layoutManager = LinearLayoutManager(this@ActivityStudentCircular)

        val detailDialog = AlertDialog.Builder(this@ActivityStudentCircular, R.style.dialog_theme_2)
        // One detail view is inflated once and reused by both adapters' tap handlers for every
        // circular opened.
        val detailView: View = View.inflate(this@ActivityStudentCircular, R.layout.dialog_circular_detail, null)
        detailView.findViewById<TextView>(R.id.title).setBackgroundColor(schoolColor)

        val schoolNamePattern = Regex("\\s")
        schoolNamePattern.replace(resources.getString(R.string.app_name), "")

        val adapterList = ArrayList<CircularModel>()
        adapter = AdminCircularAdapter(adapterList, supportFragmentManager)
        adapter?.setOnItemTapListener(object : AdminCircularAdapter.OnItemTapListener {
            override fun onTap(model: CircularModel) {
                val header = detailView.findViewById<TextView>(R.id.title)
                header.text = "Circular"
                val content = detailView.findViewById<TextView>(R.id.content)
                content.text = model.noticeDetail
                // A view can belong to only one parent. After the first dialog is shown,
                // detailView is still attached to it, so it must be detached before setView or
                // adding it again fails.
                if (detailView.parent != null) {
                    (detailView.parent as? ViewGroup)?.removeView(detailView)
                }
                detailDialog.setView(detailView)
                detailDialog.show()
            }

            override fun onDelete(id: String) {
                // The id is stored before the dialog is shown because the dialog's Yes button
                // reads itemDeleteID only when it is clicked.
                itemDeleteID = id
                deleteDialog?.show()
            }

            override fun onDocumentClick(filePath: String) {
                showLog(this@ActivityStudentCircular, "FILEEE-BEF->$filePath")
                downloadFile(this@ActivityStudentCircular, filePath)
            }
        })

        // This adapter is the one attached to rec_circular and is filled by the request-code-200
        // reply.
        recyclerViewAdapter = AdapterStudentCircularByAdmin(this.supportFragmentManager)

        recyclerViewAdapter?.setOnItemTapListener(object : AdapterStudentCircularByAdmin.OnItemTapListener{
            override fun onTap(model: StudentCircularModelNew) {
                val header = detailView.findViewById<TextView>(R.id.title)
                header.text = "Circular"
                val content = detailView.findViewById<TextView>(R.id.content)
                content.text = model.noticeDetail
                if (detailView.parent != null) {
                    (detailView.parent as? ViewGroup)?.removeView(detailView)
                }
                detailDialog.setView(detailView)
                detailDialog.show()
            }

            override fun onDelete(id: String) {
                itemDeleteID = id
                deleteDialog?.show()
            }

            override fun onDocumentClick(filePath: String) {
                showLog(this@ActivityStudentCircular, "FILEEE-BEF->$filePath")
                downloadFile(this@ActivityStudentCircular, filePath)
            }

        })

        // The list of names becomes the dialog items and the single name becomes its title.
        recyclerViewAdapter?.setOnClickViewTeacher { teacherNames: List<String>, teacherName: String ->
            showClassList(teacherNames.map { it.toString() }, teacherName)
        }

        rec_circular.adapter = recyclerViewAdapter

        pull_refresh?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadDataFromServer()
            }
        })

        // The watcher receives the activity itself so it can act on the list as the search text
        // changes.
        search_box?.addTextChangedListener(ActivityStudentCircularSearchWatcher(this))

        try {
            // Runs on every finished system download: it rescans media, hides the loading dialog
            // if it is open, and opens the file at downloadPair's path when a pair is set.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia(this@ActivityStudentCircular)
                    if (progress?.isShowing == true) {
                        progress?.dismiss()
                    }
                    downloadPair?.let {
                        viewFile(this@ActivityStudentCircular, it.second)
                    }
                }
            }
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregistered here so the receiver does not outlive the activity; it stays null if
        // registration threw in onCreate.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart refreshes the list each time the screen becomes visible again, for
        // example after returning from the add-circular screen.
        loadDataFromServer()
    }

    private fun loadDataFromServer() {
        if (this.hasInternet()) {
            val adminId = sp?.getString("id", "")
            val session = sp?.getString("session", "")
            val school = sp?.getString("school_id", "")
            // Only the session is sent, as a query parameter; request code 200 routes the reply to
            // the Gson-parsing branch of onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(
                    this,
                    "$STUDENT_CIRCULAR_VIEW?session=$session",
                    200,
                    2
            )
        } else {
            // Without internet no request is sent, so no reply will stop the pull-to-refresh
            // spinner; it is stopped here instead.
            if (pull_refresh.isRefreshing) {
                pull_refresh.isRefreshing = false
            }
            this.showInternetUnavailable()
        }
    }

    private fun showClassList(classes: List<String>, textView: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(textView)
        // Item clicks and the OK button are handed to the named listener objects, so the dialog
        // only shows the list of names.
        builder.setItems(classes.toTypedArray(), ActivityStudentCircularClassListNoOpListener)
        builder.setPositiveButton("OK", ActivityStudentCircularClassListDismissListener)
        builder.show()
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@ActivityStudentCircular, response)
        // Both loading indicators are cleared before the request code is checked, so any
        // successful reply ends a pending delete or refresh.
        if (progressDelete?.isShowing == true) {
            progressDelete?.dismiss()
        }
        if (pull_refresh?.isRefreshing == true) {
            pull_refresh?.isRefreshing = false
        }
        when (requestCode) {
            // Flattens the reply into one list. Each date entry holds a details array, and every
            // detail becomes a CircularModel with that parent date, so a date with 3 details adds
            // 3 rows. The finished list is reversed before it reaches the adapter.
            100 -> try {
                if (response.optInt("status") == 1) {
                    val jsonArray = response.getJSONArray("data")
                    val circularList = ArrayList<CircularModel>()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val date = jsonObject.getString("date")
                        val detailsArray = jsonObject.getJSONArray("details")
                        for (j in 0 until detailsArray.length()) {
                            val detailsObject = detailsArray.getJSONObject(j)
                            val d = SERVER_DATE_FORMAT.parse(date)
                            val header = detailsObject.getString("notice_head")
                            val detail = detailsObject.getString("notice_detail")
                            val image = detailsObject.getString("photo")
                            val itemId = detailsObject.getString("id")
                            circularList.add(CircularModel(d, header, detail, image, itemId))
                        }
                    }
                    // Reverses the whole built list, including the order of details within each
                    // date.
                    circularList.reverse()
                    adapter?.updateAdapter(circularList)
                } else {
                    // On a failed status the adapter is emptied so stale rows are not shown next
                    // to the server's message.
                    adapter?.clear()
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                showJSONError(this)
            }
            200 -> {
                try {
                    if (response.isRequestSuccessful()) {
                        val data = response.optString("data")
                        // The data field is read as a JSON string and parsed by Gson into
                        // StudentCircularModelNew objects, which replace the adapter's contents.
                        val list = Gson().fromJson(data, Array<StudentCircularModelNew>::class.java).toList()
                        recyclerViewAdapter?.updateAdapter(list)
                    } else {
                        recyclerViewAdapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    showJSONError(this)
                }
            }
            // A successful delete reloads the list from the server instead of removing the row
            // locally, so the screen matches the server.
            900 -> try {
                if (response.optInt("status") == 1) {
                    showShortToast(this, "Circular has been deleted successfully")
                    loadDataFromServer()
                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Clears the same two loading states as a successful reply, because a failed list or delete
     * request would otherwise leave the spinner or the non-cancelable dialog on screen.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (pull_refresh?.isRefreshing == true) {
            pull_refresh?.isRefreshing = false
        }
        if (progressDelete?.isShowing == true) {
            progressDelete?.dismiss()
        }
        this.showServerError()
        showLog(this@ActivityStudentCircular, error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Returning false for other items lets the framework handle them.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == R.id.action_add_homework -> {
                startActivity(Intent(this@ActivityStudentCircular, ActivityAddStudentCircular::class.java))
                return true
            }
            else -> return false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated menu appear in the toolbar.
        menuInflater.inflate(R.menu.add_homework, menu)
        return true

    }

    private fun makeDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this@ActivityStudentCircular)
        builder.setTitle("Delete Circular")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now", ActivityStudentCircularDeleteDialogDismissListener)
        // The Yes button starts the request for whatever itemDeleteID holds at the moment of the
        // click.
        builder.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                deleteCircular()
            }
        })
        return builder.create()
    }

    private fun deleteCircular() {
        if (hasInternet()) {
            // The non-cancelable progress dialog stays up until onLegitResponse or onErrorResponse
            // dismisses it.
            progressDelete?.show()
            // Request code 900 routes the reply to the delete branch of onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, "$DELETE_TEACHER_CIRCULAR?cid=$itemDeleteID", 900, 2)
        } else {
            showInternetUnavailable()
        }
    }
}
