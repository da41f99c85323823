/*
 * Shows the logged-in teacher's circulars in a searchable list and lets the teacher open their
 * attachments. onCreate sets up the toolbar, a loading dialog, the list adapter, the search
 * watcher and a receiver for finished downloads, then starts the first load. loadDataFromServer
 * sends a GET request through VolleyHandler, and the reply comes back through onLegitResponse or
 * onErrorResponse. onLegitResponse flattens the dated groups into one list and replaces the
 * adapter's contents. When a tapped attachment is an image it opens in DialogFullImage, and any
 * other file goes to downloadFile; after a download finishes, the receiver opens the file at
 * downloadPair if it is set.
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
import com.jalrinix.schoolapp.utils.GET_CIRCULAR_TEACHER_MULTI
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

import kotlinx.android.synthetic.main.activity_circular.*

import java.io.File
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class ActivityCircularTeacherMultiFile : AppCompatActivity(),ResponseCallback {
    /**
     * Built once in onCreate as non-cancelable; this class only dismisses it, from the download
     * receiver, and only when it is showing.
     */
    internal var progress: ProgressDialog?= null
    internal var adapter: CircularAdapterMultiFile?=null
    internal var downloadManager: DownloadManager?=null
    /**
     * Decides in onBackPressed whether Back returns normally or rebuilds the dashboard task.
     */
    private var isLaunchedFromNotification=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circular)
        setSupportActionBar(dashboard_toolbar)
        if(supportActionBar != null){
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window?.statusBarColor = appColor
        }
        app_title.text = "Circulars"
        // Defaults to false when the extra is absent, so a normal launch keeps the standard Back
        // behaviour.
        isLaunchedFromNotification = intent.getBooleanExtra("from_notification",false)
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading File")
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(Color.WHITE)
        gradientDrawable.setStroke(2,Color.GRAY)
        gradientDrawable.cornerRadius = 10.toFloat()
        // Gives the search box a white rounded rectangle, with a 2px gray stroke and a corner
        // radius of 10.
        ViewCompat.setBackground(search_box,gradientDrawable)
        rec_circular.setHasFixedSize(true)
        rec_circular.layoutManager = LinearLayoutManager(this)
        // Starts the first fetch; the reply arrives asynchronously through the ResponseCallback
        // methods below.
        checkPermission()
        val appPkgName = resources.getString(R.string.app_name).replace("\\s".toRegex(),"")

        // The builder and inflated view are created once and reused on every tap, so each tap
        // overwrites the same title and content views.
        val alertBuilder = AlertDialog.Builder(this, R.style.dialog_theme_2)
        val dialogView = View.inflate(this@ActivityCircularTeacherMultiFile, R.layout.dialog_circular_detail, null)

        val list: ArrayList<CircularModelMulti> = ArrayList()
        adapter = CircularAdapterMultiFile(list,supportFragmentManager)
        adapter?.setOnItemTapListener(object : CircularAdapterMultiFile.OnItemTapListener {
            override fun onTap(model: CircularModelMulti) {
                dialogView.findViewById<TextView>(R.id.title).text = "Circular"
                dialogView.findViewById<TextView>(R.id.content).text = model.noticeDetail
                dialogView.findViewById<TextView>(R.id.title).setBackgroundColor(appColor)
                // A reused view still belongs to the previous dialog, and adding a view that has a
                // parent throws IllegalStateException, so it is detached first.
                dialogView.parent?.let {
                    (it as? ViewGroup)?.removeView(dialogView)
                }
                alertBuilder.setView(dialogView)
                alertBuilder.show()
            }

            override fun onDocumentClick(filePath: String) {
                downloadFile(this@ActivityCircularTeacherMultiFile, filePath)
            }
        })
        // Attachment taps go to onAttachmentClick, which shows a chooser or a toast when the list
        // is empty.
        adapter?.setOnAttachmentClickListener { fileAttachList -> this.onAttachmentClick(fileAttachList) }
        rec_circular.adapter = adapter

        // Pull-to-refresh repeats the full fetch; the spinner is cleared by whichever response
        // handler runs, or at once when offline.
        pull_refresh.setOnRefreshListener {
            checkPermission()

        }
        search_box.addTextChangedListener(ActivityCircularTeacherMultiFileSearchWatcher(this))
        try {
            // This receiver fires for every finished DownloadManager download, not only those
            // started here, until onDestroy unregisters it.
            val onComplete = object : BroadcastReceiver(){
                override fun onReceive(context: Context, intent: Intent) {
                    scanMedia(this@ActivityCircularTeacherMultiFile)
                    if(progress != null){
                        if(progress!!.isShowing){
                            progress!!.dismiss()
                        }
                    }
                    downloadPair?.let {
                        openPDF(it.second)
                    }

                }

            }
            // Stored so onDestroy can unregister it; if registration throws, downloadReceiver
            // stays null and onDestroy skips the unregister.
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        }catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters before super so the receiver cannot fire on a destroyed activity.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if(item.itemId == android.R.id.home) {
            onBackPressed()
            true
        }else{
            false
        }
    }
    /**
     * Builds the query from the teacher_login preferences; any missing key becomes an empty
     * string, so with idno 12, session S and school_id 3 the URL ends in
     * ?idno=12&session=S&school_id=3.
     */
    internal fun loadDataFromServer(){
        if(hasInternet(this)){

            val sharedPreferences = getSharedPreferences("teacher_login",Context.MODE_PRIVATE)
            val session = sharedPreferences.getString("session","")
            val campusId = sharedPreferences.getString("school_id","")
            val teacherId = sharedPreferences.getString("idno","")
            val url = GET_CIRCULAR_TEACHER_MULTI+"?idno=$teacherId&session=$session&school_id=$campusId"

            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        }else{
            // No request is sent, so no callback will clear the spinner; it is stopped here
            // instead.
            if(pull_refresh.isRefreshing){
                pull_refresh.isRefreshing = false
            }
            showInternetUnavailable(this)
        }
    }
    /**
     * On status 1, each entry in "data" is a dated group whose "details" each become one
     * CircularModelMulti with that group's date; two groups holding 3 and 1 details give 4 rows.
     * Any missing key or bad date throws into the catch, which shows a JSON error and leaves the
     * adapter unchanged.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)
        if(pull_refresh.isRefreshing){
            pull_refresh.isRefreshing = false
        }
        try {
            if(response.optInt("status") == 1){
                val resultArray = response.getJSONArray("data")
                val list = ArrayList<CircularModelMulti>()
                (0 until resultArray.length()).forEach { i ->
                    val model = resultArray.getJSONObject(i)
                    val date = model.getString("date")
                    val arrCircular = model.getJSONArray("details")

                    (0 until arrCircular.length()).forEach { j ->
                        val item = arrCircular.getJSONObject(j)
                        // The group's date string is parsed again for every detail; a
                        // ParseException here aborts the whole list.
                        val date = SERVER_DATE_FORMAT.parse(date)
                        val header = item.getString("notice_head")
                        val detail = item.getString("notice_detail")
                        // optJSONArray yields null when "photo" is absent; the result is passed to
                        // the shared toMutableList extension.
                        val attachment = item.optJSONArray("photo").toMutableList()
                        val circular = CircularModelMulti(date, header, detail,attachment)
                        list.add(circular)
                    }
                }
                // Reverses the flattened order, so the server's last detail becomes the first row.
                list.reverse()
                adapter?.updateAdapter(list)

            }else{
                // getString throws if "msg" is missing, which falls through to the JSON-error
                // message instead of a toast.
                val msg = response.getString("msg")
                showShortToast(this,msg)
            }

        }catch (e : Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Covers every Volley failure with one generic server-error message after stopping the
     * spinner.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if(pull_refresh.isRefreshing){
            pull_refresh.isRefreshing = false
        }
        showServerError(this)
    }

    override fun onBackPressed() {
        // Opened from a notification, this activity may have nothing beneath it, so NEW_TASK with
        // CLEAR_TASK wipes the task and starts the dashboard as its root.
        if(isLaunchedFromNotification){
            val intent = Intent(this,ActivityDashboardTeacher::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }else{
            super.onBackPressed()
        }
    }
    private fun checkPermission(){
        loadDataFromServer()
    }
    internal var downloadPair: Pair<Boolean, String>? = null
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Opens any downloaded file, not only PDFs, using the MIME type from getMimeType.
     * FileProvider.getUriForFile throws IllegalArgumentException for paths outside the provider's
     * configured roots. NO_HISTORY keeps the viewer out of the back stack, and the read grant lets
     * it open the content URI. If no app can handle the type, a toast is shown instead.
     */
    private fun openPDF(filePath: String) {

        val path = FileProvider.getUriForFile(applicationContext, packageName+".provider", File(filePath))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(path, getMimeType(filePath))
        showLog(this,"MIME->"+ getMimeType(filePath))
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)

        }else {
            showLongToast(this, "Please install document viewer to view file")
        }

    }
    private fun onAttachmentClick(fileAttachList : List<String>) {
        if(fileAttachList.isNotEmpty()) {
            showAttachmentList(fileAttachList.toTypedArray())
        }else{
            showShortToast(this,"Image doesn't exist for this circular") }
    }
    /**
     * Titles are the last path segment, so "uploads/c/notice.pdf" shows as "notice.pdf"; map keeps
     * the order, so a tapped index points to the same entry in fileArray.
     */
    private fun showAttachmentList(fileArray: Array<String>) {
        val arrFileTitle = fileArray.map { filePath ->
            filePath.split("/").last()
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle("View File")
        builder.setItems(arrFileTitle.toTypedArray()) { dialog, index ->
            if (getMimeType(fileArray[index]).startsWith("image")) {
                val fullImageDialog = DialogFullImage()
                val bundle = Bundle()
                bundle.putString("image", fileArray[index])
                fullImageDialog.arguments = bundle
                fullImageDialog.show(supportFragmentManager, "img")
            } else {
                safeDebugLog("FILEEE-BEF->"+fileArray[index])
                downloadFile(this@ActivityCircularTeacherMultiFile, fileArray[index])
            }
            appDebug(fileArray[index])
            dialog.dismiss()
        }
        // The close button only dismisses the chooser, through a shared listener object.
        builder.setPositiveButton("close",ActivityCircularTeacherMultiFileAttachmentListDismissListener)
        builder.show()
    }

}
