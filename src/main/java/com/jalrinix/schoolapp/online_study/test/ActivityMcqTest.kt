/*
 * Keeps all test state in fields of one activity. onCreate reads the paper id, result mode and
 * internal flag from the intent and the uid from the login preferences, then requests the paper
 * under code 100. That reply fills objPaperList and a parallel selectedAnswerList, draws the first
 * question and starts the timer. Taps in the three answer adapters write into selectedAnswerList
 * and, for match and matrix questions, into maps keyed by question position; submitPaperToServer
 * turns these into JSON sent under code 200. Subclasses change behaviour through the open
 * login-prefs name, next-button listener, timer, URL and result hooks.
 */
package com.jalrinix.schoolapp.online_study.test

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerListAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerListAdapterMatcher
import com.jalrinix.schoolapp.online_study.adapter.recycler.AnswerListAdapterMatrix
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionImageAdapter
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionListAdapter
import com.jalrinix.schoolapp.online_study.contract.PaperBasicDetail
import com.jalrinix.schoolapp.online_study.contract.PaperDetail
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import com.jalrinix.schoolapp.online_study.fragment.DialogAnswerReview
import com.jalrinix.schoolapp.utils.alphabetIndexer
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_mcq_test.*
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

/**
 * Objective (MCQ) test of one paper: loads the paper's questions, shows one question at a time
 * with its options, keeps the chosen answers, counts down the paper's duration and submits the
 * answers (on the last question's SUBMIT, or by itself when the time is up). After a successful
 * submit the result screen follows when the result view mode is 0. The teacher's test
 * (ActivityMcqTestTeacher) and the school exam (ActivityExamHandler) are this screen with their
 * own login, next button, timer, paper addresses, result and back press.
 */
open class ActivityMcqTest : AppCompatActivity(), DialogAnswerReview.AnswerClickListener, ResponseCallback {
    /**
     * Question-number strip. It is null until the paper loads, which is why every call on it is
     * null-safe.
     */
    private var questionListAdapter: QuestionListAdapter? = null
    /**
     * Paper header from the code 100 reply. It is null before that, and the next-button and tap
     * logic read its totalque.
     */
    var basicDetail: PaperBasicDetail? = null
    private val objPaperList = mutableListOf<PaperDetail>()
    internal var progress: ProgressDialog? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Index of the question on screen, used for both objPaperList and selectedAnswerList.
     */
    internal var questionPosition = 0
    /**
     * Furthest position reached, passed to the question strip. A tap on the strip sets it to the
     * tapped position, so it can also go down.
     */
    internal var maxQuestionPosition = 0
    /**
     * One entry per question, in the same order as objPaperList. It is filled on load and changed
     * by the answer adapters' taps.
     */
    internal val selectedAnswerList = arrayListOf<SelectedAnswerModel>()
    /**
     * Question position to (row position to chosen column), for single-match questions.
     */
    internal val selectedAnswerMatch = hashMapOf<Int, HashMap<Int, Int>>()
    /**
     * Question position to (row position to set of chosen columns), for matrix questions. A row
     * whose set becomes empty is removed.
     */
    internal val selectedAnswerMatrix = hashMapOf<Int, HashMap<Int, MutableSet<Int>>>()
    /**
     * With 0, a successful submit opens the result screen. Any other value just closes this
     * screen.
     */
    private var resultViewMode = 0
    var uid = ""
    var paperId = ""
    internal var isInternal = false
    /**
     * Name of the SharedPreferences file the "idno" uid is read from. Subclasses override it to
     * use their own login.
     */
    protected open val loginPrefs = "login"

    /**
     * Values of the question type carried by PaperDetail.qtype and
     * SelectedAnswerModel.questionType.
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
     * Jumps to the given question without changing maxQuestionPosition or the next button's text.
     */
    override fun onAnswerClickListener(adapterPosition: Int) {
        questionPosition = adapterPosition
        setQuestionUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcq_test)
        // Missing extras give an empty paper id, result mode 0 and the non-internal server path.
        paperId = intent.getStringExtra("paper_id") ?: ""
        resultViewMode = intent.getIntExtra("result_view_mode", 0)
        isInternal = intent.getBooleanExtra("is_internal", false)
        // A missing "idno" gives an empty uid.
        uid = getSharedPreferences(loginPrefs, Context.MODE_PRIVATE).getString("idno", "").toString()
        // Not cancelable, so it stays up until the submit reply or an error dismisses it.
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        tv_review_mcq.setOnClickListener {
            val dialog = DialogAnswerReview()
            val hBundle = Bundle()
            // The dialog is given selectedAnswerList as it is when the review button is pressed.
            hBundle.putParcelableArrayList("data_list", selectedAnswerList)
            dialog.arguments = hBundle
            dialog.show(supportFragmentManager, "ans")
        }
        tv_next_question_mcq.setOnClickListener(nextQuestionListener())
        rv_question_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rec_hor_question_image.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_answer_list.layoutManager = LinearLayoutManager(this)
        // Without internet no request is made and no message is shown, so the screen stays without
        // questions.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, paperDetailUrl(), 100, 2)
        }
    }

    /**
     * Open so the teacher and exam screens can supply their own next-button handler.
     */
    protected open fun nextQuestionListener(): View.OnClickListener = ActivityMcqTestNextQuestionClickListener(this)

    protected open fun paperDetailUrl() =
        getOnlineStudyServerPath(this, isInternal) + "api_new/onlinestudy/api_paper_detail.php?paper_id=$paperId"

    protected open fun submitPaperUrl() =
        "${getOnlineStudyServerPath(this, isInternal)}api_new/onlinestudy/api_submitpaper.php"

    /**
     * Request code 100: the paper with its questions. Every question starts unanswered (status 3).
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        if (requestCode == 100) {
            try {
                // A status other than 1 shows the server's msg. A missing key or wrong type throws
                // into the catch, which shows a JSON error.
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
                        // The answer text starts empty, so submitPaperToServer skips the question
                        // until it is answered.
                        selectedAnswerList.add(SelectedAnswerModel(3, detail.qtype, detail.question, "", detail.qid))
                    }
                    // The strip starts with a 0 flag per question; setQuestionUI replaces these
                    // with the statusFlag list.
                    questionListAdapter = QuestionListAdapter(IntArray(objPaperList.size) { 0 }.toMutableList())
                    questionListAdapter?.setOnItemTapListener(object : QuestionListAdapter.OnItemTapListener {
                        override fun onTap(adapterPosition: Int) {
                            questionPosition = adapterPosition
                            // A tap resets maxQuestionPosition to the tapped position. The button
                            // becomes SUBMIT only on the last question: with totalque 5, tapping
                            // position 4 shows SUBMIT.
                            maxQuestionPosition = questionPosition
                            setQuestionUI()
                            tv_next_question_mcq.text =
                                if (basicDetail?.totalque == questionPosition + 1) "SUBMIT" else "NEXT QUESTION"
                        }
                    })
                    rv_question_list.adapter = questionListAdapter
                    // An empty question list skips setQuestionUI, which would otherwise read
                    // objPaperList[0] and throw.
                    if (objPaperList.isNotEmpty()) setQuestionUI()
                    // A one-question paper shows SUBMIT right away.
                    tv_next_question_mcq.text = if (basicDetail?.totalque == 1) "SUBMIT" else "NEXT QUESTION"
                    // duration is text converted with toLong. A value such as "30.5" throws
                    // NumberFormatException, which ends in the JSON-error catch below. A null
                    // header gives 0 minutes.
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
     * Request code 200: the submit reply.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        if (requestCode == 200) {
            // The dialog is dismissed before parsing, so it goes away even when the reply is not
            // valid JSON.
            if (progress?.isShowing == true) progress?.dismiss()
            try {
                val jResponse = JSONObject(response)
                if (jResponse.optInt("status") == 1) {
                    showShortToast(this, "Paper submitted successfully")
                    // Only status 1 leaves the screen. Any other status shows the msg and keeps
                    // the answers on screen.
                    moveToResult()
                } else {
                    showShortToast(this, jResponse.optString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Handles errors for both the load and the submit the same way; the request code is not
     * checked.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true) progress?.dismiss()
        showLog(this, error)
        showServerError(this)
    }

    /**
     * Always finishes this screen. With result mode 0 it first opens ActivityTestResult, passing
     * the uid, paper id and internal flag.
     */
    internal open fun moveToResult() {
        if (resultViewMode == 0) {
            val intent = Intent(this, ActivityTestResult::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("paper_id", paperId)
            intent.putExtra("is_internal", isInternal)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Shows the question at questionPosition with its images and the options of its type, the
     * saved answer selected.
     */
    internal fun setQuestionUI() {
        // questionPosition must be a valid index into objPaperList, or this throws
        // IndexOutOfBoundsException.
        val detail = objPaperList[questionPosition]
        tv_question.text = detail.question
        tv_mark_per_question.text = "Marks: ${detail.quemark}"
        // The strip is redrawn with every question's statusFlag plus the furthest and current
        // positions.
        questionListAdapter?.updateAdapter(
            selectedAnswerList.map { it.statusFlag }.toMutableList(),
            maxQuestionPosition,
            questionPosition
        )
        rec_hor_question_image.adapter = QuestionImageAdapter(detail.questionImageList.map { "http://$it" })
        when (detail.qtype) {
            // These four types share one option list. The adapter gets the saved
            // SelectedAnswerModel so the current choice shows as selected.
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
                        // A tap replaces the whole model at questionNumber with the adapter's
                        // status and answer letters. Multiple choice uses the comma-separated form
                        // that submit later splits.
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
                        // The question's flag follows the last tap. Status 2 stores the column for
                        // the tapped row; any other status removes that row's entry.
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
                        // The flag becomes 2 after a tick and 3 after an untick, whatever the
                        // other boxes still hold.
                        selectedAnswerList[questionNumber].statusFlag = if (isCheck) 2 else 3
                        val rows = selectedAnswerMatrix.getOrPut(questionNumber) { hashMapOf() }
                        if (isCheck) {
                            rows.getOrPut(adapterPosition) { mutableSetOf() }.add(ansAlpha)
                        } else {
                            rows[adapterPosition]?.remove(ansAlpha)
                            // Rows left with no ticks are removed, so submit sends no empty arrays
                            // for them.
                            if (rows[adapterPosition]?.isEmpty() == true) rows.remove(adapterPosition)
                        }
                    }
                })
                rv_answer_list.adapter = adapter
            }
        }
    }

    private fun setupCountdownTimer(timeMinute: Long) {
        // Minutes to milliseconds: 30 gives 30 * 60 * 1000 = 1800000.
        val millisInFuture = timeMinute * 60 * 1000
        countDownTimer = countdownTimer(millisInFuture)
        countDownTimer?.start()
    }

    /**
     * Open for subclasses. This version passes millisInFuture both as the total and as the time
     * left, with a one-second tick.
     */
    protected open fun countdownTimer(millisInFuture: Long): CountDownTimer =
        ActivityMcqTestCountdownTimer(this, millisInFuture, millisInFuture, 1000L)

    /**
     * Sends the answers chosen so far without asking (the time is up). Options go 1-based, true/false
     * as a word, match answers as the chosen columns, matrix answers as one array per row;
     * unanswered questions are left out.
     */
    internal fun submitPaperToServer() {
        val json = JSONObject()
        json.put("uid", uid)
        json.put("paper_id", paperId)
        // The tag holds whatever the timer last stored. If it is null, put removes "time_taken"
        // rather than storing null.
        json.put("time_taken", tv_timer.tag)
        json.put("speed", "NA")
        json.put("site_name", getServerPath(applicationContext))
        val allAnswers = JSONArray()
        // index is the question position, which is also the key into selectedAnswerMatch and
        // selectedAnswerMatrix.
        selectedAnswerList.forEachIndexed { index, model ->
            val answer = JSONArray()
            when (model.questionType) {
                SINGLE_CHOICE, FILL_BLANK -> {
                    val pos = alphabetIndexer.indexOf(model.answerMultiType)
                    if (pos != -1) answer.put("${pos + 1}")
                }
                MULTIPLE_CHOICE -> if (model.answerMultiType.isNotEmpty()) {
                    model.answerMultiType.split(",").forEach {
                        // A letter not found in alphabetIndexer is sent as "0", because -1 + 1 is
                        // 0.
                        answer.put("${alphabetIndexer.indexOf(it.trim()) + 1}")
                    }
                }
                TRUE_FALSE -> {
                    val pos = alphabetIndexer.indexOf(model.answerMultiType)
                    if (pos != -1) answer.put(if (pos == 0) "True" else "False")
                }
                // Chosen columns go out in the HashMap's iteration order, and the row keys are
                // dropped.
                SINGLE_MATCH -> selectedAnswerMatch[index]?.forEach { (_, value) -> answer.put("$value") }
                MATRIX_MATCH -> selectedAnswerMatrix[index]?.forEach { (_, value) ->
                    answer.put(JSONArray(value.map { "$it" }))
                }
            }
            if (answer.isNotEmpty()) {
                allAnswers.put(JSONObject().apply {
                    put("qid", model.qid)
                    put("qtype", model.questionType)
                    put("answer", answer)
                })
            }
        }
        json.put("allanswers", allAnswers)
        // The dialog is dismissed again in onLegitResponse or onErrorResponse for code 200.
        progress?.show()
        VolleyHandler.addRequestWithPostParam(
            this,
            submitPaperUrl(),
            200,
            mutableMapOf("json" to json.toString())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so it cannot tick or finish after the activity is destroyed.
        countDownTimer?.cancel()
    }

    override fun onBackPressed() {
        // Back opens the ActivityMcqTestCancelTestAlert confirmation instead of leaving.
        // superOnBackPressed below gives other code access to the normal back behaviour that this
        // override replaces.
        alert(ActivityMcqTestCancelTestAlert(this)).show()
    }

    internal fun superOnBackPressed() {
        super.onBackPressed()
    }
}
