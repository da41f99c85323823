package com.jalrinix.schoolapp.chatimproved

import android.content.DialogInterface

/**
 * The "No" button of the classroom delete dialog: it only closes the dialog.
 */
object DeleteDialogNoListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
