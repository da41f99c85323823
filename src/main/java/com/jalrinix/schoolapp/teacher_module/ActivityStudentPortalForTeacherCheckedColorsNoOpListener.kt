/*
 * A dialog click listener holding color names and a parallel checked array, which must be at least
 * as long; clicks change neither array.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal class ActivityStudentPortalForTeacherCheckedColorsNoOpListener(private val colors: Array<String>, private val checked: BooleanArray) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        for (i in colors.indices) {
            if (checked[i]) {

            }
        }
    }
}
