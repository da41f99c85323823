/*
 * A shared button listener whose click adds no action of its own.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityAddTeacherTimetableDeleteDialogNoOpListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
