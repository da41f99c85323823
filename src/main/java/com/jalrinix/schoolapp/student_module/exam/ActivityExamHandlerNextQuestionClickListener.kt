/*
 * Drives the exam screen's next button: it steps to the following question, and once the label
 * reads Submit it asks for confirmation and posts the answered questions to the server. Answers
 * come from the handler's selectedAnswerList, and match and matrix answers come from
 * selectedAnswerMatch and selectedAnswerMatrix at the same position, so all three must be indexed
 * alike. The request goes out through VolleyHandler with the handler as its target.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import com.jalrinix.schoolapp.utils.POST_SUBMIT_PAPER_OS
import com.jalrinix.schoolapp.utils.alphabetIndexer
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

internal class ActivityExamHandlerNextQuestionClickListener(private val handler: ActivityExamHandler):View.OnClickListener {

    override fun onClick(v: View?) {
        val tvNextQuestionMcq =
            handler.findViewById<TextView>(R.id.tv_next_question_mcq)
        // The comparison ignores case because the label is set to "SUBMIT" below. This branch does
        // not return, so the advance step after it still runs, but on the last question it changes
        // nothing.
        if (tvNextQuestionMcq.text.toString().equals("Submit", ignoreCase = true)) {
            val builder = AlertDialog.Builder(handler)
            builder.setTitle("Submit Test")
                .setMessage("Do you want to submit test")
                .setPositiveButton("Submit") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    val allanswers = JSONArray()
                    val postObj = JSONObject()
                    postObj.put("uid", handler.uid)
                    postObj.put("paper_id", handler.paperId)
                    // time_taken is whatever object the timer view holds as its tag, not the text
                    // it shows.
                    postObj.put("time_taken", handler.findViewById<TextView>(R.id.tv_timer).tag)
                    postObj.put("speed", "NA")
                    postObj.put("site_name", handler.applicationContext.getServerPath())
                    // questionNo is the position in selectedAnswerList and is also the key for the
                    // match and matrix lookups.
                    for ((questionNo, selectedAnswer) in handler.selectedAnswerList.withIndex()) {
                        val singleQuestion = JSONObject()
                        val sa: SelectedAnswerModel = selectedAnswer as SelectedAnswerModel
                        singleQuestion.put("qid", sa.qid)
                        singleQuestion.put("qtype", sa.questionType)
                        val answerArray = JSONArray()

                        // Answers are sent as 1-based option indexes, except true/false questions
                        when (sa.questionType) {
                            // For single-choice types, the answer's position in alphabetIndexer
                            // plus one is sent, so the entry at position 2 is sent as "3". A value
                            // that is not found adds nothing.
                            1, 3 -> {
                                alphabetIndexer.indexOf(sa.answerMultiType).let {
                                    if (it != -1) answerArray.put((it + 1).toString())
                                }
                            }
                            // For multi-choice, a comma-separated answer is split and each trimmed
                            // part is sent as its own 1-based index. An empty answer adds nothing.
                            2 -> {
                                if (sa.answerMultiType.isNotEmpty()) {
                                    val selectedAnswer = sa.answerMultiType.split(",")
                                    for (singleAnswer in selectedAnswer) {
                                        answerArray.put(
                                            (alphabetIndexer.indexOf(singleAnswer.trim()) + 1).toString()
                                        )
                                    }
                                }
                            }
                            // Position 0 in alphabetIndexer sends "True" and any other found
                            // position sends "False".
                            4 -> {
                                alphabetIndexer.indexOf(sa.answerMultiType).let {
                                    if (it != -1) answerArray.put(if (it == 0) "True" else "False")
                                }
                            }
                            // For match questions, each value of this question's map is sent in
                            // the map's iteration order. If there is no map, no answer is sent.
                            5 -> {
                                (handler.selectedAnswerMatch[questionNo] as HashMap<Char, Int>?)?.let {
                                    for (match in it) answerArray.put(match.value.toString())
                                }
                            }
                            // For matrix questions, each map entry becomes a nested array of its
                            // integers as strings.
                            6 -> {
                                (handler.selectedAnswerMatrix[questionNo] as HashMap<Char, List<Int>>?)?.let {
                                    for (matrix in it) {
                                        val singleMatrixMatch = JSONArray().apply {
                                            matrix.value.forEach { put(it.toString()) }
                                        }
                                        answerArray.put(singleMatrixMatch)
                                    }
                                }
                            }
                        }
                        singleQuestion.put("answer", answerArray)
                        // Questions whose answer array stays empty, such as unanswered ones or
                        // unknown types, are left out of allanswers.
                        if (answerArray.isNotEmpty()) allanswers.put(singleQuestion)
                    }
                    postObj.put("allanswers", allanswers)
                    handler.progress?.show()
                    // The whole payload goes as one "json" form field that holds the serialized
                    // object, under request code 200.
                    VolleyHandler.addRequestWithPostParam(
                        handler,
                        POST_SUBMIT_PAPER_OS,
                        200,
                        mutableMapOf("json" to postObj.toString())
                    )
                }
                .setNegativeButton("Cancel") { dialog: DialogInterface, id: Int ->
                    dialog.dismiss()
                }
                .show()

        }

        // This advance step is skipped when basicDetail is null. With totalque 5 and
        // questionPosition 3, the position becomes 4 and maxQuestionPosition also grows by one.
        // Then 5 == 4 + 1 relabels the button, so the next click opens the submit dialog.
        handler.basicDetail?.let {
            if (handler.questionPosition < it.totalque - 1) {
                handler.questionPosition++
                handler.maxQuestionPosition++
                handler.setQuestionUI()
            }
            if (it.totalque == handler.questionPosition + 1) handler.findViewById<TextView>(R.id.tv_next_question_mcq).text =
                "SUBMIT"
        }

    }
}
