package com.jalrinix.schoolapp.online_study.teacherview

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_mcq_test.*
import org.json.JSONObject

/**
 * Objective (MCQ) test of one paper, opened from the teacher's chapter and online test screens:
 * loads the paper's questions, shows one question at a time with its options, keeps the chosen
 * answers and counts down the paper's duration. McqTestOnCreateListener submits on the last
 * question; when the time is up the screen moves to the result without submitting.
 */
class ActivityMcqTestTeacher : AppCompatActivity(), DialogAnswerReview.AnswerClickListener, ResponseCallback {
    private var questionListAdapter: QuestionListAdapter? = null
    internal var basicDetail: PaperBasicDetail? = null
    private val objPaperList = mutableListOf<PaperDetail>()
    internal var progress: ProgressDialog? = null
    private var countDownTimer: CountDownTimer? = null
    internal var questionPosition = 0
    internal var maxQuestionPosition = 0
    internal val selectedAnswerList = arrayListOf<SelectedAnswerModel>()
    internal val selectedAnswerMatch = hashMapOf<Int, HashMap<Int, Int>>()
    internal val selectedAnswerMatrix = hashMapOf<Int, HashMap<Int, MutableSet<Int>>>()
    private var resultViewMode = 0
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
        setContentView(R.layout.activity_mcq_test)
        paperId = intent.getStringExtra("paper_id") ?: ""
        resultViewMode = intent.getIntExtra("result_view_mode", 0)
        isInternal = intent.getBooleanExtra("is_internal", false)
        uid = getSharedPreferences("teacher_login", Context.MODE_PRIVATE).getString("idno", "").toString()
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        tv_review_mcq.setOnClickListener {
            val dialog = DialogAnswerReview()
            val hBundle = Bundle()
            hBundle.putParcelableArrayList("data_list", selectedAnswerList)
            dialog.arguments = hBundle
            dialog.show(supportFragmentManager, "ans")
        }
        tv_next_question_mcq.setOnClickListener(McqTestOnCreateListener(this))
        rv_question_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rec_hor_question_image.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_answer_list.layoutManager = LinearLayoutManager(this)
        if (hasInternet(this)) {
            val url = getOnlineStudyServerPath(this, isInternal) +
                    "api_new/onlinestudy/api_paper_detail.php?paper_id=$paperId"
            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        }
    }

    /**
     * Request code 100: the paper with its questions. Every question starts unanswered (status 3).
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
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
     * Request code 200: the reply to the submit sent by ActivityMcqTestTeacherOnCreateClosure2x1.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        if (requestCode == 200) {
            if (progress?.isShowing == true) progress?.dismiss()
            try {
                val jResponse = JSONObject(response)
                if (jResponse.optInt("status") == 1) {
                    showShortToast(this, "Paper submitted successfully")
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

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true) progress?.dismiss()
        showLog(this, error)
        showServerError(this)
    }

    internal fun moveToResult() {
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
        val detail = objPaperList[questionPosition]
        tv_question.text = detail.question
        tv_mark_per_question.text = "Marks: ${detail.quemark}"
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
        countDownTimer = ActivityMcqTestTeacherSetupCountdownTimerClosure(this, millisInFuture, millisInFuture, 1000L)
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
