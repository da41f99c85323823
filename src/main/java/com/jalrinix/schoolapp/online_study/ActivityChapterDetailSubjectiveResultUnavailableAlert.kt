/*
 * Fills an Anko alert with a fixed "result not available" message and a dismissing OK button;
 * unlike the message variant, it reads nothing from the server.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ActivityChapterDetailSubjectiveResultUnavailableAlert :
    (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            title = "Paper Result"
            message = "Result is not available now"
            positiveButton(buttonText = "OK") { dialog -> dialog.dismiss() }
        }
    }
}
