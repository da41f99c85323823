package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

/**
 * Shared dialog button action that only closes the dialog, taking no other step.
 */
internal object ActivityLiveClassGMeetOnLegitResponseOnTapClosure2x1x1 : (DialogInterface) -> Unit {
    override fun invoke(d: DialogInterface) = d.dismiss()
}
