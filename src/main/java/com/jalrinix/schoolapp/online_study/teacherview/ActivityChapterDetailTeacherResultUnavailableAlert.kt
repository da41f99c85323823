/*
 * Fills an Anko alert builder with a fixed "Paper Result" title and a not-available message, plus
 * an OK button that only dismisses the dialog.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ActivityChapterDetailTeacherResultUnavailableAlert : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "Paper Result"
            message = "Result is not available now"
            positiveButton("OK") { it.dismiss() }
        }
    }
}
