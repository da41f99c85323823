package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * Dismisses the attachment list dialog when its button is tapped.
 */
internal object ActivityStudentCircularMultiFileAttachmentListDismissListener : DialogInterface.OnClickListener {
    /**
     * Throws if no dialog is passed; the platform supplies the clicked dialog.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Every button index leads to the same dismissal, because `which` is not inspected.
        dialog!!.dismiss()
    }
}
