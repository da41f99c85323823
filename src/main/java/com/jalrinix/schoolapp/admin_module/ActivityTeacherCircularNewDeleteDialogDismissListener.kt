/*
 * Closes the delete dialog when its button is tapped, and does nothing else.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityTeacherCircularNewDeleteDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
