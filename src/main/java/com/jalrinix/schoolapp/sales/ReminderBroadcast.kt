/*
 * Posts a "follow up with client" reminder notification; tapping it opens the sale list screen in
 * a fresh task.
 */
package com.jalrinix.schoolapp.sales

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.NotificationUtils
import com.jalrinix.schoolapp.utils.toBitmap

class ReminderBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Does nothing when no context is supplied.
        context?.run {
            val intenti = Intent(this, ActivityViewSaleData::class.java)
            // NEW_TASK is needed to start an activity from a receiver, and CLEAR_TASK removes the
            // existing task first.
            intenti.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            with(NotificationUtils(this)) {
                // The large icon is the app's own icon converted to a bitmap.
                showNotificationMessage(
                    "Client Reminder",
                    "Please follow up with client today", "", intenti,
                    null, this@run.applicationInfo.loadIcon(this@run.packageManager)
                        .toBitmap(), this@run.resources.getString(R.string.app_name)
                )
            }
        }
    }
}
