/*
 * Dismisses the dialog it is given; it serves as the admit card alert's ok action.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

internal object ActivityAdmitCardOkDismissCallback : (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }
}
