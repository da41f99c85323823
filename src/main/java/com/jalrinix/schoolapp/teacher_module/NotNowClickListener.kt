/*
 * Dismisses whichever dialog's button was pressed, such as the delete dialog's "Not now".
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

object NotNowClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
