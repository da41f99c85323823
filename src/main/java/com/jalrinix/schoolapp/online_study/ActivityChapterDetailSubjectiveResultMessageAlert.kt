/*
 * Fills an Anko alert for an attempted paper whose result cannot be shown, using the server's
 * "msg" text or a default when that key is absent.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

/**
 * Keeps the response so the message is read only when the alert is built.
 */
internal class ActivityChapterDetailSubjectiveResultMessageAlert(private val resX: JSONObject) :
    (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            title = "Paper Result"
            message = resX.optString("msg", "Result is not available now")
            positiveButton(buttonText = "OK") { dialog -> dialog.dismiss() }
        }
    }
}
