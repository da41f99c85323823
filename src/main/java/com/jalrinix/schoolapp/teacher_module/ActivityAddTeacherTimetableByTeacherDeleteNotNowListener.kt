/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

object ActivityAddTeacherTimetableByTeacherDeleteNotNowListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
