package com.jalrinix.schoolapp.student_module.exam

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest
import com.jalrinix.schoolapp.utils.GET_PAPER_DETAIL_OS
import com.jalrinix.schoolapp.utils.POST_SUBMIT_PAPER_OS
import org.jetbrains.anko.alert

/**
 * Objective school exam of one paper (extras paper_id, res_flag): the MCQ test screen
 * (ActivityMcqTest) on the school's paper addresses; the answers are submitted on the last
 * question's SUBMIT or when the time is up, and the result follows when res_flag allows it.
 */
class ActivityExamHandler : ActivityMcqTest() {

    override fun nextQuestionListener(): View.OnClickListener = ActivityExamHandlerNextQuestionClickListener(this)

    override fun paperDetailUrl() = GET_PAPER_DETAIL_OS + paperId

    override fun submitPaperUrl() = POST_SUBMIT_PAPER_OS

    override fun moveToResult() {
        // Without res_flag no result screen opens, but the exam screen still closes.
        if (intent.getBooleanExtra("res_flag", false)) {
            val intent = Intent(this, ActivityExamResult::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("paper_id", paperId)
            startActivity(intent)
        }
        // finish runs in both cases, so going back from the result never returns to the finished
        // test.
        finish()
    }

    /**
     * One-second ticks; millisInFuture is both the countdown and the total used to work out
     * elapsed time.
     */
    override fun countdownTimer(millisInFuture: Long): CountDownTimer =
        ActivityExamHandlerCountdownTimer(this, millisInFuture, millisInFuture, 1000L)

    /**
     * Sends the answers chosen so far without asking (the time is up).
     */
    internal fun submitPaper() {
        submitPaperToServer()
    }

    override fun onBackPressed() {
        // Back never leaves directly; only the dialog's Yes does.
        alert(ActivityExamHandlerCancelTestAlert(this)).show()
    }
}
