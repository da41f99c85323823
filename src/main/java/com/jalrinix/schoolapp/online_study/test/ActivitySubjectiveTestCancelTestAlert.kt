/*
 * Fills an Anko alert that confirms leaving the subjective test. "Yes", on the negative button,
 * dismisses and leaves through the activity's default back handling; "No" just dismisses.
 */
package com.jalrinix.schoolapp.online_study.test

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class ActivitySubjectiveTestCancelTestAlert(val activity: ActivitySubjectiveTest) : Function1<AlertBuilder<out DialogInterface>, Unit> {

    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Cancel Test"
        builder.message = "All progress will be lost! Are you sure?"
        builder.negativeButton("Yes") {
            it.dismiss()
            activity.superOnBackPressed()
        }
        builder.positiveButton("No") {
            it.dismiss()
        }
    }
}
