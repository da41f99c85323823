package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * Dismisses the multi-file class list dialog when its button is tapped.
 */
internal object ActivityStudentCircularMultiFileClassListDismissListener : DialogInterface.OnClickListener {
    /**
     * Throws if the dialog argument is null.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // All buttons behave alike here, since the index argument is ignored.
        dialog!!.dismiss()
    }
}
