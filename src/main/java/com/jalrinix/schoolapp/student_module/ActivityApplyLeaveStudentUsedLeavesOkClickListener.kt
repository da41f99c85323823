/*
 * Does nothing on Ok; AlertDialog closes itself after a button click.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

internal object ActivityApplyLeaveStudentUsedLeavesOkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
