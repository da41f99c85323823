/*
 * Closes the dialog on click, whichever button it is attached to, and does nothing else.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface

//implementation of OnClickListener for Logout AlertBox
internal object ActivityOnlineStudyDashboardTeacherLogoutDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
