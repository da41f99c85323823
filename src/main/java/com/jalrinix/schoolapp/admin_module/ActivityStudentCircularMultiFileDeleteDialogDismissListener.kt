package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * Dismisses the delete dialog when its button is tapped.
 */
internal object ActivityStudentCircularMultiFileDeleteDialogDismissListener : DialogInterface.OnClickListener {
    /**
     * Same pattern as the single-file delete listener; throws if no dialog is passed.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The index argument goes unused, so positive, negative and neutral buttons all just
        // dismiss.
        dialog!!.dismiss()
    }
}
