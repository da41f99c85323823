/*
 * Shows the signed-in student's circulars from the server in a searchable list, with a detail
 * dialog on tap and document links handed to downloadFile. onCreate wires the toolbar, adapter,
 * search box, pull-to-refresh and a download-complete receiver, then starts the first fetch
 * through checkPermission and loadDataFromServer. VolleyHandler reports back through
 * onLegitResponse or onErrorResponse, and both clear the refresh spinner. The receiver reads
 * downloadPair and progress, which belong to the activity, and onDestroy unregisters it.
 */
package com.jalrinix.schoolapp.student_module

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
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.CircularAdapter
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.utils.CIRCULAR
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
import java.io.File
import org.json.JSONObject

class ActivityCircular : AppCompatActivity(), ResponseCallback {

    /**
     * Created in onCreate with an empty list. Each successful response replaces its contents
     * through updateAdapter, and the search box calls filter and resetSearch on it.
     */
    var adapter: CircularAdapter? = null

    /**
     * The second element is a file path that the download receiver opens. While this is null, the
     * receiver only scans media and dismisses the progress dialog.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    /**
     * Read from the "from_notification" extra. It decides whether back returns normally or
     * rebuilds the task around the dashboard.
     */
    private var isLaunchedFromNotification = false
    private var downloadManager: DownloadManager? = null
    /**
     * Assigned only after registerReceiver succeeds, so onDestroy unregisters only a receiver that
     * was actually registered.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    private var progress: ProgressDialog? = null

    /**
     * The "login" preferences supply the idno, session and school_id values for the query string.
     */
    private var sp: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_circular)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        app_title.text = "Circulars"

        isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading File")

        //set the round corner background to edit view field
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = GradientDrawable.RECTANGLE
        shapeDrawable.setColor(Color.WHITE)
        shapeDrawable.setStroke(2, Color.GRAY)
        shapeDrawable.cornerRadius = 10.toFloat()
        ViewCompat.setBackground(search_box, shapeDrawable)

        // This has to be assigned before checkPermission below, because loadDataFromServer reads
        // these preferences to build the URL.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE)

        rec_circular.setHasFixedSize(true)
        rec_circular.layoutManager = LinearLayoutManager(this)

        checkPermission()

        val title = resources.getString(R.string.app_name)
        val fileName = title.replace("\\s".toRegex(), "")

        // The builder and dialogView are created once and reused on every tap.
        val alertBuilder = AlertDialog.Builder(this@ActivityCircular, R.style.dialog_theme_2)
        val dialogView = View.inflate(this@ActivityCircular, R.layout.dialog_circular_detail,
                null)

        val items = ArrayList<CircularModel>()
        adapter = CircularAdapter(items, supportFragmentManager)
        adapter?.setOnItemTapListener(object : CircularAdapter.OnItemTapListener {
            override fun onTap(model: CircularModel) {
                dialogView.findViewById<TextView>(R.id.title).text = "Circular"
                dialogView.findViewById<TextView>(R.id.content).text = model.noticeDetail
                dialogView.findViewById<TextView>(R.id.title).setBackgroundColor(appColor)

                (dialogView.parent as? ViewGroup)?.removeView(dialogView)

                alertBuilder.setView(dialogView)
                // Each tap builds and shows a new dialog from the same builder.
                alertBuilder.show()
            }

            override fun onDocumentClick(filePath: String) {
                downloadFile(this@ActivityCircular, filePath)
            }
        })
        rec_circular.adapter = adapter

        pull_refresh.setOnRefreshListener {
            checkPermission()
        }

        search_box.addTextChangedListener(object : TextWatcher {

            // Together, handler and runnable debounce the search so that filtering runs 500 ms
            // after the last keystroke.
            private val handler = Handler(Looper.getMainLooper())
            private var runnable: Runnable? = null

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(str: Editable?) {
                // This cancels the pending filter. For example, typing "a" then "b" within 500 ms
                // drops filter("a") and runs only filter("ab").
                runnable?.let { handler.removeCallbacks(it) }
                // Cleared text resets the list at once, with no delay.
                if (str?.length == 0) {
                    adapter?.resetSearch()
                } else {
                    runnable = object : Runnable {
                        override fun run() {
                            adapter?.filter(str.toString())
                        }
                    }
                    handler.postDelayed(runnable!!, 500L)
                }
            }
        })

        //check if download complete and show opened downloaded file
        val fileDownloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                scanMedia(this@ActivityCircular)

                if (progress != null && progress?.isShowing == true)
                    progress?.dismiss()

                downloadPair?.let { openPDF(it.second) }
            }
        }
        // If registration fails, the error is only printed and downloadReceiver stays null.
        try {
            registerReceiver(fileDownloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = fileDownloadReceiver
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow takes the same path as the back key, including the notification
        // case.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else false
    }

    /**
     * Builds a GET URL such as CIRCULAR?idno=S1&type=2&status=1&session=X&school_id=7 from the
     * stored login values. When offline, no request is sent.
     */
    fun loadDataFromServer() {
        if (!hasInternet(this)) {
            // This stops the spinner, which would otherwise keep spinning with no request pending.
            if (pull_refresh.isRefreshing)
                pull_refresh.isRefreshing = false
            showInternetUnavailable(this)
        } else {
            val urlBuilder = StringBuilder().apply {
                append(CIRCULAR)
                append("?idno=").append(sp?.getString("idno", ""))
                append("&type=2&status=1")
                append("&session=").append(sp?.getString("session", ""))
                append("&school_id=").append(sp?.getString("school_id", ""))
            }
            // Request code 100 is passed along, but neither callback checks it.
            VolleyHandler.addRequestWithoutPostParam(this, urlBuilder.toString(), 100, 2)
        }
    }

    /**
     * A status other than 1 shows the server's "msg" and keeps the current list. Otherwise each
     * "data" entry contributes one model per item in its "details" array, and all of them carry
     * that entry's date. For example, two dates with 3 and 2 details give 5 models.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (pull_refresh.isRefreshing)
            pull_refresh.isRefreshing = false
        try {
            // optInt gives 0 when "status" is missing, so a missing status takes the message path.
            // getString then throws if "msg" is missing too.
            if (response.optInt("status") != 1) {
                val msg = response.getString("msg")
                showShortToast(this, msg)
                return
            }

            val array = response.getJSONArray("data")
            val noticeList = ArrayList<CircularModel>()

            for (i in 0 until array.length()) {
                val responseObject = array.getJSONObject(i)

                val sendDate = responseObject.getString("date")
                val titleArray = responseObject.getJSONArray("details")

                for (j in 0 until titleArray.length()) {
                    val detailObject = titleArray.getJSONObject(j)

                    // SERVER_DATE_FORMAT.parse throws on a malformed date. The catch below then
                    // shows the JSON error, and the adapter keeps its old list.
                    val eventDate = SERVER_DATE_FORMAT.parse(sendDate)
                    val noticeTitle = detailObject.getString("notice_head")
                    val noticeDetail = detailObject.getString("notice_detail")
                    val pdfPath = detailObject.getString("photo")
                    val sender = detailObject.getString("sender_name")

                    noticeList.add(CircularModel(eventDate, noticeTitle, noticeDetail, pdfPath, "", sender))
                }
            }

            // Reversing the whole list puts the last detail of the last date group first.
            noticeList.reverse()
            adapter?.updateAdapter(noticeList)

        } catch (ex: Exception) {
            ex.printStackTrace()
            showJSONError(this@ActivityCircular)
        }
    }

    /**
     * Every network error clears the spinner and shows the generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (pull_refresh.isRefreshing)
            pull_refresh.isRefreshing = false
        showServerError(this)
    }

    override fun onBackPressed() {
        // The NEW_TASK and CLEAR_TASK flags clear the task, including this activity, and start the
        // dashboard as its new root. Back therefore never exits straight out of a notification
        // launch.
        if (isLaunchedFromNotification) {
            val intent = Intent(this@ActivityCircular, ActivityDashboard::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Requests no permission; it only starts the server fetch.
     */
    private fun checkPermission() {
        loadDataFromServer()
    }

    /**
     * Shares the file through the FileProvider with authority "<packageName>.provider".
     * getUriForFile throws if the path lies outside that provider's configured paths.
     */
    private fun openPDF(filePath: String) {
        val apkURI = FileProvider.getUriForFile(
                applicationContext,
                "$packageName.provider", File(filePath))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkURI, getMimeType(filePath))
        }

        showLog(this, "MIME->" + getMimeType(filePath))

        // The read grant lets the viewer open the content URI. NO_HISTORY keeps the viewer off the
        // back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
        // With no app able to handle the MIME type, a toast asks the user to install a viewer
        // instead of starting the intent.
        if (intent.resolveActivity(packageManager) == null) {
            showLongToast(this, "Please install document viewer to view file")
        } else {
            startActivity(intent)
        }
    }
}
