/*
 * Function object that dismisses the dialog passed to it and does nothing else.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

object TapDismissHandler : (DialogInterface) -> Unit {
    override fun invoke(tipDialogInterface: DialogInterface) {
        tipDialogInterface.dismiss()
    }
}
