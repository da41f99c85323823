/*
 * Handles the subjective test's next button, which steps through questions and, once labelled
 * "Submit", sends the paper. Confirming the dialog saves the current answer first. It then merges
 * the choice-type answers from selectedAnswerList, selectedAnswerMatch and selectedAnswerMatrix
 * with the written answers in answerList into one JSON payload, posted as a form field. Each click
 * also saves the current answer, advances questionPosition and relabels the button on the last
 * question.
 */
package com.jalrinix.schoolapp.online_study.test

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.alphabetIndexer
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

class ActivitySubjectiveTestNextQuestionClickListener(val activity: ActivitySubjectiveTest) : View.OnClickListener {

    override fun onClick(view: View?) {
        val next = activity.findViewById<TextView>(R.id.tv_next_question_mcq)
        // The label sets the mode; the navigation block after this if also runs on the same click.
        if (next.text.toString().equals("Submit", true)) {
            val dialog = AlertDialog.Builder(activity)
                .setTitle("Submit Test")
                .setMessage("Do you want to submit test")
                .setPositiveButton("Submit") { dialogInterface, which ->
                    dialogInterface.dismiss()
                    // saveAnswer runs before any list is read, so the answer on screen, often the
                    // last question's, is part of the payload.
                    activity.saveAnswer()
                    val jsonObject = JSONObject()
                    jsonObject.put("uid", activity.uid)
                    jsonObject.put("paper_id", activity.paperId)
                    jsonObject.put("time_taken", activity.findViewById<TextView>(R.id.tv_timer).tag)
                    jsonObject.put("speed", "NA")
                    // site_name comes from getServerPath() here, while the URL below uses
                    // getOnlineStudyServerPath with isInternal.
                    jsonObject.put("site_name", activity.applicationContext.getServerPath())

                    val ansCollections = JSONArray()
                    activity.selectedAnswerList.forEachIndexed { index, answerModel ->
                        val json = JSONObject()
                        json.put("qid", answerModel.qid)
                        json.put("qtype", answerModel.questionType)
                        val ansList = JSONArray()
                        when (answerModel.questionType) {
                            // Choice answers are sent as 1-based positions in alphabetIndexer; a
                            // value not found there adds nothing.
                            1, 3 -> {
                                val indexOf = alphabetIndexer.indexOf(answerModel.answerMultiType)
                                if(indexOf != -1) {
                                    ansList.put((indexOf+1).toString())
                                }
                            }
                            2 -> {
                                if(answerModel.answerMultiType.isNotEmpty()){
                                    // Multiple selections are comma-joined values, each trimmed
                                    // and sent as its own position.
                                    for (i in answerModel.answerMultiType.split(",")){
                                        val indexOf = alphabetIndexer.indexOf(i.trim())
                                        ansList.put((indexOf+1).toString())
                                    }
                                }
                            }
                            4 -> {
                                val indexOf = alphabetIndexer.indexOf(answerModel.answerMultiType)
                                if(indexOf != -1) {
                                    // Position 0 means "True"; any other found position means
                                    // "False".
                                    ansList.put(if (indexOf == 0) "True" else "False")
                                }
                            }
                            5 -> {
                                // Match and matrix answers sit in maps keyed by the list index.
                                // Match sends each value, and matrix sends one nested string array
                                // per entry, both in map iteration order.
                                activity.selectedAnswerMatch[index]?.let { list ->
                                    for ((_,value) in list) {
                                        ansList.put(value.toString())
                                    }
                                }
                            }
                            6 -> {
                                activity.selectedAnswerMatrix[index]?.let { map ->
                                    for ((_,value) in map)
                                        ansList.put(JSONArray(value.map { it.toString() }))
                                }
                            }
                        }
                        json.put("answer", ansList)
                        // only questions with an answer are sent
                        if (ansList.isNotEmpty())
                            ansCollections.put(json)
                    }
                    // A written answer is added for every answerList entry, even one with empty
                    // text or no images, unlike the choice answers above.
                    for ((_,value) in activity.answerList) {
                        val json = JSONObject()
                        json.put("qid", value.qid)
                        json.put("qtype", value.qtype)
                        json.put("answer", value.answer)
                        val template = value.imageList.map {
                            it.imgName
                        }
                        // ans_img lists only file names; the image files themselves are not part
                        // of this request.
                        json.put("ans_img", JSONArray(template))
                        ansCollections.put(json)
                    }
                    jsonObject.put("allanswers", ansCollections)
                    showLog(activity, "json_post->" + jsonObject)
                    activity.progress?.show()
                    VolleyHandler.addRequestWithPostParam(
                        activity, activity.getOnlineStudyServerPath(activity.isInternal)+"api_new/onlinestudy/submit_subjective_paper.php",200, mutableMapOf(
                            Pair("json",jsonObject.toString()))
                    )
                }
                .setNegativeButton("Cancel") { dialogInterface, which ->
                    dialogInterface.dismiss()
                }
                .show()
        }
        activity.basicDetail?.let {
            // Advancing stops at totalque - 1, so questionPosition stays a valid index. The answer
            // is saved before the index moves, so it is stored for the question being left.
            if (activity.questionPosition < it.totalque-1 ) {
                activity.saveAnswer()
                activity.questionPosition++
                activity.maxQuestionPosition++
                activity.setQuestionUI()
            }
            // With totalque 3, a click on index 1 moves to index 2 and sets "SUBMIT", which the
            // case-insensitive check treats as "Submit" on the next click.
            if(it.totalque == activity.questionPosition+1){
                val next = activity.findViewById<TextView>(R.id.tv_next_question_mcq)
                next.text = "SUBMIT"
            }
        }

    }
}
