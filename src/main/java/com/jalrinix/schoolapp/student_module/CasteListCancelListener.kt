/*
 * Dismisses the clicked dialog, ignoring which button index was pressed.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

object CasteListCancelListener:DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
