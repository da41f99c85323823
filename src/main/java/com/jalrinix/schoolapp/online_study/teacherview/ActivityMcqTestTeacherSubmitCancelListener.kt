/*
 * Cancel action of the submit dialog: closes the dialog and does nothing else.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface

internal object ActivityMcqTestTeacherSubmitCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
