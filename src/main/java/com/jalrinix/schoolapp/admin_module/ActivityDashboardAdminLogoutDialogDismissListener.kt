/*
 * A stateless singleton click handler that only dismisses the dialog, whichever button was
 * pressed.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

internal object ActivityDashboardAdminLogoutDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
