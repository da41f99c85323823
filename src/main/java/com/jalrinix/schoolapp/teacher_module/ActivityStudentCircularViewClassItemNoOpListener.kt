/*
 * A listener for class items in a dialog; its clicks take no action of their own.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityStudentCircularViewClassItemNoOpListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        //No-Op
    }
}
