/*
 * Handles the MCQ test's next button, which both steps through questions and, once relabelled,
 * submits the paper. When the label reads "Submit" in any case, a click shows a confirm dialog.
 * Its Submit action turns selectedAnswerList, selectedAnswerMatch and selectedAnswerMatrix into
 * one JSON payload and posts it. Every click also advances questionPosition while questions
 * remain, and relabels the button on the last question, which is what makes the next click submit.
 */
package com.jalrinix.schoolapp.online_study.test

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import com.jalrinix.schoolapp.utils.alphabetIndexer
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.serverPath
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

internal class ActivityMcqTestNextQuestionClickListener(private val test: ActivityMcqTest) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The if has no braces, so only the dialog depends on it; the position code below runs on
        // every click, including the one that opens the dialog.
        if (test.findViewById<TextView>(R.id.tv_next_question_mcq).text.toString()
                .equals("Submit", ignoreCase = true)
        )
            AlertDialog.Builder(test)
                .setTitle("Submit Test")
                .setMessage("Do you want to submit test")
                .setPositiveButton("Submit") { dialog, _ ->
                    dialog.dismiss()

                    // Make json to send
                    val json = JSONObject()
                    json.put("uid", test.uid)
                    json.put("paper_id", test.paperId)
                    // time_taken is the elapsed-time text that the countdown timer last wrote to
                    // the tag.
                    json.put("time_taken", test.findViewById<TextView>(R.id.tv_timer).tag)
                    json.put("speed", "NA")
                    json.put("site_name", test.applicationContext.serverPath)

                    // Make answers json
                    val allAnswers = JSONArray()
                    test.selectedAnswerList.forEachIndexed { index: Int, selectedAnswerModel: SelectedAnswerModel? ->
                        val qAns = JSONObject()
                        // A null entry in selectedAnswerList throws here, which stops the whole
                        // payload from being built.
                        with(selectedAnswerModel!!) {
                            qAns.put("qid", qid)
                            qAns.put("qtype", questionType)

                            val qTypedAns = JSONArray()
                            when (questionType) {
                                // Single-choice types send the 1-based position of the chosen
                                // value in alphabetIndexer, so index 2 becomes "3"; a value not
                                // found there sends nothing.
                                1, 3 -> {
                                    val selectedPosition = alphabetIndexer.indexOf(answerMultiType)
                                    if (selectedPosition != -1) qTypedAns.put("${selectedPosition + 1}")
                                }
                                2 -> {
                                    if (answerMultiType.isNotEmpty()) {
                                        // Multiple choice stores values joined by commas; each
                                        // piece is trimmed and sent as its own 1-based position.
                                        val split = answerMultiType.split(",")
                                        split.forEach {
                                            val pos =
                                                alphabetIndexer.indexOf(it.trim())
                                            qTypedAns.put("${pos + 1}")
                                        }
                                    }
                                }
                                4 -> {
                                    val selectedPosition =
                                        alphabetIndexer.indexOf(answerMultiType)
                                    // True/false reuses the index: position 0 means "True" and any
                                    // other found position means "False".
                                    if (selectedPosition != -1) qTypedAns.put(if (selectedPosition == 0) "True" else "False")
                                }
                                5 -> {
                                    // Match answers live in a separate map keyed by the same list
                                    // index; each value is sent in HashMap iteration order.
                                    val selectedAnswer =
                                        test.selectedAnswerMatch[index] as HashMap<String, Int>?
                                    selectedAnswer?.forEach {
                                        qTypedAns.put(it.value.toString())
                                    }
                                }
                                6 -> {
                                    // Matrix answers give one nested array per map entry, holding
                                    // that entry's chosen indexes as strings.
                                    val answerMatrix =
                                        test.selectedAnswerMatrix[index] as HashMap<String, ArrayList<Int>>?
                                    answerMatrix?.forEach {
                                        val jsonArray = JSONArray()
                                        it.value.forEach { answerIndex ->
                                            jsonArray.put(answerIndex.toString())
                                        }

                                        qTypedAns.put(jsonArray)
                                    }
                                }
                            }

                            qAns.put("answer", qTypedAns)
                            // Questions whose typed answer stays empty, including unknown question
                            // types, are left out of allanswers.
                            if (qTypedAns.isNotEmpty())
                                allAnswers.put(qAns)
                        }
                    }

                    json.put("allanswers", allAnswers)

                    test.progress?.show()
                    // The payload travels as a single form field named json, not as a JSON body.
                    val url = "${getOnlineStudyServerPath(test, test.isInternal)}api_new/onlinestudy/api_submitpaper.php"
                    VolleyHandler.addRequestWithPostParam(
                        test,
                        url,
                        200,
                        mutableMapOf("json" to json.toString())
                    )
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        val basicDetail = test.basicDetail
        if (basicDetail != null) {
            // Advancing stops at totalque - 1, so questionPosition stays a valid index;
            // maxQuestionPosition moves in step with it.
            if (test.questionPosition < (basicDetail.totalque - 1)) {
                test.questionPosition++
                test.maxQuestionPosition++
                test.setQuestionUI()
            }
            // With totalque 5, leaving index 3 lands on index 4 and sets "SUBMIT", which the
            // case-insensitive check above treats as "Submit" on the next click.
            if (basicDetail.totalque == (test.questionPosition + 1))
                test.findViewById<TextView>(R.id.tv_next_question_mcq).text = "SUBMIT"
        }
    }
}
