/*
 * A shared singleton dialog button handler that only dismisses the dialog it was pressed in.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object DeleteDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
