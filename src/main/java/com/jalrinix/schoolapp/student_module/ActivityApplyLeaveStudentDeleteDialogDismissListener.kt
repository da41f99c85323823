/*
 * Click listener that only dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

internal object ActivityApplyLeaveStudentDeleteDialogDismissListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
