/*
 * Submit button of the teacher's subjective-test dialog. It closes the dialog, calls saveAnswer,
 * then builds one JSON object holding the uid, paper id, elapsed time from the timer's tag and the
 * answers. Objective answers come from selectedAnswerList, plus the match and matrix maps keyed by
 * question position. Written answers come from answerList, with their image names. The result is
 * posted as the "json" form field under request code 200, and the activity's response callback
 * handles the reply.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface
import android.widget.TextView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.online_study.contract.SubjectiveAnswerModel
import com.jalrinix.schoolapp.utils.alphabetIndexer
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

class ActivitySubjectiveTestTeacherSubmitPaperListener(val activity: ActivitySubjectiveTestTeacher) : DialogInterface.OnClickListener {
    override fun onClick( dialog: DialogInterface, which: Int) {
        dialog?.dismiss()
        // saveAnswer is called before any list is read, so whatever it stores is included in the
        // payload.
        activity.saveAnswer()
        val json = JSONObject()
        json.put("uid", activity.uid)
        json.put("paper_id", activity.paperId)
        // The tag holds the elapsed-time text the countdown timer writes on each tick. If no tick
        // has happened it is null, and org.json's put with a null value removes "time_taken"
        // instead of storing it.
        val time: Any? = activity.findViewById<TextView>(R.id.tv_timer).tag
        json.put("time_taken", time)
        json.put("speed", "NA")
        json.put("site_name", getServerPath(activity.applicationContext))

        val outerjson: JSONArray = JSONArray()

        // qcnt is the question's position in selectedAnswerList, which is also the key used for
        // the match and matrix maps below.
        for ((qcnt: Int, m) in activity.selectedAnswerList.withIndex()) {
            val innerjson = JSONObject()
            innerjson.put("qid", m.qid)
            innerjson.put("qtype", m.questionType)

            val arr: JSONArray = JSONArray()
            // Types 1 and 3 send the 1-based position of the answer in alphabetIndexer. For
            // example, index 2 is sent as "3", and an answer not found adds nothing.
            if (m.questionType == 1 || m.questionType == 3) {
                var indx: Int = alphabetIndexer.indexOf(m.answerMultiType)
                if (indx != -1)
                    arr.put((indx + 1).toString())
            } else if (m.questionType == 2) {
                //comma sep indices
                if (m.answerMultiType.length > 0) {
                    // Each comma-separated part becomes its 1-based index. A part not in
                    // alphabetIndexer is sent as "0", because -1 + 1 is 0.
                    var indx: List<String> = m.answerMultiType.split(",")
                    for (index: String in indx) {
                        arr.put((alphabetIndexer.indexOf(index.trim()) + 1).toString())
                    }
                }
            } else if (m.questionType == 4) {
                //true false
                var indx: Int = alphabetIndexer.indexOf(m.answerMultiType)
                if (indx != -1) {
                    // Index 0 is sent as "True" and any other found index as "False".
                    arr.put(if (indx == 0) "True" else "False")
                }
            } else if (m.questionType == 5) {
                //match
                var frompos: MutableMap<Int, Int>? = activity.selectedAnswerMatch.get(qcnt) as MutableMap<Int, Int>?
                if (frompos != null) {
                    // Only the chosen column of each row is sent, in the map's iteration order;
                    // the row keys are not sent.
                    for ((key, value) in frompos) {
                        arr.put(value.toString())
                    }
                }
            } else if (m.questionType == 6) {
                //matrix
                var frompos: MutableMap<Int, MutableSet<Int>>? = activity.selectedAnswerMatrix.get(qcnt) as MutableMap<Int, MutableSet<Int>>?
                if (frompos != null) {
                    for ((key, value) in frompos) {
                        // Each matrix row becomes its own inner array of chosen columns.
                        val tmparr = JSONArray()
                        for (v in value!!) {
                            tmparr.put(v.toString())
                        }
                        arr.put(tmparr)
                    }
                }
            }
            innerjson.put("answer", arr)

            // Objective questions whose answer array is empty are left out of the payload.
            if (isNotEmpty(arr))
                outerjson.put(innerjson)
        }

        // Every written answer is added, even with empty text and no images. Only the image names
        // go into ans_img, not their file paths.
        for ((index, obj: SubjectiveAnswerModel) in activity.answerList) {
            val innerjson = JSONObject()
            innerjson.put("qid", obj.qid)
            innerjson.put("qtype", obj.qtype)
            innerjson.put("answer", obj.answer)

            var imgList: MutableList<String> = ArrayList()
            for (n: ImageModel in obj.imageList) {
                imgList.add(n.imgName)
            }

            innerjson.put("ans_img", JSONArray(imgList))
            outerjson.put(innerjson)
        }

        json.put("allanswers", outerjson)


        showLog(activity, "json_post->" + json)

        // The progress dialog is shown only if the activity created one.
        if (activity.progress != null)
            activity.progress?.show()
        val url = getOnlineStudyServerPath(
            activity,
            activity.isInternal
        ) + "api_new/onlinestudy/submit_subjective_paper.php"
        val map: MutableMap<String, String> = mutableMapOf()
        map.put("json", json.toString())
        VolleyHandler.addRequestWithPostParam(activity, url, 200, map)
    }
}
