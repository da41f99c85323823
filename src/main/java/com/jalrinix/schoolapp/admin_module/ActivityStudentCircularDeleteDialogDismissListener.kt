/*
 * Closes the dialog it is attached to when its button is tapped, and does nothing else.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

internal object ActivityStudentCircularDeleteDialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
