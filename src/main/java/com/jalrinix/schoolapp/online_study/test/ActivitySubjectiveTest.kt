/*
 * Runs a timed subjective test paper. The paper is fetched from the server under request code 100,
 * which fills objPaperList and one SelectedAnswerModel per question. The student moves between
 * questions, picks options or matches, and types text or attaches images and files. The answers
 * are then posted as JSON under request code 200, and a successful reply starts a background file
 * upload. All per-question state (selectedAnswerList, answerList, selectedAnswerMatch,
 * selectedAnswerMatrix) is keyed by question index, with questionPosition as the current index.
 * Every navigation path must call saveAnswer before changing questionPosition and setQuestionUI
 * after it.
 */
package com.jalrinix.schoolapp.online_study.test

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.online_study.adapter.recycler.AdapterSubjectiveFileUploader
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerListAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerListAdapterMatcher
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerListAdapterMatrix
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionImageAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionListAdapter
import com.jalrinix.schoolapp.online_study.contract.PaperBasicDetail
import com.jalrinix.schoolapp.online_study.contract.PaperDetail
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import com.jalrinix.schoolapp.online_study.contract.SubjectiveAnswerModel
import com.jalrinix.schoolapp.online_study.fragment.DialogAnswerReview
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAlphabetIndexer
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_subjective_test.*
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives review-dialog jumps through AnswerClickListener and Volley replies through
 * ResponseCallback; it is open so a subclass can override the login preferences, upload, timer and
 * permission steps.
 */
open class ActivitySubjectiveTest : AppCompatActivity(), DialogAnswerReview.AnswerClickListener,
    ResponseCallback {
    private var appColor: Int = 0
    protected var questionListAdapter: QuestionListAdapter? = null
    var basicDetail: PaperBasicDetail? = null
    val objPaperList = mutableListOf<PaperDetail>()
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    protected var countDownTimer: CountDownTimer? = null
    /**
     * Index of the question on screen; it indexes objPaperList, selectedAnswerList and the answer
     * maps alike.
     */
    internal var questionPosition = 0
    /**
     * Passed to the question list adapter with the current position each time setQuestionUI runs.
     */
    internal var maxQuestionPosition = 0
    private val selectedAnswerMap = HashMap<Int, Int>()
    internal val selectedAnswerList = arrayListOf<SelectedAnswerModel>()
    private var statusFlag = 3
    /**
     * 0 opens the result screen after the test; any other value only closes this screen, as
     * moveToResult shows.
     */
    var resultViewMode = 0
    var uid = ""
    var paperId = ""
    /**
     * Read from the intent and passed to getOnlineStudyServerPath for every request URL built
     * here.
     */
    internal var isInternal = false
    /**
     * Name of the SharedPreferences file whose "idno" entry becomes uid; open so a subclass can
     * point at another file.
     */
    protected open val loginPrefs = "login"
    /**
     * Saves first because saveAnswer writes under the old questionPosition and clears the inputs;
     * unlike a tap in the question list, this path leaves maxQuestionPosition unchanged.
     */
    override fun onAnswerClickListener(adapterPosition: Int) {
        saveAnswer()
        questionPosition = adapterPosition
        setQuestionUI()

    }

    /**
     * Compared against PaperDetail.qtype to choose the answer adapter and the submit encoding.
     */
    companion object {
        const val SINGLE_CHOICE = 1
        const val MULTIPLE_CHOICE = 2
        const val FILL_BLANK = 3
        const val TRUE_FALSE = 4
        const val SINGLE_MATCH = 5
        const val MATRIX_MATCH = 6
    }

    /**
     * Sets up toolbar colours, reads the paper id and mode from the intent, builds the dialogs and
     * click handlers, starts the paper fetch and wires the attachment list and file-picker
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subjective_test)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        app_title.text = "Subjective"
        paperId = intent.getStringExtra("paper_id") ?: ""
        resultViewMode = intent.getIntExtra("result_view_mode", 0)
        isInternal = intent.getBooleanExtra("is_internal", false)
        // A missing "idno" entry leaves uid as an empty string, which still goes into file names
        // and the submit JSON.
        uid = getSharedPreferences(loginPrefs, Context.MODE_PRIVATE).getString("idno", "").toString()
        // Shown by submitSubjectivePaper; the reply and error handlers dismiss it.
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        progressImageLoader = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Files")
        }
        // Before opening the review dialog, match answers are flattened into answerMultiType text.
        // For example, selectedAnswerMatch[4] = {0=2, 1=3} gives "0 to 2, 1 to 3, ", and a matrix
        // row {0=[1, 2]} gives "0 to [1, 2], ". Entry order follows HashMap iteration.
        tv_review_mcq.setOnClickListener {
            val dialog = DialogAnswerReview()
            val hBundle = Bundle()
            selectedAnswerList.forEachIndexed { index, selectedAnswerModel ->
                if (selectedAnswerModel.questionType == SINGLE_MATCH) {
                    if (selectedAnswerMatch.containsKey(index)) {
                        val strAns = StringBuilder()
                        selectedAnswerMatch[index]?.forEach { (key, value) ->
                            strAns.append("$key to $value, ")
                        }
                        selectedAnswerModel.answerMultiType = strAns.toString()
                    }
                } else if (selectedAnswerModel.questionType == MATRIX_MATCH) {
                    if (selectedAnswerMatrix.containsKey(index)) {
                        val strAns = StringBuilder()
                        selectedAnswerMatrix[index]!!.forEach { (key, value) ->
                            strAns.append("$key to $value, ")
                        }
                        selectedAnswerModel.answerMultiType = strAns.toString()
                    }
                }
            }
            hBundle.putParcelableArrayList("data_list", selectedAnswerList)
            dialog.arguments = hBundle
            dialog.show(supportFragmentManager, "ans")
        }
        tv_next_question_mcq.setOnClickListener(ActivitySubjectiveTestNextQuestionClickListener(this))
        // Offline, no request is made, so the paper, timer and question list are never filled.
        if (hasInternet(this)) {
            val url =
                getOnlineStudyServerPath(this, isInternal) + "api_new/onlinestudy/api_paper_detail.php?" +
                        "paper_id=$paperId"
            // Request code 100 routes the reply to the JSONObject overload of onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                url,
                100,
                2
            )
        }
        // The app name with all whitespace removed names a public external directory, for example
        // "My School" becomes "MySchool/SubjectiveImage".
        folderPath = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        ).toString() + File.separator + "SubjectiveImage"
        lazy {
            makeDialog()
        }
        // onTap removes that attachment from imgList; onAddImage opens the picker only while fewer
        // than 10 attachments are held.
        ad.setOnItemTapListener(object :
            AdapterSubjectiveFileUploader.OnItemTapListener {
            override fun onTap(pos: Int) {
                imgList.removeAt(pos)
            }

            override fun onAddImage() {
                if (imgList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(
                        this@ActivitySubjectiveTest,
                        "10 images can be added at a time"
                    )
                }
            }

        })
        rec_subjective_answer_attachment.setHasFixedSize(true)
        rec_subjective_answer_attachment.adapter = ad
        observerFilePicker()
    }

    /**
     * ad shows the attachment paths of the current question, while imgList holds the matching
     * ImageModel entries; saveAnswer and setQuestionUI reset both per question.
     */
    internal var ad = AdapterSubjectiveFileUploader()
    internal val imgList = arrayListOf<ImageModel>()

    /**
     * The dialog is not shown here. The local dialog variable is filled by create() after the
     * listeners are attached, so each option can dismiss it when clicked. Camera, gallery and
     * document options pass request codes 1, 2 and 3 to checkMultiplePermissionsX.
     */
    protected fun makeDialog(): Dialog? {
        var dialog: Dialog? = null
        return AlertDialog.Builder(this).run {
            val view = View.inflate(this@ActivitySubjectiveTest, R.layout.dialog_file_selector, null)
            view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
            view.findViewById<TextView>(R.id.camera).setOnClickListener {
                dialog?.dismiss()
                checkMultiplePermissionsX(1)
            }
            view.findViewById<TextView>(R.id.gallery).setOnClickListener {
                dialog?.dismiss()
                checkMultiplePermissionsX(2)
            }
            view.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
                dialog?.dismiss()
                checkMultiplePermissionsX(3)
            }
            setView(view)
            dialog = create()
            dialog
        }
    }

    /**
     * Empty until onCreate assigns it; getPhotoFileUri and saveUriFile build paths from it.
     */
    internal var folderPath = ""

    /**
     * Asks for camera and external-storage write permission and hands the request code to the
     * listener class, which decides what to launch.
     */
    protected open fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(ActivitySubjectiveTestAnswerImagePermissionListener(this, req)).onSameThread().check()
    }

    /**
     * Handles the submit reply, request code 200. The progress dialog stays up on success, because
     * uploadFile's thread is expected to close it. On a JSON failure the dialog is dismissed.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")
        if (requestCode == 200) {
            try {
                val jResponse = JSONObject(response)
                if (jResponse.optInt("status") == 1) {
                    uploadFile()
                } else {
                    // Any status other than 1 shows the server's "msg" text and ends the wait.
                    showShortToast(this, jResponse.optString("msg"))
                    if (progress?.isShowing == true)
                        progress?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (progress?.isShowing == true)
                    progress?.dismiss()
                showJSONError(this)
            }


        }
    }

    /**
     * The upload runs on a plain Thread so the network work stays off the main thread; the
     * runnable receives this activity and the uploader URL.
     */
    protected open fun uploadFile() {
        val url =
            getOnlineStudyServerPath(this@ActivitySubjectiveTest, isInternal) + "api_new/onlinestudy/file_uploader.php"
        Thread(ActivitySubjectiveTestUploadFileRunnable(this, url)).start()
    }

    /**
     * Handles the paper fetch, request code 100. Any missing key makes getString or getInt throw,
     * and a duration such as "30.5" makes toLong throw. Both end in the catch and a JSON error
     * toast, with no timer started. A status other than 1 does nothing.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    objPaperList.clear()
                    basicDetail = PaperBasicDetail(
                        response.getString("level"),
                        response.getString("description"),
                        response.getString("duration"),
                        response.getString("perquemark"),
                        response.getInt("totalque")
                    )
                    // The duration is shown and later timed in minutes.
                    tv_duration.text = "Time: ${basicDetail?.duration} Minutes"
                    val jsonArray = response.getJSONArray("allquestions")
                    val gson = Gson()
                    for (i in 0 until jsonArray.length()) {
                        // Each array element is parsed from its string form with Gson. A matching
                        // SelectedAnswerModel is added with flag 3 and an empty answer, so both
                        // lists stay aligned by index.
                        val detail = gson.fromJson(jsonArray.getString(i), PaperDetail::class.java)
                        objPaperList.add(detail)
                        selectedAnswerList.add(
                            SelectedAnswerModel(
                                3,
                                detail.qtype,
                                detail.question,
                                "",
                                detail.qid
                            )
                        )
                    }
                    // The question list starts with totalque zeros; setQuestionUI replaces them
                    // with the real status flags.
                    questionListAdapter = QuestionListAdapter(
                        IntArray(basicDetail?.totalque ?: 0) { 0 }.toMutableList()
                    )
                    questionListAdapter?.setOnItemTapListener(object :
                        QuestionListAdapter.OnItemTapListener {
                        // A tap saves the current answer, moves to the tapped index and raises
                        // maxQuestionPosition to it. For example, with totalque 5, tapping index 4
                        // gives 4 + 1 == 5 and labels the button "SUBMIT".
                        override fun onTap(adapterPosition: Int) {
                            saveAnswer()
                            questionPosition = adapterPosition
                            maxQuestionPosition = questionPosition
                            setQuestionUI()
                            tv_next_question_mcq.text =
                                if (basicDetail?.totalque == questionPosition + 1) "SUBMIT" else "NEXT QUESTION"

                        }
                    })
                    rv_question_list.adapter = questionListAdapter
                    setQuestionUI()
                    // A null duration falls back to 0 minutes.
                    setupCountdownTimer(basicDetail?.duration?.toLong() ?: 0L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this@ActivitySubjectiveTest)
            }

        }
    }

    /**
     * Shared by every request code: the progress dialog is closed if showing and a server error is
     * shown.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this@ActivitySubjectiveTest, error)
        if (progress?.isShowing == true)
            progress?.dismiss()
        showServerError(this@ActivitySubjectiveTest)
    }


    /**
     * The toolbar home arrow goes through onBackPressed so the exit confirmation also applies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    internal fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }

    /**
     * Stores the current question's text and attachments in answerList under questionPosition. The
     * flag is 2 when the text passes isLegitString or any attachment exists, otherwise 3, so blank
     * text with no images gives 3. imgList is copied with toMutableList before it is cleared, so
     * the stored list keeps its items.
     */
    internal fun saveAnswer() {
        val detail = objPaperList[questionPosition]
        val statusFlag =
            if (et_subjective_ans.text.isLegitString() || imgList.isNotEmpty()) 2 else 3
        answerList[questionPosition] = (SubjectiveAnswerModel(
            detail.qid,
            detail.qtype,
            et_subjective_ans.text.toString(),
            imgList.toMutableList(),
            statusFlag
        ))
        // Keeps selectedAnswerList in step, because the question list adapter draws its flags from
        // there.
        selectedAnswerList[questionPosition].statusFlag = statusFlag
        // Clearing here lets the next question start blank unless setQuestionUI finds a saved
        // answer for it.
        et_subjective_ans.setText("")
        imgList.clear()
        ad.refreshWhole(mutableListOf())
    }

    /**
     * Keyed by question index, each inner map links a row position to the chosen column index.
     */
    internal val selectedAnswerMatch = hashMapOf<Int, HashMap<Int, Int>>()
    /**
     * Keyed by question index, each inner map links a row position to the set of checked column
     * indices.
     */
    internal val selectedAnswerMatrix = hashMapOf<Int, HashMap<Int, MutableSet<Int>>>()
    /**
     * Keyed by question index, holds the text and attachments saved by saveAnswer.
     */
    internal val answerList = hashMapOf<Int, SubjectiveAnswerModel>()
    /**
     * Draws the question at questionPosition, restores its saved text and attachments when
     * answerList has them, refreshes the question list flags and chooses the answer adapter by
     * qtype. A qtype outside 1–6 matches no branch, so rv_answer_list and lay_col keep what the
     * previous question set.
     */
    internal fun setQuestionUI() {
        val detail = objPaperList[questionPosition]
        tv_question.text = detail.question
        tv_mark_per_question.text = "Marks: ${detail.quemark}"
        if (answerList.containsKey(questionPosition)) {
            answerList[questionPosition]?.apply {
                et_subjective_ans.setText(this.answer)
                imgList.clear()
                imgList.addAll(this.imageList)
                ad.refreshWhole(this.imageList.map { it.path }.toMutableList())
            }
        }
        questionListAdapter?.updateAdapter(
            selectedAnswerList.map { it.statusFlag }.toMutableList(),
            maxQuestionPosition,
            questionPosition
        )
        val queType = detail.qtype
        rec_hor_question_image.adapter = QuestionImageAdapter(
            detail.questionImageList.map { "http://$it" }
        )
        when (queType) {
            SINGLE_CHOICE,
            MULTIPLE_CHOICE,
            FILL_BLANK,
            TRUE_FALSE -> {
                // lay_col is hidden for the choice types and shown for both match types.
                lay_col.visibility = View.GONE
                val adapter = AnswerListAdapter(
                    detail.options,
                    questionPosition,
                    detail.question,
                    detail.qtype,
                    selectedAnswerList[questionPosition],
                    detail.qid
                )
                adapter.setOnItemTapListener(object : AnswerListAdapter.OnItemTapListener {
                    override fun onImageClick() {
                        //Nothing to do here
                    }

                    override fun onTap(
                        adapterPosition: Int,
                        que: String,
                        type: Int,
                        questionNumber: Int,
                        ansAlpha: String,
                        qid: Int,
                        selectionStatus: Int
                    ) {
                        // The whole entry is replaced with the adapter's status, type, text and
                        // chosen letter text.
                        selectedAnswerList[questionNumber] =
                            SelectedAnswerModel(selectionStatus, type, que, ansAlpha, qid)
                    }
                })
                rv_answer_list.adapter = adapter
            }
            SINGLE_MATCH -> {
                lay_col.visibility = View.VISIBLE
                val adapter = AnswerListAdapterMatcher(
                    detail.options,
                    arrayListOf(),
                    questionPosition,
                    detail.question,
                    detail.qtype,
                    selectedAnswerMatch[questionPosition] ?: hashMapOf()
                )
                adapter.setOnItemTapListener(object : AnswerListAdapterMatcher.OnItemTapListener {
                    override fun onImageClick() {
                        //Nothing to do here
                    }

                    override fun onTap(
                        adapterPosition: Int,
                        que: String,
                        type: Int,
                        questionNumber: Int,
                        ansAlpha: Int,
                        statusFlag: Int
                    ) {
                        // Status 2 records or overwrites the row's column; any other status
                        // removes that row. For example, row 1 picking column 3 gives {1=3}.
                        selectedAnswerList[questionNumber].statusFlag = statusFlag
                        if (statusFlag == 2) {
                            if (selectedAnswerMatch.containsKey(questionNumber)) {
                                selectedAnswerMatch[questionNumber]?.put(adapterPosition, ansAlpha)
                            } else {
                                // The first pick for this question creates its inner map.
                                selectedAnswerMatch[questionNumber] = hashMapOf(adapterPosition to ansAlpha)
                            }
                        } else {
                            selectedAnswerMatch[questionNumber]?.remove(adapterPosition)
                        }
                    }
                })
                rv_answer_list.adapter = adapter
            }
            MATRIX_MATCH -> {
                lay_col.visibility = View.VISIBLE
                val adapter = AnswerListAdapterMatrix(
                    detail.options,
                    questionPosition,
                    detail.question,
                    detail.qtype,
                    selectedAnswerMatrix[questionPosition] ?: hashMapOf()
                )
                adapter.setOnItemTapListener(object : AnswerListAdapterMatrix.OnItemTapListener {
                    override fun onImageClick() {
                        //Nothing to do here
                    }

                    override fun onTap(
                        adapterPosition: Int,
                        que: String,
                        type: Int,
                        questionNumber: Int,
                        ansAlpha: Int,
                        isCheck: Boolean
                    ) {
                        // The flag follows only this tap: a check sets 2 and an uncheck sets 3,
                        // whatever other boxes stay checked.
                        selectedAnswerList[questionNumber].statusFlag =
                            if (isCheck) 2 else 3
                        if (selectedAnswerMatrix.containsKey(questionNumber)) {
                            if (selectedAnswerMatrix[questionNumber]!!.containsKey(adapterPosition)) {
                                if (isCheck) {
                                    selectedAnswerMatrix[questionNumber]!![adapterPosition]!!.add(ansAlpha)
                                } else {
                                    selectedAnswerMatrix[questionNumber]!![adapterPosition]!!.remove(
                                        ansAlpha
                                    )
                                    // A row with no columns left is dropped from the map, so
                                    // submit does not send an empty inner array for it.
                                    if (selectedAnswerMatrix[questionNumber]!![adapterPosition]!!.isEmpty()
                                    ) {
                                        selectedAnswerMatrix[questionNumber]!!.remove(
                                            adapterPosition
                                        )
                                    }
                                }
                            } else {
                                // First checked column for this row.
                                selectedAnswerMatrix[questionNumber]!![adapterPosition] = mutableSetOf(ansAlpha)
                            }
                        } else {
                            // First checked box for this question creates both map levels.
                            selectedAnswerMatrix[questionNumber] = hashMapOf(adapterPosition to mutableSetOf(ansAlpha))
                        }
                    }
                })
                rv_answer_list.adapter = adapter
            }
        }
    }

    /**
     * Converts minutes to milliseconds, for example 30 gives 30 * 60 * 1000 = 1,800,000. That
     * value goes to the timer class twice, with a 1000 ms tick, and the timer is kept so onDestroy
     * can cancel it.
     */
    protected open fun setupCountdownTimer(timeMinute: Long) {
        val millisInFuture = timeMinute * 60 * 1000
        countDownTimer =
            ActivitySubjectiveTestCountdownTimer(this, millisInFuture, millisInFuture, 1000L)
        countDownTimer?.start()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from reaching a destroyed activity.
        countDownTimer?.cancel()
    }

    /**
     * Back always shows the confirmation built by the alert class instead of leaving at once.
     */
    override fun onBackPressed() {
        alert(ActivitySubjectiveTestCancelTestAlert(this)).show()
    }

    // Lets the back-press confirmation dialog fall through to the default back behaviour.
    internal fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * finish runs in both modes, so this screen closes even when no result screen opens.
     */
    internal fun moveToResult() {
        if (resultViewMode == 0) {
            val intent = Intent(this, ActivityTestResult::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("paper_id", paperId)
            startActivity(intent)
        }
        finish()
    }

    /**
     * The ImageModel is added before the file is written, so the entry stays in imgList even when
     * folder or file creation fails. The name is uid, underscore, current epoch milliseconds and
     * ".JPEG". createNewFile returns false for an existing name, which shows the retry toast.
     */
    internal open fun saveUriFile(imageBitmap: Bitmap) {
        val mediaStorageDir = File(folderPath)
        val imgName = "${uid}_${Date().time}.JPEG"
        val imgPath = mediaStorageDir.absolutePath + File.separator + imgName
        var fos: BufferedOutputStream?
        imgList.add(
            ImageModel(
                imgName,
                imgPath
            )
        )
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {

            val file = File(imgPath)
            if (file.createNewFile()) {
                fos = BufferedOutputStream(FileOutputStream(file))

                with(fos) {
                    // JPEG at quality 50.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, this)
                    this.flush()
                    this.close()
                }
                galleryAddPic(imgPath)
            } else {
                showShortToast(this, "Unable to make image file please try again!")
            }
        } else {
            showShortToast(this, "Unable to access storage")
        }
    }

    /**
     * Broadcasts a media-scan request for the file so it appears in gallery apps.
     */
    protected fun galleryAddPic(path: String) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val contentUri = Uri.fromFile(File(path))
            mediaScanIntent.data = contentUri
            sendBroadcast(mediaScanIntent)
        }
    }

    /**
     * Only RESULT_OK is handled. Any exception inside, such as an IndexOutOfBounds from an empty
     * imgList under code 1, ends in a long toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    1 -> {
                        // Code 1 shows the newest imgList entry, which is taken to be the captured
                        // photo.
                        ad.updateList(imgList[imgList.size - 1].path)
                    }
                    // Codes 2 and 3 only report a null result here; nothing is added to imgList.
                    2 -> {
                        if (data == null)
                            showShortToast(
                                this@ActivitySubjectiveTest,
                                "Unable to load image !please try again"
                            )
                    }
                    3 -> {
                        if (data == null)
                            showShortToast(
                                this@ActivitySubjectiveTest,
                                "Unable to load image !please try again"
                            )
                    }
                    // Each selected document is copied into the SubjectiveImage folder under a
                    // name from generateDocumentName, then appended to imgList. The extension is
                    // taken after the last dot, for example "notes.pdf" gives "pdf", and a name
                    // with no dot gives "".
                    234 -> {//Selected files
                        if (data == null) return
                        val lst = arrayListOf<String>()
                        data.getStringArrayListExtra("SELECTED_DOCS")?.let { lst.addAll(it) }
                        if (lst.isNotEmpty()) {
                            // Same location as folderPath, built again from the app name.
                            val path = Environment.getExternalStoragePublicDirectory(
                                "${resources.getString(R.string.app_name).replace("\\s".toRegex(), "")}/SubjectiveImage"
                            )
                            if (!path.exists()) {
                                path.mkdirs()
                                // Scanned only when the folder was just created.
                                scanMedia(this, path)
                            }
                            lst.forEach { file ->
                                val ext = file.substringAfterLast(".", "")
                                val fileName = generateDocumentName(ext, uid)
                                val newPath = path.absolutePath + "/" + fileName
                                val fl = File(newPath)
                                fl.createNewFile()
                                copyFile(this, File(file), fl)
                                imgList.add(
                                    ImageModel(
                                        fileName,
                                        fl.absolutePath
                                    )
                                )
                                // The whole list is redrawn after each copied file.
                                ad.refreshWhole(imgList.map { it.path }
                                    .toMutableList())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(
                    this@ActivitySubjectiveTest,
                    "Unable to load image !please try again"
                )
            }
        }
    }

    /**
     * Asks only for camera permission. A rationale request continues straight away, a grant opens
     * DialogAddFile for the SubjectiveImage folder, and a permanent denial points the user to the
     * app's permission settings.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(uid, false, "SubjectiveImage", true)
                            .show(supportFragmentManager, "DialogAddFile")
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@ActivitySubjectiveTest,
                            "You have rejected permission\n" +
                                    "Please turn on permissions at [Setting] > [Apps] > [${
                                        (resources.getString(
                                            R.string.app_name
                                        ))
                                    }] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivitySubjectiveTest,
                            "Unable to proceed without permission"
                        )
                    }
                }
            }).onSameThread().check()
    }

    /**
     * Gets FileViewModel scoped to this activity. A camera shot is added on its own with
     * updateList, while a single pick or a list of picks goes through updateRecyclerView.
     */
    private fun observerFilePicker() {
        val model =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                FileViewModel::class.java
            )
        model.cameraImage.observe(this, {
            showLog(this, "cameraImage->$it")
            imgList.add(ImageModel(it.fileName, it.filePath))
            ad.updateList(it.filePath)
        })
        model.pickedFile.observe(this, {
            showLog(this, "pickedFile->$it")
            // listOfNotNull turns a null pick into an empty list, so nothing is added.
            updateRecyclerView(listOfNotNull(it))
        })
        model.pickedFileList.observe(this, {
            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        })
    }

    /**
     * Appends every picked file to imgList, then redraws the adapter with all held paths.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            imgList.add(ImageModel(it.fileName, it.filePath))
        }
        ad.refreshWhole(imgList.map { it.path }.toMutableList())
    }

    /**
     * Calls saveAnswer first so the current question's text and attachments reach answerList. Each
     * selectedAnswerList entry is encoded by qtype, and entries whose answer array stays empty are
     * left out. Every answerList entry is then added as a separate object with text and attachment
     * names. Posted with request code 200.
     */
    internal fun submitSubjectivePaper() {
        saveAnswer()
        val json = JSONObject().apply {
            put("uid", uid)
            put("paper_id", paperId)
            // The timer view's tag is sent as the time taken.
            put("time_taken", tv_timer.tag)
            put("speed", "NA")
            put("site_name", getServerPath(applicationContext))
            val answerArray = JSONArray()
            selectedAnswerList.forEachIndexed { index, answerModel ->
                JSONObject().apply {
                    put("qid", answerModel.qid)
                    put("qtype", answerModel.questionType)
                    val jsonArray = JSONArray()
                    when (answerModel.questionType) {
                        SINGLE_CHOICE,
                        FILL_BLANK -> {
                            // The letter's index in getAlphabetIndexer is sent 1-based, so a
                            // letter at index 1 sends "2"; a letter not found (-1) sends nothing.
                            val pos =
                                getAlphabetIndexer().indexOf(answerModel.answerMultiType.toString())
                            if (pos != -1)
                                jsonArray.put("${pos + 1}")
                        }
                        MULTIPLE_CHOICE -> {
                            if (answerModel.answerMultiType.isNotEmpty()) {
                                // A value like "A, C" is split on commas and each piece trimmed.
                                // Pieces at indices 0 and 2 send ["1","3"], and a piece not found
                                // sends "0".
                                answerModel.answerMultiType.split(",").forEach {
                                    val pos =
                                        getAlphabetIndexer().indexOf(it.trim())
                                    jsonArray.put("${pos + 1}")
                                }
                            }
                        }
                        TRUE_FALSE -> {
                            val pos =
                                getAlphabetIndexer().indexOf(answerModel.answerMultiType.toString())
                            if (pos != -1)
                                // Index 0 sends "True" and any other found index sends "False".
                                jsonArray.put("${if (pos == 0) "True" else "False"}")
                        }
                        SINGLE_MATCH -> {
                            // Only the chosen column values are sent, in HashMap order; the row
                            // keys are dropped.
                            selectedAnswerMatch[index]?.let { matchRef ->
                                matchRef.forEach { (_, value) ->
                                    jsonArray.put("$value")
                                }
                            }
                        }
                        // Each matrix row becomes an inner array of its checked column indices as
                        // strings.
                        MATRIX_MATCH -> {
                            selectedAnswerMatrix[index]?.let { matchRef ->
                                matchRef.forEach { (_, value) ->
                                    val jArr = JSONArray()
                                    value.forEach {
                                        jArr.put("$it")
                                    }
                                    jsonArray.put(jArr)
                                }
                            }
                        }
                    }
                    put("answer", jsonArray)
                    if (jsonArray.isNotEmpty()) {
                        answerArray.put(this)
                    }
                }
            }
            // Only file names go into ans_img, not device paths.
            answerList.forEach {
                answerArray.put(
                    JSONObject().apply {
                        val model = it.value
                        put("qid", model.qid)
                        put("qtype", model.qtype)
                        put("answer", model.answer)
                        put("ans_img", JSONArray(model.imageList.map { img -> img.imgName }))
                    }
                )
            }
            put("allanswers", answerArray)
        }

        showLog(this, "json_post->$json")
        // Stays up until the reply or error handler closes it.
        progress?.show()
        val url =
            getOnlineStudyServerPath(this, isInternal) + "api_new/onlinestudy/submit_subjective_paper.php"
        // The whole payload is sent as one form field named "json".
        VolleyHandler.addRequestWithPostParam(
            this,
            url,
            200,
            mutableMapOf("json" to json.toString())
        )
    }
}
