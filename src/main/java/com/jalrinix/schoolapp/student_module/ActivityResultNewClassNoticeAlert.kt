/*
 * Configures an anko alert titled "Notice" whose message is the class_msg field of the listener's
 * response, with a "dismiss" button that runs no code of its own.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class ActivityResultNewClassNoticeAlert(private val clickListener: ActivityResultNewClassTitleClickListener) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(receiver: AlertBuilder<out DialogInterface>) {
        receiver.title = "Notice"
        receiver.message = clickListener.response.optString("class_msg")
        receiver.positiveButton("dismiss") {}
    }
}
