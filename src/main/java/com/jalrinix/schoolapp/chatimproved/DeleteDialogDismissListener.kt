/*
 * Dialog button handler that only closes the dialog it belongs to.
 */
package com.jalrinix.schoolapp.chatimproved

import android.content.DialogInterface

object DeleteDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
