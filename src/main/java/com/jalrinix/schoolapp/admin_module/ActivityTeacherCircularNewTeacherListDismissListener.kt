/*
 * Click listener that only dismisses the dialog it is attached to, as one shared stateless object.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityTeacherCircularNewTeacherListDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
