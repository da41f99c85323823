/*
 * Fills an Anko alert with a "Pending Fee Notice" title, a message from the server response and
 * one ok button that closes it.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

internal class PendingFeeBuilder(private val response: JSONObject) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Pending Fee Notice"
        // Uses the response's "msg" value, or "Please clear your Dues" when that key is absent.
        val message = response.optString("msg", "Please clear your Dues")
        builder.message = message
        builder.positiveButton("ok", DismissFeeDialog)
    }
}
