/*
 * Shows a student's objective and subjective exam papers, pulled from the server, and routes a
 * tapped paper to an exam, a result screen or an alert. onStart calls loadDataFromServer, which
 * sends request 200. Volley answers come back through onLegitResponse or onErrorResponse and are
 * dispatched by request code. For an open paper, launchRequestCheck runs a validation task on an
 * IO coroutine, and parseResponseCheck then starts the exam activity or shows a fee notice. The
 * same dispatcher also handles chapter files (100) and NCERT or subjective practice (300), which
 * checkPermission requests once storage permissions are granted.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.Manifest
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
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
import com.jalrinix.schoolapp.online_study.common_activity.ActivityPdfViewer
import com.jalrinix.schoolapp.online_study.common_activity.ActivityPresentationView
import com.jalrinix.schoolapp.online_study.common_activity.ActivityWebViewKotlin
import com.jalrinix.schoolapp.online_study.contract.ChapterFileModel
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.online_study.contract.PracticeModel
import com.jalrinix.schoolapp.online_study.contract.VideoModel
import com.jalrinix.schoolapp.online_study.test.ActivitySubjectiveTest
import com.jalrinix.schoolapp.online_study.test.ActivityViewSubjectiveTest
import com.jalrinix.schoolapp.utils.GET_EXAM_PAPERS
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyClass
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.youtube_player.ActivityYoutubePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements ResponseCallback so VolleyHandler can hand it every response; the request code passed
 * with each request is what onLegitResponse switches on.
 */
class ActivityExamList : AppCompatActivity(), ResponseCallback {

    /**
     * Theme color read in onCreate; it tints the toolbar, status bar and filter button and is
     * passed to each list adapter.
     */
    private var appColor = 0
    /**
     * Shown while a file download runs and dismissed by the download-complete receiver registered
     * in onCreate.
     */
    internal var progress: ProgressDialog? = null
    internal var uid = ""
    private var chapterId = ""
    private var isNCERTPractice = false
    internal var subjectName = ""
    private var downloadManager: DownloadManager? = null
    /**
     * Chapter file lists filled from the request 100 response and handed to the PDFAdapter
     * instances built there.
     */
    private var keyNoteList: MutableList<ChapterFileModel> = mutableListOf()
    private var keyTermList: MutableList<ChapterFileModel> = mutableListOf()
    private var mindMapList: MutableList<ChapterFileModel> = mutableListOf()
    private var practicalList: MutableList<ChapterFileModel> = mutableListOf()
    /**
     * Folder name used for the media scan when a download completes; set while handling the
     * request 100 response.
     */
    internal var localPath = ""
    /**
     * When set, its second value is the path the download receiver opens in the PDF viewer after a
     * download finishes; the receiver ignores the first value.
     */
    internal var downloadPair: Pair<Boolean, String>? = null
    /**
     * Held so onDestroy can unregister exactly the receiver that onCreate registered; it stays
     * null if registration threw.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Extra minutes of grace taken from the exam-list response and added to each paper's duration
     * when the tap handlers decide whether time has run out.
     */
    internal var timeDelay = 0
    /**
     * Chooses which objective papers survive the 200 response: 1 keeps those matching the
     * attempted predicate, 2 those matching the unattempted predicate, and any other value keeps
     * all of them. It is read when a response arrives, so a change shows only after the next
     * reload. Internal visibility lets other code in the module set it.
     */
    internal var filterIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_test)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // getAppColor is called before any view is tinted, because the toolbar, the status bar and
        // the filter label below all use appColor.
        appColor = this.getAppColor()
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor only exists from Lollipop on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        // Subject Name
        subjectName = "Exam"
        findViewById<TextView>(R.id.app_title).text = subjectName
        findViewById<TextView>(R.id.tv_filter_exam).setBackgroundColor(appColor)
        // A tap on the filter label is handled by a separate listener object that receives this
        // activity.
        findViewById<TextView>(R.id.tv_filter_exam).setOnClickListener(ActivityExamListFilterExamClickListener(this))

        // Progress Dialog
        progress = ProgressDialog(this).apply {
            // Non-cancelable, so it stays up until the download receiver dismisses it.
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading File")
        }

        // Download manager
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Both lists get a vertical LinearLayoutManager here; their adapters are only attached
        // when the exam-list response is parsed.
        findViewById<RecyclerView>(R.id.rv_online_study_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_test).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).layoutManager = LinearLayoutManager(this)

        // Fills the student fields used in the exam-list query. onStart runs after onCreate, so
        // these are loaded before loadDataFromServer builds the URL, and a missing key becomes an
        // empty string.
        getSharedPreferences("login", Context.MODE_PRIVATE).apply {
            studentId = getString("idno", "") ?: ""
            session = getString("session", "") ?: ""
            name = getString("name", "") ?: ""
            className = getString("class", "") ?: ""
            section = getString("section", "") ?: ""
        }

        try {
            // On ACTION_DOWNLOAD_COMPLETE it scans localPath into the media store, closes the
            // progress dialog and, when downloadPair is set, opens its path in ActivityPdfViewer.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    this@ActivityExamList.scanMedia(localPath)

                    // The dialog is dismissed only when it exists and is showing, so a completion
                    // broadcast arriving with no visible dialog does nothing here.
                    if(progress != null && progress!!.isShowing())
                        progress!!.dismiss()

                    downloadPair?.let {
                        this@ActivityExamList.openPDF(it.second)
                    }
                }
            }
            // Registered once in onCreate and removed in onDestroy; a failure is only printed, and
            // then downloadReceiver stays null.
            this.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters only when registration succeeded, since unregistering a receiver that was
        // never registered throws.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button behaves like the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // The filter menu item opens the marks dialog; any other item is left to the default
        // handling by returning false.
        if(item.itemId == R.id.action_filter_active) {
            withMultiChoiceList()
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every onStart refreshes attempted states and results after the student
        // comes back from an exam or result screen.
        this.loadDataFromServer()
    }

    /**
     * These are declared after onCreate but initialized at construction, so onCreate's preference
     * reads overwrite the empty defaults.
     */
    private var className = ""
    private var studentId = ""
    private var session = ""
    private var name = ""
    private var section = ""

    /**
     * Without a connection nothing is sent and no message is shown; the lists keep whatever
     * adapters they already have.
     */
    fun loadDataFromServer() {
        if(this.hasInternet()) {
            // Builds a GET query from the stored class, id, session and section. For example class
            // "8" and session "2023" give "?class=8&uid=…&session=2023&section=…" appended to
            // GET_EXAM_PAPERS.
            val url = GET_EXAM_PAPERS + "?class=${className}&uid=${studentId}&session=${session}&section=${section}"
            VolleyHandler.addRequestWithoutPostParam(
                this, url, 200,1
            )
        }
    }

    /**
     * Every failed request, whatever its code, is logged and ends in the same generic server-error
     * message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Public list that the dialog below does not read; the marks dialog collects its choices in
     * its own local list.
     */
    val selectedList = arrayListOf<String>()
    private fun withMultiChoiceList() {
        // Codes and labels are matched by index, so the listener maps a checked label to the code
        // at the same position (the 4th label "5 Mark" to "5"); both arrays must keep the same
        // order and length.
        val fruitCodeList = arrayOf("1","2","3","5")
        val elements = arrayOf<CharSequence>("1 Mark","2 Mark","3 Mark","5 Mark")

        var selectedFruits = arrayListOf<String>()
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setTitle("Filter by marks")
            // No items start checked; the listener keeps selectedFruits in step with the checked
            // codes.
            setMultiChoiceItems(elements, null, ActivityExamListMarksMultiChoiceListener(selectedFruits, fruitCodeList))
            // On DONE, each practice in subjectivePractice is matched by comparing its quemark
            // string with the chosen codes, for example quemark "2" passes when "2 Mark" is
            // checked.
            setPositiveButton("DONE", DialogInterface.OnClickListener{ _,_ ->
                subjectivePractice.filter {
                    selectedFruits.contains(it.quemark)
                }.toMutableList()
            })
            show()
        }
    }

    private fun checkPermission() {
        // Asks for storage read and write through Dexter. Chapter files and practice questions are
        // requested only after both permissions are granted.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Both requests need a connection; with permissions granted but no internet,
                    // nothing is sent.
                    if (report.areAllPermissionsGranted()) {
                        intent
                        if (hasInternet()) {
                            val onlineStudyClass = getOnlineStudyClass()
                            val subjectId = "4108"
                            val subSubjectId = "4202"
                            // chapterId is stored in the field because the NCERT request below
                            // builds its URL from it.
                            chapterId = "4474"
                            val path =
                                getOnlineStudyServerPath() + "api_new/onlinestudy/api_assignment.php"
                            val map = mutableMapOf<String, String>().apply {
                                put("class", onlineStudyClass)
                                put("subject_id", subjectId)
                                put("sub_subject_id", subSubjectId)
                                put("chapter_id", chapterId)
                            }
                            // POST with request code 100; its response fills the chapter-file
                            // lists and the video list.
                            VolleyHandler.addRequestWithPostParam(this@ActivityExamList, path, 100, map)

                            getSharedPreferences("login", Context.MODE_PRIVATE).apply {
                                uid = getString("idno", "") ?: ""
                            }

                            // GET with request code 300, sent right after the POST; the two
                            // responses can arrive in either order, since each code is handled on
                            // its own.
                            val subjectiveURL = getOnlineStudyServerPath() + "api_new/onlinestudy/api_subjective_ncert.php?chapter_id=${chapterId}"
                            VolleyHandler.addRequestWithoutPostParam(
                                this@ActivityExamList,
                                subjectiveURL,
                                300,1
                            )
                        }

                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // Permanent denial can't be undone from a dialog, so the toast tells the
                        // user where to enable permissions in system settings.
                        this@ActivityExamList.showShortToast("You have rejected permission\n" +
                                "Please turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                    } else {
                        this@ActivityExamList.showShortToast("Unable to proceed without permission")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing a rationale; a null token leaves the
                    // request stalled.
                    if(token!=null)
                        token.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    /**
     * Opens a local or downloaded file in ActivityPdfViewer; the download receiver calls it with
     * the path held in downloadPair.
     */
    private fun openPDF(filePath: String) {
        startActivity(Intent(this, ActivityPdfViewer::class.java).apply {
            putExtra("subject_name", subjectName)
            putExtra("file_path", filePath)
        })
    }

    /**
     * Chapter file taps come here and open the URL in the web view activity instead of the PDF
     * viewer.
     */
    private fun openPDFJava(filePath: String) {
        startActivity(Intent(this, ActivityWebViewKotlin::class.java).apply {
            putExtra("subject_name", subjectName)
            putExtra("file_path", filePath)
        })
    }

    /**
     * Cleared and refilled on each request 300 response; the marks filter reads
     * subjectivePractice.
     */
    private val subjectivePractice: MutableList<PracticeModel> = mutableListOf()
    private val ncertPractice: MutableList<PracticeModel> = mutableListOf()
    /**
     * Dispatches each string response by request code: 200 fills the exam lists, 100 the chapter
     * files and videos, 300 the practice lists. Each branch catches its own parse errors and shows
     * a JSON error, and a status other than 1 is dropped without any message.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")
        when(requestCode) {
            // The exam list is rebuilt from scratch on each response and replaces both adapters.
            200 -> {//Exam List
                try {
                    val json = JSONObject(response)
                    if (json.optInt("status") == 1) {
                        val dueMonth = json.optString("month")
                        // Values kept for the tap listeners below, which capture them: viewresult
                        // 1 allows opening results, and resultsetting picks the text of the
                        // blocking alert.
                        val shouldShowResult = json.optInt("viewresult") == 1
                        val resultSetting = json.optInt("resultsetting")
                        val objectiveArray = json.getJSONArray("objective")
                        // Only "objective" must exist; a missing "subjective" array is treated as
                        // empty, so only the subjective list is left blank.
                        val subjectiveArray = json.optJSONArray("subjective") ?: JSONArray()
                        timeDelay = json.optInt("time_delay")
                        // The time-over check in the tap handlers compares against this server
                        // value instead of the device clock; optLong gives 0 when the key is
                        // missing, and 0 never passes a real deadline.
                        val serverTimeMillis = json.optLong("server_time")

                        val objectivePaperList = mutableListOf<PaperModel>()
                        val subjectivePaperList = mutableListOf<PaperModel>()

                        val gson = Gson()
                        var paper: PaperModel

                        // Unattempted objective papers show only when Active and either have no
                        // live date ("0000-00-00") or go live today at or before the current time;
                        // attempted papers always show.
                        for (i in 0 until objectiveArray.length()) {
                            paper = gson.fromJson(objectiveArray.getString(i), PaperModel::class.java)
                            // Attempted papers skip every check below, so results stay reachable
                            // whatever their status or date.
                            if (paper.isExamAttempted() == 0) {
                                if(paper.getStatus() == "Active") {
                                    // A paper whose date is set but isn't today is left out, as is
                                    // one dated today with time "00:00:00".
                                    if (paper.getLiveDate() != "0000-00-00") {
                                        // Both sides go through SERVER_DATE_FORMAT, so only the
                                        // calendar day is compared. A live date the format can't
                                        // parse throws to the catch below, and then neither list
                                        // gets an adapter.
                                        if (SERVER_DATE_FORMAT.format(Date()) == SERVER_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(paper.getLiveDate()))
                                            && paper.getLiveTime() != "00:00:00"
                                        ) {
                                            val simpleFormat = SimpleDateFormat(
                                                "HH:mm:ss",
                                                Locale.getDefault()
                                            )
                                            // Formatting and parsing again drops the date part, so
                                            // currentTime and liveTime are both times of day on
                                            // the same base date and compare by clock alone.
                                            val currentTime = simpleFormat.parse(
                                                simpleFormat.format(
                                                    Date()
                                                )
                                            )
                                            val liveTime = simpleFormat.parse(paper.getLiveTime())
                                            // At or after the live time the paper is listed. With
                                            // live time 09:30:00 it is shown at 09:45:12 and
                                            // hidden at 09:15:00 until a later reload, such as the
                                            // next onStart.
                                            if (currentTime.after(liveTime) || currentTime == liveTime) {
                                                objectivePaperList.add(paper)
                                            }
                                        }
                                    } else {
                                        objectivePaperList.add(paper)
                                    }
                                }
                            } else {
                                // Attempted papers are added unconditionally so the tap handler
                                // can offer results for them.
                                objectivePaperList.add(paper)
                            }
                        }

                        // Subjective papers follow the same live date and time rule as objective
                        // ones but have no Active check, and the time parser uses Locale.ENGLISH.
                        for (i in 0 until subjectiveArray.length()) {
                            paper = gson.fromJson(
                                subjectiveArray.getString(i),
                                PaperModel::class.java
                            )
                            if (paper.isExamAttempted() == 0) {
                                if (paper.getLiveDate() != "0000-00-00") {
                                    if (SERVER_DATE_FORMAT.format(Date()) == SERVER_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(paper.getLiveDate()))
                                        && paper.getLiveTime() != "00:00:00") {
                                        val simpleFormat = SimpleDateFormat(
                                            "HH:mm:ss",
                                            Locale.ENGLISH
                                        )
                                        val currentTime = simpleFormat.parse(
                                            simpleFormat.format(
                                                Date()
                                            )
                                        )
                                        val liveTime = simpleFormat.parse(paper.getLiveTime())
                                        if (currentTime.after(liveTime) || currentTime == liveTime) {
                                            subjectivePaperList.add(paper)
                                        }
                                    }
                                } else {
                                    subjectivePaperList.add(paper)
                                }
                            } else {
                                subjectivePaperList.add(paper)
                            }
                        }

                        // Read once per response and captured by both tap listeners, which pass it
                        // to the result screens; it can be null, since getString's result isn't
                        // defaulted here.
                        val uid = getSharedPreferences("login", Context.MODE_PRIVATE).getString("idno", "")

                        // An unattempted paper with time left goes to the fee and eligibility
                        // check; an attempted one opens the result or an alert, depending on
                        // viewresult.
                        val listener = object : TestListAdapter.OnItemTapListener {
                            override fun onPaperClick(paperModel: PaperModel) {
                                if (paperModel.isExamAttempted() == 0) {
                                    var hasTimeRemaining = true
                                    // The deadline is live date and time plus the paper duration
                                    // plus timeDelay, all in minutes. Live 10:00 with time "30"
                                    // and delay 5 ends at 10:35, so a server time of 10:36 shows
                                    // the time-over alert.
                                    if (paperModel.getLiveDate() != "0000-00-00") {
                                        //Server Time
                                        val liveTimeMillis = SERVER_DATE_TIME_FORMAT.parse("${paperModel.getLiveDate()} ${paperModel.getLiveTime()}").time + (Integer.parseInt(paperModel.getTime())*60*1000) + (timeDelay*60*1000)
                                        // Papers with no live date never run out of time here.
                                        if (serverTimeMillis > liveTimeMillis) {
                                            hasTimeRemaining = false
                                        }
                                    }
                                    if (hasTimeRemaining) {
                                        // Exam type 1 marks an objective paper, and the viewresult
                                        // flag goes with it so the exam screen gets res_flag.
                                        launchRequestCheck(1, paperModel.getPid(), shouldShowResult)
                                    } else {
                                        alert(ActivityExamListObjectivePaperTimeOverAlert).show()
                                    }
                                } else {
                                    // Objective results open ActivityExamResult with the stored
                                    // uid and the paper id.
                                    if (shouldShowResult) {
                                        // Show Result
                                        val i = Intent(
                                            this@ActivityExamList,
                                            ActivityExamResult::class.java
                                        )
                                        i.putExtra("uid", uid)
                                        i.putExtra("paper_id", paperModel.getPid())
                                        startActivity(i)
                                    } else {
                                        // Results aren't viewable yet, so the alert's text depends
                                        // on resultsetting and, for fees, on the due month.
                                        this@ActivityExamList.showAlert(dueMonth, resultSetting)
                                    }
                                }
                            }

                            override fun onTap(paperId: String, examAttempted: Int){

                            }
                        }

                        // Applied after the list is built and before the adapter sees it, so the
                        // filter affects only the objective list.
                        when(filterIndex) {
                            1 -> {
                                objectivePaperList.retainAll(ActivityExamListAttemptedPaperPredicate)
                            }
                            2 -> {
                                objectivePaperList.retainAll(ActivityExamListUnattemptedPaperPredicate)
                            }
                        }

                        // A new adapter on each response replaces the old one, so updated attempt
                        // states reach the screen.
                        val examTestAdapter = TestListAdapter(objectivePaperList, appColor).apply {
                            setOnItemTapListener(listener)
                        }
                        findViewById<RecyclerView>(R.id.rv_online_study_test).adapter = examTestAdapter

                        // Same deadline rule as the objective listener; the differences are the
                        // exam type, the result screen and the extras it passes.
                        val subjectiveListener = object : SubjectiveQuestionAdapter.OnItemTapListener {
                            override fun onPaperClick(paperModel: PaperModel) {
                                if (paperModel.isExamAttempted() == 0) {
                                    var hasTimeRemaining = true
                                    if (paperModel.getLiveDate() != "0000-00-00") {
                                        //Server Time
                                        val liveTimeMillis = SERVER_DATE_TIME_FORMAT.parse("${paperModel.getLiveDate()} ${paperModel.getLiveTime()}").time + (Integer.parseInt(paperModel.getTime())*60*1000) + (timeDelay*60*1000)
                                        if (serverTimeMillis > liveTimeMillis) {
                                            hasTimeRemaining = false
                                        }
                                    }
                                    if (hasTimeRemaining)
                                        // Exam type 2 marks a subjective paper, and the result
                                        // flag is always false for it.
                                        launchRequestCheck(2, paperModel.getPid(), false)
                                    else
                                        alert(ActivityExamListSubjectivePaperTimeOverAlert).show()
                                } else {
                                    // Subjective results open the view-only subjective screen
                                    // flagged as internal.
                                    if (shouldShowResult) {
                                        // Show Result
                                        val i = Intent(this@ActivityExamList, ActivityViewSubjectiveTest::class.java)
                                        i.putExtra("uid", uid)
                                        i.putExtra("paper_id", paperModel.getPid())
                                        i.putExtra("is_internal", true)
                                        startActivity(i)
                                    } else {
                                        this@ActivityExamList.showAlert(dueMonth, resultSetting)
                                    }
                                }
                            }

                            override fun onTap(paperId: String, examAttempted: Int) {

                            }
                        }

                        val subjectiveQuestionAdapter = SubjectiveQuestionAdapter(subjectivePaperList, appColor).apply {
                            setOnItemTapListener(subjectiveListener)
                        }

                        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).adapter = subjectiveQuestionAdapter

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            // Chapter material: each of the four file arrays is required, and a missing one throws
            // to the catch, so nothing from this response is kept.
            100 -> {//Chapter Notes
                try {
                    val json = JSONObject(response)

                    // The four lists are only appended to here, so each status-1 response adds its
                    // files after those from earlier ones.
                    if(json.optInt("status") == 1) {
                        val keyTermArray = json.getJSONArray("key_terms")
                        val mindMapArray = json.getJSONArray("mind_map")
                        val keyNoteArray = json.getJSONArray("key_notes")
                        val practicalArray = json.getJSONArray("practical")

                        for(i in 0 until keyTermArray.length()) {
                            keyTermList.add(ChapterFileModel(
                                "https://" + keyTermArray.getJSONObject(i).getString("file_path"),
                                keyTermArray.getJSONObject(i).getString("file_type"),
                                keyTermArray.getJSONObject(i).getString("description")
                            ))
                        }
                        for(i in 0 until mindMapArray.length()) {
                            mindMapList.add(ChapterFileModel(
                                "https://" + mindMapArray.getJSONObject(i).getString("file_path"),
                                mindMapArray.getJSONObject(i).getString("file_type"),
                                mindMapArray.getJSONObject(i).getString("description")
                            ))
                        }
                        for(i in 0 until keyNoteArray.length()) {
                            keyNoteList.add(ChapterFileModel(
                                "https://" + keyNoteArray.getJSONObject(i).getString("file_path"),
                                keyNoteArray.getJSONObject(i).getString("file_type"),
                                keyNoteArray.getJSONObject(i).getString("description")
                            ))
                        }
                        for(i in 0 until practicalArray.length()) {
                            practicalList.add(ChapterFileModel(
                                "https://" + practicalArray.getJSONObject(i).getString("file_path"),
                                practicalArray.getJSONObject(i).getString("file_type"),
                                practicalArray.getJSONObject(i).getString("description")
                            ))
                        }

                        // Folder under public external storage named after the app name with all
                        // whitespace removed, plus "/OnlineStudy"; an app name "My School" gives
                        // "MySchool/OnlineStudy".
                        val path = Environment.getExternalStoragePublicDirectory(
                            "${resources.getString(R.string.app_name).replace("\\s".toRegex(), "")}/OnlineStudy").absolutePath

                        localPath = path

                        // One listener is shared by all four file adapters: single files open in
                        // the web view, and image sets open in the presentation viewer.
                        val extListener = object : PDFAdapter.OnItemTapListener {
                            override fun onTap(videoURL: String) {
                                openPDFJava(videoURL)
                            }

                            override fun onImageTap(arrayList: List<String>) {
                                val i = Intent(
                                    this@ActivityExamList,
                                    ActivityPresentationView::class.java
                                )
                                i.putExtra("is_base_url_added", true)
                                i.putStringArrayListExtra("img_list", ArrayList(arrayList))
                                i.putExtra("subject_name", subjectName)
                                startActivity(i)
                            }
                        }

                        // The first argument numbers the category (1 mind map, 2 key notes, 3
                        // practical, 4 key terms); how the adapter uses it isn't decided in this
                        // class.
                        val pdfAdapter = PDFAdapter(1, mindMapList).apply {
                            setOnItemTapListener(extListener)
                        }
                        val keyNoteAdapter = PDFAdapter(2, keyNoteList).apply {
                            setOnItemTapListener(extListener)
                        }
                        val practicalAdapter = PDFAdapter(3, practicalList).apply {
                            setOnItemTapListener(extListener)
                        }
                        val keyTermsAdapter = PDFAdapter(4, keyTermList).apply {
                            setOnItemTapListener(extListener)
                        }

                        // Video List
                        val videoArray = json.getJSONArray("videos")
                        val videoList = mutableListOf<VideoModel>()


                        for(i in 0 until videoArray.length()) {
                            if(videoArray.getJSONObject(i).getString("file_type").equals("youtube_link", true)) {
                                videoList.add(VideoModel(videoArray.getJSONObject(i).getString("file_path"),
                                    videoArray.getJSONObject(i).getString("file_type"),
                                    videoArray.getJSONObject(i).getString("description"))
                                )
                            } else {
                                videoList.add(VideoModel("https://" + videoArray.getJSONObject(i).getString("file_path"),
                                    videoArray.getJSONObject(i).getString("file_type"),
                                    videoArray.getJSONObject(i).getString("description"))
                                )
                            }

                        }

                        val videoAdapter = VideoAdapter(this, videoList).apply {
                            setOnItemTapListener(object : VideoAdapter.OnItemTapListener {
                                override fun onTap(videoURL: VideoModel) {
                                    // The type match ignores case, the same as when the list was
                                    // built, so "YouTube_Link" also counts as a YouTube entry.
                                    if(videoURL.getFileType().equals("youtube_link", true)) {
                                        // Youtube link
                                        showLog("VDO->${videoURL.getFileURL()}")

                                        val i = Intent(
                                            this@ActivityExamList,
                                            ActivityYoutubePlayer::class.java
                                        )
                                        // Only the extracted id is passed; if extraction fails the
                                        // player gets an empty string.
                                        i.putExtra("video_id", extractYoutubeId(videoURL.getFileURL()))
                                        startActivity(i)
                                    } else {
                                        // Direct Video
                                        startActivity(Intent(this@ActivityExamList, ActivityExoPlayer::class.java).apply {
                                            putExtra("video_url", videoURL.getFileURL())
                                        })
                                    }
                                }
                            })
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            // Practice questions for the chapter set by checkPermission.
            300 -> {// NCERT Subjective

                try {
                    val jsonResponse = JSONObject(response)
                    // Both lists are cleared before refilling so a repeated response doesn't
                    // duplicate entries; a missing "subjective" or "ncert" object throws after the
                    // clear, leaving the lists partly filled.
                    if (jsonResponse.optInt("status") == 1) {
                        // Subjective Questions
                        subjectivePractice.clear()
                        ncertPractice.clear()

                        val gson = Gson()
                        var practice: PracticeModel

                        // Each question is parsed with Gson into PracticeModel; the marks filter
                        // reads the quemark field.
                        val subjectiveArray =
                            jsonResponse.getJSONObject("subjective").getJSONArray("allquestion")
                        for (i in 0 until subjectiveArray.length()) {
                            practice = gson.fromJson(
                                subjectiveArray.getString(i),
                                PracticeModel::class.java
                            )
                            subjectivePractice.add(practice)
                        }

                        // NCERT Questions
                        val ncertArray =
                            jsonResponse.getJSONObject("ncert").getJSONArray("allquestion")
                        for (i in 0 until ncertArray.length()) {
                            practice = gson.fromJson(
                                ncertArray.getString(i),
                                PracticeModel::class.java
                            )
                            ncertPractice.add(practice)
                        }

                        val subjectiveQuestionAdapter =
                            PracticeListAdapter(subjectivePractice, appColor)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    // Returns the value of the "v" query parameter, or an empty string
    private fun extractYoutubeId(url: String): String {
        // Starts empty, so an unparseable URL or a link without a "v" parameter returns "".
        var videoId = ""
        try {
            // URL throws for a malformed link, and the catch then keeps the empty id.
            val query = URL(url).query
            if (query == null) return URL(url).path.substringAfterLast("/")
            // Every pair is scanned and a later "v" overwrites an earlier one. A pair without "="
            // throws on param[1], which ends the scan and returns what was found before it.
            for(strList in query.split("&")) {
                val param = strList.split("=")
                // The name match is case-sensitive, so "V=" is ignored.
                if(param[0].equals("v", false)) {
                    videoId = param[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoId
    }

    /**
     * Explains why a result can't be opened. Title and content live in AtomicReference holders
     * that are passed to the alert builder object.
     */
    private fun showAlert(dueMonth: String, resultSetting: Int) {
        val title = AtomicReference<String?>("")
        val content = AtomicReference<String?>("")
        // resultsetting 2 or 3 shows a fee notice naming the due month, and 4 or 5 says the result
        // is awaited; any other value leaves both texts empty.
        when(resultSetting) {
            2,3 -> {
                title.set("Pending Fee Notice")
                content.set("Dear $name,\nPlease clear you dues till $dueMonth to view result")
            }
            4, 5 -> {
                title.set("Result Awaited")
                content.set("Result is not available now")
            }
        }
        // The alert is built from the shared holders, so it shows whatever the when block stored.
        alert(ActivityExamListResultSettingAlert(title, content)).show()
    }

    /**
     * Gated on hasInternetWithAlert, so offline the user is told and no check runs.
     */
    private fun launchRequestCheck(examType: Int, paperId: String, resFlag: Boolean) {
        if (hasInternetWithAlert()) {
            // Student details are read again from preferences instead of the fields, so this uses
            // the stored values at tap time.
            val sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE)
            val className = sharedPreferences.getString("class", "") ?: ""
            val sectionName = sharedPreferences.getString("section", "") ?: ""
            val uid = sharedPreferences.getString("idno", "") ?: ""
            val session = sharedPreferences.getString("session", "") ?: ""
            // The validation task runs on Dispatchers.IO in a new scope that this activity's
            // lifecycle does not cancel.
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityExamListValidateExamTask(
                    this@ActivityExamList,
                    className,
                    sectionName,
                    uid,
                    session,
                    examType,
                    paperId,
                    resFlag
                )
            )

        }
    }

    /**
     * Public so code outside this class can hand back the check result. Exam type 1 opens
     * ActivityExamHandler with res_flag, type 2 opens ActivitySubjectiveTest in attempt mode, and
     * any other type does nothing.
     */
    fun parseResponseCheck(response: JSONObject, examType: Int, paperId: String, shouldShowResult: Boolean) {
        showLog("parseResponseCheck->$response")
        try {
            // Both keys default to 1 when missing, so the exam opens only when the response
            // explicitly carries status 0 and due 0; anything else shows the fee notice.
            if (response.optInt("status", 1) == 0
                && response.optInt("due", 1) == 0
            ) {
                // Matches the exam types sent by the tap listeners: 1 from the objective list and
                // 2 from the subjective list.
                when(examType) {
                    1 -> { // Objective
                        startActivity(Intent(this@ActivityExamList, ActivityExamHandler::class.java).apply {
                            putExtra("paper_id", paperId)
                            putExtra("res_flag", shouldShowResult)
                        })
                    }
                    2 -> { // Subjective

                        startActivity(Intent(this@ActivityExamList, ActivitySubjectiveTest::class.java).apply {
                            putExtra("paper_id", paperId)
                            putExtra("result_view_mode", 0)
                            putExtra("is_internal", true)
                        })
                    }
                    else -> {}
                }

            } else {
                // The whole response goes to the alert builder, which takes its message from it.
                alert(ActivityExamListPendingFeeNoticeAlert(response)).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }
}
