/*
 * A shared button listener that just dismisses the clicked dialog, whichever button it is.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

val LogoutDismissListener = object : DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }
}
