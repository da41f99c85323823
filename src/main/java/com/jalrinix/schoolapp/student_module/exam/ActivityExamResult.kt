/*
 * Fetches the result once on creation, and only when the device is online. The reply fills the
 * counters, the answer list and the donut, and the counters and list then feed the answer key
 * screen.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.futured.donut.DonutSection
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.AnsKeys
import com.jalrinix.schoolapp.utils.GET_PAPER_RESULT_OS
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_test_result.*
import org.json.JSONObject

/**
 * Result of one submitted school exam paper (extras uid, paper_id): correct, incorrect and skipped
 * answers on a donut, the score in percent and the time taken; "Answer Key" opens every question
 * with the given and the correct answer.
 */
class ActivityExamResult : AppCompatActivity(), ResponseCallback {
    /**
     * Filled from the reply's answers array and handed whole to the answer key screen.
     */
    private val ansList = arrayListOf<AnsKeys>()
    /**
     * These counts stay 0 until a status-1 reply arrives, so tapping Answer Key before then sends
     * zeros and an empty list.
     */
    private var correct = 0
    private var wrong = 0
    private var skipped = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_result)
        // A missing extra becomes an empty string and still goes into the query.
        val uid = intent.getStringExtra("uid") ?: ""
        val paperId = intent.getStringExtra("paper_id") ?: ""
        tv_answer_key.text = "Answer Key"
        tv_answer_key.setOnClickListener {
            val answerKey = Intent(this, ActivityAnswerKeyExam::class.java)
            answerKey.putExtra("correct", correct)
            answerKey.putExtra("wrong", wrong)
            answerKey.putExtra("skip", skipped)
            answerKey.putParcelableArrayListExtra("data", ansList)
            startActivity(answerKey)
        }
        // When offline, no request is made and this code shows no message.
        if (hasInternet(this)) {
            val url = "$GET_PAPER_RESULT_OS?uid=$uid&paper_id=$paperId"
            // Request code 100 is the value onLegitResponse checks for.
            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        if (requestCode == 100) {
            try {
                // Any status other than 1 shows the server's msg as a toast and leaves the fields
                // unchanged.
                if (response.optInt("status") == 1) {
                    correct = response.optInt("correct")
                    wrong = response.optInt("wrong")
                    skipped = response.optInt("skipped")
                    tv_time_taken.text = "Time Taken: ${response.optString("time_taken")}"
                    // The list is cleared first, so a repeated reply replaces it instead of
                    // appending.
                    ansList.clear()
                    val answers = response.optJSONArray("answers")
                    if (answers != null) {
                        val gson = Gson()
                        for (i in 0 until answers.length()) {
                            // Each element is taken as JSON text and parsed by Gson into one
                            // AnsKeys.
                            ansList.add(gson.fromJson(answers.getString(i), AnsKeys::class.java))
                        }
                    }
                    // The total is the sum of the three counts. For example, 6 correct, 3 wrong
                    // and 1 skipped give 10.
                    setupDonut((correct + wrong + skipped).toFloat(), wrong.toFloat(), correct.toFloat(), skipped.toFloat())
                } else {
                    showShortToast(this, response.optString("msg"))
                }
            } catch (e: Exception) {
                // Any exception while reading the reply or filling the views ends in the JSON
                // error message.
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * This runs for any request code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    /**
     * total, wrong, correct, skipped; with no question at all the score is 0 %.
     */
    private fun setupDonut(total: Float, wrong: Float, correct: Float, skipped: Float) {
        val red = DonutSection("section_1", Color.parseColor("#FB1D32"), wrong)
        val orange = DonutSection("section_2", Color.parseColor("#FFB98E"), correct)
        val sky = DonutSection("section_3", Color.parseColor("#48b3ff"), skipped)
        // The cap equals the sum of the three section values, so together the sections span the
        // whole donut.
        donut_view.cap = total
        donut_view.submitData(listOf(red, orange, sky))
        tv_test_incorrect_ans.text = "${wrong.toInt()} Incorrect Answers"
        tv_test_correct_ans.text = "${correct.toInt()} Correct Answers"
        tv_test_skip_ans.text = "${skipped.toInt()} Skipped Answers"
        // The percentage is truncated to a whole number, so 2 correct out of 3 gives 66.
        val percent = if (total > 0f) (correct * 100 / total).toInt() else 0
        tv_test_percent.text = "Test Progress\n$percent %"
    }
}
