/*
 * Fills an Anko alert that asks before leaving the MCQ test. "Yes" sits on the negative button and
 * leaves the test; "No" only closes the dialog.
 */
package com.jalrinix.schoolapp.online_study.test

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class ActivityMcqTestCancelTestAlert(private val test: ActivityMcqTest) : Function1<AlertBuilder<out DialogInterface>, Unit> {

    override operator fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "Cancel Test"
            message = "All progress will be lost! Are you sure?"
            negativeButton("Yes") {
                it.dismiss()
                // Leave the test through the activity's default back handling
                test.superOnBackPressed()
            }
            positiveButton("No") {
                it.dismiss()
            }
        }
    }
}
