package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * Dismisses the class list dialog when its button is tapped.
 */
internal object ActivityStudentCircularClassListDismissListener : DialogInterface.OnClickListener {
    /**
     * Throws if the dialog is null; the platform passes the dialog that was clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only the dialog is closed here; the button index is never read.
        dialog!!.dismiss()
    }
}
