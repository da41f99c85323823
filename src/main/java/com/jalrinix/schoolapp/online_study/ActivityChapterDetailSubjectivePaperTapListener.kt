/*
 * Decides what tapping a subjective paper does. An unattempted paper may start only while the
 * server time is within its live window; it then goes to launchRequestCheck with type 2, and
 * otherwise a time-over alert shows. An attempted paper opens ActivityViewSubjectiveTest with uid,
 * paper id and the internal flag when showResult is set, or else an alert with the response's
 * message.
 */
package com.jalrinix.schoolapp.online_study

import android.content.Intent

import com.jalrinix.schoolapp.online_study.adapter.recycler.SubjectiveQuestionAdapter
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.online_study.test.ActivityViewSubjectiveTest
import com.jalrinix.schoolapp.utils.SERVER_DATE_TIME_FORMAT

import org.jetbrains.anko.alert
import org.json.JSONObject

class ActivityChapterDetailSubjectivePaperTapListener internal constructor(
    private val detail: ActivityChapterDetail,
    private val serverTime:Long,
    private val showResult: Boolean,
    private val uid: String,
    private val resX: JSONObject,
) : SubjectiveQuestionAdapter.OnItemTapListener {
    override fun onPaperClick(paperModel: PaperModel) {
        val detail = detail
        // Only 0 counts as unattempted; any other value takes the result path.
        if (paperModel.isExamAttempted == 0) {
            // The placeholder date "0000-00-00" marks a paper with no live slot, so it can be
            // started at any time.
            val canGiveTest =
                    if (paperModel.liveDate == "0000-00-00") true
                    else {
                val d = SERVER_DATE_TIME_FORMAT.parse("${paperModel.liveDate} ${paperModel.liveTime}")
                // Window end = live start + paper time + timeDelay minutes; both are minutes,
                // e.g. time "30" adds 1800000 ms, while timeDelay 5 adds 300000 ms.
                val endTime=d.time+paperModel.time.toInt() * 60 * 1000L + detail.timeDelay * 60 * 1000
                // Server time, not the device clock, is compared; a tap at exactly endTime still
                // counts as in time.
                if(serverTime>endTime){
                    false
                } else true

            }
            if (canGiveTest) {
                // Type 2 tells launchRequestCheck this is a subjective paper; the objective
                // listener passes 1.
                detail.launchRequestCheck(2, paperModel.pid)
            } else {
                detail.alert(ActivityChapterDetailSubjectivePaperTimeOverAlert).show()
            }
        } else {
            if (showResult) {
                val i = Intent(detail, ActivityViewSubjectiveTest::class.java)
                i.putExtra("uid", uid)
                i.putExtra("paper_id", paperModel.pid)
                i.putExtra("is_internal", detail.isInternal)
                detail.startActivity(i)
            } else {
                // The alert reads "msg" from resX, the response held since this listener was
                // built.
                detail.alert(ActivityChapterDetailSubjectiveResultMessageAlert(resX)).show()
            }
        }
    }
    /**
     * Left empty; only onPaperClick acts on a tap.
     */
    override fun onTap(paperId: String, examAttempted: Int) {

    }
}
