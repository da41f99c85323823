/*
 * Shows the calendar as a three-column grid of files listed by the server. Volley fetches the list
 * with request code 300 and hands the reply back through the ResponseCallback methods. onCreate
 * sets up the toolbar, the progress dialog and a download-complete receiver, then starts the first
 * load, and pull-to-refresh repeats it. Each successful reply refills list and installs a new
 * adapter. Its tap handlers open image files in FullScreenImageView and pass any other file to
 * downloadFile. When a download finishes, the receiver rescans media, closes the dialog and, if
 * downloadPair is set, opens the path in its second element.
 */
package com.jalrinix.schoolapp.student_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AdapterCalendarViewStudent
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.ImageEventModel
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.BASE_URL
import com.jalrinix.schoolapp.utils.GET_CALENDAR_IMAGE_GALLERY
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

class ActivityAcademicCalendar : AppCompatActivity(), ResponseCallback {
    private var progress: ProgressDialog? = null
    /**
     * Only the second element is read, by the download receiver; while this is null, a finished
     * download opens nothing.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    private var downloadManager: DownloadManager? = null
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Holds the entries from the last successful request-300 reply, and the tap handlers read it
     * directly rather than through the adapter.
     */
    private val list = ArrayList<ImageGalleryModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_calendar)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor needs API 21, so older devices keep the theme's status bar colour.
        if (Build.VERSION.SDK_INT >= 21) window?.statusBarColor = appColor
        findViewById<TextView>(R.id.app_title).text = "Calendar"

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Indeterminate and not cancelable; the shown code only dismisses it, in the download
        // receiver, and only if it is showing.
        progress = ProgressDialog(this).also {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage("Please wait...")
            it.setTitle("Saving Data")
        }

        findViewById<RecyclerView>(R.id.rec_gallery).setHasFixedSize(true)
        // Three columns, so entries 0 to 2 fill the first row, 3 to 5 the second, and so on.
        findViewById<RecyclerView>(R.id.rec_gallery).layoutManager = GridLayoutManager(this, 3)
        checkPermission()

        // A refresh sends the same request; whichever callback answers turns the spinner off.
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).setOnRefreshListener { checkPermission() }

        // The receiver is kept in downloadReceiver so that onDestroy unregisters it.
        try {
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    scanMedia(this@ActivityAcademicCalendar)
                    progress?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    downloadPair?.let {
                        viewFile(this@ActivityAcademicCalendar, it.second)
                    }
                }
            }
            registerReceiver(onComplete, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"))
            // Assigned only after registerReceiver returns, so if registration throws, this stays
            // null and onDestroy skips the unregister call.
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    internal fun loadDataFromServer() {
        if (this@ActivityAcademicCalendar.hasInternet())
            // 300 is the request code that onLegitResponse matches to fill the grid. When
            // hasInternet is false, no request is sent and neither callback runs.
            VolleyHandler.addRequestWithoutPostParam(this, GET_CALENDAR_IMAGE_GALLERY, 300, 2)
    }

    /**
     * The spinner is cleared before the code check. Code 200 is ignored, 100 and 300 are parsed,
     * and any other code does nothing.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@ActivityAcademicCalendar, response)
        if (findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).isRefreshing = false
        if (requestCode != 200) {
            try {
                if (requestCode == 100) {
                    val events = ArrayList<ImageEventModel>()
                    // Entry 0 uses id "0" and the server's events follow it, so the first server
                    // row sits at index 1.
                    events.add(0, ImageEventModel("0", "All Images"))
                    // optInt gives 0 when status is missing, so such a reply takes the else
                    // branch. There getString("msg") throws if msg is absent, and the catch below
                    // shows the JSON error.
                    if (response.optInt("status") == 1) {
                        val json = response.getJSONArray("data")
                        for (i in 0 until json.length()) {
                            val id = json.getJSONObject(i).getString("id")
                            val head = json.getJSONObject(i).getString("head")
                            events.add(ImageEventModel(id, head))
                        }
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(msg)
                    }
                } else if (requestCode == 300) {
                    if (response.optInt("status") == 1) {
                        // Cleared only on success, so a failed reload keeps the entries the old
                        // grid still shows.
                        list.clear()
                        val json = response.getJSONArray("data")
                        for (i in 0 until json.length()) {
                            val img = json.getJSONObject(i).getString("image_name")
                            val event = json.getJSONObject(i).getString("id")
                            // A missing image_name or id throws partway through the loop. The list
                            // is then left partly filled, no new adapter is installed, and the
                            // catch shows the JSON error.
                            list.add(ImageGalleryModel("NA", img, event))
                        }

                        // Whitespace is removed from the app name, so "School App" becomes
                        // "SchoolApp/StudentCalendar"; the value is only logged below.
                        val folderPath = resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/StudentCalendar"
                        // The adapter gets a copy, while the tap handlers read the live list,
                        // which the next successful reload changes.
                        findViewById<RecyclerView>(R.id.rec_gallery).adapter = AdapterCalendarViewStudent(ArrayList(list), getServerPath(applicationContext)).also {
                            it.setOnItemTapListener(object : AdapterCalendarViewStudent.OnItemTapListener {
                                override fun onTap(position: Int) {
                                    startActivity(Intent(this@ActivityAcademicCalendar, FullScreenImageView::class.java).apply {
                                        putExtra("pos", position)
                                        // Here position indexes the unfiltered list of names,
                                        // non-image files included.
                                        putStringArrayListExtra("img_list", ArrayList(list.map { it.img }))
                                    })
                                }

                                override fun onImageClick(position: Int, file: String, isImage: Boolean) {
                                    if (isImage) {
                                        // A name counts as an image only when getMimeType returns
                                        // a type starting with "image"; null is left out. For
                                        // [a.pdf, b.jpg, c.png], tapping c.png gives images
                                        // [b.jpg, c.png] and pos 1, while a name not found gives
                                        // -1.
                                        val images = list.map { it.img }.filter { getMimeType(it)?.startsWith("image") == true }
                                        val indexOf = images.indexOf(file)
                                        startActivity(Intent(this@ActivityAcademicCalendar, FullScreenImageView::class.java).apply {
                                            putExtra("pos", indexOf)
                                            putStringArrayListExtra("img_list", ArrayList(images))
                                        })
                                    } else {
                                        showLog(this@ActivityAcademicCalendar, "url->$BASE_URL$file")
                                        showLog(this@ActivityAcademicCalendar, "loca->$folderPath")
                                        // file is a path relative to the server, so it is joined
                                        // to BASE_URL to form the download address.
                                        downloadFile(this@ActivityAcademicCalendar, BASE_URL + file)
                                    }
                                }
                            })
                        }
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Shows a generic server error; list and the current grid stay as they were.
        if (findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).isRefreshing = false
        showServerError(this)
        showLog(this, error)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's Up arrow behaves like Back.
            super.onBackPressed()
            return true
        }
        // Other items return false without going to super.
        return false
    }

    /**
     * Only forwards to loadDataFromServer, and both the first load and pull-to-refresh pass
     * through here.
     */
    private fun checkPermission() {
        loadDataFromServer()
    }
}
