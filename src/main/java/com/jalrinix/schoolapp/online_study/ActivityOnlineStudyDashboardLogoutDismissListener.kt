/*
 * A click listener whose only effect is to close the dialog; as an object, one instance serves
 * every dialog.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface

internal object ActivityOnlineStudyDashboardLogoutDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
