/*
 * A shared, stateless button listener that dismisses the dialog whichever button was pressed.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityAddTeacherTimetableMultiDeleteDialogDismissListener:DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
     dialogInterface.dismiss()
    }
}
