/*
 * Okay-button handler that only dismisses the dialog it belongs to.
 */
package com.jalrinix.schoolapp

import android.content.DialogInterface

object ActivityNewLoginProceedOkay : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
