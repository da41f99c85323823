/*
 * A stateless function object that closes the dialog it is given, used as the delete dialog's
 * negative-button handler.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityViewYoutubeLiveDeleteDialogDismissHandler : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
