/*
 * Drives the MCQ test clock. Each tick writes the remaining time to tv_timer and the elapsed time
 * to its tag, and when the count ends the paper is submitted with no prompt.
 */
package com.jalrinix.schoolapp.online_study.test

import android.os.CountDownTimer
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

class ActivityMcqTestCountdownTimer(private val test: ActivityMcqTest, private val totalTimeInMili: Long,
                                 millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        test.findViewById<TextView>(R.id.tv_timer).text = "Done!!"
        test.submitPaperToServer()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are the total seconds minus whole minutes counted in seconds, so 125000 ms left
        // shows "2 min, 5 sec".
        val time = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )

        test.findViewById<TextView>(R.id.tv_timer).text = time

        // Elapsed time is measured from totalTimeInMili, not millisInFuture: with 600000 total and
        // 125000 left, the tag reads "7 min, 55 sec".
        val timeSpent = totalTimeInMili - millisUntilFinished

        // The tag keeps the time spent so far; it is sent as time_taken on submit
        test.findViewById<TextView>(R.id.tv_timer).tag = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(timeSpent),
            TimeUnit.MILLISECONDS.toSeconds(timeSpent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeSpent)))
    }
}
