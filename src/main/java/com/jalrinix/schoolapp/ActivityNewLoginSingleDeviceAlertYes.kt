/*
 * Yes-button handler: it dismisses the dialog, calls updateSdl with the user id, then passes the
 * saved login response and server details to launchDashboardAfterValidation on the same activity,
 * in that order.
 */
package com.jalrinix.schoolapp

import android.content.DialogInterface
import org.json.JSONObject

class ActivityNewLoginSingleDeviceAlertYes(
    private val activity: ActivityNewLogin,
    private val uid: String,
    private val response: JSONObject,
    private val sibling: String,
    private val secondServer: Boolean,
    private val secondServerName: String
) : (DialogInterface) -> Unit {

    override fun invoke(di: DialogInterface) {
        di.dismiss()
        activity.updateSdl(uid)
        activity.launchDashboardAfterValidation(
            response,
            sibling,
            secondServer,
            secondServerName
        )
    }
}
