/*
 * Counts the MCQ test down once per tick, showing the time left in tv_timer and storing the time
 * used so far in its tag. At zero it shows "Done!!" and calls the activity's moveToResult.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.os.CountDownTimer
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

//CountDownTimer implementation
//keeps the time of taken to complete the question paper-"time_taken" in Json format in tv_timer tag
class ActivityMcqTestTeacherCountdownTimer internal constructor(private val activity: ActivityMcqTestTeacher, private val totalTimeInMili: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.findViewById<TextView>(R.id.tv_timer).text = "Done!!"

        activity.moveToResult()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Shows whole minutes plus leftover seconds: 125000 ms left gives "2 min, 5 sec".
        val text = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
        activity.findViewById<TextView>(R.id.tv_timer).text = text

        // totalTimeInMili matches the timer's start here, so this is the elapsed time: 600000
        // total with 475000 left gives 125000 used.
        val millis = totalTimeInMili - millisUntilFinished

        activity.findViewById<TextView>(R.id.tv_timer).tag = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))
    }

}
