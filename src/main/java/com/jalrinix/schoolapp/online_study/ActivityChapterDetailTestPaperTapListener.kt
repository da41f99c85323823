/*
 * Decides what tapping an objective paper does, by the same rules as the subjective listener. An
 * unattempted paper starts through launchRequestCheck with type 1 while the server time is within
 * its live window, or shows a time-over alert after it. An attempted paper opens
 * ActivityTestResult with uid, paper id and the internal flag when showResult is set, or else an
 * alert with the server's message. Both alerts are built inline here rather than through the alert
 * objects.
 */
package com.jalrinix.schoolapp.online_study

import android.content.Intent
import com.jalrinix.schoolapp.online_study.adapter.recycler.TestListAdapter
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import com.jalrinix.schoolapp.utils.SERVER_DATE_TIME_FORMAT
import org.jetbrains.anko.alert
import org.json.JSONObject

class ActivityChapterDetailTestPaperTapListener internal constructor(
    private val detail: ActivityChapterDetail,
    private val serverTime: Long,
    private val showResult: Boolean,
    private val uid: String,
    private val resX: JSONObject,
) : TestListAdapter.OnItemTapListener {

    override fun onPaperClick(paperModel: PaperModel) {
        if (paperModel.isExamAttempted == 0) {
            val liveDate = paperModel.liveDate
            val liveTime = paperModel.liveTime

            // The placeholder date "0000-00-00" marks a paper with no live slot, which can start
            // at any time.
            val canStart = if (liveDate != "0000-00-00") {
                val startTime = SERVER_DATE_TIME_FORMAT.parse("$liveDate $liveTime")
                // End = start in ms + paper time minutes in ms + timeDelay
                // minutes in ms; e.g. a timeDelay of 5 adds 300000.
                val endsAt = startTime.time + (paperModel.time.toInt() * 60 * 1000) + (detail.timeDelay * 60 * 1000)
                // A tap at exactly endsAt still starts; e.g. start 10:00, time "30" and timeDelay
                // 5 give endsAt 10:35, so a server time of 10:36 is refused.
                serverTime <= endsAt
            } else {
                true
            }

            if (canStart) {
                // Type 1 tells launchRequestCheck this is an objective paper.
                detail.launchRequestCheck(1, paperModel.pid)
            } else {
                detail.alert {
                    title = "Exam"
                    message = "Paper time over"
                    positiveButton(buttonText = "ok") { it.dismiss() }
                }.show()
            }

        } else {
            // showResult decides whether an attempted paper's result may be opened at all.
            if (showResult) {
                val mainIntent = Intent(detail, ActivityTestResult::class.java)
                mainIntent.putExtra("uid", uid)
                mainIntent.putExtra("paper_id", paperModel.pid)
                mainIntent.putExtra("is_internal", detail.isInternal)
                detail.startActivity(mainIntent)
            } else {
                detail.alert {
                    title = "Paper Result"
                    // Without a "msg" field in resX the default text is shown.
                    message = resX.optString("msg", "Result is not available now")
                    positiveButton("OK") { it.dismiss() }
                }.show()
            }
        }
    }

    /**
     * Left empty; only onPaperClick acts on a tap.
     */
    override fun onTap(paperId: String, examAttempted: Int) {

    }
}
