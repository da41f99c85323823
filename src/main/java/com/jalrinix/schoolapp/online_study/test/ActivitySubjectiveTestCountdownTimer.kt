package com.jalrinix.schoolapp.online_study.test

import android.os.CountDownTimer
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

/**
 * totalTimeInMili is the full test length, used to derive elapsed time from the remaining time.
 * When time runs out, the paper is submitted without asking.
 */
class ActivitySubjectiveTestCountdownTimer(
    private val activity: ActivitySubjectiveTest,
    private val totalTimeInMili: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.findViewById<TextView>(R.id.tv_timer).text = "Done!!"
        // Submits without asking. time_taken comes from the tag of the last tick, since onFinish
        // leaves it unchanged.
        activity.submitSubjectivePaper()
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<TextView>(R.id.tv_timer).text = minSec(millisUntilFinished)
        // The tag keeps the time spent so far; it is sent as time_taken on submit
        activity.findViewById<TextView>(R.id.tv_timer).tag = minSec(totalTimeInMili - millisUntilFinished)
    }

    /**
     * Whole minutes plus leftover seconds, with the milliseconds dropped. For example, 125999 ms
     * gives "2 min, 5 sec".
     */
    private fun minSec(millis: Long) = String.format(
        "%d min, %d sec",
        TimeUnit.MILLISECONDS.toMinutes(millis),
        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
    )
}
