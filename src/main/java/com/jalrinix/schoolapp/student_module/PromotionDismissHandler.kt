/*
 * Dismisses whatever dialog it is given, usable as a function value.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

object PromotionDismissHandler : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
