/*
 * Shows a teacher's circulars from the server in a searchable list, opens a detail dialog when a
 * row is tapped, and passes attachment paths to the downloadFile helper. onCreate styles the
 * toolbar, builds the progress dialog, adapter and search watcher, and registers a receiver for
 * download-complete broadcasts. It then starts the first fetch through checkPermission, which goes
 * straight to loadDataFromServer. The Volley callbacks onLegitResponse and onErrorResponse clear
 * the pull-to-refresh spinner and then either fill the adapter or report the error. The receiver
 * is unregistered in onDestroy, and back navigation rebuilds the dashboard task when the screen
 * was opened from a notification.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.CircularAdapter
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.utils.GET_CIRCULAR_TEACHER
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_circular.*
import kotlinx.android.synthetic.main.dialog_circular_detail.view.*
import org.json.JSONObject
import java.io.File

class ActivityCircularTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Public because the SearchTextWatcher built from this activity calls resetSearch and filter
     * on it.
     */
    var adapter: CircularAdapter? = null
    private var progress: ProgressDialog? = null
    /**
     * Only the String half is read: the download-complete receiver opens that path when the pair
     * is non-null.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    private var downloadReceiver: BroadcastReceiver? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Set from the "from_notification" extra, which defaults to false, and read only by
     * onBackPressed.
     */
    private var isLaunchedFromNotification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circular)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from API 21, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        app_title.text = "Circulars"

        isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Not cancelable, and the only dismiss is in the download-complete receiver.
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading File")

        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(Color.WHITE)
        gradientDrawable.setStroke(2, Color.GRAY)
        gradientDrawable.cornerRadius = 10f

        ViewCompat.setBackground(search_box, gradientDrawable)

        rec_circular.setHasFixedSize(true)
        rec_circular.layoutManager = LinearLayoutManager(this)

        // The request starts before the adapter below is built, and onLegitResponse reaches the
        // adapter through a null-checked call.
        checkPermission()

        val appName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")

        // One builder and one inflated detail view are reused for every tap.
        val dialogBuilder = AlertDialog.Builder(this, R.style.dialog_theme_2)
        val detailView =
            View.inflate(this, R.layout.dialog_circular_detail, null)
        adapter = CircularAdapter(arrayListOf(), supportFragmentManager)
        adapter?.setOnItemTapListener(object : CircularAdapter.OnItemTapListener {

            // The reused detailView is detached from its previous dialog before setView, because
            // adding a view that still has a parent throws IllegalStateException.
            override fun onTap(model: CircularModel) {
                detailView.title.text = "Circular"
                detailView.content.text = model.noticeDetail
                detailView.title.setBackgroundColor(appColor)

                (detailView.parent as? ViewGroup)?.removeView(detailView)
                dialogBuilder.setView(detailView)
                dialogBuilder.show()
            }

            override fun onDocumentClick(filePath: String) {
                downloadFile(filePath)
            }
        })
        rec_circular.adapter = adapter

        // A pull re-runs the fetch, and the spinner is cleared by either callback or by the
        // no-internet branch.
        pull_refresh.setOnRefreshListener {
            checkPermission()
        }
        // Filtering waits 500 ms after the last keystroke, and clearing the box restores the full
        // list at once.
        search_box.addTextChangedListener(SearchTextWatcher(this))

        // Register the broadcast receiver to receive status of the download.
        try {
            val onComplete =
                object : BroadcastReceiver() {
                    // Rescans media, hides the progress dialog if it is showing, and opens
                    // downloadPair's path when one is set, without reading the broadcast intent.
                    override fun onReceive(ctxt: Context?, intent: Intent?) {
                        scanMedia()
                        if (progress != null)
                            if (progress?.isShowing!!) progress?.dismiss()
                        downloadPair?.let {
                            openPDF(it.second)
                        }
                    }
                }
            registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            // Assigned only after registerReceiver returns, so onDestroy never unregisters a
            // receiver that failed to register.
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * Builds a GET URL from the teacher_login preferences, where any missing key becomes an empty
     * string, and passes it to VolleyHandler with this activity as the callback.
     */
    fun loadDataFromServer() {
        if (hasInternet()) {
            val sPref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
            val session = sPref.getString("session", "")
            val schoolId = sPref.getString("school_id", "")
            val idno = sPref.getString("idno", "")
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$GET_CIRCULAR_TEACHER?idno=$idno&session=$session&school_id=$schoolId",
                100,
                2
            )
        } else {
            // No callback will follow here, so the spinner must be stopped in this branch.
            if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false
            showInternetUnavailable()
        }
    }

    /**
     * On status 1 the data array holds date groups, each with a details array, and every detail
     * becomes one CircularModel carrying its group's date. For example, groups with 3 and 1
     * details produce 4 models. A missing key or an unparseable date jumps to the catch, which
     * shows a JSON error and leaves the list unchanged.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false
        try {
            if (response.optInt("status") == 1) {
                val data = response.getJSONArray("data")
                val circularModelList = arrayListOf<CircularModel>()
                for (i in 0 until data.length()) {
                    val outer = data.getJSONObject(i)
                    val date = outer.getString("date")
                    val details = outer.getJSONArray("details")
                    for (j in 0 until details.length()) {
                        val inner = details.getJSONObject(j)
                        val cDate = SERVER_DATE_FORMAT.parse(date)
                        val head = inner.getString("notice_head")
                        val cDetail = inner.getString("notice_detail")
                        val attachment = inner.getString("photo")
                        val senderName = inner.getString("sender_name")
                        circularModelList.add(
                            CircularModel(
                                cDate!!,
                                head,
                                cDetail,
                                attachment,
                                "",
                                senderName
                            )
                        )
                    }
                }
                // Reverses the response order, so items A, B, C are shown as C, B, A.
                circularModelList.reverse()
                adapter?.updateAdapter(circularModelList)
            } else {
                // Any status other than 1 shows the server's "msg" text, and getString throws into
                // the catch if that key is absent.
                val msg = response.getString("msg")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false
        showServerError()
    }

    override fun onBackPressed() {
        // CLEAR_TASK drops the notification-started task, so leaving this screen lands on the
        // dashboard instead of closing the app.
        if (isLaunchedFromNotification) {
            val intent = Intent(this, ActivityDashboardTeacher::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }



    /**
     * Only forwards to loadDataFromServer; both onCreate and pull-to-refresh go through it.
     */
    private fun checkPermission() {
        loadDataFromServer()
    }


    /**
     * Turns the file path into a content URI under the packageName.provider authority and sends it
     * with a read grant to a viewer chosen by MIME type. NO_HISTORY keeps the viewer out of the
     * back stack.
     */
    private fun openPDF(filePath: String) {
        val path = FileProvider.getUriForFile(
            applicationContext,
            packageName + ".provider",
            File(filePath)
        )
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(path, getMimeType(filePath))
        showLog("MIME->${getMimeType(filePath)}")
        pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY

        // Showing a toast here avoids the ActivityNotFoundException that startActivity would throw
        // when no app can view this MIME type.
        if (pdfIntent.resolveActivity(packageManager) == null) {
            showLongToast("Please install document viewer to view file")
        } else {
            startActivity(pdfIntent)
        }
    }
}
