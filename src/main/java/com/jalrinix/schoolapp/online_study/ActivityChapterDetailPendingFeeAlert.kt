/*
 * Fills an Anko alert with the pending-fee notice, taking its message from the server response it
 * is given.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface

import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

internal class ActivityChapterDetailPendingFeeAlert(private val response: JSONObject) :
        (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Pending Fee Notice"
        // optString falls back to the default text when the response has no "msg" field.
        builder.message = response.optString("msg", "Please clear your Dues")
        builder.positiveButton("ok") { d -> d.dismiss() }
    }
}
