/*
 * A stateless singleton button listener that only closes the dialog it was clicked in.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

object ActivityViewSubjectiveExamResultDeleteDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
