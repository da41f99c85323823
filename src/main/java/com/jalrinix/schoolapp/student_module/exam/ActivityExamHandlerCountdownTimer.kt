/*
 * Drives the exam clock: each tick writes the remaining time to tv_timer and the elapsed time to
 * its tag, and at zero the paper is submitted.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.os.CountDownTimer
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

class ActivityExamHandlerCountdownTimer(
    private val handler: ActivityExamHandler,
    private val totalTimeInMili: Long,
    countDownTimeInFuture: Long,
    countDownInterval: Long
)
    : CountDownTimer(countDownTimeInFuture, countDownInterval) {

    override fun onFinish() {
        handler.findViewById<TextView>(R.id.tv_timer).text = "Done!!"
        // Submits without asking once the time runs out.
        handler.submitPaper()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are the remainder after whole minutes: 125000 ms gives "2 min, 5 sec".
        val duration = String.format (
            "%d min, %d sec",
            TimeUnit.MILLISECONDS.toMinutes (millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds (millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds (TimeUnit.MILLISECONDS.toMinutes (millisUntilFinished))
        )

        // With 600000 ms in total and 125000 ms left, the tag below holds "7 min, 55 sec".
        handler.findViewById<TextView>(R.id.tv_timer).text = duration
        // The tag keeps the elapsed time, sent as time_taken on submit
        handler.findViewById<TextView>(R.id.tv_timer).tag = String.format (
            "%d min, %d sec",
            TimeUnit.MILLISECONDS.toMinutes (totalTimeInMili - millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds (totalTimeInMili - millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds (TimeUnit.MILLISECONDS.toMinutes (totalTimeInMili - millisUntilFinished))
        )
    }
}
