/*
 * A shared button listener that takes no action of its own on a click.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityAddTeacherTimetableMultiDeleteDialogNoOpListener:DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {

    }
}
