/*
 * Shows one chapter of the online study module in three tabs: learning material (files and
 * videos), practice questions and tests. The tabs are filled from server replies. onStart sends
 * the papers request and the app-info request. The app-info reply sets the viewing modes and
 * practice visibility, then chains the chapter files request and one practice request; all these
 * string replies arrive in onLegitResponse and are told apart by request code. The practice lists
 * are shared by the reply handlers, the type buttons and the mark filter, which all rebuild the
 * practice adapter from them. Tapping a test first runs a server check, and parseResponseCheck
 * opens the test screen only when that check allows it.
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
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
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
import com.jalrinix.schoolapp.online_study.common_activity.ActivityPresentationView
import com.jalrinix.schoolapp.online_study.common_activity.ActivityWebView
import com.jalrinix.schoolapp.online_study.common_activity.ActivityWebViewKotlin
import com.jalrinix.schoolapp.online_study.contract.ChapterFileModel
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.online_study.contract.PracticeModel
import com.jalrinix.schoolapp.online_study.contract.VideoModel
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest
import com.jalrinix.schoolapp.online_study.test.ActivitySubjectiveTest
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyClass
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.youtube_player.ActivityYoutubePlayer
import kotlinx.android.synthetic.main.activity_online_study_chapter_detail.*
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

/**
 * Volley replies come back through the ResponseCallback overrides below. The request code passed
 * to VolleyHandler (100, 200, 300, 1500, 1600 or 1700) picks the branch that parses each reply.
 */
class ActivityChapterDetail : AppCompatActivity(), ResponseCallback {

    /**
     * Theme colour, read once in onCreate and reused for the toolbar, the status bar and every
     * list adapter built later.
     */
    private var appColor = 0
    /**
     * When set, the download-complete receiver opens the file path held in its second element.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered; it
     * stays null if registration threw.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Read from the "is_internal" extra and passed to every server path lookup, the file adapters
     * and the test screens, so all requests from this screen use the same server choice.
     */
    var isInternal = false
    /**
     * True while the NCERT practice type is selected; it tells updateMarkFilter which practice
     * list to filter.
     */
    private var isNCERTPractice = false
    /**
     * Set from "pdf_view_mode" in the app-info reply. A value of 1 makes a file tap download the
     * file; any other value opens it in ActivityWebViewKotlin, including the default 0 before the
     * reply arrives.
     */
    private var pdfViewMode = 0
    /**
     * Set from "result_view_mode" in the app-info reply and forwarded unchanged to the MCQ and
     * subjective test screens.
     */
    private var resultViewMode = 0
    /**
     * Set from "time_delay" in the papers reply (request 200).
     */
    var timeDelay = 0

    /**
     * Student id from the "login" preferences key "idno". It is empty when nothing is stored, and
     * it is sent as the uid query parameter of the papers request.
     */
    private var uid: String = ""
    private var chapterId: String = ""
    private var subjectName: String = ""

    /**
     * File lists for the four learning sections. The request 100 reply clears and refills each
     * one, and the PDFAdapters are built on these same list objects.
     */
    private var keyNoteList: MutableList<ChapterFileModel> = mutableListOf()
    private var keyTermList: MutableList<ChapterFileModel> = mutableListOf()
    private var mindMapList: MutableList<ChapterFileModel> = mutableListOf()
    private var practicalList: MutableList<ChapterFileModel> = mutableListOf()

    /**
     * Practice questions by type. The 300 and 1600 replies fill both lists and the 1700 reply
     * appends to them; the filter and the type buttons build new adapters from these full lists
     * each time.
     */
    private val subjectivePractice: MutableList<PracticeModel> = mutableListOf()
    private val ncertPractice: MutableList<PracticeModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_chapter_detail)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }
        // Missing extras fall back to empty strings, so requests built from chapterId still go
        // out, with an empty chapter_id.
        subjectName = intent.getStringExtra("subject_name") ?: ""
        app_title.text = subjectName

        isInternal = intent.getBooleanExtra("is_internal", false)

        // Videos use a two-column grid, unlike the horizontal file strips set up in setupRecycler.
        rec_video.setHasFixedSize(true)
        rec_video.layoutManager = GridLayoutManager(this, 2)

        setupRecycler()

        val sharedPref = getSharedPreferences("login", Context.MODE_PRIVATE)
        uid = sharedPref.getString("idno", "") ?: ""
        chapterId = intent.getStringExtra("chapter_id") ?: ""

        // The user can't cancel this dialog, so it stays up until the download-complete receiver
        // dismisses it.
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading File")

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        rv_online_study_test.setHasFixedSize(true)
        rv_online_study_test.layoutManager = LinearLayoutManager(this)

        rv_online_study_subjective_test.setHasFixedSize(true)
        rv_online_study_subjective_test.layoutManager = LinearLayoutManager(this)

        // The three tab buttons act as a group. Each one marks itself selected, resets the other
        // two, shows only its own layout and asks for the options menu to be rebuilt, so the menu
        // can follow the visible tab.
        tv_learn.setOnClickListener {

            tv_learn.setBackgroundResource(R.drawable.bg_class_selected)
            tv_def.setBackgroundResource(R.drawable.bg_class_default)
            tv_test.setBackgroundResource(R.drawable.bg_class_default)

            layout_learn.visibility = View.VISIBLE
            layout_def.visibility = View.GONE
            layout_test.visibility = View.GONE

            invalidateOptionsMenu()
        }
        tv_def.setOnClickListener {

            tv_learn.setBackgroundResource(R.drawable.bg_class_default)
            tv_def.setBackgroundResource(R.drawable.bg_class_selected)
            tv_test.setBackgroundResource(R.drawable.bg_class_default)

            layout_learn.visibility = View.GONE
            layout_def.visibility = View.VISIBLE
            layout_test.visibility = View.GONE

            invalidateOptionsMenu()
        }
        tv_test.setOnClickListener {

            tv_learn.setBackgroundResource(R.drawable.bg_class_default)
            tv_def.setBackgroundResource(R.drawable.bg_class_default)
            tv_test.setBackgroundResource(R.drawable.bg_class_selected)

            layout_learn.visibility = View.GONE
            layout_def.visibility = View.GONE
            layout_test.visibility = View.VISIBLE

            invalidateOptionsMenu()
        }

        // Switching practice type shows the whole list of that type. The mark checkboxes keep
        // their values in selectedList, but the filter is applied again only when a checkbox
        // changes.
        tv_extra_type.setOnClickListener {
            tv_extra_type.setBackgroundResource(R.drawable.bg_class_selected)
            tv_ncert_type.setBackgroundResource(R.drawable.bg_class_default)
            val obj = PracticeListAdapter(subjectivePractice, appColor)
            rec_subjective_paper.adapter = obj
            isNCERTPractice = false
        }
        tv_ncert_type.setOnClickListener {
            tv_ncert_type.setBackgroundResource(R.drawable.bg_class_selected)
            tv_extra_type.setBackgroundResource(R.drawable.bg_class_default)
            val obj = PracticeListAdapter(ncertPractice, appColor)
            rec_subjective_paper.adapter = obj
            isNCERTPractice = true
        }

        // Each checkbox adds or removes its mark value as a string; updateMarkFilter compares
        // these strings with the quemark of each PracticeModel.
        cb_mark_1.setOnCheckedChangeListener { buttonView, isChecked -> updateMarkFilter(isChecked, "1") }
        cb_mark_2.setOnCheckedChangeListener { buttonView, isChecked -> updateMarkFilter(isChecked, "2") }
        cb_mark_3.setOnCheckedChangeListener { buttonView, isChecked -> updateMarkFilter(isChecked, "3") }
        cb_mark_5.setOnCheckedChangeListener { buttonView, isChecked -> updateMarkFilter(isChecked, "5") }

        // Reacts to each ACTION_DOWNLOAD_COMPLETE broadcast. It rescans localPath so the media
        // store sees the file, hides the progress dialog if it is showing, and opens the pending
        // file when downloadPair is set.
        try {
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    scanMedia(this@ActivityChapterDetail, localPath)
                    if (progress?.isShowing == true) {
                        progress?.dismiss()
                    }
                    downloadPair?.let { openPDF(it.second) }
                }
            }
            registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        // Unregisters only when registration in onCreate succeeded, because downloadReceiver is
        // assigned only after registerReceiver returns.
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Rebuilds the practice adapter from the full list of the selected type. It keeps the items
     * whose quemark is in selectedList, or every item when selectedList is empty. Example: with 2
     * and 5 checked, selectedList is ["2", "5"] and only questions marked "2" or "5" stay;
     * unchecking both shows everything again.
     */
    private fun updateMarkFilter(isChecked: Boolean, s: String) {
        if (isChecked) {
            selectedList.add(s)
        } else {
            // remove takes out one matching entry, so checking and then unchecking the same box
            // returns the list to its earlier state.
            selectedList.remove(s)
        }
        if (isNCERTPractice) {
            val obj = PracticeListAdapter(
                ncertPractice.filter {
                    selectedList.isEmpty() || selectedList.contains(it.quemark)
                }.toMutableList(),
                appColor
            )
            rec_subjective_paper.adapter = obj
        } else {
            val obj = PracticeListAdapter(
                subjectivePractice.filter {
                    selectedList.isEmpty() || selectedList.contains(it.quemark)
                }.toMutableList(),
                appColor
            )
            rec_subjective_paper.adapter = obj
        }
    }

    /**
     * Home goes back to the previous screen and the filter item opens the marks dialog. Any other
     * item is left unhandled by returning false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }

            item.itemId == R.id.action_filter_active -> {
                withMultiChoiceList()
                true
            }

            else -> false
        }
    }

    /**
     * Shows a multi-choice dialog of mark values with nothing preselected.
     */
    private fun withMultiChoiceList() {

        // chosenItems and arrayItems are parallel arrays. The index the dialog reports for "3
        // Mark" (2) picks "3" from chosenItems.
        val chosenItems = arrayOf("1", "2", "3", "5")
        val arrayItems = arrayOf("1 Mark", "2 Mark", "3 Mark", "5 Mark")
        // Created fresh for each dialog, so choices from an earlier dialog are not carried over.
        val chosenItem = arrayListOf<String>()

        // show dialog window with multiple choise list.
        val mBuilder = AlertDialog.Builder(this)
        mBuilder.apply {
            setTitle("Filter by marks")
            setMultiChoiceItems(
                arrayItems,
                null,
                object : DialogInterface.OnMultiChoiceClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
                        if (isChecked) {
                            chosenItem.add(chosenItems[which])
                        } else {
                            chosenItem.remove(chosenItems[which])
                        }
                    }
                }
            )
            setPositiveButton("DONE", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    subjectivePractice.filter { it.quemark in chosenItem }.toMutableList()
                }
            })
        }.show()
    }

    /**
     * Runs each time the screen becomes visible, so all data reloads on return from a test or a
     * file viewer. Without internet nothing is requested and the lists keep their last content.
     */
    override fun onStart() {
        super.onStart()
        if (hasInternet(this)) {
            val url =
                "${getOnlineStudyServerPath(
                    this,
                    isInternal
                )}api_new/onlinestudy/api_get_papers.php?chapter_id=$chapterId&uid=$uid"
            // Request 200 loads the chapter's objective and subjective papers. Request 1500 loads
            // the app info, whose reply starts the remaining requests.
            VolleyHandler.addRequestWithoutPostParam(this, url, 200, 1)
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 1500, 2)
        }
    }

    /**
     * JSON array replies get only the ResponseCallback default handling; no request code is parsed
     * here.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    /**
     * One handler serves every request code, so a failure of any request shows the same server
     * error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }


    /**
     * The four file sections scroll horizontally. Each gets its own layout manager, because one
     * LayoutManager can't be attached to more than one RecyclerView.
     */
    private fun setupRecycler() {
        rec_mind_map.setHasFixedSize(true)
        rec_key_note.setHasFixedSize(true)
        rec_practical.setHasFixedSize(true)
        rec_key_term.setHasFixedSize(true)

        rec_mind_map.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rec_key_note.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rec_practical.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rec_key_term.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

    }

    /**
     * Hands the local path to viewFile; the download-complete receiver calls this with
     * downloadPair's path.
     */
    private fun openPDF(path: String) {

        viewFile(this, path)
    }

    /**
     * Shown while a file loads and dismissed by the download-complete receiver.
     */
    private var progress: ProgressDialog? = null
    /**
     * Set by the request 100 reply to this app's public external folder, and rescanned by the
     * download-complete receiver. It is empty until that reply arrives.
     */
    private var localPath = ""
    /**
     * Mark values ("1", "2", "3", "5") ticked in the filter checkboxes; an empty list means no
     * filter.
     */
    val selectedList = ArrayList<String>()
    private var enqueueId: Long = 0
    private var downloadManager: DownloadManager? = null

    /**
     * Parses string replies by request code: 100 fills the file sections and videos, 200 the test
     * lists, 300 and 1600 replace the practice lists, and 1700 appends to them. One catch at the
     * end handles any parse failure in any branch. Whatever was filled before the failure stays,
     * and the user sees the JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {

        appDebug("res_JSON->$response")

        try {
            when (requestCode) {
                100 -> {
                    val jsonObject = JSONObject(response)
                    val status = jsonObject.optInt("status")

                    // A status other than 1 leaves the previous lists and adapters as they were.
                    if (status == 1) {

                        // Cleared before parsing because onStart reloads on every return to the
                        // screen; without this, each visit would add the same files again.
                        keyNoteList.clear()
                        keyTermList.clear()
                        mindMapList.clear()
                        practicalList.clear()

                        val key_terms = jsonObject.getJSONArray("key_terms")
                        val mind_map = jsonObject.getJSONArray("mind_map")
                        val key_notes = jsonObject.getJSONArray("key_notes")
                        val practical = jsonObject.getJSONArray("practical")
                        var file_path: String
                        var description: String
                        var file_type: String

                        for (a in 0 until key_terms.length()) {
                            file_path = "http://" + key_terms.getJSONObject(a).getString("file_path")
                            file_type = key_terms.getJSONObject(a).getString("file_type")
                            description = key_terms.getJSONObject(a).getString("description")

                            keyTermList.add(ChapterFileModel(file_path, file_type, description))
                        }
                        for (a in 0 until mind_map.length()) {
                            file_path = "http://" + mind_map.getJSONObject(a).getString("file_path")
                            file_type = mind_map.getJSONObject(a).getString("file_type")
                            description = mind_map.getJSONObject(a).getString("description")

                            mindMapList.add(ChapterFileModel(file_path, file_type, description))
                        }
                        for (a in 0 until key_notes.length()) {
                            file_path = "http://" + key_notes.getJSONObject(a).getString("file_path")
                            file_type = key_notes.getJSONObject(a).getString("file_type")
                            description = key_notes.getJSONObject(a).getString("description")

                            keyNoteList.add(ChapterFileModel(file_path, file_type, description))
                        }
                        for (a in 0 until practical.length()) {
                            file_path = "http://" + practical.getJSONObject(a).getString("file_path")
                            file_type = practical.getJSONObject(a).getString("file_type")
                            description = practical.getJSONObject(a).getString("description")

                            practicalList.add(ChapterFileModel(file_path, file_type, description))
                        }
                        // The folder name is the app name with all whitespace removed, followed by
                        // "/OnlineStudy". An app name of "My School" gives the public directory
                        // "MySchool/OnlineStudy".
                        val appDIR = Environment.getExternalStoragePublicDirectory(
                            resources.getString(R.string.app_name).replace("\\s".toRegex(), "") +
                                    "/OnlineStudy"
                        )
                        localPath = appDIR.absolutePath

                        // One listener serves all four file adapters. Image taps open the slide
                        // viewer with the image list and the subject name; file taps download or
                        // open the file according to pdfViewMode.
                        val pdfAdapter = object : PDFAdapter.OnItemTapListener {
                            override fun onImageTap(arrayList: List<String>) {
                                val intent =
                                    Intent(this@ActivityChapterDetail, ActivityPresentationView::class.java)
                                intent.putExtra("is_base_url_added", true)
                                intent.putStringArrayListExtra("img_list", ArrayList(arrayList))
                                intent.putExtra("subject_name", subjectName)
                                startActivity(intent)
                            }

                            override fun onTap(openUrl: String) {
                                if (pdfViewMode == 1) {
                                    downloadFile(this@ActivityChapterDetail, openUrl)
                                } else {
                                    openPDFJava(openUrl)
                                }

                            }
                        }

                        val mindMapAdapter =
                            PDFAdapter(1, mindMapList, isInternal)
                        mindMapAdapter.setOnItemTapListener(pdfAdapter)

                        val keyNoteAdapter =
                            PDFAdapter(2, keyNoteList, isInternal)
                        keyNoteAdapter.setOnItemTapListener(pdfAdapter)

                        val practicalAdapter =
                            PDFAdapter(3, practicalList, isInternal)
                        practicalAdapter.setOnItemTapListener(pdfAdapter)

                        val keyTermAdapter =
                            PDFAdapter(4, keyTermList, isInternal)
                        keyTermAdapter.setOnItemTapListener(pdfAdapter)

                        rec_mind_map.adapter = mindMapAdapter
                        rec_key_note.adapter = keyNoteAdapter
                        rec_practical.adapter = practicalAdapter
                        rec_key_term.adapter = keyTermAdapter

                        val videoArray = jsonObject.getJSONArray("videos")

                        val videoList = arrayListOf<VideoModel>()
                        for (v in 0 until videoArray.length()) {

                            if (videoArray.getJSONObject(v).getString("file_type")
                                    .equals("youtube_link", true)
                            ) {
                                file_path = videoArray.getJSONObject(v).getString("file_path")
                                file_type = videoArray.getJSONObject(v).getString("file_type")
                                description = videoArray.getJSONObject(v).getString("description")

                                videoList.add(VideoModel(file_path, file_type, description))
                            } else {
                                file_path = "http://" + videoArray.getJSONObject(v).getString("file_path")
                                file_type = videoArray.getJSONObject(v).getString("file_type")
                                description = videoArray.getJSONObject(v).getString("description")

                                videoList.add(VideoModel(file_path, file_type, description))
                            }

                        }

                        val videoAdapter = VideoAdapter(this, videoList)
                        videoAdapter.setOnItemTapListener(object : VideoAdapter.OnItemTapListener {
                            override fun onTap(openUrl: VideoModel) {

                                // YouTube entries go to the in-app YouTube player with only the
                                // extracted id. Everything else is played from its URL in
                                // ActivityExoPlayer.
                                if (openUrl.fileType.equals("youtube_link", true)) {

                                    showLog(this@ActivityChapterDetail, "VDO->${openUrl.fileURL}")

                                    val intent = Intent(this@ActivityChapterDetail, ActivityYoutubePlayer::class.java)
                                    intent.putExtra("video_id", extractYoutubeId(openUrl.fileURL))
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(this@ActivityChapterDetail, ActivityExoPlayer::class.java)
                                    intent.putExtra("video_url", openUrl.fileURL)
                                    startActivity(intent)
                                }

                            }
                        })

                        rec_video.adapter = videoAdapter
                    }
                }

                200 -> {
                    val jsonObject = JSONObject(response)
                    val status = jsonObject.optInt("status")
                    if (status == 1) {

                        // Both arrays are required. A missing key throws, and the catch shows the
                        // JSON error without updating either test list.
                        val objective_paper = jsonObject.getJSONArray("objective")
                        val subjective_paper = jsonObject.getJSONArray("subjective")

                        timeDelay = jsonObject.optInt("time_delay")
                        val show_result = jsonObject.optInt("show_result") == 1
                        val nowTime = jsonObject.optLong("server_time")

                        val objList: MutableList<PaperModel> = mutableListOf()
                        val gson = Gson()
                        for (o in 0 until objective_paper.length()) {
                            val obj = gson.fromJson(
                                objective_paper.getString(o), PaperModel::class.java
                            )
                            // Rule for objective papers: an attempted paper is always listed. An
                            // unattempted one must be "Active" and either have no live date
                            // ("0000-00-00") or go live today at or after its live time. Example:
                            // with today's date and live time 10:00:00, the paper is hidden at
                            // 09:30 and listed from 10:00:00 on. A live date of yesterday hides
                            // it, and so does a live time of "00:00:00" with a date set.
                            if (obj.isExamAttempted == 0) {
                                if (obj.status == "Active") {
                                    if (obj.liveDate != "0000-00-00") {
                                        // Both dates are formatted with SERVER_DATE_FORMAT before
                                        // comparing, so only the calendar day counts, whatever the
                                        // time part of Date() is.
                                        if (SERVER_DATE_FORMAT.format(
                                                Date()
                                            ) == SERVER_DATE_FORMAT.format(
                                                SERVER_DATE_FORMAT.parse(obj.liveDate)
                                            )
                                        ) {
                                            if (obj.liveTime != "00:00:00") {
                                                // Formatting the current time as HH:mm:ss and
                                                // parsing it back drops the date. Both sides then
                                                // fall on the same base day, so after and equals
                                                // compare time of day only.
                                                val a = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                                                val currentTime = a.parse(a.format(Date()))
                                                val planTime = a.parse(obj.liveTime)
                                                if (currentTime.after(planTime) || currentTime == planTime) {
                                                    objList.add(obj)
                                                }
                                            }
                                        }
                                    } else {
                                        objList.add(obj)
                                    }
                                }
                            } else {
                                objList.add(obj)
                            }
                        }
                        val subList: MutableList<PaperModel> = mutableListOf()
                        for (o in 0 until subjective_paper.length()) {
                            val obj = gson.fromJson(
                                subjective_paper.getString(o), PaperModel::class.java
                            )
                            // Same schedule rule as the objective loop, except that the status
                            // field isn't checked here.
                            if (obj.isExamAttempted == 0) {
                                if (obj.liveDate != "0000-00-00") {
                                    if (SERVER_DATE_FORMAT.format(
                                            Date()
                                        ) == SERVER_DATE_FORMAT.format(
                                            SERVER_DATE_FORMAT.parse(obj.liveDate)
                                        )
                                    ) {
                                        if (obj.liveTime != "00:00:00") {
                                            val a = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                                            val currentTime = a.parse(a.format(Date()))
                                            val planTime = a.parse(obj.liveTime)
                                            if (currentTime.after(planTime) || currentTime == planTime) {
                                                subList.add(obj)
                                            }
                                        }
                                    }
                                } else {
                                    subList.add(obj)
                                }
                            } else {
                                subList.add(obj)
                            }
                        }
                        val sharedPref = getSharedPreferences("login", Context.MODE_PRIVATE)
                        val intId: String = sharedPref.getString("idno", "") ?: ""

                        // Tapping a test runs the server check with exam type 1 (MCQ). Subjective
                        // papers below use type 2, and parseResponseCheck uses the same numbers to
                        // pick the test screen.
                        val listener = object : TestListAdapter.OnItemTapListener {
                            override fun onTap(paper: PaperModel) {
                                launchRequestCheck(1, paper.pid)
                            }
                        }

                        val listAdapter =
                            TestListAdapter(
                                objList,
                                appColor
                            )
                        listAdapter.setOnItemTapListener(listener)

                        rv_online_study_test.adapter = listAdapter

                        val subjectiveListener = object : SubjectiveQuestionAdapter.OnItemTapListener {
                            // Only onPaperClick starts a check; onTap does nothing.
                            override fun onTap(paperId: String, examAttempted: Int) {}
                            override fun onPaperClick(paper: PaperModel) {
                                launchRequestCheck(2, paper.pid)
                            }
                        }
                        val subjectiveListAdapter =
                            SubjectiveQuestionAdapter(subList, appColor)
                        subjectiveListAdapter.setOnItemTapListener(subjectiveListener)
                        rv_online_study_subjective_test.adapter = subjectiveListAdapter

                    }
                }
                // Replaces both practice lists with the reply's "subjective" and "ncert" question
                // arrays. It then shows the subjective list, whichever type button was selected
                // last.
                300->{
                    val jsonObject = JSONObject(response)
                    val status = jsonObject.optInt("status")
                    if (status == 1) {

                        subjectivePractice.clear()
                        ncertPractice.clear()

                        val obj = jsonObject.getJSONObject("subjective")
                        val objAllQuestion = obj.getJSONArray("allquestion")
                        val gson = Gson()

                        for (o in 0 until objAllQuestion.length()) {
                            val mod = gson.fromJson(
                                objAllQuestion.getString(o), PracticeModel::class.java
                            )
                            subjectivePractice.add(mod)
                        }

                        val ncert = jsonObject.getJSONObject("ncert")
                        val ncertAllQuestion = ncert.getJSONArray("allquestion")

                        for (o in 0 until ncertAllQuestion.length()) {
                            val mod = gson.fromJson(
                                ncertAllQuestion.getString(o), PracticeModel::class.java
                            )
                            ncertPractice.add(mod)
                        }

                        val obj1 = PracticeListAdapter(subjectivePractice, appColor)
                        rec_subjective_paper.adapter = obj1
                    }
                }
                // Parses the same way as 300, then always chains request 1700 to the practice
                // endpoint, even when this reply's status isn't 1.
                1600->{
                    val jsonObject = JSONObject(response)
                    val status = jsonObject.optInt("status")
                    if (status == 1) {

                        subjectivePractice.clear()
                        ncertPractice.clear()

                        val obj = jsonObject.getJSONObject("subjective")
                        val objAllQuestion = obj.getJSONArray("allquestion")
                        val gson = Gson()

                        for (o in 0 until objAllQuestion.length()) {
                            val mod = gson.fromJson(
                                objAllQuestion.getString(o), PracticeModel::class.java
                            )
                            subjectivePractice.add(mod)
                        }

                        val ncert = jsonObject.getJSONObject("ncert")
                        val ncertAllQuestion = ncert.getJSONArray("allquestion")

                        for (o in 0 until ncertAllQuestion.length()) {
                            val mod = gson.fromJson(
                                ncertAllQuestion.getString(o), PracticeModel::class.java
                            )
                            ncertPractice.add(mod)
                        }

                        val obj1 = PracticeListAdapter(subjectivePractice, appColor)
                        rec_subjective_paper.adapter = obj1
                    }
                    // the practice list is appended to the lists loaded above (request 1700)
                    val url =
                        "${getOnlineStudyServerPath(
                            this,
                            isInternal
                        )}api_new/onlinestudy/api_practice.php?chapter_id=$chapterId"
                    showLog(this, "API_PRA_2->$url")
                    VolleyHandler.addRequestWithoutPostParam(this, url, 1700, 1)
                }
                // Appends without clearing, so it relies on the 1600 reply having cleared the
                // lists just before. The practice adapter is then rebuilt on the subjective list.
                1700->{
                    val jsonObject = JSONObject(response)
                    val status = jsonObject.optInt("status")
                    if (status == 1) {

                        val obj = jsonObject.getJSONObject("subjective")
                        val objAllQuestion = obj.getJSONArray("allquestion")
                        val gson = Gson()

                        for (o in 0 until objAllQuestion.length()) {
                            val mod = gson.fromJson(
                                objAllQuestion.getString(o), PracticeModel::class.java
                            )
                            subjectivePractice.add(mod)
                        }

                        val ncert = jsonObject.getJSONObject("ncert")
                        val ncertAllQuestion = ncert.getJSONArray("allquestion")

                        for (o in 0 until ncertAllQuestion.length()) {
                            val mod = gson.fromJson(
                                ncertAllQuestion.getString(o), PracticeModel::class.java
                            )
                            ncertPractice.add(mod)
                        }

                        val obj1 = PracticeListAdapter(subjectivePractice, appColor)
                        rec_subjective_paper.adapter = obj1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    /**
     * Opens a file URL in ActivityWebViewKotlin and passes the subject name along.
     */
    private fun openPDFJava(path: String) {
        val intent = Intent(this, ActivityWebViewKotlin::class.java)
        intent.putExtra("subject_name", subjectName)
        intent.putExtra("file_path", path)
        startActivity(intent)
    }

    private fun extractYoutubeId(url: String?): String {
        var videoId = ""
        try {
            val query = URL(url).query
            if (query == null) return URL(url).path.substringAfterLast("/")

            for (row in query.split("&")) {
                val keyAndValue = row.split("=")
                val id = keyAndValue[0]
                // ignoreCase = false makes the match exact, so "V=abc" is not taken; if "v"
                // appears twice, the last one wins.
                if (id.equals("v", ignoreCase = false)) {
                    videoId = keyAndValue[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoId

    }

    /**
     * Wraps the path in the Google Docs viewer URL so a remote PDF can be shown in a plain web
     * view.
     */
    private fun openOnlinePDF(path: String) {

        showLog(this, "PDF->$path")
        val intent = Intent(this, ActivityWebView::class.java)
        intent.putExtra("web_url", "http://docs.google.com/gview?embedded=true&url=$path")
        intent.putExtra("subject_name", subjectName)
        startActivity(intent)
    }

    /**
     * Every JSON object reply is handled as the app-info reply; the request code isn't checked. On
     * status 1 it reads "data" then "status-info" and stores the view modes. It sets the practice
     * tab's visibility, then, with internet, sends the chapter files request (100) and the
     * practice request chosen by is_practice_visible.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            val status = response.optInt("status")

            if (status == 1) {

                val obj = response.getJSONObject("data").getJSONObject("status-info")
                pdfViewMode = obj.optInt("pdf_view_mode")
                resultViewMode = obj.optInt("result_view_mode")
                val optInt = obj.optInt("is_practice_visible")
                // Values 0, 1 and 2 keep the practice tab visible and each has a practice request
                // below. Any other value hides the tab and sends no practice request. A missing
                // key reads as 0, so the tab shows.
                tv_def.visibility =
                    when (optInt) {
                        0, 1, 2 -> {
                            View.VISIBLE
                        }
                        else -> {
                            View.GONE
                        }
                    }
                val intent = intent

                if (hasInternet(this)) {

                    val currentClass = getOnlineStudyClass(this)

                    val subId = intent.getStringExtra("subject_id") ?: ""
                    val subSubId = intent.getStringExtra("sub_subject_id") ?: ""

                    val url =
                        "${getOnlineStudyServerPath(
                            this,
                            isInternal
                        )}api_new/onlinestudy/api_assignment.php"
                    // Request 100 posts the class, subject, sub-subject and chapter. The subject
                    // ids come from the intent extras and default to empty strings.
                    VolleyHandler.addRequestWithPostParam(
                        this, url, 100, mutableMapOf(
                            "class" to currentClass,
                            "subject_id" to subId,
                            "sub_subject_id" to subSubId,
                            "chapter_id" to chapterId
                        )
                    )

                    // Value 0 loads the NCERT endpoint and 1 the practice endpoint, both as
                    // request 300, which replaces the lists. Value 2 loads the NCERT endpoint as
                    // request 1600, whose handler then adds the practice endpoint as 1700, so both
                    // sources end up in the lists.
                    when (optInt) {
                        0 -> {
                            val url1 =
                                "${getOnlineStudyServerPath(
                                    this,
                                    isInternal
                                )}api_new/onlinestudy/api_subjective_ncert.php?chapter_id=$chapterId"
                            showLog(this, "API_PRA->$url1")
                            VolleyHandler.addRequestWithoutPostParam(this, url1, 300, 1)
                        }
                        1 -> {
                            val url=
                                "${getOnlineStudyServerPath(
                                    this,
                                    isInternal
                                )}api_new/onlinestudy/api_practice.php?chapter_id=$chapterId"
                            showLog(this, "API_PRA->$url")
                            VolleyHandler.addRequestWithoutPostParam(this, url, 300, 1)
                        }
                        2 -> {
                            val url1 =
                                "${getOnlineStudyServerPath(
                                    this,
                                    isInternal
                                )}api_new/onlinestudy/api_subjective_ncert.php?chapter_id=$chapterId"
                            showLog(this, "API_PRA->$url1")
                            VolleyHandler.addRequestWithoutPostParam(this, url1, 1600, 1)
                        }
                        else -> {

                        }
                    }

                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Reads class, section, id and session from the "login" preferences and runs the validation
     * task on an IO coroutine. When hasInternetWithAlert returns false, nothing is sent.
     */
    fun launchRequestCheck(examType: Int, paperId: String) {
        if (hasInternetWithAlert(this)) {
            val sharedPref = getSharedPreferences("login", Context.MODE_PRIVATE)
            val intClass: String = sharedPref.getString("class", "") ?: ""
            val intSection: String = sharedPref.getString("section", "") ?: ""
            val intId: String = sharedPref.getString("idno", "") ?: ""
            val intSession: String = sharedPref.getString("session", "") ?: ""

            CoroutineScope(Dispatchers.IO).launch {
                ActivityChapterDetailValidateTestTask(
                    this@ActivityChapterDetail,
                    intClass,
                    intSection,
                    intId,
                    intSession,
                    examType,
                    paperId
                ).invoke(this)
            }
        }
    }

    /**
     * Opens the test only when the reply has status 0 and due 0. Both default to 1 when missing,
     * so a reply lacking either key shows its "message" in an alert instead. examType 1 opens
     * ActivityMcqTest and 2 opens ActivitySubjectiveTest; other values do nothing. Each test
     * screen gets the paper id, resultViewMode and isInternal.
     */
    fun parseResponseCheck(response: JSONObject, examType: Int, paperId: String) {
        showLog(this, "parseResponseCheck->$response")
        try {
            val status = response.optInt("status", 1)
            val due = response.optInt("due", 1)
            if (status == 0 && due == 0) {
                when (examType) {
                    1 -> {
                        val intent = Intent(this, ActivityMcqTest::class.java)
                        intent.putExtra("paper_id", paperId)
                        intent.putExtra("result_view_mode", resultViewMode)
                        intent.putExtra("is_internal", isInternal)
                        startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(this, ActivitySubjectiveTest::class.java)
                        intent.putExtra("paper_id", paperId)
                        intent.putExtra("result_view_mode", resultViewMode)
                        intent.putExtra("is_internal", isInternal)
                        startActivity(intent)
                    }
                }
            } else {
                alert {
                    message = response.optString("message")
                }.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

}
