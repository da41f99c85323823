/*
 * Cancel button of the teacher's submit dialog: a single shared object that only closes the
 * dialog.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface

object ActivitySubjectiveTestTeacherSubmitCancelListener: DialogInterface.OnClickListener {
    override fun onClick( dialog: DialogInterface, which: Int) {
        dialog?.dismiss()
    }
}
