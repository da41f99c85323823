/*
 * Configures the Anko confirmation dialog for deleting one security entry. Yes closes the dialog,
 * shows the activity's progress dialog and queues a delete request for itemId under request code
 * 200. No only closes the dialog. The activity is reached through the tap listener that created
 * this alert.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import com.jalrinix.schoolapp.utils.DELETE_SECURITY_ENTRY
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.jetbrains.anko.AlertBuilder

class ActivityViewSecurityDeleteEntryAlert(
        private val listener: ActivityViewSecurityItemTapListener,
        private val itemId: String
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(dialog: AlertBuilder<DialogInterface>) {
        dialog.run {
            title = "Delete Entry?"
            message = "Are you sure you want to delete? This action is irreversible"
            positiveButton("Yes") {
                it.dismiss()
                listener.activity.progress?.show()
                VolleyHandler.addRequestWithoutPostParam(
                    listener.activity,
                    DELETE_SECURITY_ENTRY + "?id=" + itemId,
                    200,
                    2
                )
            }
            negativeButton("No") {
                it.dismiss()
            }
        }
    }
}
