/*
 * Sets up an Anko alert builder for subjective papers: a fixed title, a not-available message and
 * an OK button that just closes the dialog.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ActivityChapterDetailTeacherSubjectiveResultUnavailableAlert : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "Paper Result"
            message = "Result is not available now"
            positiveButton("OK") { it.dismiss() }
        }
    }
}
