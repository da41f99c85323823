/*
 * Shows one chapter's online tests and study material for a subject. It loads chapter study files,
 * test papers and practice questions from the online-study server, then lets the student start a
 * test, view a result or open material. onCreate sets up the views and calls checkPermission,
 * which stores chapterId and uid and sends requests 100 (chapter files) and 300 (practice
 * questions); onStart then sends 200 (paper list) and 1500 using those stored ids. The String
 * reply overload branches on request code, the JSONObject overload sets pdfViewMode and
 * resultViewMode that later taps read, and tapping an unattempted paper goes through
 * launchRequestCheck, a background validation task and parseResponseCheck before a test screen
 * opens.
 */
package com.jalrinix.schoolapp.online_study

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
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest
import com.jalrinix.schoolapp.online_study.test.ActivitySubjectiveTest
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import com.jalrinix.schoolapp.online_study.test.ActivityViewSubjectiveTest
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyClass
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.youtube_player.ActivityYoutubePlayer
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback, whose onLegitResponse overloads and onErrorResponse handle server
 * replies; the fields below carry state between those callbacks and the tap listeners built inside
 * them.
 */
class ActivityOnlineTest : AppCompatActivity(), ResponseCallback {

    /**
     * Theme colour from getAppColor, set in onCreate and reused for the toolbar, status bar,
     * filter button and both test list adapters.
     */
    private var appColor = 0
    private var downloadManager: DownloadManager? = null
    /**
     * When non-null, its second value is the path the download-complete receiver opens in
     * ActivityPdfViewer.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    /**
     * Kept only so onDestroy can unregister the receiver; it stays null if registration in
     * onCreate threw, and then nothing is unregistered.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Selects which objective papers the 200 reply keeps: 1 keeps attempted papers, 2 keeps
     * unattempted ones, and any other value keeps all. It is read only when that reply arrives, so
     * a change takes effect on the next paper-list load.
     */
    internal var filterIndex = 0
    /**
     * Taken from the is_internal extra; it picks the server path for every request URL here and is
     * passed on to the test and result screens.
     */
    internal var isInternal = false
    private var isNCERTPractice = false
    /**
     * Set from data.status-info.pdf_view_mode in the JSONObject reply. With 1, a study-file tap
     * downloads the file. Any other value, including the default 0 before that reply arrives,
     * opens the file in ActivityWebViewKotlin.
     */
    private var pdfViewMode = 0
    /**
     * Indeterminate, non-cancelable dialog; the only dismissal in this class is in the
     * download-complete receiver.
     */
    private var progress: ProgressDialog? = null
    /**
     * Set from data.status-info.result_view_mode. For an attempted paper, 0 opens its result
     * screen, 1 shows a not-available alert, and any other value makes the tap do nothing. It is
     * also forwarded to the test screens.
     */
    private var resultViewMode = 0
    /**
     * Minutes of grace added after a paper's own duration when deciding whether a test can still
     * be started. It is read from time_delay in the 200 reply and is 0 if that key is absent.
     */
    private var timeDelay = 0
    /**
     * Login id from the idno preference, filled in checkPermission during onCreate so it is set
     * before onStart builds the paper-list URL.
     */
    internal var uid = ""
    /**
     * Chapter id from the chapter_id extra, also set in checkPermission. Both the paper-list and
     * practice-question URLs embed it, so it must be set before those requests are built.
     */
    internal var chapterId = ""
    /**
     * Title shown in the toolbar and passed as the subject_name extra to every viewer screen
     * opened from here.
     */
    private var subjectName = ""
    private var keyNoteList: MutableList<ChapterFileModel> = ArrayList()
    private var keyTermList: MutableList<ChapterFileModel> = ArrayList()
    private var mindMapList: MutableList<ChapterFileModel> = ArrayList()
    private var practicalList: MutableList<ChapterFileModel> = ArrayList()
    /**
     * Public external storage folder for downloads, set when the 100 reply arrives; the download
     * receiver rescans it, and it stays empty until then.
     */
    private var localPath = ""

    /**
     * Replaced rather than appended on each 300 reply: it is cleared and refilled from
     * subjective.allquestion. The marks filter dialog selects from this list.
     */
    private val subjectivePractice: MutableList<PracticeModel> = arrayListOf()
    /**
     * Cleared and refilled from ncert.allquestion on each 300 reply with status 1, in the same
     * pass as subjectivePractice.
     */
    private val ncertPractice: MutableList<PracticeModel> = arrayListOf()

    /**
     * JSONArray replies get no handling beyond the ResponseCallback default.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Sets up the toolbar colour, title, both test lists and the loading dialog. It then calls
     * checkPermission to send the first requests and registers a receiver for finished downloads.
     * Missing string extras fall back to empty strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_test)
        val toolbar: Toolbar = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor is available only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        subjectName = intent.getStringExtra("subject_name") ?: ""
        findViewById<TextView>(R.id.app_title).text = subjectName

        isInternal = intent.getBooleanExtra("is_internal", false)

        findViewById<TextView>(R.id.tv_filter_exam).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_filter_exam).setOnClickListener { withMultiChoiceList() }

        progress = ProgressDialog(this@ActivityOnlineTest)
        with(progress!!) {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading File")
        }

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Both test lists use a vertical LinearLayoutManager. Their adapters are attached only
        // when the paper-list reply arrives, so both lists stay empty until then.
        findViewById<RecyclerView>(R.id.rv_online_study_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_test).layoutManager = LinearLayoutManager(this@ActivityOnlineTest)

        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).layoutManager = LinearLayoutManager(this@ActivityOnlineTest)

        // Must run before onStart's loadDataFromServer, because it sets the chapterId and uid that
        // the paper-list URL embeds.
        checkPermission()

        try {
            // Does not check which download finished. On each ACTION_DOWNLOAD_COMPLETE it
            // receives, it rescans localPath, hides the progress dialog if it is showing, and
            // opens the PDF named by downloadPair when that pair is set.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    this@ActivityOnlineTest.scanMedia(localPath)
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
            // Registration sits inside try, so a failure is only logged. downloadReceiver is
            // assigned after registration succeeds, which keeps onDestroy from unregistering a
            // receiver that was never registered.
            this@ActivityOnlineTest.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the receiver does not outlive the activity.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Home acts as back and the filter action opens the marks dialog. Other items return false
     * without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == R.id.action_filter_active -> {
                withMultiChoiceList()
                return true
            }
        }
        return false
    }

    /**
     * Runs on every start, including the return from a test screen, so the paper list and each
     * paper's attempted status are reloaded each time.
     */
    override fun onStart() {
        super.onStart()
        loadDataFromServer()
    }

    /**
     * Sends the paper-list request (code 200) and the APP_INFO_API request (code 1500). Without
     * internet it returns silently, so the lists keep their last content. The URL uses chapterId
     * and uid, which are empty strings if checkPermission returned early.
     */
    internal fun loadDataFromServer() {
        if (!hasInternet(this@ActivityOnlineTest)) {
            return
        }

        val url = getOnlineStudyServerPath(this@ActivityOnlineTest, isInternal) + "api_new/onlinestudy/api_get_papers.php?chapter_id=" + chapterId + "&uid=" + uid
        VolleyHandler.addRequestWithoutPostParam(this@ActivityOnlineTest, url, 200, 1)
        VolleyHandler.addRequestWithoutPostParam(this@ActivityOnlineTest, APP_INFO_API, 1500, 2)
    }

    /**
     * Every failed request, whatever its code, is logged and reported with the same generic server
     * error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this@ActivityOnlineTest, error)
        showServerError(this@ActivityOnlineTest)
    }

    /**
     * Shows a multi-choice dialog of the mark values 1, 2, 3 and 5. The selection starts empty
     * each time, and DONE computes the subjective practice questions whose quemark matches a
     * checked value.
     */
    private fun withMultiChoiceList() {

        val marks = arrayOf("1", "2", "3", "5")
        val entries = arrayOf(marks[0] + " Mark", marks[1] + " Mark", marks[2] + " Mark", marks[3] + " Mark")
        // Holds mark strings, not labels: checking "1 Mark" adds "1". The contains check makes
        // unchecking an item that is not present a no-op.
        val filter = ArrayList<String>()

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Filter by marks")
        builder.setMultiChoiceItems(entries, null) { _, index, isChecked ->
            if (isChecked) {
                filter.add(marks[index])
            } else if(filter.contains(marks[index])) {
                filter.remove(marks[index])
            }
        }
        builder.setPositiveButton("DONE", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // Compares quemark to the checked mark strings exactly; with nothing checked, the
                // result is empty.
                val arrayList: List<PracticeModel> = subjectivePractice.filter {
                    filter.contains(it.quemark)
                }.toMutableList()

            }
        })
        builder.show()
    }

    /**
     * Handles JSON object replies whatever the request code. When status is 1 it copies
     * pdf_view_mode and result_view_mode from data.status-info. Missing keys give 0 through
     * optInt, while a missing data or status-info object throws and shows the JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@ActivityOnlineTest, response)
        try {
            with(response) {
                if (optInt("status") == 1) {
                    val statusInfo = getJSONObject("data").getJSONObject("status-info")
                    pdfViewMode = statusInfo.optInt("pdf_view_mode")
                    resultViewMode = statusInfo.optInt("result_view_mode")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityOnlineTest)
        }

    }

    /**
     * Reads the subject, sub-subject and chapter ids from the intent and posts them with the
     * stored class to the assignment endpoint as request 100. It then stores uid from the login
     * preferences and requests the practice question list as 300. Without internet it returns
     * before setting chapterId and uid.
     */
    private fun checkPermission() {
        val intent = intent
        if (!hasInternet(this@ActivityOnlineTest)) {
            return
        }
        val subjectClass = getOnlineStudyClass(this@ActivityOnlineTest)
        val subjectID = intent.getStringExtra("subject_id") ?: ""
        val subjectSubjectID = intent.getStringExtra("sub_subject_id") ?: ""
        chapterId = intent.getStringExtra("chapter_id") ?: ""
        val url = getOnlineStudyServerPath(this@ActivityOnlineTest, isInternal) + "api_new/onlinestudy/api_assignment.php"
        val params = mutableMapOf("class" to subjectClass,
            "subject_id" to subjectID,
            "sub_subject_id" to subjectSubjectID,
            "chapter_id" to chapterId)
        VolleyHandler.addRequestWithPostParam(this@ActivityOnlineTest, url, 100, params)

        // An absent idno preference gives an empty string, which then goes into the paper-list
        // URL.
        uid = getSharedPreferences("login", Context.MODE_PRIVATE).getString("idno", "") ?: ""

        val ncertURL = getOnlineStudyServerPath(this@ActivityOnlineTest, isInternal) + "api_new/onlinestudy/api_subjective_ncert.php?chapter_id=" + chapterId
        VolleyHandler.addRequestWithoutPostParam(this@ActivityOnlineTest, ncertURL, 300, 1)
    }

    /**
     * Opens a path in ActivityPdfViewer; it is called from the download-complete receiver.
     */
    private fun openPDF(pdfURI: String) {
        val intent = Intent(this@ActivityOnlineTest, ActivityPdfViewer::class.java)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("file_path", pdfURI)
        startActivity(intent)
    }

    /**
     * Opens the path in ActivityWebViewKotlin; study-file taps use this when pdfViewMode is not 1.
     */
    private fun openPDFJava(pdfURI: String) {
        val intent = Intent(this@ActivityOnlineTest, ActivityWebViewKotlin::class.java)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("file_path", pdfURI)
        startActivity(intent)
    }

    /**
     * Handles raw string replies by request code: 100 builds chapter study files and videos, 200
     * builds the objective and subjective paper lists, and 300 fills the practice lists. Any parse
     * failure in any branch lands in the single catch and shows the JSON error, leaving items
     * appended before the failure in place.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")
        try {
            when (requestCode) {
                100 -> {

                    val resJsonObject = JSONObject(response)
                    if (resJsonObject.optInt("status") == 1) {
                        // getJSONArray throws if any of these four arrays is missing, so a reply
                        // lacking one skips all file and video handling.
                        val keyTerms: JSONArray = resJsonObject.getJSONArray("key_terms")
                        val mindMap: JSONArray = resJsonObject.getJSONArray("mind_map")
                        val keyNotes: JSONArray = resJsonObject.getJSONArray("key_notes")
                        val practical: JSONArray = resJsonObject.getJSONArray("practical")

                        for (i in 0 until keyTerms.length()) {
                            keyTermList.add(ChapterFileModel(
                                "http://" + keyTerms.getJSONObject(i).getString("file_path"),
                                keyTerms.getJSONObject(i).getString("file_type"),
                                keyTerms.getJSONObject(i).getString("description")))
                        }
                        for (i in 0 until mindMap.length()) {
                            mindMapList.add(ChapterFileModel(
                                "http://" + mindMap.getJSONObject(i).getString("file_path"),
                                mindMap.getJSONObject(i).getString("file_type"),
                                mindMap.getJSONObject(i).getString("description")))
                        }
                        for (i in 0 until keyNotes.length()) {
                            keyNoteList.add(ChapterFileModel(
                                "http://" + keyNotes.getJSONObject(i).getString("file_path"),
                                keyNotes.getJSONObject(i).getString("file_type"),
                                keyNotes.getJSONObject(i).getString("description")))
                        }
                        for (i in 0 until practical.length()) {
                            practicalList.add(ChapterFileModel(
                                "http://" + practical.getJSONObject(i).getString("file_path"),
                                practical.getJSONObject(i).getString("file_type"),
                                practical.getJSONObject(i).getString("description")))
                        }

                        // The folder name is the app name with all whitespace removed plus
                        // /OnlineStudy; for example, an app name "A B" gives AB/OnlineStudy.
                        val dir = Environment.getExternalStoragePublicDirectory(getString(R.string.app_name).replace("\\s".toRegex(), "") + "/OnlineStudy")
                        localPath = dir.absolutePath

                        // Shared by the four PDFAdapter instances below. A file tap either
                        // downloads the file (pdfViewMode 1) or opens it in the web view. An image
                        // tap opens the image list in ActivityPresentationView with
                        // is_base_url_added set to true.
                        val itemTapListener = object : PDFAdapter.OnItemTapListener {
                            override fun onTap(videoURL: String) {
                                if(pdfViewMode == 1) {
                                    downloadFile(this@ActivityOnlineTest, videoURL)
                                } else {
                                    openPDFJava(videoURL)
                                }
                            }

                            override fun onImageTap(imageList: List<String>) {
                                val intent = Intent(this@ActivityOnlineTest, ActivityPresentationView::class.java)
                                intent.putExtra("is_base_url_added", true)
                                intent.putStringArrayListExtra("img_list", ArrayList(imageList))
                                intent.putExtra("subject_name", subjectName)
                                startActivity(intent)
                            }
                        }

                        // Type codes 1 to 4 pair with mind map, key notes, practical and key
                        // terms, in that order.
                        PDFAdapter(1, mindMapList).setOnItemTapListener(itemTapListener)
                        PDFAdapter(2, keyNoteList).setOnItemTapListener(itemTapListener)
                        PDFAdapter(3, practicalList).setOnItemTapListener(itemTapListener)
                        PDFAdapter(4, keyTermList).setOnItemTapListener(itemTapListener)

                        // videos is read after the file lists, so a missing videos array throws
                        // only after those lists are already filled.
                        val videos: JSONArray = resJsonObject.getJSONArray("videos")
                        val videoArrayList = ArrayList<VideoModel>()

                        for (i in 0 until videos.length()) {
                            if (videos.getJSONObject(i).getString("file_type").equals("youtube_link", ignoreCase = true)) {
                                videoArrayList.add(
                                    VideoModel(
                                        videos.getJSONObject(i).getString("file_path"),
                                        videos.getJSONObject(i).getString("file_type"),
                                        videos.getJSONObject(i).getString("description")))
                            } else {
                                videoArrayList.add(
                                    VideoModel("http://" + videos.getJSONObject(i).getString("file_path"),
                                        videos.getJSONObject(i).getString("file_type"),
                                        videos.getJSONObject(i).getString("description")))
                            }
                        }

                        val adapter = VideoAdapter(this@ActivityOnlineTest, videoArrayList)
                        adapter.setOnItemTapListener(object : VideoAdapter.OnItemTapListener {
                            // Chooses the player by file type: YouTube links go to
                            // ActivityYoutubePlayer with the extracted id, and everything else
                            // passes its URL to ActivityExoPlayer.
                            override fun onTap(videoURL: VideoModel) {
                                if (videoURL.fileType.equals("youtube_link", ignoreCase = true)) {
                                    showLog(this@ActivityOnlineTest, "VDO->" + videoURL.fileURL)
                                    val yIntent = Intent(this@ActivityOnlineTest, ActivityYoutubePlayer::class.java)
                                    yIntent.putExtra("video_id", extractYoutubeId(videoURL.fileURL))
                                    startActivity(yIntent)
                                } else {
                                    val intent = Intent(this@ActivityOnlineTest, ActivityExoPlayer::class.java)
                                    intent.putExtra("video_url", videoURL.fileURL)
                                    startActivity(intent)
                                }
                            }
                        })
                    }
                }
                //paper-list
                200 -> {
                    val rootObject = JSONObject(response)
                    if (rootObject.optInt("status") == 1) {
                        val objective: JSONArray = rootObject.getJSONArray("objective")
                        val subjective: JSONArray = rootObject.getJSONArray("subjective")
                        // time_delay and server_time default to 0 when absent. server_time is
                        // captured once here and read later by the tap listeners, so test-time
                        // checks compare against the server time of the last list load, not the
                        // device clock.
                        timeDelay = rootObject.optInt("time_delay")
                        val serverTimeInMillis = rootObject.optLong("server_time")
                        val objectivePaperList: MutableList<PaperModel> = ArrayList()
                        val gson = Gson()

                        // An objective paper is listed when it is already attempted. Otherwise it
                        // must be Active and either have liveDate "0000-00-00" or be live today
                        // with a non-zero live time that has been reached. For example, live time
                        // 09:00:00 today is shown at 09:15 but not at 08:45, and an unattempted
                        // paper dated another day is hidden.
                        for (i in 0 until objective.length()) {
                            val model = gson.fromJson(objective.getString(i), PaperModel::class.java)
                            if (model.isExamAttempted() == 0) {
                                if (model.status == "Active") {
                                    if (model.liveDate != "0000-00-00") {
                                        // Both sides are formatted with SERVER_DATE_FORMAT, so
                                        // only the calendar day is compared. parse throws on a
                                        // malformed liveDate, which aborts the whole reply.
                                        if (SERVER_DATE_FORMAT.format(Date()) == SERVER_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(model.liveDate)) &&
                                            model.liveTime != "00:00:00") {
                                            // Formatting and then parsing the current time drops
                                            // the date. This leaves a time of day on the same base
                                            // day as the parsed liveTime, so after-or-equal
                                            // compares clock times only.
                                            val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                                            val currentTime = sdf.parse(sdf.format(Date()))
                                            val liveDate = sdf.parse(model.liveTime)
                                            if (currentTime.after(liveDate) || currentTime == liveDate) {
                                                objectivePaperList.add(model)
                                            }
                                        }
                                    } else {
                                        objectivePaperList.add(model)
                                    }
                                }
                            } else {
                                objectivePaperList.add(model)
                            }
                        }

                        // Subjective papers follow the same date and time rules as objective ones,
                        // but without the Active status check.
                        val subjectivePaperList: MutableList<PaperModel> = ArrayList()
                        for (i in 0 until subjective.length()) {
                            val model = gson.fromJson(subjective.getString(i), PaperModel::class.java)
                            if (model.isExamAttempted() == 0) {
                                if (model.liveDate != "0000-00-00") {
                                    if (SERVER_DATE_FORMAT.format(Date()) == SERVER_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(model.liveDate)) &&
                                        model.liveTime != "00:00:00"
                                    ) {
                                        val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                                        val currentTime = sdf.parse(sdf.format(Date()))
                                        val liveDate = sdf.parse(model.liveTime)
                                        if (currentTime.after(liveDate) || currentTime == liveDate) {
                                            subjectivePaperList.add(model)
                                        }
                                    }
                                } else {
                                    subjectivePaperList.add(model)
                                }
                            } else {
                                subjectivePaperList.add(model)
                            }
                        }

                        // This local uid shadows the field and may be null; it is the value the
                        // result screens receive.
                        val uid =
                            getSharedPreferences("login", Context.MODE_PRIVATE).getString("idno", "")
                        val objectiveTestItemTapListener: TestListAdapter.OnItemTapListener = object : TestListAdapter.OnItemTapListener {
                            override fun onTap(paperId: String, examAttempted: Int) {}
                            // An unattempted paper can start until its live start plus its
                            // duration plus timeDelay minutes has passed, measured by server time.
                            // For example, time 30 and timeDelay 10 give an end 2,400,000 ms after
                            // the start. A paper with liveDate "0000-00-00" skips the check, and
                            // attempted papers follow resultViewMode.
                            override fun onPaperClick(paperModel: PaperModel) {
                                try {
                                    if (paperModel.isExamAttempted() == 0) {
                                        var validTestTime = true
                                        if (paperModel.liveDate != "0000-00-00") {
                                            val serverStartTimeMillis = SERVER_DATE_TIME_FORMAT.parse(paperModel.liveDate + " " + paperModel.liveTime).time
                                            // time must parse as an integer number of minutes.
                                            // Otherwise toInt throws, and the catch shows a toast
                                            // instead of starting the test.
                                            val testEndTime = serverStartTimeMillis + paperModel.time.toInt() * 60 * 1000 + timeDelay * 60 * 1000
                                            if (serverTimeInMillis > testEndTime) validTestTime = false
                                        }
                                        if (validTestTime) {
                                            launchRequestCheck(1, paperModel.pid)
                                        } else {
                                            this@ActivityOnlineTest.alert {
                                                message = "Test time is over"
                                                positiveButton("OK") { it.dismiss() }
                                            }.show()
                                        }
                                    } else if (resultViewMode == 0) {
                                        val intent = Intent(this@ActivityOnlineTest, ActivityTestResult::class.java)
                                        intent.putExtra("uid", uid)
                                        intent.putExtra("paper_id", paperModel.pid)
                                        intent.putExtra("is_internal", isInternal)
                                        startActivity(intent)
                                    } else if (resultViewMode == 1) {
                                        this@ActivityOnlineTest.alert {
                                            message = "Result is not available yet"
                                            positiveButton("OK") { it.dismiss() }
                                        }.show()
                                    }
                                } catch (e: Exception) {
                                    showShortToast(this@ActivityOnlineTest, "Stream error occurred")
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Applied after the date and time rules, so filter 2 can only keep
                        // unattempted papers those rules already admitted.
                        when (filterIndex) {
                            1 -> { objectivePaperList.retainAll { it.isExamAttempted() != 0 } }
                            2 -> { objectivePaperList.retainAll { it.isExamAttempted() == 0 } }
                            else -> {}
                        }

                        // Attaching a new adapter replaces the list shown by the previous load.
                        val objectiveAdapter = TestListAdapter(objectivePaperList, appColor)
                        objectiveAdapter.setOnItemTapListener(objectiveTestItemTapListener)
                        findViewById<RecyclerView>(R.id.rv_online_study_test).adapter = objectiveAdapter

                        val subjectiveTestItemTapListener = object : SubjectiveQuestionAdapter.OnItemTapListener {
                            override fun onTap(paperId: String, examAttempted: Int) {}
                            // Follows the same start-time and resultViewMode rules as the
                            // objective listener, but with exam type 2 and
                            // ActivityViewSubjectiveTest for results.
                            override fun onPaperClick(paperModel: PaperModel) {
                                if (paperModel.isExamAttempted() == 0) {
                                    var validTestTime = true
                                    if (paperModel.liveDate != "0000-00-00") {
                                        val serverStartTimeMillis = SERVER_DATE_TIME_FORMAT.parse(paperModel.liveDate + " " + paperModel.liveTime).time
                                        val testEndTime = serverStartTimeMillis + paperModel.time.toInt() * 60 * 1000 + timeDelay * 60 * 1000
                                        if (serverTimeInMillis > testEndTime) validTestTime = false
                                    }
                                    if (validTestTime) {
                                        launchRequestCheck(2, paperModel.pid)
                                    } else {
                                        this@ActivityOnlineTest.alert {
                                            message = "Test time is over"
                                            positiveButton("OK") { it.dismiss() }
                                        }.show()
                                    }
                                } else if (resultViewMode == 0) {
                                    val intent = Intent(this@ActivityOnlineTest, ActivityViewSubjectiveTest::class.java)
                                    intent.putExtra("uid", uid)
                                    intent.putExtra("paper_id", paperModel.pid)
                                    intent.putExtra("is_internal", isInternal)
                                    startActivity(intent)
                                } else if (resultViewMode == 1) {
                                    this@ActivityOnlineTest.alert {
                                        message = "Result is not available yet"
                                        positiveButton("OK") { it.dismiss() }
                                    }.show()
                                }
                            }
                        }
                        val subjectiveAdapter = SubjectiveQuestionAdapter(subjectivePaperList, appColor)
                        subjectiveAdapter.setOnItemTapListener(subjectiveTestItemTapListener)
                        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).adapter = subjectiveAdapter
                    }
                }
                300 -> {
                    val rootObject = JSONObject(response)
                    // The practice lists are cleared only when status is 1, so a failed reply
                    // leaves the previous questions in place. A missing subjective or ncert object
                    // throws after clearing, which can leave the lists empty or holding only the
                    // subjective questions.
                    if (rootObject.optInt("status") == 1) {

                        subjectivePractice.clear()
                        ncertPractice.clear()

                        val gson = Gson()

                        val subjectiveObject: JSONObject = rootObject.getJSONObject("subjective")
                        val subjectiveArray = subjectiveObject.getJSONArray("allquestion")
                        for (i in 0 until subjectiveArray.length()) {
                            val model = gson.fromJson(subjectiveArray.getString(i), PracticeModel::class.java)
                            subjectivePractice.add(model)
                        }

                        val ncertObject: JSONObject = rootObject.getJSONObject("ncert")
                        val ncertArray = ncertObject.getJSONArray("allquestion")
                        for (i in 0 until ncertArray.length()) {
                            val model = gson.fromJson(ncertArray.getString(i), PracticeModel::class.java)
                            ncertPractice.add(model)
                        }

                        PracticeListAdapter(subjectivePractice, appColor)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityOnlineTest)
        }
    }

    /**
     * Returns the YouTube video id. For a URL with a query, it takes the value of the v parameter,
     * with the last v winning; for example, query v=abc&t=10 gives abc. Without a query, it takes
     * the last path segment; for example, path /embed/abc gives abc. A query without v returns an
     * empty string. A malformed URL, or a bare v without =, is caught and returns whatever was
     * found before the failure.
     */
    private fun extractYoutubeId(url: String): String {
        var youTubeURLId = ""
        try {
            val urlObj = URL(url)
            val queryStr = urlObj.query
            if (queryStr == null) return urlObj.path.substringAfterLast("/")
            val querySplit = queryStr.split("&")
            for (parameterStr in querySplit) {
                val parameterSplit = parameterStr.split("=")
                if (parameterSplit[0] == "v") {
                    youTubeURLId = parameterSplit[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return youTubeURLId
    }

    val selectedList = ArrayList<String>()

    /**
     * Reads class, section, idno and session from the login preferences on the calling thread. It
     * then runs ActivityOnlineTestValidateTestTask in a new IO-dispatcher scope that is not tied
     * to the activity's lifecycle. examType 1 means objective and 2 means subjective, matching the
     * codes parseResponseCheck branches on.
     */
    private fun launchRequestCheck(examType: Int, paperId: String) {
        if (!hasInternetWithAlert(this@ActivityOnlineTest)) return

        val loginPrefs = getSharedPreferences("login", Context.MODE_PRIVATE)
        val className = loginPrefs.getString("class", "") ?: ""
        val section = loginPrefs.getString("section", "") ?: ""
        val uid = loginPrefs.getString("idno", "") ?: ""
        val session = loginPrefs.getString("session", "") ?: ""

        CoroutineScope(Dispatchers.IO).launch {
            ActivityOnlineTestValidateTestTask(this@ActivityOnlineTest, className, section, uid, session, examType, paperId).invoke(this)
        }
    }

    /**
     * Opens the test only when the reply has status 0 and due 0. Both default to 1 when absent, so
     * a reply missing either key shows its message in an alert instead. examType 1 opens
     * ActivityMcqTest, 2 opens ActivitySubjectiveTest, and any other code does nothing. A null
     * response throws at !! and shows the JSON error.
     */
    internal fun parseResponseCheck(response: JSONObject?, examType: Int, paperId: String) {
        showLog(this@ActivityOnlineTest, "parseResponseCheck->$response")
        try {
            with(response!!) {
                if (optInt("status", 1) == 0 && optInt("due", 1) == 0) {
                    when (examType) {
                        1 -> {
                            val objectiveIntent = Intent(this@ActivityOnlineTest, ActivityMcqTest::class.java)
                            with(objectiveIntent) {
                                putExtra("paper_id", paperId)
                                putExtra("result_view_mode", resultViewMode)
                                putExtra("is_internal", isInternal)
                            }
                            startActivity(objectiveIntent)
                        }
                        2 -> {
                            val subjectiveIntent = Intent(this@ActivityOnlineTest, ActivitySubjectiveTest::class.java)
                            with(subjectiveIntent) {
                                putExtra("paper_id", paperId)
                                putExtra("result_view_mode", resultViewMode)
                                putExtra("is_internal", isInternal)
                            }
                            startActivity(subjectiveIntent)
                        }
                        else -> {}
                    }
                } else {
                    this@ActivityOnlineTest.alert {
                        message = response.optString("message")
                        positiveButton("OK") { it.dismiss() }
                    }.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityOnlineTest)
        }
    }
}
