/*
 * Builds and sends the submit request for an MCQ paper when the dialog's submit button is clicked.
 * User, paper, elapsed time and site go into the top-level JSON, and one entry per answered
 * question goes into "allanswers". Each answer's shape depends on its question type; match and
 * matrix answers come from per-position maps on the activity. The whole JSON is posted as one form
 * field.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface
import android.widget.TextView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.alphabetIndexer
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

//implementation of OnClickListener for Submit Button in MCQTest Activity
internal class ActivityMcqTestTeacherSubmitPaperListener(private val listener: McqTestOnCreateListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()

        //prepare and send result
        val postJSON = JSONObject()
        postJSON.put("uid", listener.activity.uid)
        postJSON.put("paper_id", listener.activity.paperId)
        // The tag holds the elapsed-time text that the countdown timer writes on each tick.
        postJSON.put("time_taken", listener.activity.findViewById<TextView>(R.id.tv_timer).tag)
        postJSON.put("speed", "NA")
        postJSON.put("site_name", getServerPath(listener.activity.applicationContext))

        val arrayOfAnswers = JSONArray()

        //preparing MCQ answer list(MCQ, MTF in Json format)-"allanswers"
        //single and multi choice and match
        for ((index, model) in listener.activity.selectedAnswerList.withIndex()) {
            val answerObj = JSONObject()
            answerObj.put("qid", model.qid)
            answerObj.put("qtype", model.questionType)


            val answerArray = JSONArray()

            when (model.questionType) {
                1, 3 -> {
                    // Turns a single letter into a one-based number: the entry at position 1 of
                    // alphabetIndexer becomes "2". An answer that is not found adds nothing.
                    val selectedIndex = alphabetIndexer.indexOf(model.answerMultiType)

                    if (selectedIndex != -1)
                        answerArray.put((selectedIndex + 1).toString())
                }

                2 -> {
                    if (model.answerMultiType.isNotEmpty()) {
                        // Takes comma-separated letters, trims each and converts it the same way;
                        // a letter not found in alphabetIndexer becomes "0".
                        val arr = model.answerMultiType.split(",")

                        for (s in arr)
                            answerArray.put((alphabetIndexer.indexOf(s.trim()) + 1).toString())
                    }
                }

                4 -> {
                    val tfSelectedIndex = alphabetIndexer.indexOf(model.answerMultiType)

                    if (tfSelectedIndex != -1)
                        // Position 0 maps to "True", and any other found position maps to "False".
                        answerArray.put(if (tfSelectedIndex == 0) "True" else "False")
                }

                5 -> {
                    val map = listener.activity.selectedAnswerMatch[index]

                    map?.entries?.forEach { (_, value) ->
                        answerArray.put(value.toString())
                    }
                }

                6 -> {
                    val map = listener.activity.selectedAnswerMatrix[index]

                    if (map != null) {
                        // Each map entry's values become one nested array inside the answer.
                        for ((_, value) in map) {
                            val colAnsArr = JSONArray()

                            for (e in value)
                                colAnsArr.put(e.toString())

                            answerArray.put(colAnsArr)
                        }
                    }
                }
            }

            answerObj.put("answer", answerArray)

            // Questions with an empty answer array are left out of "allanswers", including
            // unanswered ones and types outside 1 to 6.
            if (answerArray.isNotEmpty())
                arrayOfAnswers.put(answerObj)
        }

        postJSON.put("allanswers", arrayOfAnswers)


        listener.activity.progress?.show()

        val url = "${getOnlineStudyServerPath(listener.activity, listener.activity.isInternal)}api_new/onlinestudy/api_submitpaper.php"

        val postMap = mutableMapOf<String, String>()
        // The server receives the whole payload as the text of a single "json" field.
        postMap["json"] = postJSON.toString()

        VolleyHandler.addRequestWithPostParam(
            listener.activity,
            url,
            200,
            postMap
        )
    }
}
