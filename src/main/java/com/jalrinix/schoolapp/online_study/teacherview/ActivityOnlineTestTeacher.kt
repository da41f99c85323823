/*
 * Shows a teacher's view of one chapter's study material: chapter files, videos, objective and
 * subjective test papers, and subjective or NCERT practice questions. onCreate reads the chapter
 * and subject from the launching intent. Through checkPermission it then queues the assignment
 * request (code 100) and the practice request (code 300). onStart asks for the paper list (code
 * 200) and for APP_INFO_API. Responses come back through the ResponseCallback overloads, which
 * branch on the request code, fill the shared lists and build adapters. The JSONObject overload
 * stores pdfViewMode and resultViewMode, which later taps read to pick between download, web view,
 * result screen or notice. A broadcast receiver registered in onCreate and removed in onDestroy
 * reacts to finished downloads.
 */
package com.jalrinix.schoolapp.online_study.teacherview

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
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyClass
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.youtube_player.ActivityYoutubePlayer
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the ResponseCallback for every request it queues, so all network results and failures
 * arrive in this activity's onLegitResponse and onErrorResponse overloads.
 */
class ActivityOnlineTestTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Fetched from the system DOWNLOAD_SERVICE in onCreate and kept for the life of the activity.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Holds the download-complete receiver only after registerReceiver succeeded, so onDestroy has
     * nothing to unregister if registration threw.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Indeterminate and not cancelable by the user; in the shown code it is dismissed only by the
     * download receiver, and only when it is showing.
     */
    private var progress: ProgressDialog? = null
    /**
     * Set from status-info; a value of 1 makes a tap on a chapter file call downloadFile, while
     * any other value, including the default 0, opens the link in ActivityWebViewKotlin.
     */
    private var pdfViewMode = 0
    /**
     * Set from status-info; for an attempted paper 0 opens ActivityTestResult, 1 shows a notice,
     * and any other value makes the tap do nothing. It is also forwarded to
     * ActivityMcqTestTeacher.
     */
    private var resultViewMode = 0
    private var appColor: Int = 0
    /**
     * Teacher id from the teacher_login preferences, filled by checkPermission during onCreate and
     * used by onStart in the paper URL; it stays empty if there was no internet when the activity
     * was created.
     */
    internal var uid = ""
    /**
     * Taken from the chapter_id extra in checkPermission; onStart builds its URL from it, which
     * works because onCreate always runs before onStart.
     */
    internal var chapterId = ""
    private var subjectName = ""
    /**
     * From the is_internal extra; it picks the server path for every request and is forwarded to
     * the paper and result screens.
     */
    internal var isInternal = false
    /**
     * The four chapter file lists are appended to, not cleared, on each successful code 100
     * response, and each backs one of the four PDFAdapter instances.
     */
    private var keyNoteList: MutableList<ChapterFileModel> = ArrayList()
    private var keyTermList: MutableList<ChapterFileModel> = ArrayList()
    private var mindMapList: MutableList<ChapterFileModel> = ArrayList()
    private var practicalList: MutableList<ChapterFileModel> = ArrayList()
    /**
     * Public external folder set on a code 100 response and passed to scanMedia when a download
     * finishes; it is an empty string until that response arrives.
     */
    private var localPath = ""
    private var isNCERTPractice = false
    /**
     * Cleared and refilled on each successful code 300 response; the marks filter matches the
     * quemark of these entries.
     */
    private val subjectivePractice: MutableList<PracticeModel> = ArrayList()
    /**
     * NCERT practice questions, cleared and refilled together with the subjective list on code
     * 300.
     */
    private val ncertPractice: MutableList<PracticeModel> = ArrayList()
    val selectedList = ArrayList<String>()

    /**
     * Array responses go straight to the ResponseCallback default, with no handling in this
     * activity.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_test)

        //Setting custom toolbar to activity
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The theme color is read once and reused for the toolbar, the status bar and both test
        // list adapters.
        appColor = this.getAppColor()
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window?.statusBarColor = appColor
        }
        // A missing subject_name extra becomes an empty title rather than null.
        subjectName = intent.getStringExtra("subject_name") ?: ""
        findViewById<TextView>(R.id.app_title).text = subjectName
        isInternal = intent.getBooleanExtra("is_internal", false)

        // Created once here and reused for every download.
        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Loading File")

        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        // Both test lists use a vertical LinearLayoutManager, and setHasFixedSize tells
        // RecyclerView that changes to the content do not resize the view itself.
        findViewById<RecyclerView>(R.id.rv_online_study_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_test).layoutManager =
            LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).layoutManager =
            LinearLayoutManager(this)

        // Queues the first requests and sets chapterId and uid; it has to run here so that both
        // are ready when onStart builds the paper URL.
        checkPermission()
        try {
            // Opens the pending file once a download has finished
            val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context, intent: Intent) {
                    // scanMedia gets the folder set by the last code 100 response, or an empty
                    // string if no such response has arrived yet.
                    scanMedia(localPath)
                    if (progress?.isShowing == true) {
                        progress?.dismiss()
                    }
                    // Opens the second value of downloadPair as a PDF only when downloadPair is
                    // non-null; otherwise the broadcast just rescans and closes the dialog.
                    downloadPair?.second?.openPDF()
                }
            }

            registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            // Stored only after a successful register, so onDestroy pairs it with exactly one
            // unregisterReceiver.
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy; the step is skipped when registration failed and the
        // field is still null.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Home goes back and the filter action opens the marks dialog; any other item returns false,
     * so the framework handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_filter_active -> {
                withMultiChoiceList()
                return true
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Requests are queued only with a connection; because onStart runs every time the activity
        // becomes visible, the paper list and app info are fetched again after each return to this
        // screen.
        if (hasInternet()) {
            // Built from chapterId and uid, both set by checkPermission in onCreate; an empty
            // value gives an empty query parameter.
            val paperUrl = getOnlineStudyServerPath(isInternal) +
                    "api_new/onlinestudy/api_get_papers.php?chapter_id=$chapterId&uid=$uid"
            // Code 200 is handled in the String overload; code 1500 has no branch of its own
            // there.
            VolleyHandler.addRequestWithoutPostParam(this, paperUrl, 200, 1)
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 1500, 2)
        }
    }

    /**
     * Every failed request, whatever its code, is logged and reported the same way.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(message = error)
        showServerError()
    }


    /**
     * markValues and listItems line up by index, so checking the third row, 3 Mark, adds "3" to
     * selectedMarks.
     */
    private fun withMultiChoiceList() {
        val markValues = arrayOf("1", "2", "3", "5")
        val listItems = arrayOf("1 Mark", "2 Mark", "3 Mark", "5 Mark")
        val selectedMarks = ArrayList<String>()

        val mBuilder = AlertDialog.Builder(this)
        mBuilder.setTitle("Filter by marks")

        // Passing null means no row starts checked, and selectedMarks is a fresh empty list each
        // time the dialog opens.
        mBuilder.setMultiChoiceItems(
            listItems, null,
            MultiChoiceListener(
                selectedMarks,
                markValues
            )
        )

        // Builds a list of the subjectivePractice entries whose quemark is one of the selected
        // values; for example, choosing 2 Mark and 5 Mark keeps entries with quemark "2" or "5".
        mBuilder.setPositiveButton("DONE") { _, _ ->
            subjectivePractice.filter { selectedMarks.contains(it.quemark) }.toMutableList()
        }
        mBuilder.show()

    }

    /**
     * Reads status-info from any object response with status 1, without checking requestCode. A
     * missing key sets the mode to 0 because optInt defaults to 0. A missing data or status-info
     * object throws and shows the JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(message = response)
        try {
            if (response.optInt("status") == 1) {
                val data = response.getJSONObject("data")
                val statusInfo = data.getJSONObject("status-info")
                pdfViewMode = statusInfo.optInt("pdf_view_mode")
                resultViewMode = statusInfo.optInt("result_view_mode")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }


    /**
     * Reads the subject, sub-subject and chapter ids from the launching intent, posts them as the
     * code 100 request, stores uid from preferences, and queues the code 300 practice request.
     */
    private fun checkPermission() {
        val intent = intent
        // Without internet nothing is queued, and chapterId and uid keep their empty defaults.
        if (hasInternet()) {
            val className = getOnlineStudyClass()
            val subjectId = intent.getStringExtra("subject_id") ?: ""
            val subSubjectId = intent.getStringExtra("sub_subject_id") ?: ""
            chapterId = intent.getStringExtra("chapter_id") ?: ""

            val url =
                getOnlineStudyServerPath(isInternal) + "api_new/onlinestudy/api_assignment.php"
            val postParam = mutableMapOf(
                "class" to className,
                "subject_id" to subjectId,
                "sub_subject_id" to subSubjectId,
                "chapter_id" to chapterId
            )
            VolleyHandler.addRequestWithPostParam(this, url, 100, postParam)

            // A missing idno preference gives an empty uid.
            uid = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                .getString("idno", "") ?: ""

            // Only chapter_id is sent here; the answer is handled in the code 300 branch.
            val subjectiveUrl =
                getOnlineStudyServerPath(isInternal) + "api_new/onlinestudy/api_subjective_ncert.php?chapter_id=" + chapterId
            VolleyHandler.addRequestWithoutPostParam(this, subjectiveUrl, 300, 1)
        }
    }

    /**
     * Extension on the file path string, so downloadPair?.second?.openPDF() opens that path in
     * ActivityPdfViewer under the current subject name.
     */
    private fun String.openPDF() {
        val intent = Intent(this@ActivityOnlineTestTeacher, ActivityPdfViewer::class.java)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("file_path", this)
        startActivity(intent)
    }

    /**
     * Used when pdfViewMode is not 1: the remote link is handed to ActivityWebViewKotlin instead
     * of being downloaded.
     */
    private fun openPDFJava(pdfLink: String) {
        val intent = Intent(this, ActivityWebViewKotlin::class.java)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("file_path", pdfLink)
        startActivity(intent)
    }


    /**
     * Dispatches string responses by request code: 100 is chapter files and videos, 200 is test
     * papers and 300 is practice questions. Any parse failure, such as a missing array, stops the
     * rest of that branch and shows the JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")
        try {
            when (requestCode) {
                100 -> {
                    val obj = JSONObject(response)

                    // If status is not 1 the branch does nothing, and whatever the lists already
                    // hold stays.
                    if (obj.optInt("status") == 1) {
                        // All four arrays must be present; getJSONArray throws on a missing one
                        // before any list is filled.
                        val jsonArrayKeyTerms = obj.getJSONArray("key_terms")
                        val jsonArrayMindMap = obj.getJSONArray("mind_map")
                        val jsonArrayKeyNotes = obj.getJSONArray("key_notes")
                        val jsonArrayPractical = obj.getJSONArray("practical")

                        for (i in 0 until jsonArrayKeyTerms.length()) {
                            val pdfPath =
                                "http://" + jsonArrayKeyTerms.getJSONObject(i).getString("file_path")
                            val fileType =
                                jsonArrayKeyTerms.getJSONObject(i).getString("file_type")
                            val pdfDesc =
                                jsonArrayKeyTerms.getJSONObject(i).getString("description")
                            keyTermList.add(
                                ChapterFileModel(
                                    fileServerPath = pdfPath,
                                    fileType = fileType,
                                    desc = pdfDesc
                                )
                            )
                        }
                        for (i in 0 until jsonArrayMindMap.length()) {
                            val pdfPath =
                                "http://" + jsonArrayMindMap.getJSONObject(i).getString("file_path")
                            val fileType =
                                jsonArrayMindMap.getJSONObject(i).getString("file_type")
                            val pdfDesc =
                                jsonArrayMindMap.getJSONObject(i).getString("description")
                            mindMapList.add(
                                ChapterFileModel(
                                    fileServerPath = pdfPath,
                                    fileType = fileType,
                                    desc = pdfDesc
                                )
                            )
                        }
                        for (i in 0 until jsonArrayKeyNotes.length()) {
                            val pdfPath =
                                "http://" + jsonArrayKeyNotes.getJSONObject(i).getString("file_path")
                            val fileType =
                                jsonArrayKeyNotes.getJSONObject(i).getString("file_type")
                            val pdfDesc =
                                jsonArrayKeyNotes.getJSONObject(i).getString("description")
                            keyNoteList.add(
                                ChapterFileModel(
                                    fileServerPath = pdfPath,
                                    fileType = fileType,
                                    desc = pdfDesc
                                )
                            )
                        }

                        for (i in 0 until jsonArrayPractical.length()) {
                            val pdfPath =
                                "http://" + jsonArrayPractical.getJSONObject(i).getString("file_path")
                            val fileType =
                                jsonArrayPractical.getJSONObject(i).getString("file_type")
                            val pdfDesc =
                                jsonArrayPractical.getJSONObject(i).getString("description")
                            practicalList.add(
                                ChapterFileModel(
                                    fileServerPath = pdfPath,
                                    fileType = fileType,
                                    desc = pdfDesc
                                )
                            )
                        }
                        // The folder name is app_name with all whitespace removed plus
                        // /OnlineStudy, so "My School" gives MySchool/OnlineStudy under the public
                        // external storage root.
                        val filePath =
                            Environment.getExternalStoragePublicDirectory(
                                resources.getString(R.string.app_name)
                                    .replace("\\s".toRegex(), "") + "/OnlineStudy"
                            )
                        localPath = filePath.absolutePath

                        // Each category gets its own number as the first argument (1 mind map, 2
                        // key notes, 3 practical, 4 key terms), and all four share the same tap
                        // handling.
                        PDFAdapter(1, mindMapList).setOnItemTapListener(object :
                            PDFAdapter.OnItemTapListener {
                            override fun onTap(videoURL: String) {
                                // pdfViewMode is read when the tap happens, so a status-info
                                // response that arrives after this adapter was built still
                                // applies.
                                if (pdfViewMode == 1) {
                                    downloadFile(videoURL)
                                } else {
                                    openPDFJava(videoURL)
                                }
                            }

                            override fun onImageTap(imgPathList: List<String>) {
                                val intent = Intent(
                                    this@ActivityOnlineTestTeacher,
                                    ActivityPresentationView::class.java
                                )
                                intent.putExtra("is_base_url_added", true)
                                // The image paths are copied into an ArrayList because
                                // putStringArrayListExtra requires one.
                                intent.putStringArrayListExtra(
                                    "img_list",
                                    ArrayList(imgPathList)
                                )
                                intent.putExtra("subject_name", subjectName)
                                startActivity(intent)
                            }
                        })
                        PDFAdapter(2, keyNoteList).setOnItemTapListener(object :
                            PDFAdapter.OnItemTapListener {
                            override fun onTap(videoURL: String) {
                                if (pdfViewMode == 1) {
                                    downloadFile(videoURL)
                                } else {
                                    openPDFJava(videoURL)
                                }
                            }

                            override fun onImageTap(imgPathList: List<String>) {
                                val intent = Intent(
                                    this@ActivityOnlineTestTeacher,
                                    ActivityPresentationView::class.java
                                )
                                intent.putExtra("is_base_url_added", true)
                                intent.putStringArrayListExtra(
                                    "img_list",
                                    ArrayList(imgPathList)
                                )
                                intent.putExtra("subject_name", subjectName)
                                startActivity(intent)
                            }
                        })
                        PDFAdapter(
                            3,
                            practicalList
                        ).setOnItemTapListener(object : PDFAdapter.OnItemTapListener {
                            override fun onTap(videoURL: String) {
                                if (pdfViewMode == 1) {
                                    downloadFile(videoURL)
                                } else {
                                    openPDFJava(videoURL)
                                }
                            }

                            override fun onImageTap(imgPathList: List<String>) {
                                val intent = Intent(
                                    this@ActivityOnlineTestTeacher,
                                    ActivityPresentationView::class.java
                                )
                                intent.putExtra("is_base_url_added", true)
                                intent.putStringArrayListExtra(
                                    "img_list",
                                    ArrayList(imgPathList)
                                )
                                intent.putExtra("subject_name", subjectName)
                                startActivity(intent)
                            }
                        })
                        PDFAdapter(
                            4,
                            keyTermList
                        ).setOnItemTapListener(object : PDFAdapter.OnItemTapListener {
                            override fun onTap(videoURL: String) {
                                if (pdfViewMode == 1) {
                                    downloadFile(videoURL)
                                } else {
                                    openPDFJava(videoURL)
                                }
                            }

                            override fun onImageTap(imgPathList: List<String>) {
                                val intent = Intent(
                                    this@ActivityOnlineTestTeacher,
                                    ActivityPresentationView::class.java
                                )
                                intent.putExtra("is_base_url_added", true)
                                intent.putStringArrayListExtra(
                                    "img_list",
                                    ArrayList(imgPathList)
                                )
                                intent.putExtra("subject_name", subjectName)
                                startActivity(intent)
                            }
                        })

                        // The videos array is read only after the file arrays, so if it is missing
                        // the exception comes after the PDF adapters were already built.
                        val jsonArrayVideo = obj.getJSONArray("videos")
                        val videoList: MutableList<VideoModel> = ArrayList()
                        for (i in 0 until jsonArrayVideo.length()) {
                            // YouTube links are stored as full URLs, other videos need a scheme
                            if (jsonArrayVideo.getJSONObject(i).getString("file_type")
                                    .equals("youtube_link", true)
                            ) {
                                val videoURL = jsonArrayVideo.getJSONObject(i).getString("file_path")
                                val fileType =
                                    jsonArrayVideo.getJSONObject(i).getString("file_type")
                                val fileDesc =
                                    jsonArrayVideo.getJSONObject(i).getString("description")

                                videoList.add(
                                    VideoModel(
                                        fileURL = videoURL,
                                        fileType = fileType,
                                        fileDesc = fileDesc
                                    )
                                )
                            } else {
                                val videoURL =
                                    "http://" + jsonArrayVideo.getJSONObject(i).getString(
                                        "file_path"
                                    )
                                val fileType =
                                    jsonArrayVideo.getJSONObject(i).getString("file_type")
                                val fileDesc =
                                    jsonArrayVideo.getJSONObject(i).getString("description")

                                videoList.add(
                                    VideoModel(
                                        fileURL = videoURL,
                                        fileType = fileType,
                                        fileDesc = fileDesc
                                    )
                                )
                            }
                        }
                        // A YouTube entry, matched case-insensitively on file_type, goes to
                        // ActivityYoutubePlayer with only the extracted id; every other type
                        // passes its full URL to ActivityExoPlayer.
                        VideoAdapter(this, videoList).setOnItemTapListener(object :
                            VideoAdapter.OnItemTapListener {
                            override fun onTap(videoURL: VideoModel) {
                                if (videoURL.fileType.equals("youtube_link", true)) {
                                    showLog(message = "VDO->${videoURL.fileURL}")
                                    val intent =
                                        Intent(
                                            this@ActivityOnlineTestTeacher,
                                            ActivityYoutubePlayer::class.java
                                        )
                                    intent.putExtra(
                                        "video_id",
                                        extractYoutubeId(videoURL.fileURL)
                                    )
                                    startActivity(intent)
                                } else {
                                    val intent =
                                        Intent(
                                            this@ActivityOnlineTestTeacher,
                                            ActivityExoPlayer::class.java
                                        )
                                    intent.putExtra("video_url", videoURL.fileURL)
                                    startActivity(intent)
                                }
                            }
                        })
                    }
                }


                // Builds the objective paper list through a visibility filter and keeps the
                // subjective list exactly as received.
                200 -> {
                    val obj = JSONObject(response)
                    if (obj.optInt("status") == 1) {
                        val jsonArrayObjective = obj.getJSONArray("objective")
                        val jsonArraySubjective = obj.getJSONArray("subjective")

                        val paperList: MutableList<PaperModel> = ArrayList()
                        val gson = Gson()
                        for (i in 0 until jsonArrayObjective.length()) {
                            val paperModel =
                                gson.fromJson<PaperModel>(
                                    jsonArrayObjective.getString(i),
                                    PaperModel::class.java
                                )
                            // Unattempted active papers are listed once their live date and time are reached
                            if (paperModel.isExamAttempted == 0) {
                                // Only an exact "Active" matches, so an unattempted paper with any
                                // other status is dropped, while an attempted paper is kept
                                // whatever its status.
                                if (paperModel.status == "Active") {
                                    // "0000-00-00" means no live date, so such a paper is listed
                                    // at once.
                                    if (paperModel.liveDate != "0000-00-00") {
                                        // Today is formatted and then reparsed through
                                        // SERVER_DATE_FORMAT, so it carries only the fields that
                                        // format keeps, the same precision as the parsed liveDate.
                                        val today = SERVER_DATE_FORMAT.parse(SERVER_DATE_FORMAT.format(Date()))
                                        // A liveDate before today is listed, a liveDate equal to
                                        // today goes on to the time check, and a later date is not
                                        // listed.
                                        if (SERVER_DATE_FORMAT.parse(paperModel.liveDate).before(today)) {
                                            paperList.add(paperModel)
                                        } else if (SERVER_DATE_FORMAT.format(Date()) == SERVER_DATE_FORMAT.format(
                                                SERVER_DATE_FORMAT.parse(paperModel.liveDate)
                                            )
                                            && paperModel.liveTime != "00:00:00"
                                        ) {
                                            // Both times are parsed with only HH:mm:ss, so they
                                            // land on the same base day and compare by time of day
                                            // alone. With liveTime 09:30:00, the paper is listed
                                            // at 10:15:05 but not at 09:29:59. A paper live today
                                            // with liveTime 00:00:00 fails the condition above and
                                            // is not listed.
                                            val sdf =
                                                SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                                            val currentTime = sdf.parse(sdf.format(Date()))
                                            val liveTime = sdf.parse(paperModel.liveTime)
                                            // Equality is checked too, so the paper appears from
                                            // the exact second of liveTime.
                                            if (currentTime.after(liveTime) || currentTime == liveTime) {
                                                paperList.add(paperModel)
                                            }
                                        }
                                    } else {
                                        paperList.add(paperModel)
                                    }
                                }
                            } else {
                                paperList.add(paperModel)
                            }
                        }

                        // Subjective papers are listed without any date or status filter.
                        val subjectivePaperList: MutableList<PaperModel> = ArrayList()
                        for (i in 0 until jsonArraySubjective.length()) {
                            val paperModel =
                                gson.fromJson<PaperModel>(
                                    jsonArraySubjective.getString(i),
                                    PaperModel::class.java
                                )
                            subjectivePaperList.add(paperModel)
                        }

                        // This local uid shadows the field and is read again from preferences; a
                        // missing idno gives the default empty string.
                        val uid = getSharedPreferences(
                            "teacher_login",
                            Context.MODE_PRIVATE
                        )
                            .getString("idno", "")

                        val listener = object : TestListAdapter.OnItemTapListener {
                            override fun onPaperClick(paperModel: PaperModel) {
                                super.onPaperClick(paperModel)
                            }

                            // examAttempted 0 opens the paper in ActivityMcqTestTeacher; any other
                            // value lets resultViewMode decide what the tap shows.
                            override fun onTap(paperId: String, examAttempted: Int) {
                                if (examAttempted == 0) {
                                    val intent =
                                        Intent(
                                            this@ActivityOnlineTestTeacher,
                                            ActivityMcqTestTeacher::class.java
                                        )
                                    intent.putExtra("paper_id", paperId)
                                    intent.putExtra("result_view_mode", resultViewMode)
                                    intent.putExtra("is_internal", isInternal)
                                    startActivity(intent)
                                } else {
                                    // Student has attempted this paper
                                    if (resultViewMode == 0) {
                                        val intent = Intent(
                                            this@ActivityOnlineTestTeacher,
                                            ActivityTestResult::class.java
                                        )
                                        intent.putExtra("uid", uid)
                                        intent.putExtra("paper_id", paperId)
                                        intent.putExtra("is_internal", isInternal)
                                        startActivity(intent)
                                    } else if (resultViewMode == 1) {
                                        alert {
                                            message = "Result will be announced soon."
                                            positiveButton("OK") {}
                                        }.show()
                                    }
                                }

                            }
                        }

                        // Only the objective list gets the tap listener; the subjective adapter is
                        // bound without one.
                        val adapter = TestListAdapter(paperList, appColor)
                        adapter.setOnItemTapListener(listener)
                        findViewById<RecyclerView>(R.id.rv_online_study_test).adapter = adapter
                        findViewById<RecyclerView>(R.id.rv_online_study_subjective_test).adapter =
                            SubjectiveQuestionAdapter(subjectivePaperList, appColor)
                    }
                }

                // Both practice lists are cleared first, so a repeated response replaces the
                // entries rather than adding to them.
                300 -> {
                    val obj = JSONObject(response)
                    if (obj.optInt("status") == 1) {
                        subjectivePractice.clear()
                        ncertPractice.clear()

                        val gson = Gson()
                        // Expects subjective.allquestion and ncert.allquestion; Gson parses each
                        // array element's string into a PracticeModel.
                        val objKeyTerms = obj.getJSONObject("subjective")
                        val jsonArraySubjective =
                            objKeyTerms.getJSONArray("allquestion")
                        for (i in 0 until jsonArraySubjective.length()) {
                            val practiceModel =
                                gson.fromJson<PracticeModel>(
                                    jsonArraySubjective.getString(i),
                                    PracticeModel::class.java
                                )
                            subjectivePractice.add(practiceModel)
                        }

                        val objNcert = obj.getJSONObject("ncert")
                        val jsonArrayNcert =
                            objNcert.getJSONArray("allquestion")
                        for (i in 0 until jsonArrayNcert.length()) {
                            val practiceModel =
                                gson.fromJson<PracticeModel>(
                                    jsonArrayNcert.getString(i),
                                    PracticeModel::class.java
                                )
                            ncertPractice.add(practiceModel)
                        }

                        PracticeListAdapter(subjectivePractice, appColor)
                    }
                }
            }


        } catch (e: Exception) {
            // Covers JSON parsing, Gson, date parsing and adapter setup alike; anything already
            // added to the lists before the failure stays there.
            e.printStackTrace()
            showJSONError()
        }
    }


    /**
     * Read by the download receiver; when present, its second value is the path opened as a PDF.
     */
    private var downloadPair: Pair<Boolean, String>? = null

    private fun extractYoutubeId(url: String): String {
        var videoId = ""
        try {
            val query = URL(url).query
            if (query == null) return URL(url).path.substringAfterLast("/")
            // The key match is case-sensitive, and a later v replaces an earlier one. A malformed
            // URL, or a bare v with no =, throws; the exception is caught and whatever id was
            // found so far, possibly empty, is returned.
            val parameters = query.split("&").toTypedArray()
            for (i in parameters.indices) {
                val pair = parameters[i].split("=").toTypedArray()
                if (pair[0].equals("v", ignoreCase = false)) {
                    videoId = pair[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoId
    }

    /**
     * Adds the value at the checked row's index to the list it was given, which is the same list
     * the DONE button reads.
     */
    private class MultiChoiceListener(
        var selectedItemList: ArrayList<String>,
        val valueArray: Array<String>
    ) : DialogInterface.OnMultiChoiceClickListener {
        override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
            if (isChecked) {
                selectedItemList.add(valueArray[which])
            }
        }
    }
}
