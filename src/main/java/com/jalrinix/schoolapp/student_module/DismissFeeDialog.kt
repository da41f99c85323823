/*
 * Closes whichever dialog it receives; PendingFeeBuilder attaches it to its ok button.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

internal object DismissFeeDialog : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }
}
