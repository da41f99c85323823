/*
 * Shows the given leave-date dialog on each click; the same dialog instance is reused every time.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class ActivityApplyLeaveStudentLeaveDateClickListener(private val leaveDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        leaveDialog.show()
    }
}
