package com.jalrinix.schoolapp.online_study.teacherview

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.karumi.dexter.Dexter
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
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_subjective_test.*
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONObject

/**
 * Subjective test of one paper, opened from the teacher's chapter screen: objective questions are
 * answered as in the MCQ test, subjective ones with text and up to 10 attachments (camera, gallery
 * or documents). ActivitySubjectiveTestTeacherOnCreateClosure2x1 submits the answers; after a
 * successful submit the attachments are uploaded and the screen closes.
 */
class ActivitySubjectiveTestTeacher : AppCompatActivity(), DialogAnswerReview.AnswerClickListener,
    ResponseCallback {
    private var appColor: Int = 0
    private var questionListAdapter: QuestionListAdapter? = null
    private var basicDetail: PaperBasicDetail? = null
    private val objPaperList = mutableListOf<PaperDetail>()
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var questionPosition = 0
    private var maxQuestionPosition = 0
    internal val selectedAnswerList = arrayListOf<SelectedAnswerModel>()
    internal val selectedAnswerMatch = hashMapOf<Int, HashMap<Int, Int>>()
    internal val selectedAnswerMatrix = hashMapOf<Int, HashMap<Int, MutableSet<Int>>>()
    internal val answerList = hashMapOf<Int, SubjectiveAnswerModel>()
    internal var ad = AdapterSubjectiveFileUploader()
    internal val imgList = arrayListOf<ImageModel>()
    internal var folderPath = ""
    internal var uid = ""
    internal var paperId = ""
    internal var isInternal = false

    companion object {
        const val SINGLE_CHOICE = 1
        const val MULTIPLE_CHOICE = 2
        const val FILL_BLANK = 3
        const val TRUE_FALSE = 4
        const val SINGLE_MATCH = 5
        const val MATRIX_MATCH = 6
    }

    override fun onAnswerClickListener(adapterPosition: Int) {
        questionPosition = adapterPosition
        setQuestionUI()
    }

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
        isInternal = intent.getBooleanExtra("is_internal", false)
        uid = getSharedPreferences("teacher_login", Context.MODE_PRIVATE).getString("idno", "").toString()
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
        tv_review_mcq.setOnClickListener {
            val dialog = DialogAnswerReview()
            val hBundle = Bundle()
            hBundle.putParcelableArrayList("data_list", selectedAnswerList)
            dialog.arguments = hBundle
            dialog.show(supportFragmentManager, "ans")
        }
        tv_next_question_mcq.setOnClickListener {
            // On the last question the label reads SUBMIT and a click asks before submitting.
            if (tv_next_question_mcq.text.toString().equals("Submit", true)) {
                AlertDialog.Builder(this)
                    .setTitle("Submit Test")
                    .setMessage("Do you want to submit test")
                    .setPositiveButton("Submit", ActivitySubjectiveTestTeacherOnCreateClosure2x1(this))
                    .setNegativeButton("Cancel", ActivitySubjectiveTestTeacherOnCreateClosure2x2)
                    .show()
            }
            basicDetail?.let {
                if (questionPosition < it.totalque - 1) {
                    saveAnswer()
                    questionPosition++
                    maxQuestionPosition++
                    setQuestionUI()
                }
                if (it.totalque == questionPosition + 1)
                    tv_next_question_mcq.text = "SUBMIT"
            }
        }
        rv_question_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rec_hor_question_image.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_answer_list.layoutManager = LinearLayoutManager(this)
        if (hasInternet(this)) {
            val url = getOnlineStudyServerPath(this, isInternal) +
                    "api_new/onlinestudy/api_paper_detail.php?paper_id=$paperId"
            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        }
        folderPath = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        ).toString() + File.separator + "SubjectiveImage"
        ad.setOnItemTapListener(object : AdapterSubjectiveFileUploader.OnItemTapListener {
            override fun onTap(pos: Int) {
                imgList.removeAt(pos)
            }

            override fun onAddImage() {
                if (imgList.size < 10) {
                    makeDialog()?.show()
                } else {
                    showShortToast(this@ActivitySubjectiveTestTeacher, "10 images can be added at a time")
                }
            }
        })
        rec_subjective_answer_attachment.setHasFixedSize(true)
        rec_subjective_answer_attachment.adapter = ad
    }

    /**
     * Camera, gallery or document choice; each asks for the permissions first
     * (ActivitySubjectiveTestTeacherCheckMultiplePermissionsXClosure does the picking).
     */
    private fun makeDialog(): Dialog? {
        var dialog: Dialog? = null
        return AlertDialog.Builder(this).run {
            val view = View.inflate(this@ActivitySubjectiveTestTeacher, R.layout.dialog_file_selector, null)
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

    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(ActivitySubjectiveTestTeacherCheckMultiplePermissionsXClosure(this, req)).onSameThread().check()
    }

    /**
     * Request code 100: the paper with its questions. Every question starts unanswered (status 3).
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    objPaperList.clear()
                    selectedAnswerList.clear()
                    basicDetail = PaperBasicDetail(
                        response.getString("level"),
                        response.getString("description"),
                        response.getString("duration"),
                        response.getString("perquemark"),
                        response.getInt("totalque")
                    )
                    tv_duration.text = "Time: ${basicDetail?.duration} Minutes"
                    val jsonArray = response.getJSONArray("allquestions")
                    val gson = Gson()
                    for (i in 0 until jsonArray.length()) {
                        val detail = gson.fromJson(jsonArray.getString(i), PaperDetail::class.java)
                        objPaperList.add(detail)
                        selectedAnswerList.add(SelectedAnswerModel(3, detail.qtype, detail.question, "", detail.qid))
                    }
                    questionListAdapter = QuestionListAdapter(IntArray(objPaperList.size) { 0 }.toMutableList())
                    questionListAdapter?.setOnItemTapListener(object : QuestionListAdapter.OnItemTapListener {
                        override fun onTap(adapterPosition: Int) {
                            // The answer on screen is saved under its own question before moving.
                            saveAnswer()
                            questionPosition = adapterPosition
                            maxQuestionPosition = questionPosition
                            setQuestionUI()
                            tv_next_question_mcq.text =
                                if (basicDetail?.totalque == questionPosition + 1) "SUBMIT" else "NEXT QUESTION"
                        }
                    })
                    rv_question_list.adapter = questionListAdapter
                    if (objPaperList.isNotEmpty()) setQuestionUI()
                    tv_next_question_mcq.text = if (basicDetail?.totalque == 1) "SUBMIT" else "NEXT QUESTION"
                    setupCountdownTimer(basicDetail?.duration?.toLong() ?: 0L)
                } else {
                    showShortToast(this, response.optString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Request code 200: the submit reply. On success the progress dialog stays up until the
     * attachments are uploaded.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        appDebug("res_JSON->$response")
        if (requestCode == 200) {
            try {
                val jResponse = JSONObject(response)
                if (jResponse.optInt("status") == 1) {
                    uploadFile()
                } else {
                    showShortToast(this, jResponse.optString("msg"))
                    if (progress?.isShowing == true)
                        progress?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true) progress?.dismiss()
        showLog(this, error)
        showServerError(this)
    }

    private fun uploadFile() {
        val url = getOnlineStudyServerPath(this, isInternal) + "api_new/onlinestudy/file_uploader.php"
        Thread(ActivitySubjectiveTestTeacherUploadFileRunnableClosure(this, url)).start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    internal fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }

    /**
     * Saves the on-screen answer into answerList at questionPosition (status 2 with text or a
     * file, else 3), then clears the editor and the attachments for the next question.
     */
    internal fun saveAnswer() {
        val detail = objPaperList[questionPosition]
        val statusFlag = if (et_subjective_ans.text.isLegitString() || imgList.isNotEmpty()) 2 else 3
        answerList[questionPosition] = SubjectiveAnswerModel(
            detail.qid,
            detail.qtype,
            et_subjective_ans.text.toString(),
            imgList.toMutableList(),
            statusFlag
        )
        selectedAnswerList[questionPosition].statusFlag = statusFlag
        et_subjective_ans.setText("")
        imgList.clear()
        ad.refreshWhole(mutableListOf())
    }

    /**
     * Shows the question at questionPosition with its images and the options of its type, the
     * saved answer (text, attachments or choice) restored.
     */
    private fun setQuestionUI() {
        val detail = objPaperList[questionPosition]
        tv_question.text = detail.question
        tv_mark_per_question.text = "Marks: ${detail.quemark}"
        answerList[questionPosition]?.let {
            et_subjective_ans.setText(it.answer)
            imgList.clear()
            imgList.addAll(it.imageList)
            ad.refreshWhole(it.imageList.map { img -> img.path })
        }
        questionListAdapter?.updateAdapter(
            selectedAnswerList.map { it.statusFlag }.toMutableList(),
            maxQuestionPosition,
            questionPosition
        )
        rec_hor_question_image.adapter = QuestionImageAdapter(detail.questionImageList.map { "http://$it" })
        when (detail.qtype) {
            SINGLE_CHOICE, MULTIPLE_CHOICE, FILL_BLANK, TRUE_FALSE -> {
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
                    }

                    override fun onTap(
                        adapterPosition: Int,
                        que: String,
                        type: Int,
                        questionNumber: Int,
                        ansAlpha: Int,
                        statusFlag: Int
                    ) {
                        selectedAnswerList[questionNumber].statusFlag = statusFlag
                        if (statusFlag == 2) {
                            selectedAnswerMatch.getOrPut(questionNumber) { hashMapOf() }[adapterPosition] = ansAlpha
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
                    }

                    override fun onTap(
                        adapterPosition: Int,
                        que: String,
                        type: Int,
                        questionNumber: Int,
                        ansAlpha: Int,
                        isCheck: Boolean
                    ) {
                        selectedAnswerList[questionNumber].statusFlag = if (isCheck) 2 else 3
                        val rows = selectedAnswerMatrix.getOrPut(questionNumber) { hashMapOf() }
                        if (isCheck) {
                            rows.getOrPut(adapterPosition) { mutableSetOf() }.add(ansAlpha)
                        } else {
                            rows[adapterPosition]?.remove(ansAlpha)
                            if (rows[adapterPosition]?.isEmpty() == true) rows.remove(adapterPosition)
                        }
                    }
                })
                rv_answer_list.adapter = adapter
            }
        }
    }

    private fun setupCountdownTimer(timeMinute: Long) {
        val millisInFuture = timeMinute * 60 * 1000
        countDownTimer =
            ActivitySubjectiveTestTeacherSetupCountdownTimerClosure(this, millisInFuture, millisInFuture, 1000L)
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Adds a gallery image to imgList and writes it as JPEG into folderPath. Runs on the picker's
     * worker thread, so messages go through the UI thread.
     */
    internal fun saveUriFile(imageBitmap: Bitmap) {
        val mediaStorageDir = File(folderPath)
        val imgName = "${uid}_${Date().time}.JPEG"
        val imgPath = mediaStorageDir.absolutePath + File.separator + imgName
        imgList.add(ImageModel(imgName, imgPath))
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            val file = File(imgPath)
            if (file.createNewFile()) {
                BufferedOutputStream(FileOutputStream(file)).use {
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, it)
                }
                galleryAddPic(imgPath)
            } else {
                runOnUiThread { showShortToast(this, "Unable to make image file please try again!") }
            }
        } else {
            runOnUiThread { showShortToast(this, "Unable to access storage") }
        }
    }

    private fun galleryAddPic(path: String) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            mediaScanIntent.data = Uri.fromFile(File(path))
            sendBroadcast(mediaScanIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    // Camera: the closure added the image to imgList before starting the camera.
                    1 -> ad.updateList(imgList[imgList.size - 1].path)
                    // Documents: each is copied into folderPath under a generated name.
                    234 -> {
                        val lst = data?.getStringArrayListExtra("SELECTED_DOCS") ?: return
                        val path = File(folderPath)
                        if (!path.exists()) {
                            path.mkdirs()
                            scanMedia(this, path)
                        }
                        lst.forEach { file ->
                            val fileName = generateDocumentName(file.substringAfterLast(".", ""), uid)
                            val fl = File(path, fileName)
                            fl.createNewFile()
                            copyFile(this, File(file), fl)
                            imgList.add(ImageModel(fileName, fl.absolutePath))
                        }
                        ad.refreshWhole(imgList.map { it.path })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")
            }
        }
    }
}
