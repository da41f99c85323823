/*
 * Fills an Anko alert with the pending-fee notice, taking its message from the server response it
 * is given.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface

import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

class ActivityOnlineTestPendingFeeAlert(
    private val response: JSONObject
) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        with(builder) {
            title = "Pending Fee Notice"
            // optString falls back to "Please clear your Dues" when the response has no "msg"
            // field.
            message = (
                response.optString(
                    "msg",
                    "Please clear your Dues"
                )
            )
            positiveButton("ok") { d -> d.dismiss() }
        }
    }
}
