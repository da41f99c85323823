/*
 * Dialog button listener whose click runs no code; as an object, one stateless instance is shared.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityTeacherCircularNewTeacherListNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {}
}
