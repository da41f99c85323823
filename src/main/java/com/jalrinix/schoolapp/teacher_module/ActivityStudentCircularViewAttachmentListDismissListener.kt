/*
 * A button handler for the attachment-list dialog; any button just dismisses the dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityStudentCircularViewAttachmentListDismissListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
