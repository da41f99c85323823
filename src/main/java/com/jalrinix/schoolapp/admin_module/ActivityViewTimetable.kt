/*
 * Admin screen with two tabs over one grid, class timetables and teacher timetables, each with
 * open, download and delete. The active tab, kept in isTeacherTab, decides which endpoint
 * loadDataFromServer calls, which add screen the menu opens, and whether the date range row shows.
 * Teacher data is fetched whole into teacherList and narrowed by the chosen dates on the device,
 * so changing the dates needs no new request. Replies come back through ResponseCallback keyed by
 * request code: 100 for class timetables, 200 for teacher timetables and 900 for either kind of
 * delete, after which the current tab reloads.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TeacherTimetableAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TimetableViewAdapter
import com.jalrinix.schoolapp.databinding.ActivityViewTimetableBinding
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.TimetableAdminModel
import com.jalrinix.schoolapp.model.TimetableTeacherModel
import com.jalrinix.schoolapp.student_module.ActivityViewTimeTable
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_TIMETABLE
import com.jalrinix.schoolapp.utils.GET_TIMETABLE_ALL
import com.jalrinix.schoolapp.utils.TIMETABLE_DELETE
import com.jalrinix.schoolapp.utils.TIMETABLE_TEACHER_DELETE
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.karumi.dexter.Dexter
import org.jetbrains.anko.alert
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Class timetables (tab "Student") and teacher timetables (tab "Teacher", filtered by upload
 * date) with delete; "+" adds a class timetable in the old or new format, or a teacher timetable.
 */
class ActivityViewTimetable : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {

    private lateinit var binding: ActivityViewTimetableBinding
    /**
     * False selects the Student tab; it is set only through selectTab.
     */
    private var isTeacherTab = false
    private var progressDelete: ProgressDialog? = null
    private var deleteDialog: AlertDialog? = null
    private var deleteDialogTeacher: AlertDialog? = null
    /**
     * Id picked by either adapter's delete tap; both delete dialogs send it when Yes is pressed.
     */
    private var itemDeleteID = ""
    /**
     * Both bounds start null, meaning no limit, and change only through onDateSelected.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null
    /**
     * Full teacher timetable list from the last successful 200 reply; showTeacherList builds a
     * filtered list from it and leaves it intact.
     */
    private val teacherList = ArrayList<TimetableTeacherModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewTimetableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        binding.appBar.appTitle.text = "Timetable"

        progressDelete = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Deleting Timetable")
        }
        deleteDialog = makeDeleteDialog()
        deleteDialogTeacher = makeDeleteDialogTeacher()

        binding.recTt.setHasFixedSize(true)
        binding.recTt.layoutManager = GridLayoutManager(this, 3)

        // One DateSelector serves both date fields; onDateSelected stores code 100 as the from
        // date and code 200 as the to date.
        val dateSelector = DateSelector(this)
        binding.fromDate.setOnClickListener(ActivityViewTimetableFromDateClickListener(dateSelector))
        binding.toDate.setOnClickListener(ActivityViewTimetableToDateClickListener(dateSelector))
        // Refilters the already loaded teacherList with the current dates; no request is made.
        binding.seeDataFilterDate.setOnClickListener { showTeacherList() }

        binding.tvTtStudent.setOnClickListener { selectTab(false) }
        binding.tvTtTeacher.setOnClickListener { selectTab(true) }
        // load is false, so onCreate sends no request; onStart runs next and starts the permission
        // check.
        selectTab(false, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the screen asks Dexter again for storage
        // permission.
        checkPermission()
    }

    private fun checkPermission() {
        // The result goes to ActivityViewTimetableLoadTimetablePermissionListener, which is given
        // this activity.
        Dexter.withActivity(this)
            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(ActivityViewTimetableLoadTimetablePermissionListener(this))
            .check()
    }

    private fun selectTab(teacher: Boolean, load: Boolean = true) {
        isTeacherTab = teacher
        binding.tvTtStudent.isSelected = !teacher
        binding.tvTtTeacher.isSelected = teacher
        binding.llDateHost.visibility = if (teacher) View.VISIBLE else View.GONE
        // Dropping the adapter keeps the previous tab's items off the grid under the new tab.
        binding.recTt.adapter = null
        if (load) loadDataFromServer()
    }

    fun loadDataFromServer() {
        if (hasInternet()) {
            val sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            // A missing session or school_id is sent as an empty string.
            val session = sp.getString("session", "")
            val schoolId = sp.getString("school_id", "")
            binding.progressBar.visibility = View.VISIBLE
            if (isTeacherTab) {
                // The teacher endpoint gets only session, with no school_id, and is sent as code
                // 200; class timetables use code 100.
                VolleyHandler.addRequestWithoutPostParam(this, "$GET_TEACHER_TIMETABLE?session=$session", 200, 2)
            } else {
                VolleyHandler.addRequestWithoutPostParam(
                    this, "$GET_TIMETABLE_ALL?session=$session&school_id=$schoolId", 100, 2)
            }
        } else {
            // Offline, the spinner is not shown and no request is made.
            showInternetUnavailable()
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        binding.progressBar.visibility = View.GONE
        // Both indicators are cleared for every reply, whichever request it answers.
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        try {
            // Codes other than 100, 200 and 900 match no branch and change nothing further.
            when (requestCode) {
                100 -> if (response.optInt("status") == 1) {
                    val arr = response.getJSONArray("data")
                    val imgList = ArrayList<TimetableAdminModel>()
                    // Reads the array from its end, so server order [a, b, c] is shown as [c, b,
                    // a].
                    for (i in arr.length() - 1 downTo 0) {
                        arr.getJSONObject(i).apply {
                            imgList.add(TimetableAdminModel(getString("class"), getString("section"),
                                getString("timetable"), getString("id")))
                        }
                    }
                    binding.recTt.adapter = TimetableViewAdapter(imgList).apply {
                        setOnItemTapListener(object : TimetableViewAdapter.OnItemTapListener {
                            override fun onTap(imgURL: String) = openImage(imgURL)
                            override fun onDelete(id: String) {
                                itemDeleteID = id
                                deleteDialog?.show()
                            }
                            // The file list for the viewer comes from this reply's imgList,
                            // captured by the listener.
                            override fun onImageClick(position: Int, file: String, isImage: Boolean) =
                                openFile(imgList.map { it.imgURL }, file, isImage)
                        })
                    }
                } else showShortToast(response.optString("msg"))
                200 -> if (response.optInt("status") == 1) {
                    // The list is cleared before parsing, so a reply whose data fails to parse
                    // leaves teacherList empty rather than stale.
                    teacherList.clear()
                    teacherList.addAll(Gson().fromJson(response.optString("data"),
                        Array<TimetableTeacherModel>::class.java))
                    // Shows the new data through the current date filter at once.
                    showTeacherList()
                } else showShortToast(response.optString("msg"))
                900 -> {
                    // The server's msg is shown on success and failure alike; only success reloads
                    // the current tab.
                    showShortToast(response.optString("msg"))
                    if (response.optInt("status") == 1) loadDataFromServer()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        binding.progressBar.visibility = View.GONE
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        showServerError()
    }

    /** Teacher timetables uploaded between the chosen dates (both ends inclusive, no date = no limit). */
    private fun showTeacherList() {
        // Both bounds and each create_time are compared as yyyy-MM-dd strings; their fixed width
        // makes text order match day order. Any time part after the first 10 characters is
        // ignored.
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val from = fromDateObj?.let { dayFormat.format(it) }
        val to = toDateObj?.let { dayFormat.format(it) }
        val list = teacherList.filter {
            // take(10) on a shorter create_time returns the whole string, which is then compared
            // as it is.
            val day = it.create_time.take(10)
            (from == null || day >= from) && (to == null || day <= to)
        }
        // The adapter and its listener capture the filtered list, so image positions are counted
        // within it.
        binding.recTt.adapter = TeacherTimetableAdapter(list).apply {
            setOnItemTapListener(object : TeacherTimetableAdapter.OnItemTapListener {
                override fun onTap(imgURL: String) = openImage(imgURL)
                override fun onDelete(id: String) {
                    itemDeleteID = id
                    deleteDialogTeacher?.show()
                }
                override fun onImageClick(position: Int, file: String, isImage: Boolean) =
                    openFile(list.map { it.file }, file, isImage)
            })
        }
    }

    private fun openImage(imgURL: String) {
        val intent = Intent(this, ActivityViewTimeTable::class.java)
        intent.putExtra("img", imgURL)
        startActivity(intent)
    }

    /**
     * The adapter's position is not used; the viewer index is looked up in the image-only list.
     * Take three files where only the second and third have an image MIME type: tapping the third
     * yields a two-item list and pos 1. A file not in that list gives -1.
     */
    private fun openFile(files: List<String>, file: String, isImage: Boolean) {
        if (isImage) {
            val list = files.filter { it.getMimeType().startsWith("image") }
            val intent = Intent(this, FullScreenImageView::class.java)
            intent.putExtra("pos", list.indexOf(file))
            intent.putStringArrayListExtra("img_list", ArrayList(list))
            startActivity(intent)
        } else {
            // Non-image files are downloaded from getServerPath() plus the stored path.
            downloadFile(getServerPath() + file)
        }
    }

    override fun onDateSelected(date: String, requestCode: Int) {
        try {
            when (requestCode) {
                100 -> {
                    binding.fromDate.text = date
                    // GENERIC_DATE_FORMAT parses the picked text; if parsing throws, the toast
                    // below appears and the stored date keeps its old value.
                    fromDateObj = GENERIC_DATE_FORMAT.parse(date)
                }
                200 -> {
                    binding.toDate.text = date
                    toDateObj = GENERIC_DATE_FORMAT.parse(date)
                }
            }
        } catch (e: Exception) {
            showShortToast("Unable to get date")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_add_homework) {
            // The add action depends on the tab. The teacher tab opens ActivityAddTeacherTimetable
            // directly, while the class tab first asks for a format through
            // ActivityViewTimetableChooseFormatAlert.
            if (isTeacherTab) startActivity(Intent(this, ActivityAddTeacherTimetable::class.java))
            else alert(ActivityViewTimetableChooseFormatAlert(this)).show()
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    /**
     * Confirms deletion of a class timetable through TIMETABLE_DELETE.
     */
    private fun makeDeleteDialog(): AlertDialog = AlertDialog.Builder(this)
        .setTitle("Delete Timetable")
        .setMessage("Are you sure you want to delete? This action is irreversible")
        .setNegativeButton("Not now", ActivityViewTimetableDeleteDialogDismissListener)
        .setPositiveButton("Yes") { _, _ -> deleteItem(TIMETABLE_DELETE) }
        .create()

    /**
     * Same as the class dialog but sends to TIMETABLE_TEACHER_DELETE; both dialogs read
     * itemDeleteID only when Yes is pressed.
     */
    private fun makeDeleteDialogTeacher(): AlertDialog = AlertDialog.Builder(this)
        .setTitle("Delete Teacher Timetable")
        .setMessage("Are you sure you want to delete? This action is irreversible")
        .setNegativeButton("Not now", ActivityViewTimetableTeacherDeleteDialogDismissListener)
        .setPositiveButton("Yes") { _, _ -> deleteItem(TIMETABLE_TEACHER_DELETE) }
        .create()

    private fun deleteItem(url: String) {
        if (hasInternet()) {
            progressDelete?.show()
            // Both delete endpoints share code 900, so onLegitResponse handles them alike and
            // reloads the current tab.
            VolleyHandler.addRequestWithoutPostParam(this, "$url?id=$itemDeleteID", 900, 2)
        } else {
            // Offline, no progress dialog is shown and nothing is deleted.
            showInternetUnavailable()
        }
    }
}
