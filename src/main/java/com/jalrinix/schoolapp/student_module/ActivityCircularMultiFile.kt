/*
 * Shows the signed-in student's circulars in a searchable list. onCreate sets up the toolbar,
 * progress dialog, adapter and listeners, then starts the first load through checkPermission and
 * loadDataFromServer. That request carries identifiers read from the "login" preferences, and
 * VolleyHandler answers through the ResponseCallback methods. onLegitResponse turns each dated
 * group into one model per notice and hands them to the adapter. Row taps open a detail dialog,
 * attachment taps list file names that open either a full-image dialog or downloadFile, and a
 * download-complete receiver dismisses the progress dialog and opens the path held in
 * downloadPair.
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
import com.jalrinix.schoolapp.adapter.recycler.CircularAdapterMultiFile
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.CircularModelMulti
import com.jalrinix.schoolapp.utils.CIRCULAR_MULTI
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import java.io.File

import kotlinx.android.synthetic.main.activity_circular.*
import kotlinx.android.synthetic.main.dialog_circular_detail.view.*

import org.json.JSONArray
import org.json.JSONObject

class ActivityCircularMultiFile : AppCompatActivity(), ResponseCallback {
    /**
     * Created in onCreate with an empty list and refilled by onLegitResponse on each successful
     * load.
     */
    internal var adapter: CircularAdapterMultiFile? = null
    private var sp: SharedPreferences? = null
    internal var downloadManager: DownloadManager?=null
    /**
     * This class only reads it: the download receiver opens the path in second when the pair is
     * non-null, and first is never consulted here.
     */
    internal var downloadPair: Pair<Boolean, String>?=null
    private var downloadReceiver: BroadcastReceiver? = null
    internal var progress: ProgressDialog? = null
    /**
     * Taken from the "from_notification" intent extra, false when absent, and decides how
     * onBackPressed behaves.
     */
    private var isLaunchedFromNotification: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circular)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from Lollipop on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.apply {
                statusBarColor = appColor
            }
        }
        val title = findViewById<View>(R.id.app_title) as TextView
        title.text = "Circulars"
        isLaunchedFromNotification = intent.getBooleanExtra("from_notification",false)
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading File")

        // Gives the search box a white fill, a 2-pixel gray border and 10-pixel rounded corners.
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            setStroke(2, Color.GRAY)
            cornerRadius = 10f
        }
        ViewCompat.setBackground(search_box, background)
        sp = getSharedPreferences("login", Context.MODE_PRIVATE)

        rec_circular.setHasFixedSize(true)
        rec_circular.layoutManager = LinearLayoutManager(this)
        // checkPermission does nothing but call loadDataFromServer, so the first network load
        // starts here.
        checkPermission()
        val tag = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")

        // The builder and the inflated layout are created once and reused for every row tap, which
        // is why the tap handler has to detach the layout first.
        val alertDialogBuilder =
            AlertDialog.Builder(this, R.style.dialog_theme_2)
        val dialogLayout = View.inflate(this, R.layout.dialog_circular_detail, null)
        adapter = CircularAdapterMultiFile(mutableListOf(),supportFragmentManager)
        adapter?.setOnItemTapListener(object : CircularAdapterMultiFile.OnItemTapListener {
            override fun onTap(model: CircularModelMulti) {
                dialogLayout.title.text = "Circular"
                dialogLayout.content.text = model.noticeDetail
                dialogLayout.title.setBackgroundColor(appColor)

                // A View can have only one parent, and after the first dialog the layout stays
                // attached to that dialog's window; without removing it, showing the next dialog
                // would throw IllegalStateException.
                if (dialogLayout.parent != null) {
                    (dialogLayout.parent as? ViewGroup)?.removeView(dialogLayout)
                }
                alertDialogBuilder.setView(dialogLayout)
                alertDialogBuilder.show()
            }

            override fun onDocumentClick(filePath: String) {
                downloadFile(this@ActivityCircularMultiFile,filePath)
            }


        })
        adapter?.setOnAttachmentClickListener{ onAttachmentClick(it) }

        rec_circular.adapter = adapter

        // Pull-to-refresh repeats the same load, and every response path below turns the spinner
        // off again.
        pull_refresh.setOnRefreshListener {
            checkPermission()
        }

        search_box.addTextChangedListener(ActivityCircularMultiFileSearchWatcher(this))
        try {
            // The receiver hears every download completion in the system, not only this screen's,
            // and is unregistered in onDestroy.
            val onComplete = object : BroadcastReceiver() {
                // Fires for every completed download, including ones not started here, so media is
                // rescanned and the dialog dismissed even then.
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia(this@ActivityCircularMultiFile)
                    progress?.apply {
                        if (isShowing)
                            dismiss()
                    }
                    downloadPair?.let {
                        openPDF(it.second)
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
        // Null when registration failed in onCreate, so unregisterReceiver is only called for a
        // receiver that was actually registered.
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

    fun loadDataFromServer() {
        if (hasInternet(this)) {
            // A missing preference becomes an empty string, so with idno "A1", no session and
            // school_id "7" the query ends "?idno=A1&type=2&status=1&session=&school_id=7".
            val url =
                "$CIRCULAR_MULTI?idno=${sp?.getString("idno", "")}&type=2&status=1&session=${sp?.getString(
                    "session",
                    ""
                )}&school_id=${sp?.getString(
                    "school_id",
                    ""
                )}"
            showLog(this, url)

            // Request code 100 is passed along, but neither callback below checks requestCode.
            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        } else {
            // Without internet no callback will arrive, so the refresh spinner is stopped here
            // instead.
            if (pull_refresh.isRefreshing)
                pull_refresh.isRefreshing = false
            showInternetUnavailable(this)
        }
    }

    /**
     * Each element of "data" holds one "date" and a "details" array, and each detail becomes one
     * model carrying that group's date. Two dates with three and one details produce four models.
     * optInt returns 0 for a missing status, which falls to the "msg" branch.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (pull_refresh.isRefreshing)
            pull_refresh.isRefreshing = false
        try {
            if (response.optInt("status") ==1) {
                val dataArray = response.getJSONArray("data")
                val circularArray= mutableListOf<CircularModelMulti>()
                for (y in 0 until dataArray.length()) {
                    val jsonObj = dataArray.getJSONObject(y)
                    val date = jsonObj.getString("date")
                    val detailsArray = jsonObj.getJSONArray("details")
                    for (detailIndex in 0 until detailsArray.length()) {
                        val jsonChildObj = detailsArray.getJSONObject(detailIndex)
                        // The group's date is parsed again for every detail. A parse failure or a
                        // missing key drops into the catch below, which shows a JSON error and
                        // leaves the adapter's current list unchanged.
                        val date_ = SERVER_DATE_FORMAT.parse(date)
                        val noticeHead = jsonChildObj.getString("notice_head")
                        val noticeBody = jsonChildObj.getString("notice_detail")
                        // optJSONArray gives null instead of throwing when "photo" is absent or
                        // not an array; the conversion of that value is left to toMutableList.
                        val photosArray = jsonChildObj.optJSONArray("photo").toMutableList()
                        circularArray.add(CircularModelMulti(date_, noticeHead,noticeBody,photosArray))

                    }
                }
                // Reverses the whole flattened list, so [a, b, c] in server order is shown as [c,
                // b, a].
                circularArray.reverse()
                adapter?.updateAdapter(circularArray)
            } else {
                // getString throws when "msg" is missing, which also ends in the JSON error below.
                val msg=response.getString("msg")
                showShortToast(this,msg)
            }


        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    /**
     * Any Volley failure, whatever the request code, gets the same generic server-error message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (pull_refresh.isRefreshing)
            pull_refresh.isRefreshing = false
        showServerError(this)
    }

    /**
     * When opened from a notification the dashboard may not be on the back stack, so NEW_TASK with
     * CLEAR_TASK starts it as the root of a fresh task and this screen's task is cleared.
     */
    override fun onBackPressed() {
        if(isLaunchedFromNotification){
            val intentDashboard = Intent(this, ActivityDashboard::class.java)
            intentDashboard.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intentDashboard)
        }else{
            super.onBackPressed()
        }
    }

    private fun checkPermission() {
        loadDataFromServer()
    }

    /**
     * The authority packageName + ".provider" must match a FileProvider declared in the manifest,
     * and getUriForFile throws IllegalArgumentException for files outside its configured paths.
     */
    private fun openPDF(filePath: String) {
        val photoURI = FileProvider.getUriForFile(applicationContext,
                packageName+".provider", File(filePath)
        )
        // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI, and NO_HISTORY
        // keeps the viewer out of the back stack once the user leaves it.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(photoURI, getMimeType(filePath))
            showLog(this@ActivityCircularMultiFile, "MIME->${getMimeType(filePath)}")
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // resolveActivity returns null when no installed app handles this URI and MIME type, so a
        // toast is shown instead of letting startActivity throw.
        if (intent.resolveActivity(packageManager) == null)
            showLongToast(this, "Please install document viewer to view file")
        else startActivity(intent)

    }

    /**
     * An empty attachment list only shows a toast, so the chooser dialog never opens empty.
     */
    private fun onAttachmentClick(file: List<String>) {
        if (file.isNotEmpty())
            showAttachmentList(file.toTypedArray())
        else
            showShortToast(this, "Image doesn't exist for this circular")
    }

    private fun showAttachmentList(fileArray: Array<String>) {
        // Labels are the last path segment, so ".../files/notice.pdf" shows as "notice.pdf"; a
        // path ending in "/" shows an empty label. The index i still points into the full path
        // array.
        val fileNames = fileArray.map { it.split("/").last() }.toTypedArray()
        AlertDialog.Builder(this).apply {

            setTitle("View File")
            setItems(fileNames) { di, i ->
                if(getMimeType(fileArray[i]).startsWith("image")){
                    DialogFullImage().apply {
                        Bundle().apply {
                            putString("image",fileArray[i])
                        }.also {
                            arguments = it
                        }
                    }.also {
                        it.show(supportFragmentManager,"img")
                    }
                }else {
                    safeDebugLog("FILEEE-BEF->"+fileArray[i])
                    downloadFile(this@ActivityCircularMultiFile,fileArray[i])

                }
                appDebug(fileArray[i])
                // The chooser closes after either route, so picking another file means tapping the
                // attachment again.
                di.dismiss()
            }
            setPositiveButton("close", ActivityCircularMultiFileAttachmentListCloseListener)
        }.show()

    }


}
