/*
 * Fills an Anko alert builder with a non-cancelable "Service Not Accessible" dialog showing the
 * given message. Its only button dismisses the dialog and finishes the dashboard activity.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class ActivityDashboardTeacherServiceNotAccessibleAlert(
        private val activity: ActivityDashboardTeacher,
        private val messageStr: String
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.title = "Service Not Accessible"
        builder.message = messageStr
        builder.isCancelable = false

        builder.positiveButton("okay") {
            it.dismiss()
            activity.finish()
        }
    }
}
