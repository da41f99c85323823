/*
 * Fills an Anko alert telling the student the paper's time is over, with one button that only
 * dismisses it.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * An object, since it holds no state, so one instance serves every alert.
 */
internal object ActivityChapterDetailSubjectivePaperTimeOverAlert :
    (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            title = "Exam"
            message = "Paper time over"
            positiveButton(buttonText = "ok") { d -> d.dismiss() }
        }
    }
}
