/*
 * Fills an Anko alert builder for the online test screen with a "Paper Result" title, a
 * not-available message and an OK button that only dismisses the dialog.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ActivityOnlineTestTeacherResultUnavailableAlert : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(dl: AlertBuilder<out DialogInterface>) {
        //SHOW RESULT ALERT (STATIC)
        with(dl) {
            title = "Paper Result"
            message = "Result is not available now"
            positiveButton("OK") { positiveButton ->
                positiveButton.dismiss()
            }
        }
    }
}
