/*
 * No-button handler that dismisses the dialog and does nothing else.
 */
package com.jalrinix.schoolapp

import android.content.DialogInterface

object ActivityNewLoginSingleDeviceAlertNo : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
