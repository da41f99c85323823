/*
 * Counts down the teacher's subjective test. Each tick writes the remaining time into tv_timer as
 * minutes and seconds. It also stores the elapsed time, in the same format, in that view's tag,
 * where the submit listener reads it as time_taken. When the timer finishes it shows "Done!!" and
 * closes the activity.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.os.CountDownTimer
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

class ActivitySubjectiveTestTeacherCountdownTimer(val activity: ActivitySubjectiveTestTeacher, val totalTimeInMili: Long,  millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.findViewById<TextView>(R.id.tv_timer).text = "Done!!"
        activity.finish()
    }

    override fun onTick(millisUntilFinished: Long) {
        // The seconds part is the remainder after whole minutes: 125000 ms left gives 2 min and
        // 125 - 120 = 5 sec.
        val text = String.format(
            "%d min, %d sec",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished
                        )
                    ))
        activity.findViewById<TextView>(R.id.tv_timer).text = text
        // elapsed time, stored in the tag for submission
        val diff = totalTimeInMili - millisUntilFinished
        val text1 = String.format(
            "%d min, %d sec",
            TimeUnit.MILLISECONDS.toMinutes(diff),
            TimeUnit.MILLISECONDS.toSeconds(diff) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            diff
                        )
                    ))

        activity.findViewById<TextView>(R.id.tv_timer).tag = text1
    }

}
