/*
 * Shows an admin the list of student circulars loaded from the server and lets them read, open
 * attachments of, download, add and delete circulars. The activity is the network callback: each
 * request is sent through VolleyHandler with a request code (200 to load the list, 900 to delete),
 * and onLegitResponse branches on that code. Items are deleted in three steps: a row's delete tap
 * stores its id in itemDeleteID, the confirm dialog calls deleteCircular, and a successful 900
 * response reloads the list. The list is fetched in onStart, so it refreshes whenever the screen
 * becomes visible again, such as after returning from the add screen. A download-complete receiver
 * registered in onCreate scans media and may open the last downloaded file.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterStudentCircularByAdminMultiFile
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.model.StudentCircularModelNewMulti
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.STUDENT_CIRCULAR_VIEW_MULTI
import com.jalrinix.schoolapp.utils.DELETE_TEACHER_CIRCULAR
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.appDebug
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
import kotlinx.android.synthetic.main.dialog_circular_detail.view.*
import org.json.JSONObject

@Suppress("DEPRECATION")
class ActivityStudentCircularMultiFile : AppCompatActivity(), ResponseCallback {
    /**
     * Indeterminate, non-cancelable dialog that the download-complete receiver dismisses if it is
     * still showing.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Shown while a delete request is in flight; both response callbacks dismiss it before doing
     * anything else.
     */
    private var progressDelete: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    /**
     * Filled only by the code-100 branch of onLegitResponse; the RecyclerView is attached to
     * recyclerViewAdapter, not to this one.
     */
    internal var adapter: AdminCircularAdapter? = null
    private var recyclerViewAdapter: AdapterStudentCircularByAdminMultiFile? = null
    /**
     * Id of the circular picked for deletion; it is set by the row's onDelete before the confirm
     * dialog opens and is read when the request URL is built.
     */
    internal var itemDeleteID: String;

    internal var downloadManager: DownloadManager? = null
    /**
     * When set, the receiver opens the path held in its second element after a download completes.
     */
    internal var downloadPair: Pair<Boolean, String>? = null
    /**
     * Holds the receiver only if registration succeeded, so onDestroy never unregisters a receiver
     * that was not registered.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    internal var deleteDialog: AlertDialog? = null

    init {
        itemDeleteID = ""
    }

    /**
     * Built once in onCreate and reused for every delete; only the positive button sends the
     * request, using whatever id is in itemDeleteID at that moment.
     */
    private fun makeDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)

        builder.setTitle("Delete Circular")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now", ActivityStudentCircularMultiFileDeleteDialogDismissListener)
        builder.setPositiveButton("Yes") { _, _ ->
            deleteCircular()
        }
        return builder.create()
    }

    /**
     * With no network, nothing is sent and the progress dialog is not shown. Otherwise the id is
     * passed as a query parameter; for example, id "42" gives DELETE_TEACHER_CIRCULAR + "?cid=42",
     * sent with request code 900.
     */
    private fun deleteCircular() {
        if (this.hasInternet()) {
            progressDelete?.show()
            val url = DELETE_TEACHER_CIRCULAR + "?cid=" + itemDeleteID
            VolleyHandler.addRequestWithoutPostParam(this, url, 900, 2)
        } else showInternetUnavailable(this)
    }


    /**
     * String responses are passed to the interface default; all the shown handling happens in the
     * JSONObject overload.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_student_circular)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21, so older devices keep the default status
        // bar color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        app_title.text = "Student Circular"

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Loading Data")

        deleteDialog = makeDeleteDialog()
        progressDelete = ProgressDialog(this)
        progressDelete!!.isIndeterminate = true
        progressDelete!!.setCancelable(false)
        progressDelete!!.setMessage("Please wait...")
        progressDelete!!.setTitle("Deleting Homework")


        // Rounded white box with a 2px gray border, drawn as the search field's background.
        val back = GradientDrawable()
        back.shape = GradientDrawable.RECTANGLE
        back.setColor(Color.WHITE)
        back.setStroke(2, Color.GRAY)
        back.cornerRadius = 10f
        ViewCompat.setBackground(search_box, back)


        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        rec_circular.setHasFixedSize(true)
        rec_circular.layoutManager = LinearLayoutManager(this)
        // One detail view and one builder are shared by both tap listeners, so each tap rewrites
        // the same title and content views.
        val alertBuilder = AlertDialog.Builder(this, R.style.dialog_theme_2)
        val view = View.inflate(this, R.layout.dialog_circular_detail, null)
        view.findViewById<TextView>(R.id.title).setBackgroundColor(appColor)

        val titleString = resources.getString(R.string.app_name)
        val noSpaceStr = titleString.replace( "\\s".toRegex(), "")

        adapter = AdminCircularAdapter(arrayListOf(), this.supportFragmentManager)
        adapter!!.setOnItemTapListener(object : AdminCircularAdapter.OnItemTapListener {
            override fun onTap(model: CircularModel) {
                view.title.text = "Circular"
                view.content.text = model.noticeDetail
                // Detach the reused detail view before attaching it to a new dialog
                if (view.parent != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                }
                alertBuilder.setView(view)
                alertBuilder.show()
            }

            override fun onDelete( id: String) {
                itemDeleteID = id
                deleteDialog?.show()

            }

            override fun onDocumentClick(filePath: String) {
                this@ActivityStudentCircularMultiFile.showLog("FILEEE-BEF->$filePath")
                downloadFile(this@ActivityStudentCircularMultiFile,filePath)
            }
        })

        recyclerViewAdapter = AdapterStudentCircularByAdminMultiFile(this.supportFragmentManager)
        recyclerViewAdapter!!.setOnItemTapListener(object : AdapterStudentCircularByAdminMultiFile.OnItemTapListener {
            // This works the same as the other adapter's onTap; the detail view must be detached
            // first, because Android throws when a view that already has a parent is added to
            // another dialog.
            override fun onTap(model: StudentCircularModelNewMulti) {
                view.title.text = "Circular"
                view.content.text = model.noticeDetail
                if (view.parent != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                }
                alertBuilder.setView(view)
                alertBuilder.show()
            }

            override fun onDelete( id: String) {
                itemDeleteID = id
                deleteDialog?.show()

            }
            override fun onDocumentClick(filePath: String) {
                this@ActivityStudentCircularMultiFile.showLog("FILEEE-BEF->$filePath")
                downloadFile(this@ActivityStudentCircularMultiFile,filePath)
            }
        })
        // The adapter's list items are turned into strings so they can be shown as plain rows in
        // the dialog.
        recyclerViewAdapter!!.setOnClickViewTeacher { list, title ->
            showClassList(list.map { it.toString() }, title)
        }
        recyclerViewAdapter!!.setOnAttachmentClickListener(::onAttachmentClick)

        rec_circular.adapter = recyclerViewAdapter

        // A pull-to-refresh reloads the list; every response and error path turns the spinner off
        // again.
        pull_refresh.setOnRefreshListener { loadDataFromServer() }
        search_box.addTextChangedListener(ActivityStudentCircularMultiFileSearchWatcher(this))

        try {
            // The receiver reacts to every download-complete broadcast it gets, not only to
            // downloads started here.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia(this@ActivityStudentCircularMultiFile)
                    if (progress != null && progress!!.isShowing) progress!!.dismiss()
                    if (downloadPair != null)
                        viewFile(this@ActivityStudentCircularMultiFile,downloadPair!!.second)
                }
            }
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart rather than onCreate lets the list pick up circulars added in the add
        // screen once the user comes back.
        loadDataFromServer()
    }

    private fun loadDataFromServer() {
        if (this.hasInternet()) {
            // Only session is put into the URL. If the "session" key is missing the default "" is
            // used, which gives "?session=".
            val id     = sp?.getString("id", "")
            val session = sp?.getString("session", "")
            val schoolId = sp?.getString("school_id", "")
            VolleyHandler.addRequestWithoutPostParam(this, STUDENT_CIRCULAR_VIEW_MULTI+"?session="+session, 200, 2)
        } else {
            // Without a network no request is sent, so the refresh spinner would otherwise keep
            // spinning.
            if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false
            showInternetUnavailable(this)
        }

    }

    private fun showClassList(items: List<String>, title: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        // Tapping an item does nothing; the list is only for reading, and the OK button closes it.
        builder.setItems(items.toTypedArray(), ActivityStudentCircularMultiFileClassListNoOpListener)
        builder.setPositiveButton("OK", ActivityStudentCircularMultiFileClassListDismissListener)
        builder.show()
    }

    /**
     * The delete progress and refresh spinner are cleared before branching, whatever the request
     * code. Any parsing exception in the branches is caught below and reported as a JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        this.showLog(response)
        if ((progressDelete != null)&&(progressDelete!!.isShowing)) {
            progressDelete!!.dismiss()
        }
        if (pull_refresh.isRefreshing) {
            pull_refresh.isRefreshing = false
        }
        try {
            when (requestCode) {
                100 -> {
                    // optInt gives 0 when "status" is absent, so a reply with no status goes to
                    // the else branch. There, getString("msg") throws if "msg" is also missing,
                    // which ends in showJSONError.
                    if (response.optInt("status") == 1) {
                        val dataArr = response.getJSONArray("data")
                        val list = arrayListOf<CircularModel>()
                        // The data is grouped by date. Each entry under "details" becomes one
                        // CircularModel that carries its group's parsed date; for example, 2 dates
                        // with 3 and 1 details give 4 models.
                        for (i in 0 until dataArr.length()) {
                            val date = dataArr.getJSONObject(i).getString("date")
                            val detailsArr = dataArr.getJSONObject(i).getJSONArray("details")
                            for (j in 0 until detailsArr.length()) {
                                val tempObj = detailsArr.getJSONObject(j)
                                val parsedDate = SERVER_DATE_FORMAT.parse(date)
                                val title = tempObj.getString("notice_head")
                                val content = tempObj.getString("notice_detail")
                                val image = tempObj.getString("photo")
                                val id = tempObj.getString("id")
                                list.add(CircularModel(parsedDate, title, content, image, id))
                            }
                        }
                        // The flattened list is reversed before display, so the last server entry
                        // comes first.
                        list.reverse()

                        adapter?.updateAdapter(list)
                    } else {
                        adapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                200 -> {
                    if (response.isRequestSuccessful) {
                        val dataList = response.optString("data")
                        // The "data" field is read back as a JSON string and mapped by Gson
                        // directly onto the model array.
                        val teacherCircularArray: Array<StudentCircularModelNewMulti> = Gson().fromJson(dataList, Array<StudentCircularModelNewMulti>::class.java)
                        val teacherCircularList: List<StudentCircularModelNewMulti> =teacherCircularArray.toList()
                        recyclerViewAdapter?.updateAdapter(teacherCircularList)
                    } else {
                        recyclerViewAdapter?.clear()
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                900->{
                    if(response.optInt("status")==1){
                        showShortToast(this, "Circular has been deleted successfully")
                        // After a successful delete the list is fetched again, so the removed row
                        // disappears only when that new request answers.
                        loadDataFromServer()
                    } else{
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
     * Network or server failures clear both progress indicators so the screen does not stay
     * blocked, then show a generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (pull_refresh.isRefreshing) pull_refresh.isRefreshing = false
        if ((progressDelete != null)&&(progressDelete!!.isShowing)) {
            progressDelete!!.dismiss()
        }
        showServerError(this)
        showLog(error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_add_homework) {
            startActivity(Intent(this, ActivityAddStudentCircularMultiFile::class.java))
            return true
        }

        // Returning false leaves other menu items to default handling.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }


    /**
     * An empty attachment list shows a toast instead of an empty dialog.
     */
    private fun onAttachmentClick(file: List<String>) {
        if (file.isNotEmpty()) {
            val fileArray: Array<String> = file.toTypedArray()
            showAttachmentList(fileArray)
        } else {
            showShortToast(this, "Image doesn't exist for this circular")
        }
    }

    private fun showAttachmentList(fileArray: Array<String>) {
        // Rows show only the last path segment; for example, "uploads/7/notice.pdf" shows as
        // "notice.pdf". Because map keeps order, the tapped index still points to the full path in
        // fileArray.
        val attachment = fileArray.map {
            val fileName = it.split("/")
            fileName.last()
        }.toTypedArray()

        val builder = AlertDialog.Builder(this)
        builder.setTitle("View File")
        builder.setItems(attachment) { dialog, which ->
            val mimeType = getMimeType(fileArray[which])
            // The type is worked out from the full path. Images open in a full-screen dialog that
            // gets the path under the "image" argument, and all other files go to downloadFile.
            if (mimeType.startsWith("image")) {
                val dialogFullImage = DialogFullImage()
                val data = Bundle()
                data.putString("image", fileArray[which])
                dialogFullImage.arguments = data
                dialogFullImage.show(supportFragmentManager, "img")
            } else {
                safeDebugLog("FILEEE-BEF->" + fileArray[which])
                downloadFile(this, fileArray[which])
            }
            appDebug(fileArray[which])
            dialog.dismiss()
        }
        builder.setPositiveButton("close", ActivityStudentCircularMultiFileAttachmentListDismissListener)
        builder.show()
    }
}
