/*
 * Shows a teacher's homework on a scrollable date timeline, lets the teacher open, delete or
 * download an entry, and links to the add-homework screen. On each onStart, when online, the
 * activity requests the teacher's list through VolleyHandler with request code 100.
 * onLegitResponse then groups the items into map by date and shows the list for today. Picking a
 * timeline date looks that date up in map and either fills the adapter or shows the empty-state
 * text. A delete goes through a confirm dialog, a request with code 5500 and then a full reload;
 * both requests share one response and one error callback, told apart only by request code.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.github.badoualy.datepicker.DatePickerTimeline
import com.github.badoualy.datepicker.MonthView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.HomeworkTeacherModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.HomeworkTeacherAdapter
import com.jalrinix.schoolapp.utils.HOMEWORK_DELETE
import com.jalrinix.schoolapp.utils.HOMEWORK_VIEW
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class ActivityViewHomework : AppCompatActivity(), ResponseCallback {
    /**
     * Keys are the server's "date" strings and values are that day's homework items. Each
     * successful list response rebuilds it, and the date listener and timeline label adapter read
     * it.
     */
    private val map: HashMap<String, ArrayList<HomeworkTeacherModel>> = HashMap()
    private var progress: ProgressDialog? = null
    private var progressDelete: ProgressDialog? = null
    private var deleteDialog: AlertDialog? = null
    /**
     * Set by onDelete and read later by the delete dialog's Yes button and the 5500 response, so
     * they always refer to the most recently tapped item.
     */
    private var itemDeleteID = ""
    private var itemDeletePosition = 0
    /**
     * Created once, so it holds the moment the activity was built and serves as "today" for the
     * initial selection and visible range.
     */
    private val calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    /**
     * These three are read from the "teacher_login" preferences in onCreate, defaulting to empty
     * strings, and become query parameters of the list request.
     */
    var id: String? = ""
    var session: String? = ""
    var schoolId: String? = ""
    private var downloadManager: DownloadManager? = null
    /**
     * When non-null, its second component is the path the download-complete receiver opens.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    private var downloadReceiver: BroadcastReceiver? = null

    private var homeworkTeacherAdapter: HomeworkTeacherAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_homework)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = this.getAppColor()
        findViewById<Toolbar?>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        findViewById<DatePickerTimeline>(R.id.timeline).monthView.apply {
            setBackgroundColor(appColor)
            setColorBeforeSelection(Color.WHITE)
            setColorSelected(Color.WHITE)
            setDefaultColor(Color.WHITE)
        }
        findViewById<DatePickerTimeline>(R.id.timeline).timelineView.apply {
            setLblLabelColor(Color.RED)
        }
        findViewById<TextView>(R.id.no_work).setDrawableColorRelative(appColor)
        findViewById<TextView>(R.id.app_title).text = "Assign Homework"

        // Kept for download handling; the receiver below reacts to this service's completion
        // broadcasts.
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Built once here and reused for every delete; its Yes handler reads itemDeleteID at click
        // time rather than when the dialog is built.
        deleteDialog = makeDeleteDialog()
        val pref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        id = pref.getString("idno", "")
        session = pref.getString("session", "")
        schoolId = pref.getString("school_id", "")
        createProgressDialog()

        findViewById<DatePickerTimeline>(R.id.timeline).setOnDateSelectedListener(object :
            DatePickerTimeline.OnDateSelectedListener {
            override fun onDateSelected(year: Int, month: Int, day: Int, index: Int) {
                // Cloned so the shared calendar keeps pointing at today. The month argument is
                // zero-based, which is what Calendar.set expects.
                val calendar2 = (calendar.clone() as Calendar)
                calendar2.set(year, month, day)
                val date = SERVER_DATE_FORMAT.format(calendar2.time)
                // A match needs SERVER_DATE_FORMAT to produce exactly the same text the server
                // sends in each item's "date" field; otherwise every day shows as empty.
                if (map.containsKey(date)) {
                    findViewById<TextView>(R.id.no_work).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rec_homework).visibility = View.VISIBLE
                    homeworkTeacherAdapter?.updateAdapter(map.getValue(date))
                } else {
                    findViewById<TextView>(R.id.no_work).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rec_homework).visibility = View.GONE
                }
            }
        })
        Regex("\\s").replace(resources.getString(R.string.app_name), "")
        // The builder and detail view are created once and reused for every tap on an item.
        val alertBuilderDetail: AlertDialog.Builder = AlertDialog.Builder(this, R.style.dialog_theme_2)
        val dialogViewDetail: View = View.inflate(this, R.layout.dialog_circular_detail, null)
        findViewById<RecyclerView>(R.id.rec_homework).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_homework).layoutManager = LinearLayoutManager(this)
        homeworkTeacherAdapter = HomeworkTeacherAdapter(this.supportFragmentManager, applicationContext.getServerPath())
        homeworkTeacherAdapter?.setOnItemTapListener(object : HomeworkTeacherAdapter.OnItemTapListener {
            override fun onTap(sub: String, detail: String) {
                dialogViewDetail.findViewById<TextView>(R.id.title).text = sub
                dialogViewDetail.findViewById<TextView>(R.id.content).text = detail
                // A view can have only one parent, so the detail view is detached from the
                // previous dialog before it is set again; otherwise a second tap would throw
                // IllegalStateException.
                val parent: ViewParent? = dialogViewDetail.parent
                if (parent != null) {
                    (parent as? ViewGroup)?.removeView(dialogViewDetail)
                }
                alertBuilderDetail.setView(dialogViewDetail)
                alertBuilderDetail.show()
            }

            // The dialog does not block, so storing the id and position right after show() still
            // happens before the user can press Yes.
            override fun onDelete(homeworkID: String, position: Int) {
                deleteDialog?.show()
                itemDeleteID = homeworkID
                itemDeletePosition = position
            }

            override fun onDocumentClick(filePath: String) {
                downloadFile(this@ActivityViewHomework, filePath)
            }
        })

        findViewById<RecyclerView>(R.id.rec_homework).adapter = homeworkTeacherAdapter
        try {
            // The download-complete receiver is registered here and onDestroy unregisters it.
            // It fires for any finished download and opens downloadPair's path only when
            // downloadPair is set.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    this@ActivityViewHomework.scanMedia()
                    progress?.takeIf { it.isShowing }?.dismiss()

                    downloadPair?.let { viewFile(this@ActivityViewHomework, it.second) }
                }
            }
            this.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Null when registration in onCreate threw, in which case there is nothing to unregister.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }


    /**
     * Reloading on every start means returning from ActivityAddHomework shows newly added entries
     * without extra wiring.
     */
    override fun onStart() {
        super.onStart()
        loadDataFromServer()
    }

    private fun loadDataFromServer() {
        // When offline nothing is requested and no message is shown, unlike the delete path.
        if (hasInternet()) {
            progress?.show()
            val url =
                HOMEWORK_VIEW + "?session=" + session + "&school_id=" + schoolId + "&Added_by=$id"
            showLog(url)
            // Request code 100 routes the reply to the list branch of onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        // Dismisses both progress dialogs whichever request answered, since they share this
        // callback.
        dismissProgressDialog()
        showLog(response)
        when (requestCode) {
            100 -> try {
                // optInt gives 0 for a missing status, so such a reply takes the else branch,
                // where a missing "msg" throws and ends in showJSONError.
                if (response.optInt("status") == 1) {
                    // Cleared so a reload, for example after a delete, replaces stale entries
                    // instead of appending duplicates.
                    map.clear()
                    val arr = response.getJSONArray("data")
                    // Walks the array from last to first, so each day's list is in reverse server
                    // order: items a then b on the same date end up as [b, a].
                    for (i in arr.length() - 1 downTo 0) {
                        val obj = arr.getJSONObject(i)
                        val date = obj.getString("date")
                        // The first item of a date creates its list and later items on that date
                        // are appended to it.
                        if (!map.contains(date)) {
                            map[date] = arrayListOf(
                                HomeworkTeacherModel(
                                    obj.getString("id"),
                                    obj.getString("subject"),
                                    "",
                                    obj.getString("detail"),
                                    obj.getString("file"),
                                    obj.getString("class"),
                                    obj.getString("section")
                                )
                            )
                        } else {
                            map[date]?.add(
                                HomeworkTeacherModel(
                                    obj.getString("id"),
                                    obj.getString("subject"),
                                    "",
                                    obj.getString("detail"),
                                    obj.getString("file"),
                                    obj.getString("class"),
                                    obj.getString("section")
                                )
                            )
                        }
                    }

                    // After a reload the list always jumps back to today, not to the date the user
                    // last picked.
                    val date = SERVER_DATE_FORMAT.format(calendar.time)
                    if (map.containsKey(date)) {
                        findViewById<RecyclerView>(R.id.rec_homework).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_work).visibility = View.GONE
                        val arr1 = map.getValue(date)
                        homeworkTeacherAdapter?.updateAdapter(arr1)
                    } else {
                        findViewById<RecyclerView>(R.id.rec_homework).visibility = View.GONE
                        findViewById<TextView>(R.id.no_work).visibility = View.VISIBLE
                    }
                    // A single spanned "H" heading is shared by every date that has homework;
                    // dates without homework get an empty label.
                    val homework: Spanned = Html.fromHtml("<h2>H</h2>")
                    findViewById<DatePickerTimeline>(R.id.timeline).setDateLabelAdapter(object :
                        MonthView.DateLabelAdapter {
                        // The parameter shadows the calendar field and is forced non-null, so this
                        // relies on the timeline always passing a Calendar.
                        override fun getLabel(calendar: Calendar?, index: Int): CharSequence {
                            val date = SERVER_DATE_FORMAT.format(calendar!!.time)
                            return if (map.containsKey(date))
                                homework
                            else
                                ""
                        }
                    })
                    // The session is read as two hyphen-separated years. The range runs from 1
                    // April of the first year to the last day of March of the second, and any
                    // parse failure is caught by the surrounding try.
                    session?.let { sess ->
                        val currentCal = (calendar.clone() as Calendar)
                        val firstYear = sess.split("-")
                        // currentCal is moved into March of the end year only so getActualMaximum
                        // can give that month's length, 31.
                        currentCal.set(firstYear[1].toInt(), Calendar.MARCH, 1)
                        findViewById<DatePickerTimeline>(R.id.timeline).setFirstVisibleDate(
                            firstYear[0].toInt(),
                            Calendar.APRIL,
                            1
                        )
                        findViewById<DatePickerTimeline>(R.id.timeline).setLastVisibleDate(
                            firstYear[1].toInt(), Calendar.MARCH, currentCal.getActualMaximum(Calendar.DATE)
                        )
                    }
                    findViewById<DatePickerTimeline>(R.id.timeline).setSelectedDate(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                } else {
                    // A status other than 1 hides the list and shows the server's message.
                    findViewById<RecyclerView>(R.id.rec_homework).visibility = View.GONE
                    findViewById<TextView>(R.id.no_work).visibility = View.VISIBLE
                    val msg = response.getString("msg")
                    showShortToast(msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }

            // Request code 5500 is the delete reply from makeDeleteDialog.
            5500 -> try {
                showLog("req->$requestCode")
                if (response.optInt("status") == 1) {
                    // The row is removed at once for visible feedback, and the reload that follows
                    // rebuilds map so the timeline labels and other dates also drop the entry.
                    homeworkTeacherAdapter?.removeItem(itemDeletePosition)
                    showShortToast("Homework deleted successfully")
                    loadDataFromServer()
                } else {
                    val msg = response.getString("msg")
                    showShortToast(msg)
                }
            } catch (je: Exception) {
                je.printStackTrace()
                showJSONError()
            }
        }
    }

    /**
     * Any network failure, for either request code, ends with the same server-error message and
     * closes whichever progress dialog is open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
        dismissProgressDialog()
    }

    /**
     * Home acts as back, the add item opens ActivityAddHomework, and any other item is left to the
     * default handling by returning false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_add_homework) {
            startActivity(Intent(this, ActivityAddHomework::class.java))
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    /**
     * Both dialogs are non-cancelable, so they close only through dismissProgressDialog or, for
     * progress, the download receiver.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage("Please wait...")
            it.setTitle("Loading Data")
        }
        progressDelete = ProgressDialog(this)
        progressDelete?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage("Please wait...")
            it.setTitle("Deleting Homework")
        }
    }

    private fun dismissProgressDialog() {
        progress?.takeIf { it.isShowing }?.dismiss()
        progressDelete?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * The confirmation runs the delete request only when online; otherwise it shows the offline
     * message and sends nothing.
     */
    private fun makeDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Delete Homework")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now", ActivityViewHomeworkDeleteDialogDismissListener)
        builder.setPositiveButton(
            "Yes"
        ) { _, _ ->
            if (hasInternet()) {
                progressDelete?.show()
                VolleyHandler.addRequestWithoutPostParam(
                    this@ActivityViewHomework,
                    HOMEWORK_DELETE + "?id=" + itemDeleteID,
                    5500,
                    2
                )
            } else {
                showInternetUnavailable()
            }
        }

        return builder.create()
    }

    /**
     * Asks for both storage permissions and loads data only when all are granted. A permanent
     * denial shows the settings path that uses the app name, and any other refusal shows a short
     * notice.
     */
    private fun checkPermission() {
        Dexter.withActivity(this).withPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(reps: MultiplePermissionsReport) {
                when {
                    reps.areAllPermissionsGranted() -> {
                        this@ActivityViewHomework.loadDataFromServer()
                    }
                    reps.isAnyPermissionPermanentlyDenied -> showShortToast("You have rejected permission\n" +
                            "Please turn on permissions at [Setting] > [Apps] > [" + resources.getString(R.string.app_name) + "] " +
                            "> [Permissions]")
                    else -> showShortToast("Unable to proceed without permission")
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>?,
                token: PermissionToken?
            ) {
                // Continues straight to the system prompt instead of showing a custom rationale
                // first.
                token?.continuePermissionRequest()
            }
        }).onSameThread().check()
    }
}
