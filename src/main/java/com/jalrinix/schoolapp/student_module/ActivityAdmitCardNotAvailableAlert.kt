/*
 * Fills an Anko alert for an admit card that is not available. It shows the reply's msg, or a
 * default text when msg is absent, plus an ok button that dismisses the alert.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

internal class ActivityAdmitCardNotAvailableAlert(private val response: JSONObject) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.message = response.optString("msg", "Admit card is not available now")
        builder.positiveButton("ok", ActivityAdmitCardOkDismissCallback)
    }
}
