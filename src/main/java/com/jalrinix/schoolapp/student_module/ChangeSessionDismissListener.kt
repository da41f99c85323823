/*
 * Dialog button handler that dismisses the dialog whichever button was pressed.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

object ChangeSessionDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
