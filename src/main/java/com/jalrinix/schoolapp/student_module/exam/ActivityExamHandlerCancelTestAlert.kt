/*
 * Builds the confirmation shown when leaving the exam: confirming leaves the test, and declining
 * keeps it running.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class ActivityExamHandlerCancelTestAlert(private val handler: ActivityExamHandler): (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(alertBuilder: AlertBuilder<out DialogInterface>) {
        alertBuilder.title = "Cancel Test"
        alertBuilder.message = "All progress will be lost! Are you sure?"
        // "Yes" sits on the negative button and calls superOnBackPressed, which leaves the screen.
        alertBuilder.negativeButton("Yes") {d-> d.dismiss(); handler.superOnBackPressed()}
        alertBuilder.positiveButton("No") { d-> d.dismiss()}
    }
}
