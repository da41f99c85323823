package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * Click listener for the multi-file class list dialog that does nothing.
 */
internal object ActivityStudentCircularMultiFileClassListNoOpListener : DialogInterface.OnClickListener {
    /**
     * No-op listener, so the button does nothing beyond the dialog's default handling.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
