package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * Click handler that only closes the dialog.
 */
object ActivityAddTeacherTimetableMultiMakeDeleteDialogClosure:DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
     dialogInterface.dismiss()
    }
}
