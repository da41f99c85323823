/*
 * Shows a teacher one chapter's study material and tests in three tabs: learning files and videos,
 * practice questions, and objective and subjective papers. onStart queues two requests. The
 * JSONObject callback reads status-info, sets the PDF and result modes and the practice tab's
 * visibility, then queues the assignment (code 100) and practice (code 300) requests. The string
 * callback dispatches on codes 100, 200 and 300 to fill the lists and bind fresh adapters, whose
 * tap listeners open viewers, players or test screens. The practice list is filtered by the mark
 * checkboxes through the shared selectedList. A download-complete receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.Manifest
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.PDFAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.PracticeListAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.SubjectiveQuestionAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.TestListAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.VideoAdapter
import com.jalrinix.schoolapp.online_study.common_activity.ActivityExoPlayer
import com.jalrinix.schoolapp.online_study.common_activity.ActivityPresentationView
import com.jalrinix.schoolapp.online_study.common_activity.ActivityWebView
import com.jalrinix.schoolapp.online_study.common_activity.ActivityWebViewKotlin
import com.jalrinix.schoolapp.online_study.contract.ChapterFileModel
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.online_study.contract.PracticeModel
import com.jalrinix.schoolapp.online_study.contract.VideoModel
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import com.jalrinix.schoolapp.online_study.test.ActivityViewSubjectiveTest
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyClass
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.youtube_player.ActivityYoutubePlayer
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Network results arrive through the ResponseCallback overloads. The string overload matches on
 * the request code given when each request was queued, so the codes 100, 200 and 300 used below
 * must stay in step with the VolleyHandler calls.
 */
class ActivityChapterDetailTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Teacher id from the "teacher_login" preferences, sent as the uid query parameter of the
     * papers request.
     */
    private var uid: String = ""
    /**
     * Taken from the "chapter_id" extra and put into every request URL or post body built here; a
     * missing extra sends an empty id.
     */
    private var chapterId: String = ""
    private var subjectName: String = ""
    private var progress: ProgressDialog? = null
    private var downloadManager: DownloadManager? = null
    private var enqueueId: Long = 0L
    /**
     * Passed to getOnlineStudyServerPath to pick the server base path, and forwarded to the
     * adapters and child screens.
     */
    private var isInternal = false
    /**
     * Set from status-info. A value of 1 makes a PDF tap download the file; any other value opens
     * it in the in-app web view.
     */
    private var pdfViewMode = 0
    /**
     * Set from status-info and read only at tap time, so a tap made before that response arrives
     * sees 0.
     */
    private var resultViewMode = 0
    /**
     * True while the NCERT practice button is selected; it decides which practice list
     * updateMarkFilter filters.
     */
    private var isNCERTPractice = false
    /**
     * The four file lists are cleared and refilled on each successful code 100 response and handed
     * to new PDFAdapters there.
     */
    private val keyNoteList = mutableListOf<ChapterFileModel>()
    private val keyTermList = mutableListOf<ChapterFileModel>()
    private val mindMapList = mutableListOf<ChapterFileModel>()
    private val practicalList = mutableListOf<ChapterFileModel>()
    /**
     * Public folder computed in the code 100 branch; the download receiver passes it to scanMedia.
     */
    private var localPath = ""
    private var appColor = 0
    /**
     * Practice questions from the code 300 response; both lists are cleared before each refill, so
     * repeated onStart calls do not duplicate rows.
     */
    private val subjectivePractice = mutableListOf<PracticeModel>()
    private val ncertPractice = mutableListOf<PracticeModel>()
    /**
     * When non-null, its second value is the file path the download receiver opens after a
     * completion broadcast.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Marks currently ticked in the mark checkboxes, kept as strings and compared with
     * PracticeModel.quemark; an empty list means no filter.
     */
    val selectedList = arrayListOf<String>()

    /**
     * Only forwards to the interface implementation; none of the responses handled here is read as
     * a JSON array.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Sets up views, listeners and the download receiver only. Loading is left to onStart so that
     * it runs again each time the screen returns to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_chapter_detail)

        //Init Toolbar
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar?>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        //Change Status Bar Color
        when {
            // statusBarColor exists from API 21, hence the version check.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                window?.statusBarColor = appColor
            }
        }

        //Init intent data
        subjectName = intent.getStringExtra("subject_name") ?: ""
        findViewById<TextView>(R.id.app_title).text = subjectName
        isInternal = intent.getBooleanExtra("is_internal", false)

        // The video row lays its items out two per row.
        findViewById<RecyclerView>(R.id.rec_video).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_video).layoutManager = GridLayoutManager(
            this,
            2
        )

        // Gives the four file rows horizontal layout managers before the code 100 response
        // attaches their adapters.
        setupRecycler()

        // A missing preference falls back to an empty string through the elvis operator.
        uid = getSharedPreferences("teacher_login", Context.MODE_PRIVATE).getString("idno", "")
            ?: ""

        chapterId = intent.getStringExtra("chapter_id") ?: ""

        // Indeterminate and not cancelable by the user; the download receiver is where it gets
        // dismissed.
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading File")

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        findViewById<RecyclerView>(R.id.rv_online_study_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_test).layoutManager = LinearLayoutManager(
            this
        )
        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).layoutManager =
            LinearLayoutManager(
                this
            )

        // Each of the three tab handlers marks its own tab as selected, resets the other two and
        // shows only its own layout, so exactly one layout is visible at a time.
        // invalidateOptionsMenu asks the framework to rebuild the options menu for the new tab.
        findViewById<TextView>(R.id.tv_learn).setOnClickListener {
            findViewById<TextView>(R.id.tv_learn).setBackgroundResource(R.drawable.bg_class_selected)
            findViewById<TextView>(R.id.tv_def).setBackgroundResource(R.drawable.bg_class_default)
            findViewById<TextView>(R.id.tv_test).setBackgroundResource(R.drawable.bg_class_default)

            findViewById<LinearLayout>(R.id.layout_learn).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_def).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_test).visibility = View.GONE

            invalidateOptionsMenu()
        }

        // This tab can be hidden by the practice visibility read in the JSONObject callback.
        findViewById<TextView>(R.id.tv_def).setOnClickListener {
            findViewById<TextView>(R.id.tv_learn).setBackgroundResource(R.drawable.bg_class_default)
            findViewById<TextView>(R.id.tv_def).setBackgroundResource(R.drawable.bg_class_selected)
            findViewById<TextView>(R.id.tv_test).setBackgroundResource(R.drawable.bg_class_default)

            findViewById<LinearLayout>(R.id.layout_learn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_def).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_test).visibility = View.GONE

            invalidateOptionsMenu()
        }

        findViewById<TextView>(R.id.tv_test).setOnClickListener {
            findViewById<TextView>(R.id.tv_learn).setBackgroundResource(R.drawable.bg_class_default)
            findViewById<TextView>(R.id.tv_def).setBackgroundResource(R.drawable.bg_class_default)
            findViewById<TextView>(R.id.tv_test).setBackgroundResource(R.drawable.bg_class_selected)

            findViewById<LinearLayout>(R.id.layout_learn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_def).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_test).visibility = View.VISIBLE

            invalidateOptionsMenu()
        }

        // Both practice source buttons bind the full, unfiltered list. Ticked marks stay in
        // selectedList and take effect again on the next checkbox change.
        findViewById<TextView>(R.id.tv_extra_type).setOnClickListener {
            findViewById<TextView>(R.id.tv_extra_type).setBackgroundResource(R.drawable.bg_class_selected)
            findViewById<TextView>(R.id.tv_ncert_type).setBackgroundResource(R.drawable.bg_class_default)
            val subjectiveQuestionAdapter = PracticeListAdapter(subjectivePractice, appColor)
            findViewById<RecyclerView>(R.id.rec_subjective_paper).adapter =
                subjectiveQuestionAdapter
            isNCERTPractice = false
        }

        findViewById<TextView>(R.id.tv_ncert_type).setOnClickListener {
            findViewById<TextView>(R.id.tv_ncert_type).setBackgroundResource(R.drawable.bg_class_selected)
            findViewById<TextView>(R.id.tv_extra_type).setBackgroundResource(R.drawable.bg_class_default)
            val ncertQuestionAdapter = PracticeListAdapter(ncertPractice, appColor)
            findViewById<RecyclerView>(R.id.rec_subjective_paper).adapter = ncertQuestionAdapter
            isNCERTPractice = true
        }
        // Only the marks "1", "2", "3" and "5" have checkboxes. Each box adds or removes its own
        // string in selectedList.
        findViewById<CheckBox>(R.id.cb_mark_1).setOnCheckedChangeListener { _, b ->
            updateMarkFilter(b, "1")
        }
        findViewById<CheckBox>(R.id.cb_mark_2).setOnCheckedChangeListener { _, b ->
            updateMarkFilter(b, "2")
        }
        findViewById<CheckBox>(R.id.cb_mark_3).setOnCheckedChangeListener { _, b ->
            updateMarkFilter(b, "3")
        }
        findViewById<CheckBox>(R.id.cb_mark_5).setOnCheckedChangeListener { _, b ->
            updateMarkFilter(b, "5")
        }
        //Download broadcast receiver
        try {
            // On completion it rescans localPath so the media index sees the file, dismisses the
            // progress dialog if it is showing, and opens the path in downloadPair when one is
            // set.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia(this@ActivityChapterDetailTeacher, localPath)
                    progress?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    downloadPair?.let {
                        openPDF(it.second)
                    }
                }
            }
            // The receiver reacts to every ACTION_DOWNLOAD_COMPLETE broadcast delivered to it,
            // without checking a download id. It is kept in a field so onDestroy can unregister
            // it.
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            // If registration throws, downloadReceiver stays null and onDestroy skips
            // unregistering.
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from outliving the activity; a
        // receiver left registered is reported as leaked.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Home behaves like back and action_filter_active opens the marks dialog. Any other id returns
     * false so the framework keeps dispatching it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_filter_active) {
            withMultiChoiceList()
            return true
        }
        return false
    }

    /**
     * This runs on every start, so papers and status are reloaded after returning from a test
     * screen. With no connection nothing is requested and the screen keeps what it already shows.
     */
    override fun onStart() {
        super.onStart()
        if (hasInternet(this)) {
            // For example, chapterId 12 and uid T7 give the query chapter_id=12&uid=T7 after the
            // api_get_papers.php path.
            val getAssignmentAPI =
                getOnlineStudyServerPath(
                    this,
                    isInternal
                ) + "api_new/onlinestudy/api_get_papers.php?" +
                        "chapter_id=$chapterId" +
                        "&uid=$uid"

            // Request code 200 routes the reply to the test-list branch of the string callback.
            VolleyHandler.addRequestWithoutPostParam(this, getAssignmentAPI, 200, 1)
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 1500, 2)
        }
    }

    /**
     * Every failed request, whatever its code, is logged and shows the same server error; lists
     * and adapters keep their previous contents.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    private fun withMultiChoiceList() {
        // This local list shadows the field, so the dialog does not change the checkbox filter
        // state.
        val selectedList = arrayListOf<String>()
        val listItems = arrayOf("1", "2", "3", "5")
        val listMarks = arrayOf("1 Mark", "2 Mark", "3 Mark", "5 Mark")

        val mBuilder = AlertDialog.Builder(this)
        mBuilder.setTitle("Filter by marks")
        // Each tap clears the list and stores only the tapped mark, whatever isChecked is, so the
        // list holds at most one mark.
        mBuilder.setMultiChoiceItems(listMarks, null) { _, position, isChecked ->
            selectedList.clear()
            selectedList.add(listItems[position])
        }
        mBuilder.setPositiveButton("DONE") { _, _ ->
            val selectedPaper = mutableListOf<PracticeModel>()

            // Only subjectivePractice is scanned here, keeping the questions whose quemark equals
            // the stored mark.
            subjectivePractice.forEach { paper ->
                if (selectedList.contains(paper.quemark)) {
                    selectedPaper.add(paper)
                }
            }

            val filteredList = selectedPaper.toMutableList()
        }
        mBuilder.show()
    }

    /**
     * Ticking adds the mark and unticking removes one occurrence of it. The current source list is
     * then filtered into a new copy and bound through a new adapter, leaving the source list
     * untouched. Example: questions with marks 1, 2, 5 and 5 and boxes 2 and 5 ticked give 3 rows;
     * unticking both empties selectedList and shows all 4.
     */
    private fun updateMarkFilter(isChecked: Boolean, mark: String) {
        if (isChecked) {
            selectedList.add(mark)
        } else {
            selectedList.remove(mark)
        }
        if (isNCERTPractice) {
            val filteredList = ncertPractice.filter {
                selectedList.isEmpty() || selectedList.contains(it.quemark)
            }.toMutableList()
            findViewById<RecyclerView>(R.id.rec_subjective_paper).adapter =
                PracticeListAdapter(filteredList, appColor)
        } else {
            val filteredList = subjectivePractice.filter {
                selectedList.isEmpty() || selectedList.contains(it.quemark)
            }.toMutableList()
            findViewById<RecyclerView>(R.id.rec_subjective_paper).adapter =
                PracticeListAdapter(filteredList, appColor)
        }
    }

    /**
     * Wraps the file URL in an embedded online document viewer address, so ActivityWebView loads a
     * page that renders the PDF rather than the raw file.
     */
    private fun openOnlinePDF(filePath: String) {
        showLog(this, "PDF->$filePath")
        val intent = Intent(this, ActivityWebView::class.java)
        intent.putExtra("web_url", "http://docs.google.com/gview?embedded=true&url=$filePath")
        intent.putExtra("subject_name", subjectName)
        startActivity(intent)
    }

    /**
     * All four rows scroll horizontally and are marked fixed-size, so adapter changes do not
     * resize the RecyclerViews.
     */
    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.rec_mind_map).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_key_note).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_practical).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_key_term).setHasFixedSize(true)

        findViewById<RecyclerView>(R.id.rec_mind_map).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        findViewById<RecyclerView>(R.id.rec_key_note).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        findViewById<RecyclerView>(R.id.rec_practical).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        findViewById<RecyclerView>(R.id.rec_key_term).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
    }

    /**
     * Requests storage read and write through Dexter. onSameThread makes the listener run on the
     * calling thread.
     */
    private fun checkPermission() {
        Dexter.withActivity(this@ActivityChapterDetailTeacher)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // When any permission is refused, a permanent denial gets a toast pointing to
                    // the app's permission settings; otherwise a plain refusal message is shown.
                    if (!report.areAllPermissionsGranted()) {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ActivityChapterDetailTeacher,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                                    R.string.app_name
                                ) + "] > [Permissions]"
                            )
                        } else {
                            showShortToast(
                                this@ActivityChapterDetailTeacher,
                                "Unable to proceed without permission"
                            )
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continuing without showing a rationale lets the system permission prompt
                    // appear again straight away.
                    token?.continuePermissionRequest()
                }

            }).onSameThread().check()
    }

    private fun openPDF(filePath: String) {
        // Hands the path to the shared viewFile helper.
        viewFile(this, filePath)
    }

    private fun openPDFJava(filePath: String) {
        // Opens the file inside ActivityWebViewKotlin through the file_path extra; this is the
        // route taken when pdfViewMode is not 1.
        val intent = Intent(this, ActivityWebViewKotlin::class.java)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("file_path", filePath)
        startActivity(intent)
    }

    /**
     * Reads status-info from any JSONObject response without checking requestCode, then queues the
     * content requests, so assignment and practice data load only after this reply succeeds with
     * status 1.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {

            if (response.optInt("status") == 1) {
                // getJSONObject throws when data or status-info is missing; the catch below shows
                // a JSON error and no follow-up request is made.
                val statusData = response.getJSONObject("data").getJSONObject("status-info")
                pdfViewMode = statusData.optInt("pdf_view_mode")
                resultViewMode = statusData.optInt("result_view_mode")
                val practiceVisibility = statusData.optInt("is_practice_visible")
                // The practice tab is shown for the values 0 and 1 only
                val isPractisedVisible = when (practiceVisibility) {
                    0 -> {
                        true
                    }
                    1 -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
                findViewById<TextView>(R.id.tv_def).visibility =
                    if (isPractisedVisible) View.VISIBLE else View.GONE

                val intent = intent
                // Connectivity is checked again; if it dropped, the tab visibility is still
                // updated but no content is requested.
                if (hasInternet(this)) {
                    val stClass = getOnlineStudyClass(this)
                    val subId = intent.getStringExtra("subject_id") ?: ""
                    val subSubId = intent.getStringExtra("sub_subject_id") ?: ""

                    // Posts the class from getOnlineStudyClass and the subject ids from the
                    // extras, which are empty strings when absent.
                    val assignmentAPI =
                        getOnlineStudyServerPath(
                            this,
                            isInternal
                        ) + "api_new/onlinestudy/api_assignment.php"
                    val param = mutableMapOf<String, String>()
                    param["class"] = stClass
                    param["subject_id"] = subId
                    param["sub_subject_id"] = subSubId
                    param["chapter_id"] = chapterId

                    // Request code 100 routes the reply to the file and video branch of the string
                    // callback.
                    VolleyHandler.addRequestWithPostParam(this, assignmentAPI, 100, param)

                    // A visibility of 0 selects the NCERT subjective endpoint and any other value,
                    // including those that hide the tab, selects the practice endpoint. Both
                    // replies use code 300 and are parsed by the same branch.
                    val practiceAPI = if (practiceVisibility != 0) {
                        getOnlineStudyServerPath(
                            this,
                            isInternal
                        ) + "api_new/onlinestudy/api_practice.php?chapter_id=${chapterId}"
                    } else {
                        getOnlineStudyServerPath(
                            this,
                            isInternal
                        ) + "api_new/onlinestudy/api_subjective_ncert.php?chapter_id=${chapterId}"
                    }
                    VolleyHandler.addRequestWithoutPostParam(this, practiceAPI, 300, 1)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Dispatches on the request code; codes other than 100, 200 and 300 are logged and otherwise
     * ignored.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            100 -> {

                try {

                    val assignmentJSON = JSONObject(response)
                    val status = assignmentJSON.optInt("status")

                    if (status == 1) {
                        // All four arrays are read before any list is cleared. If one is missing,
                        // the exception leaves the old lists and adapters in place.
                        val keyTermsArray = assignmentJSON.getJSONArray("key_terms")
                        val mindMapArray = assignmentJSON.getJSONArray("mind_map")
                        val keyNoteArray = assignmentJSON.getJSONArray("key_notes")
                        val practicalArray = assignmentJSON.getJSONArray("practical")

                        keyTermList.clear()
                        mindMapList.clear()
                        keyNoteList.clear()
                        practicalList.clear()

                        for (i in 0 until keyTermsArray.length()) {
                            val filePath =
                                "http://" + keyTermsArray.getJSONObject(i).getString("file_path")
                            val fileType = keyTermsArray.getJSONObject(i).getString("file_type")
                            val description =
                                keyTermsArray.getJSONObject(i).getString("description")
                            keyTermList.add(ChapterFileModel(filePath, fileType, description))
                        }
                        for (i in 0 until mindMapArray.length()) {
                            val filePath =
                                "http://" + mindMapArray.getJSONObject(i).getString("file_path")
                            val fileType = mindMapArray.getJSONObject(i).getString("file_type")
                            val description =
                                mindMapArray.getJSONObject(i).getString("description")
                            mindMapList.add(ChapterFileModel(filePath, fileType, description))
                        }
                        for (i in 0 until keyNoteArray.length()) {
                            val filePath =
                                "http://" + keyNoteArray.getJSONObject(i).getString("file_path")
                            val fileType = keyNoteArray.getJSONObject(i).getString("file_type")
                            val description =
                                keyNoteArray.getJSONObject(i).getString("description")
                            keyNoteList.add(ChapterFileModel(filePath, fileType, description))
                        }
                        for (i in 0 until practicalArray.length()) {
                            val filePath =
                                "http://" + practicalArray.getJSONObject(i).getString("file_path")
                            val fileType = practicalArray.getJSONObject(i).getString("file_type")
                            val description =
                                practicalArray.getJSONObject(i).getString("description")
                            practicalList.add(ChapterFileModel(filePath, fileType, description))
                        }

                        // Whitespace is stripped from the app name, so "My School" yields the
                        // folder MySchool/OnlineStudy under the public storage root.
                        val appName =
                            resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
                        val file = Environment.getExternalStoragePublicDirectory("$appName/OnlineStudy")
                        localPath = file.absolutePath

                        // One listener serves all four file adapters, so pdfViewMode decides the
                        // behavior for every file row alike.
                        val pdfTapListener = object : PDFAdapter.OnItemTapListener {
                            override fun onTap(videoURL: String) {
                                if (pdfViewMode == 1) {
                                    downloadFile(this@ActivityChapterDetailTeacher, videoURL)
                                } else {
                                    openPDFJava(videoURL)
                                }
                            }

                            override fun onImageTap(urlList: List<String>) {
                                val intent = Intent(
                                    this@ActivityChapterDetailTeacher,
                                    ActivityPresentationView::class.java
                                )
                                intent.putExtra("is_base_url_added", true)
                                // putStringArrayListExtra needs an ArrayList, so the list is
                                // copied into one.
                                intent.putStringArrayListExtra("img_list", ArrayList(urlList))
                                intent.putExtra("subject_name", subjectName)
                                startActivity(intent)
                            }
                        }

                        // New adapters are built on every successful response and share the
                        // listener above.
                        val mindMapAdapter = PDFAdapter(1, mindMapList, isInternal)
                        mindMapAdapter.setOnItemTapListener(pdfTapListener)
                        val keyNoteAdapter = PDFAdapter(2, keyNoteList, isInternal)
                        keyNoteAdapter.setOnItemTapListener(pdfTapListener)
                        val practicalAdapter = PDFAdapter(3, practicalList, isInternal)
                        practicalAdapter.setOnItemTapListener(pdfTapListener)
                        val keyTermAdapter = PDFAdapter(4, keyTermList, isInternal)
                        keyTermAdapter.setOnItemTapListener(pdfTapListener)

                        findViewById<RecyclerView>(R.id.rec_mind_map).adapter = mindMapAdapter
                        findViewById<RecyclerView>(R.id.rec_key_note).adapter = keyNoteAdapter
                        findViewById<RecyclerView>(R.id.rec_practical).adapter = practicalAdapter
                        findViewById<RecyclerView>(R.id.rec_key_term).adapter = keyTermAdapter

                        // Videos are read after the file rows are bound. A missing "videos" array
                        // throws here, leaving the new file rows shown and the old video adapter
                        // in place.
                        val videoArray = assignmentJSON.getJSONArray("videos")
                        val videoList = mutableListOf<VideoModel>()
                        for (i in 0 until videoArray.length()) {
                            if (videoArray.getJSONObject(i).getString("file_type")
                                    .equals("youtube_link", true)
                            ) {
                                val filePath =
                                    videoArray.getJSONObject(i).getString("file_path")
                                val fileType =
                                    videoArray.getJSONObject(i).getString("file_type")
                                val description =
                                    videoArray.getJSONObject(i).getString("description")
                                videoList.add(
                                    VideoModel(
                                        filePath,
                                        fileType,
                                        description
                                    )
                                )
                            } else {
                                val filePath =
                                    "http://" + videoArray.getJSONObject(i).getString("file_path")
                                val fileType =
                                    videoArray.getJSONObject(i).getString("file_type")
                                val description =
                                    videoArray.getJSONObject(i).getString("description")
                                videoList.add(
                                    VideoModel(
                                        filePath,
                                        fileType,
                                        description
                                    )
                                )
                            }
                        }

                        val videoAdapter = VideoAdapter(this, videoList)
                        videoAdapter.setOnItemTapListener(object : VideoAdapter.OnItemTapListener {
                            override fun onTap(videoURL: VideoModel) {

                                // YouTube entries go to the YouTube player with only the extracted
                                // video id. All others stream their full URL in ActivityExoPlayer.
                                if (videoURL.fileType.equals("youtube_link", true)) {
                                    showLog(this@ActivityChapterDetailTeacher, "VDO->${videoURL.fileURL}")
                                    val intent = Intent(
                                        this@ActivityChapterDetailTeacher,
                                        ActivityYoutubePlayer::class.java
                                    )
                                    intent.putExtra("video_id", extractYoutubeId(videoURL.fileURL))
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        this@ActivityChapterDetailTeacher,
                                        ActivityExoPlayer::class.java
                                    )
                                    intent.putExtra("video_url", videoURL.fileURL)
                                    startActivity(intent)
                                }

                            }
                        })

                        findViewById<RecyclerView>(R.id.rec_video).adapter = videoAdapter
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }

            }
            // Builds both test lists from fresh lists on every reply, so nothing carries over from
            // earlier loads.
            200 -> try {

                val testJSON = JSONObject(response)
                val status = testJSON.optInt("status")

                if (status == 1) {

                    val objectiveArray = testJSON.getJSONArray("objective")
                    val subjectiveArray = testJSON.getJSONArray("subjective")
                    val objectiveList = mutableListOf<PaperModel>()
                    val gson = Gson()
                    for (i in 0 until objectiveArray.length()) {
                        // Each array element is read back as a JSON string and mapped by Gson onto
                        // PaperModel.
                        val paperModel = gson.fromJson(
                            objectiveArray.getString(i),
                            PaperModel::class.java
                        )
                        // An attempted paper is always listed. An unattempted one is listed only
                        // when its status is "Active" and its schedule has been reached according
                        // to the checks below.
                        if (paperModel.isExamAttempted == 0) {
                            if (paperModel.status == "Active") {
                                // A liveDate of "0000-00-00" skips the schedule checks, and the
                                // paper is listed.
                                if (paperModel.liveDate != "0000-00-00") {
                                    // Dates are compared as text after both are formatted with
                                    // SERVER_DATE_FORMAT, which normalizes the parsed liveDate.
                                    // parse throws on a malformed date, and the catch then aborts
                                    // the whole branch.
                                    if (SERVER_DATE_FORMAT.format(Date()) == SERVER_DATE_FORMAT.format(
                                            SERVER_DATE_FORMAT.parse(paperModel.liveDate)
                                        ) && paperModel.liveTime != "00:00:00"
                                    ) {
                                        // Formatting the current time and parsing it again drops
                                        // the date, so both values fall on the same base day.
                                        // Example: a liveTime of 10:30:00 is hidden at 10:29:59
                                        // and listed from 10:30:00, since equality counts.
                                        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                                        val currentTime = sdf.parse(sdf.format(Date()))
                                        val dbTime = sdf.parse(paperModel.liveTime)

                                        if (currentTime.after(dbTime) || currentTime == dbTime) {
                                            objectiveList.add(paperModel)
                                        }
                                    } else if (SERVER_DATE_FORMAT.parse(paperModel.liveDate)
                                            .before(SERVER_DATE_FORMAT.parse(SERVER_DATE_FORMAT.format(Date())))
                                    ) {
                                        objectiveList.add(paperModel)
                                    }
                                } else {
                                    objectiveList.add(paperModel)

                                }
                            }
                        } else {
                            objectiveList.add(paperModel)
                        }
                    }

                    // Subjective papers are listed as received, with no status or schedule check.
                    val subjectiveList = mutableListOf<PaperModel>()
                    for (i in 0 until subjectiveArray.length()) {
                        val paperModel =
                            gson.fromJson(
                                subjectiveArray.getString(i),
                                PaperModel::class.java
                            )
                        subjectiveList.add(paperModel)
                    }

                    // Same preference as uid, read here without a fallback, so a missing value is
                    // passed to the result screens as null.
                    val loginId =
                        getSharedPreferences("teacher_login", Context.MODE_PRIVATE).getString(
                            "idno",
                            ""
                        )

                    val testAdapter = TestListAdapter(objectiveList, appColor)
                    val testTapListener = object : TestListAdapter.OnItemTapListener {
                        override fun onPaperClick(paperModel: PaperModel) {
                            super.onPaperClick(paperModel)

                        }

                        // An unattempted paper opens the teacher MCQ screen with the current
                        // resultViewMode and server choice.
                        override fun onTap(paperId: String, isExamAttempted: Int) {
                            if (isExamAttempted == 0) {
                                val intent = Intent(
                                    this@ActivityChapterDetailTeacher,
                                    ActivityMcqTestTeacher::class.java
                                )
                                intent.putExtra("paper_id", paperId)
                                intent.putExtra("result_view_mode", resultViewMode)
                                intent.putExtra("is_internal", isInternal)
                                startActivity(intent)
                            } else {
                                // resultViewMode 0 opens the result screen for the logged-in id;
                                // other values do not open it.
                                when (resultViewMode) {
                                    0 -> {
                                        val intent = Intent(
                                            this@ActivityChapterDetailTeacher,
                                            ActivityTestResult::class.java
                                        )
                                        intent.putExtra("uid", loginId)
                                        intent.putExtra("paper_id", paperId)
                                        intent.putExtra("is_internal", isInternal)
                                        startActivity(intent)
                                    }
                                    1 -> {
                                        this@ActivityChapterDetailTeacher.alert {
                                        }.show()
                                    }
                                }
                            }
                        }
                    }
                    testAdapter.setOnItemTapListener(testTapListener)

                    findViewById<RecyclerView>(R.id.rv_online_study_test).adapter = testAdapter

                    val subjectiveQuestionAdapter =
                        SubjectiveQuestionAdapter(subjectiveList, appColor)
                    val subjectiveTapListener = object : SubjectiveQuestionAdapter.OnItemTapListener {
                        override fun onPaperClick(paperModel: PaperModel) {
                            super.onPaperClick(paperModel)

                        }

                        override fun onTap(paperId: String, isExamAttempted: Int) {
                            // A value of 0 opens the subjective test screen; any other value opens
                            // the read-only view with the login id.
                            when (isExamAttempted) {
                                0 -> {
                                    val intent = Intent(
                                        this@ActivityChapterDetailTeacher,
                                        ActivitySubjectiveTestTeacher::class.java
                                    )
                                    intent.putExtra("paper_id", paperId)
                                    intent.putExtra("result_view_mode", resultViewMode)
                                    intent.putExtra("is_internal", isInternal)
                                    startActivity(intent)
                                }
                                else -> {
                                    val intent = Intent(
                                        this@ActivityChapterDetailTeacher,
                                        ActivityViewSubjectiveTest::class.java
                                    )
                                    intent.putExtra("uid", loginId)
                                    intent.putExtra("paper_id", paperId)
                                    intent.putExtra("is_internal", isInternal)
                                    startActivity(intent)
                                }
                            }
                        }
                    }

                    subjectiveQuestionAdapter.setOnItemTapListener(subjectiveTapListener)

                    findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).adapter =
                        subjectiveQuestionAdapter

                }

            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            // Both the "subjective" and "ncert" objects must hold an "allquestion" array. The
            // lists are cleared first, so a missing "ncert" leaves subjective filled, ncert empty
            // and the adapter unchanged.
            300 -> try {

                val practiceJSON = JSONObject(response)
                if (practiceJSON.optInt("status") == 1) {
                    subjectivePractice.clear()
                    ncertPractice.clear()

                    val gson = Gson()
                    val subjectivePracticeArray =
                        practiceJSON.getJSONObject("subjective").getJSONArray("allquestion")
                    for (j in 0 until subjectivePracticeArray.length()) {
                        subjectivePractice.add(
                            gson.fromJson(
                                subjectivePracticeArray.getString(j),
                                PracticeModel::class.java
                            )
                        )
                    }

                    val ncertPracticeArray =
                        practiceJSON.getJSONObject("ncert").getJSONArray("allquestion")
                    for (j in 0 until ncertPracticeArray.length()) {
                        ncertPractice.add(
                            gson.fromJson(
                                ncertPracticeArray.getString(j),
                                PracticeModel::class.java
                            )
                        )
                    }

                    // The subjective list is bound whichever source button is selected, and the
                    // checkbox filter is not applied here.
                    val subjectiveQuestionAdapter =
                        PracticeListAdapter(
                            subjectivePractice,
                            appColor
                        )
                    findViewById<RecyclerView>(R.id.rec_subjective_paper).adapter =
                        subjectiveQuestionAdapter
                }

            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    private fun openURIFile(filePathURI: String) {

    }

    /**
     * A URL with a query returns the value of its v parameter, e.g. the query v=abc&t=5 gives
     * "abc". A URL with no query returns its last path segment. Any exception returns whatever id
     * had been found so far.
     */
    private fun extractYoutubeId(url: String): String {
        var query: String?
        var youtubeId = ""
        try {
            query = URL(url).query
            // Example: a path ending in /abc123 gives "abc123".
            if (query == null) return URL(url).path.substringAfterLast("/")
            // If several v parameters appear, the last one wins. A bare "v" with no "=" throws on
            // pair[1], which the catch below absorbs.
            for (param in query.split("&")) {
                val pair = param.split("=")
                if (pair[0] == "v") {
                    youtubeId = pair[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return youtubeId
    }
}
