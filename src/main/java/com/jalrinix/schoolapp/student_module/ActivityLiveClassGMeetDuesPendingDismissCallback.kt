/*
 * Dialog button action that only dismisses the dialog it is given.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

internal object ActivityLiveClassGMeetDuesPendingDismissCallback : (DialogInterface) -> Unit {
    override fun invoke(d: DialogInterface) = d.dismiss()
}
