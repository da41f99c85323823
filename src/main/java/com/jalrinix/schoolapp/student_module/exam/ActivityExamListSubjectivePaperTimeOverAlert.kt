/*
 * Fills an Anko alert with the subjective paper-time-over title and message, plus an ok button
 * that only dismisses it.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

object ActivityExamListSubjectivePaperTimeOverAlert: (AlertBuilder<out DialogInterface>)->Unit{
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Exam"
        builder.message = "Paper time over"
        builder.positiveButton("ok") { d -> d.dismiss() }
    }

}
