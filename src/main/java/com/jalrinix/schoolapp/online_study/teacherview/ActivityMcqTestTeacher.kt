package com.jalrinix.schoolapp.online_study.teacherview

import android.os.CountDownTimer
import android.view.View
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest

/**
 * Objective (MCQ) test of one paper, opened from the teacher's chapter and online test screens:
 * the MCQ test screen (ActivityMcqTest) with the teacher's login. McqTestOnCreateListener submits
 * on the last question; when the time is up the screen moves to the result without submitting;
 * back leaves without asking.
 */
class ActivityMcqTestTeacher : ActivityMcqTest() {

    /**
     * Overrides the prefs file name the base test screen uses for the login.
     */
    override val loginPrefs = "teacher_login"

    override fun nextQuestionListener(): View.OnClickListener = McqTestOnCreateListener(this)

    /**
     * Total and remaining start equal, so elapsed time counts from zero; it ticks every second.
     */
    override fun countdownTimer(millisInFuture: Long): CountDownTimer =
        ActivityMcqTestTeacherCountdownTimer(this, millisInFuture, millisInFuture, 1000L)

    override fun onBackPressed() {
        superOnBackPressed()
    }
}
