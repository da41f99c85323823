package com.jalrinix.schoolapp.chatimproved

import android.content.DialogInterface

/**
 * Shared stateless handler that only closes the delete dialog.
 */
object DeleteMessageDismissListener :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
