/*
 * Adapts the base subjective test to the teacher. onCreate runs the base setup and then rebinds
 * the layout managers, the review and next buttons and the attachment list; onLegitResponse builds
 * the paper when request 100 answers. objPaperList and selectedAnswerList grow in step, one entry
 * per question at the same index. questionPosition and maxQuestionPosition follow the next button
 * and the question strip. The countdown starts only once the paper arrives, because its length
 * comes from the server's duration.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.online_study.adapter.recycler.AdapterSubjectiveFileUploader
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionListAdapter
import com.jalrinix.schoolapp.online_study.contract.PaperBasicDetail
import com.jalrinix.schoolapp.online_study.contract.PaperDetail
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import com.jalrinix.schoolapp.online_study.fragment.DialogAnswerReview
import com.jalrinix.schoolapp.online_study.test.ActivitySubjectiveTest
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_subjective_test.*
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONObject

/**
 * Subjective test of one paper, opened from the teacher's chapter screen: the student's subjective
 * test (ActivitySubjectiveTest) with the teacher's login. Attachments come from the camera, gallery
 * or documents dialog; ActivitySubjectiveTestTeacherSubmitPaperListener submits the answers; after a
 * successful submit the attachments are uploaded and the screen closes; back leaves without asking.
 */
class ActivitySubjectiveTestTeacher : ActivitySubjectiveTest() {

    /**
     * Names the preferences file this screen uses for the login, in place of the base value.
     */
    override val loginPrefs = "teacher_login"

    /**
     * super.onCreate runs first so the layout and adapters it sets up exist; listeners set here
     * replace any that the base attached to the same views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Question numbers and question images scroll sideways, while answers stack vertically.
        rv_question_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rec_hor_question_image.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_answer_list.layoutManager = LinearLayoutManager(this)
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
                // ActivitySubjectiveTestTeacherSubmitPaperListener does the submitting. The click
                // then falls through to the step below, which does not advance past the last
                // question.
                AlertDialog.Builder(this)
                    .setTitle("Submit Test")
                    .setMessage("Do you want to submit test")
                    .setPositiveButton("Submit", ActivitySubjectiveTestTeacherSubmitPaperListener(this))
                    .setNegativeButton("Cancel", ActivitySubjectiveTestTeacherSubmitCancelListener)
                    .show()
            }
            // With 5 questions at position 3, a click saves, moves to 4 and relabels to SUBMIT
            // because 5 == 4 + 1. At position 4 the guard fails and only the label is set again.
            // Before the paper loads, basicDetail is null and nothing happens.
            basicDetail?.let {
                if (questionPosition < it.totalque - 1) {
                    // Saved before the increment, so the answer is stored under the question being
                    // left.
                    saveAnswer()
                    questionPosition++
                    maxQuestionPosition++
                    setQuestionUI()
                }
                if (it.totalque == questionPosition + 1)
                    tv_next_question_mcq.text = "SUBMIT"
            }
        }
        ad.setOnItemTapListener(object : AdapterSubjectiveFileUploader.OnItemTapListener {
            override fun onTap(pos: Int) {
                imgList.removeAt(pos)
            }

            override fun onAddImage() {
                // Nine attachments still open the picker; at ten, taps only show the toast. A null
                // dialog shows nothing.
                if (imgList.size < 10) {
                    makeDialog()?.show()
                } else {
                    showShortToast(this@ActivitySubjectiveTestTeacher, "10 images can be added at a time")
                }
            }
        })
    }

    override fun checkMultiplePermissionsX(req: Int) {
        // Asks for camera and storage write together and passes req to the picker listener;
        // onSameThread has Dexter deliver the result on the calling thread.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(ActivitySubjectiveTestTeacherPickerPermissionListener(this, req)).onSameThread().check()
    }

    /**
     * Request code 100: the paper with its questions. Every question starts unanswered (status 3).
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        // Other request codes are not handled here.
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    // Both lists are emptied first, so a repeated load does not append a second
                    // copy of the paper.
                    objPaperList.clear()
                    selectedAnswerList.clear()
                    // getString and getInt throw when a key is missing, which lands in the catch
                    // below and shows the JSON error.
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
                        // Adding here keeps each answer at the same index as its question in
                        // objPaperList.
                        selectedAnswerList.add(SelectedAnswerModel(3, detail.qtype, detail.question, "", detail.qid))
                    }
                    // One 0 per question starts every strip entry in the same state.
                    questionListAdapter = QuestionListAdapter(IntArray(objPaperList.size) { 0 }.toMutableList())
                    questionListAdapter?.setOnItemTapListener(object : QuestionListAdapter.OnItemTapListener {
                        override fun onTap(adapterPosition: Int) {
                            // The answer on screen is saved under its own question before moving.
                            saveAnswer()
                            questionPosition = adapterPosition
                            // A jump resets maxQuestionPosition to the tapped position, even when
                            // that is lower than before.
                            maxQuestionPosition = questionPosition
                            setQuestionUI()
                            tv_next_question_mcq.text =
                                if (basicDetail?.totalque == questionPosition + 1) "SUBMIT" else "NEXT QUESTION"
                        }
                    })
                    rv_question_list.adapter = questionListAdapter
                    if (objPaperList.isNotEmpty()) setQuestionUI()
                    // A one-question paper starts with SUBMIT.
                    tv_next_question_mcq.text = if (basicDetail?.totalque == 1) "SUBMIT" else "NEXT QUESTION"
                    // A null duration gives a zero-length timer; a non-numeric one throws, and the
                    // catch reports a JSON error.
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

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // The progress dialog may not be showing, so it is closed only if it is.
        if (progress?.isShowing == true) progress?.dismiss()
        showLog(this, error)
        showServerError(this)
    }

    override fun uploadFile() {
        val url = getOnlineStudyServerPath(this, isInternal) + "api_new/onlinestudy/file_uploader.php"
        // The upload runs on its own thread with the uploader URL, off the UI thread.
        Thread(ActivitySubjectiveTestTeacherUploadFileRunnable(this, url)).start()
    }

    override fun setupCountdownTimer(timeMinute: Long) {
        // Converts minutes to milliseconds: 30 gives 1,800,000. The same value is passed as both
        // total and start.
        val millisInFuture = timeMinute * 60 * 1000
        countDownTimer =
            ActivitySubjectiveTestTeacherCountdownTimer(this, millisInFuture, millisInFuture, 1000L)
        countDownTimer?.start()
    }

    override fun onBackPressed() {
        superOnBackPressed()
    }

    /**
     * Adds a gallery image to imgList and writes it as JPEG into folderPath. Runs on the picker's
     * worker thread, so messages go through the UI thread.
     */
    override fun saveUriFile(imageBitmap: Bitmap) {
        val mediaStorageDir = File(folderPath)
        // The name is the uid, an underscore and the current time in milliseconds, with a .JPEG
        // suffix.
        val imgName = "${uid}_${Date().time}.JPEG"
        val imgPath = mediaStorageDir.absolutePath + File.separator + imgName
        // The entry is added before the directory or file is made, so it stays in imgList even
        // when either step fails.
        imgList.add(ImageModel(imgName, imgPath))
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            val file = File(imgPath)
            // createNewFile returns false when a file of that name already exists.
            if (file.createNewFile()) {
                BufferedOutputStream(FileOutputStream(file)).use {
                    // Written as JPEG at quality 50; use closes both streams when writing ends.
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
}
