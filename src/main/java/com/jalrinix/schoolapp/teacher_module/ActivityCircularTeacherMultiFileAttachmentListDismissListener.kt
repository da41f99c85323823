/*
 * Dismisses the dialog whose button was clicked, whichever button it was.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityCircularTeacherMultiFileAttachmentListDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
