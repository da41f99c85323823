/*
 * Fills the dialog shown when the result check is refused, with the server's message and an ok
 * button.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

/**
 * The validation refused the result: the server's message.
 */
internal class ActivityResultNewNotAvailableAlert(private val response: JSONObject) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        // Falls back to a fixed text when "msg" is absent.
        builder.message = response.optString("msg", "Result is not available now")
        builder.positiveButton("ok", ActivityAdmitCardOkDismissCallback)
    }
}
