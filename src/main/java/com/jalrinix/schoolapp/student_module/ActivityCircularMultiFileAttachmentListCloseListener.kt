/*
 * Dismisses whichever dialog calls it, ignoring the button index; being an object, one instance
 * serves every dialog.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

/**
 * The attachment list's close button.
 */
internal object ActivityCircularMultiFileAttachmentListCloseListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
