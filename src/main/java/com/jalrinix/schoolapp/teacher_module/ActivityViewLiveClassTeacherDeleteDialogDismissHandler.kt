/*
 * Function-type handler that closes whichever dialog it is given, for APIs expecting a
 * DialogInterface lambda.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityViewLiveClassTeacherDeleteDialogDismissHandler : (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }
}
