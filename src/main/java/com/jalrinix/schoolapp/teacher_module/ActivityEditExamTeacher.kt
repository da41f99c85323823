package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.MatchAnswerModelParc
import com.jalrinix.schoolapp.model.QuestionModelMatchParc
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.EditAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogEditQuestion
import com.jalrinix.schoolapp.utils.DELETE_QUE
import com.jalrinix.schoolapp.utils.GET_PAPER_DETAIL_OS
import com.jalrinix.schoolapp.utils.POST_PAPER_APP_EDIT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.karumi.dexter.Dexter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen for editing an existing objective paper passed in as "paper_data": the subjective paper's
 * edit screen (locked class, subject, sub-subject and chapter preselected from the paper, its
 * details, the photo pickers) with the paper's own questions (500 loads them by paper id), edited
 * through DialogEditQuestion and saved to POST_PAPER_APP_EDIT.
 */
class ActivityEditExamTeacher : ActivityEditExamTeacherSub(), DialogEditQuestion.QuestionAddListener {
    /**
     * Null until response 500 arrives, so edits made before then are queued but not shown in the
     * list.
     */
    private var adapterEdit: EditAddedExamAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dateSelector = DateSelector(this)
        findViewById<TextView>(R.id.tv_live_date).setOnClickListener(ActivityEditExamTeacherDateClickListener(dateSelector))
        findViewById<TextView>(R.id.tv_live_time).setOnClickListener(ActivityEditExamTeacherTimeClickListener(this))
    }

    /**
     * The paper id is appended directly, for example pid 42 gives GET_PAPER_DETAIL_OS + "42".
     */
    override fun questionsUrl() = GET_PAPER_DETAIL_OS + paperModel?.pid

    /** req 1 opens the camera and req 2 the gallery once the permissions are granted. */
    override fun checkMultiplePermissionsX(req: Int) {
        // onSameThread delivers the listener callbacks on the thread that called check.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(ActivityEditExamTeacherCameraGalleryPermissionListener(this, req)).onSameThread().check()
    }

    override fun onSubmitPaper() {
        // Counts only the session's edited questions, not every question on the paper.
        val rootJson = paperJson(questionList.size)
        val questionArray = JSONArray()
        val imageList = mutableListOf<String>()
        // An edited question carries only the images picked in this session. They are local paths,
        // queued for upload and sent by file name only, for example "/storage/x/AddExam/a.JPEG" →
        // "a.JPEG"; an empty name leaves the stored image as it is.
        questionList.forEach { q ->
            if (q is QuestionModelUnified) {
                // Type 4 is true/false: the options are fixed to "True" and "False" and only the
                // question image is sent.
                val options = if (q.queTypeNumber == 4) jsonArrayOf(
                    jsonObjectOf("type" to "text", "answer" to "True"),
                    jsonObjectOf("type" to "text", "answer" to "False")
                ) else jsonArrayOf(
                    jsonObjectOf("type" to "text", "answer" to q.answer1),
                    jsonObjectOf("type" to "text", "answer" to q.answer2),
                    jsonObjectOf("type" to "text", "answer" to q.answer3),
                    jsonObjectOf("type" to "text", "answer" to q.answer4)
                )
                val optionImages = JSONArray()
                if (q.queTypeNumber != 4) {
                    // Option images are numbered 1 to 4 in option order; empty paths are sent as
                    // empty names and left out of the upload below.
                    listOf(q.answerImage1, q.answerImage2, q.answerImage3, q.answerImage4).forEachIndexed { i, path ->
                        optionImages.put(jsonObjectOf("img_name" to path.substringAfterLast("/"), "option_number" to i + 1))
                        imageList.add(path)
                    }
                }
                // The question image is queued for every type, true/false included.
                imageList.add(q.queImage)
                questionArray.put(
                    jsonObjectOf(
                        "qid" to q.qid,
                        "qtype" to q.queTypeNumber,
                        "question" to q.question,
                        "q_image" to jsonArrayOf(q.queImage.substringAfterLast("/")),
                        "options" to options,
                        "correct_ans" to if (q.queTypeNumber == 4) getCorrectTrueFalseAnswer(q.correctAnswerList)
                        else getStringCorrectList(q.correctAnswerList),
                        "m_options" to JSONArray(),
                        "options_image" to optionImages
                    )
                )
            } else if (q is QuestionModelMatchParc) {
                // Each row's correct answer is the JSON array text the dialog stored: a match row
                // sends its first entry, a matrix row (type 6) the whole array.
                val options = JSONArray()
                val mOptions = JSONArray()
                val correct = JSONArray()
                // Match questions always have four rows; the first column goes to options, the
                // second to m_options.
                listOf(q.answer1, q.answer2, q.answer3, q.answer4).forEach { a ->
                    options.put(jsonObjectOf("type" to "text", "answer" to a.columnAnswerFirst))
                    mOptions.put(jsonObjectOf("type" to "text", "answer" to a.columnAnswerSecond))
                    // For example a stored "[2]" sends "2" for a match row, while "[1,3]" stays
                    // the array [1,3] for a matrix row.
                    correct.put(if (q.queTypeNumber == 6) JSONArray(a.correctAnswer) else JSONArray(a.correctAnswer).optString(0))
                }
                imageList.add(q.queImage)
                questionArray.put(
                    jsonObjectOf(
                        "qid" to q.qid,
                        "qtype" to q.queTypeNumber,
                        "question" to q.question,
                        "q_image" to jsonArrayOf(q.queImage.substringAfterLast("/")),
                        "options" to options,
                        "correct_ans" to correct,
                        "m_options" to mOptions,
                        "options_image" to JSONArray()
                    )
                )
            }
        }
        rootJson.put("allquestions", questionArray)
        // Shown before branching, so it covers both the image upload and the direct post.
        progress?.show()
        // Paths failing isLegitString are dropped; if none pass, the paper is posted at once with
        // no upload.
        if (imageList.any { it.isLegitString() })
            uploadImageAPI(imageList.filter { it.isLegitString() }.toMutableList(), rootJson)
        else postPaperInDatabase(rootJson)
    }

    /**
     * questionModel is queued for submission, and questionModelRec replaces the row with the same
     * qid in the edit list.
     */
    override fun onQuestionAdded(questionModel: QuestionModelUnified, questionModelRec: QuestionModelUnified) {
        showLog(this, "onQuestionAdded->$questionModel")
        // adapterEdit is null until response 500, so an edit before then only queues the question.
        adapterEdit?.updateItemEx(questionModelRec)
        questionList.add(questionModel)
    }

    override fun onQuestionAdded(questionModelMatch: QuestionModelMatchParc, questionModelMatchRec: QuestionModelMatchParc) {
        showLog(this, "onQuestionAdded->$questionModelMatch")
        adapterEdit?.updateItemEx(questionModelMatchRec)
        questionList.add(questionModelMatch)
    }

    /** 500 replaces the recycler's adapter with the editable list of the paper's questions. */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        // Other request codes go to the parent handler; a status other than 1 leaves the current
        // list in place.
        if (requestCode != 500) return super.onLegitResponse(response, requestCode)
        try {
            if (response.optInt("status") == 1) {
                val types = resources.getStringArray(R.array.add_exam_question_type)
                val questions = response.getJSONArray("allquestions")
                // A new adapter is built for each response, so a repeated 500 replaces the list
                // instead of appending to it.
                val adapter = EditAddedExamAdapter()
                for (i in 0 until questions.length()) {
                    adapter.dataList.add(questionFromJson(questions.getJSONObject(i), types))
                }
                adapter.setOnItemTapListener(object : EditAddedExamAdapter.OnItemTapListener {
                    override fun onDelete(position: Int, quId: Int) {
                        // The question is dropped from the pending submit list as well, so a
                        // deleted question is not sent again on save.
                        questionList.removeAll { qidOf(it) == quId }
                        // The delete reply arrives as request code 700.
                        VolleyHandler.addRequestWithoutPostParam(
                            this@ActivityEditExamTeacher, DELETE_QUE + "?qid=" + quId, 700, 2
                        )
                    }

                    override fun onEdit(model: QuestionSuper, type: Int) {
                        val editQuestion = DialogEditQuestion()
                        val bundle = Bundle()
                        bundle.putString("added_by", addedBy)
                        bundle.putInt("que_format", model.questionFormat)
                        // Format 1 is passed under "model_uni", any other format under
                        // "model_match".
                        if (model.questionFormat == 1) bundle.putParcelable("model_uni", model)
                        else bundle.putParcelable("model_match", model)
                        editQuestion.arguments = bundle
                        editQuestion.show(supportFragmentManager, "edit")
                    }
                })
                adapterEdit = adapter
                findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = adapter
            }
        } catch (e: Exception) {
            // A malformed response keeps the previous adapter and shows the JSON error.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * One question of the paper as the edit list shows it. Types 5 (match) and 6 (matrix) become
     * QuestionModelMatchParc, the rest QuestionModelUnified. Correct answers are read from
     * "correct_ans" in the form the save sends them: one-based option numbers, "True"/"False" for
     * type 4, one entry per row for match and an array per row for matrix.
     */
    private fun questionFromJson(que: JSONObject, types: Array<String>): QuestionSuper {
        val qType = que.optInt("qtype")
        val options = que.optJSONArray("options") ?: JSONArray()
        val correct = que.optJSONArray("correct_ans") ?: JSONArray()
        // A missing image array gives an empty question image.
        val queImage = que.optJSONArray("q_image")?.optString(0) ?: ""
        val option = { n: Int, key: String -> options.optJSONObject(n)?.optString(key) ?: "" }
        val optionImage = { n: Int -> options.optJSONObject(n)?.optJSONArray("option_image")?.optString(0) ?: "" }
        // qtype is one-based into add_exam_question_type: qtype 1 reads entry 0, and an
        // out-of-range type gets an empty name.
        val typeName = types.getOrElse(qType - 1) { "" }
        if (qType == 5 || qType == 6) {
            // Always four rows; missing options read as empty strings and missing matrix answers
            // as "[]".
            val answers = (0 until 4).map { n ->
                MatchAnswerModelParc(
                    option(n, "answer1"), option(n, "answer2"),
                    if (qType == 6) correct.optJSONArray(n)?.toString() ?: "[]" else correct.optString(n)
                )
            }
            return QuestionModelMatchParc(
                que.optInt("qid"), typeName, qType, que.optString("question"), queImage,
                answers[0], answers[1], answers[2], answers[3]
            )
        }
        // One-based numbers become zero-based indexes, ["1","3"] → [0, 2], and non-numeric entries
        // are dropped. For type 4, "True" maps to 0 and anything else to 1.
        val correctList = (0 until correct.length()).mapNotNull { n ->
            if (qType == 4) (if (correct.optString(n) == "True") 0 else 1)
            else correct.optString(n).toIntOrNull()?.minus(1)
        }
        return QuestionModelUnified(
            que.optInt("qid"), typeName, qType, que.optString("question"), queImage,
            option(0, "answer1"), optionImage(0), option(1, "answer1"), optionImage(1),
            option(2, "answer1"), optionImage(2), option(3, "answer1"), optionImage(3),
            correctList
        )
    }

    /**
     * Null for any other QuestionSuper, which then matches no quId in removeAll.
     */
    private fun qidOf(question: QuestionSuper): Int? =
        (question as? QuestionModelUnified)?.qid ?: (question as? QuestionModelMatchParc)?.qid

    override fun uploadImageAPI(fileList: MutableList<String>, rootJson: JSONObject) {
        // The uploads run off the UI thread, so the screen stays responsive while files are sent.
        Thread(ActivityEditExamTeacherUploadImageAPIRunnable(this, fileList, rootJson)).start()
    }

    /** The whole paper is sent as a single "json" form field; the reply arrives as request code 400. */
    override fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(this, POST_PAPER_APP_EDIT, 400, mutableMapOf("json" to rootJson.toString()))
    }
}
