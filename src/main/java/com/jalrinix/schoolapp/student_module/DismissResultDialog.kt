/*
 * Closes whichever dialog it receives; ResultAwaitedBuilder attaches it to its ok button.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

internal object DismissResultDialog : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        di.dismiss()
    }

}
