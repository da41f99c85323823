/*
 * Dialog button listener whose click handler performs no action of its own.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

object ActivityAddTeacherTimetableByTeacherDeleteYesNoOpListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
    }
}
