/*
 * Object-level click listener that dismisses the dialog on any button, ignoring which.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityViewHomeworkDeleteDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
