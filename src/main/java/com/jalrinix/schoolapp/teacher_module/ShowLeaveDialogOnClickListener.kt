/*
 * A click handler that shows a dialog built elsewhere, and shows that same dialog again on each
 * click.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class ShowLeaveDialogOnClickListener(
    private val leaveDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        leaveDialog.show()
    }
}
