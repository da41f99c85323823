/*
 * Fills an Anko alert with a fixed "result not available" message and an OK button that dismisses
 * it.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

object ActivityOnlineTestResultUnavailableAlert : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) {
        alertBuilder.title = "Paper Result"
        alertBuilder.message = "Result is not available now"
        alertBuilder.positiveButton("OK") { it.dismiss() }
    }
}
