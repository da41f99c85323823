/*
 * Fills an Anko alert builder asking whether to log out of the device named in deviceName before
 * continuing. The other constructor values are not used here; they are passed unchanged to the Yes
 * handler, which carries them to the activity once confirmed. No just dismisses the dialog,
 * leaving the login unfinished.
 */
package com.jalrinix.schoolapp

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

class ActivityNewLoginSingleDeviceAlert(
    private val activity: ActivityNewLogin,
    private val deviceName: String,
    private val uid: String,
    private val response: JSONObject,
    private val sibling: String,
    private val secondServer: Boolean,
    private val secondServerName: String
) : (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            setTitle("Already Logged In")
            setMessage("You are already logged in at $deviceName Logout to proceed?")
            negativeButton(
                "Yes",
                ActivityNewLoginSingleDeviceAlertYes(
                    activity,
                    uid,
                    response,
                    sibling,
                    secondServer,
                    secondServerName
                )
            )
            positiveButton("No", ActivityNewLoginSingleDeviceAlertNo)
        }
    }
}
