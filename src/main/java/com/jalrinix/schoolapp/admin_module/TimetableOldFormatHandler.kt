/*
 * Dialog callback that opens ActivityAddTimetable from the given ActivityViewTimetable and ignores
 * the dialog passed in.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import android.content.Intent

class TimetableOldFormatHandler (private val timetable: ActivityViewTimetable): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        timetable.startActivity(Intent(timetable, ActivityAddTimetable::class.java))
    }
}
