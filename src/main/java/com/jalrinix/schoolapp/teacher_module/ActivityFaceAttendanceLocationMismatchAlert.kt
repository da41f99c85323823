/*
 * Fills an AlertBuilder with a location-mismatch message and an OK button whose click handler does
 * nothing.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ActivityFaceAttendanceLocationMismatchAlert : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.message = "Location does not match! please try again";
        builder.positiveButton(android.R.string.ok)
        { }
    }
}
