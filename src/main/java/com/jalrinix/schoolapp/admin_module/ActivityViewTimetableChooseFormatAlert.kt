package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * Anko alert builder block offering a choice between the two timetable entry formats.
 */
class ActivityViewTimetableChooseFormatAlert (private val timetable: ActivityViewTimetable): (AlertBuilder<out DialogInterface>) -> Unit{
    override fun invoke(alert: AlertBuilder<out DialogInterface>) {

        alert.apply {
            title = "Add Timetable"
            message = "Please choose format"
            // The negative button opens the old format and the positive button opens the new one.
            negativeButton("Old Format", TimetableOldFormatHandler(timetable))
            positiveButton("New Format", TimetableNewFormatHandler(timetable))
        }
    }

}
