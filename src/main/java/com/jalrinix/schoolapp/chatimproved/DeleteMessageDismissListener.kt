/*
 * One shared dialog button handler that only dismisses its dialog.
 */
package com.jalrinix.schoolapp.chatimproved

import android.content.DialogInterface

object DeleteMessageDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
