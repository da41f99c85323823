package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * The validation passed (status 0) but the result is not to be shown yet.
 */
internal object ActivityResultNewNotPublishedAlert : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        // Fixed text, no server message; ok shares its callback with
        // ActivityResultNewNotAvailableAlert.
        builder.message = "Result is not published yet"
        builder.positiveButton("ok", ActivityAdmitCardOkDismissCallback)
    }
}
