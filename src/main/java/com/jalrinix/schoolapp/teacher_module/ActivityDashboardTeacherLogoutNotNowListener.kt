/*
 * A dialog button listener that only dismisses the dialog and takes no other action.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityDashboardTeacherLogoutNotNowListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {

        di.dismiss()
    }
}
