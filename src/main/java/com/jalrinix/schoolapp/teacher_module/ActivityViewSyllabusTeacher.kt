/*
 * Shows syllabus entries in a three-column grid, using the session and school id stored in the
 * teacher_login preferences, and reloads them each time the screen starts. Both the list load
 * (request code 100) and a delete (code 900) go through VolleyHandler and come back to
 * onLegitResponse, which tells them apart by code; a successful delete clears the grid and loads
 * it again. Tapping an image entry opens a full-screen viewer over all image entries, while other
 * files are downloaded, and a receiver registered in onCreate reacts when the system reports a
 * finished download. Deleting goes through one reusable confirmation dialog, which acts on the id
 * that the adapter's delete callback stored in itemDeleteID.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TimetableViewAdapter
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.TimetableAdminModel
import com.jalrinix.schoolapp.student_module.ActivityViewTimeTable
import com.jalrinix.schoolapp.utils.BASE_URL
import com.jalrinix.schoolapp.utils.GET_SYLLABUS_ALL
import com.jalrinix.schoolapp.utils.SYLLABUS_DELETE
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_view_syllabus.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityViewSyllabusTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Dismissed, if showing, when the download-complete receiver fires.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Read only by the download-complete receiver, which opens the path in its second element;
     * nothing in this class assigns it.
     */
    internal var downloadPair: Pair<Boolean, String>? = null
    /**
     * Kept so onDestroy can unregister the receiver; it stays null if registration threw, and then
     * nothing is unregistered.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    internal var downloadManager: DownloadManager? = null

    private var progressDelete: ProgressDialog? = null
    internal var deleteDialog: AlertDialog? = null
    /**
     * Id of the entry awaiting confirmation; the adapter's onDelete callback sets it before the
     * dialog opens, so Yes deletes the most recently tapped entry.
     */
    internal var itemDeleteID = ""

    /**
     * Backs the grid adapter and is the source of the image list passed to the full-screen viewer;
     * rebuilt on each successful load.
     */
    val imgList = ArrayList<TimetableAdminModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_syllabus)

        // Tool bar
        setSupportActionBar(dashboard_toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        //to eliminate default title on tool bar
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) this.window?.statusBarColor = appColor
        app_title.text = "Syllabus"

        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Built once and reused for every delete; the entry it removes is whatever itemDeleteID
        // holds when Yes is pressed.
        deleteDialog = makeDeleteDialog()

        progressDelete = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Deleting Homework")
        }

        rec_syl.setHasFixedSize(true)
        rec_syl.layoutManager =
            GridLayoutManager(
                this,
                3
            )

        // A failed registration is only logged, and downloadReceiver then stays null.
        try {
            // The receiver does not check which download finished, so any completion broadcast it
            // receives triggers the media scan and opens downloadPair's path if one is set.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia()

                    progress?.let {
                        if (it.isShowing) it.dismiss()
                    }

                    downloadPair?.let {
                        viewFile(it.second)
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
        // Unregisters only a receiver that onCreate registered successfully.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Runs on every start, so returning from ActivityAddSyllabusTeacher reloads the grid.
     */
    override fun onStart() {
        super.onStart()
        checkPermission()
    }

    private fun checkPermission() {
        loadDataFromServer()
    }

    fun loadDataFromServer() {
        if (hasInternet()) {
            val sp = getSharedPreferences("teacher_login",
                Context.MODE_PRIVATE)
            // Missing session or school_id default to empty strings and are still sent in the
            // query.
            val session = sp.getString("session", "")
            val school_id = sp.getString("school_id", "")
            // Request code 100 marks this response as the list load in onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "${GET_SYLLABUS_ALL}?session=$session&school_id=$school_id",
                100,
                2
            )
        } else {
            showInternetUnavailable()
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        // The spinner and delete dialog are cleared for every response, before the request code is
        // checked.
        progressBar.visibility = View.GONE
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        // Responses to codes other than the list load (100) and delete (900) are ignored.
        if (requestCode != 100 && requestCode != 900)  return
        try {
            if (requestCode == 100) {
                if (response.optInt("status") == 1) {
                    val arr = response.getJSONArray("data")
                    imgList.clear()
                    // Walks the array backwards, so the grid shows entries in reverse server
                    // order: data [A, B, C] becomes imgList [C, B, A].
                    for (i in arr.length() - 1 downTo 0) {
                        arr.getJSONObject(i).apply {
                            // Each entry needs all four keys; a missing one throws, and the catch
                            // below shows a JSON error with imgList only partly rebuilt.
                            val c = getString("class")
                            val s = getString("section")
                            val url = getString("timetable")
                            val id = getString("id")
                            imgList.add(TimetableAdminModel(c, s, url, id))
                        }
                    }

                    // App name with whitespace removed, plus /AdminSyllabus; used here only in a
                    // log line.
                    val folderPath =
                        resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/AdminSyllabus"

                    rec_syl.visibility = View.VISIBLE
                    rec_syl.adapter = TimetableViewAdapter(imgList).apply {
                        setOnItemTapListener(object : TimetableViewAdapter.OnItemTapListener {
                            override fun onTap(imgURL: String) {
                                val intent = Intent(this@ActivityViewSyllabusTeacher,
                                    ActivityViewTimeTable::class.java)
                                intent.putExtra("img", imgURL)
                                startActivity(intent)
                            }

                            override fun onDelete(id: String) {
                                itemDeleteID = id
                                deleteDialog?.show()
                            }

                            // For an image, pos is the file's index among image entries only:
                            // entries [a.pdf, b.jpg, c.png] with c.png tapped give list [b.jpg,
                            // c.png] and pos 1. Other files are downloaded from BASE_URL plus the
                            // relative path.
                            override fun onImageClick(pos: Int, file: String, isImage: Boolean) {
                                if (isImage) {
                                    val list = imgList
                                        .map { it.imgURL }
                                        .filter { it.getMimeType().startsWith("image") }
                                    val posInList = list.indexOf(file)
                                    val intent = Intent(this@ActivityViewSyllabusTeacher,
                                        FullScreenImageView::class.java)
                                    intent.putExtra("pos", posInList)
                                    intent.putStringArrayListExtra("img_list", ArrayList(list))
                                    startActivity(intent)
                                } else {
                                    showLog("url->${BASE_URL + file}")
                                    showLog("loca->$folderPath")
                                    downloadFile(BASE_URL + file)
                                }
                            }
                        })
                    }
                } else {
                    // A failure status needs a "msg" key; without it the catch shows a JSON error
                    // instead.
                    val msg = response.getString("msg")
                    showShortToast(msg)
                }
            } else {
                // Request code 900, the result of deleteImage.
                if (response.optInt("status") == 1) {
                    showShortToast("Image has been deleted successfully")
                    // Clearing the adapter empties the grid until the reload returns.
                    rec_syl.adapter = null
                    loadDataFromServer()
                } else {
                    val msg = response.getString("msg")
                    showShortToast(msg)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        progressBar.visibility = View.GONE
        // A failure of either request dismisses the delete progress dialog and reports a generic
        // server error.
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        showServerError()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_add_homework) {
            startActivity(Intent(this, ActivityAddSyllabusTeacher::class.java))
            return true
        }
        // Returning false lets other menu handling run for items not handled here.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    private fun makeDeleteDialog(): AlertDialog {
        val title = "Delete Syllabus"
        val msg = "Are you sure you want to delete? This action is irreversible"
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(title)
        dialog.setMessage(msg)
        // Shared listener that only dismisses the dialog.
        dialog.setNegativeButton("Not now", NotNowClickListener)
        dialog.setPositiveButton("Yes") { _, _ -> deleteImage() }
        return dialog.create()
    }

    /**
     * Sends itemDeleteID with request code 900; the progress dialog stays up until either callback
     * dismisses it, and it is not shown at all when offline.
     */
    private fun deleteImage() {
        if (hasInternet()) {
            progressDelete?.show()
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$SYLLABUS_DELETE?id=$itemDeleteID",
                900,
                2
            )
        } else {
            showInternetUnavailable()
        }
    }
}
