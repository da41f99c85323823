/*
 * Fills an Anko alert telling the student the paper's time is over; its one button only dismisses
 * it.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

object ActivityOnlineTestPaperTimeOverAlert : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        p1.title = "Exam"
        p1.message = "Paper time over"
        p1.positiveButton("ok") { d -> d.dismiss() }
    }

}
