package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * Click listener for the class list dialog that does nothing.
 */
internal object ActivityStudentCircularClassListNoOpListener : DialogInterface.OnClickListener {
    /**
     * Wired as a button that does nothing, so the tap only triggers the dialog's default handling.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
