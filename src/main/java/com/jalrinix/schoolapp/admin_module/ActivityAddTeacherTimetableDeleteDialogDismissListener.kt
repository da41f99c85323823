/*
 * A stateless, shared button listener that dismisses its dialog and ignores a null one.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityAddTeacherTimetableDeleteDialogDismissListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

}
