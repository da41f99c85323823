package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * The notice dialog of LegitResponseClickListener: the class message of its response.
 */
internal class LegitResponseBuilder(private val listener: LegitResponseClickListener) : (AlertBuilder<out DialogInterface>) -> Unit {
    /**
     * The message is read from the listener's response each time the dialog is built.
     */
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Notice"
        // optString gives an empty message when the response has no class_msg key.
        builder.message = listener.response.optString("class_msg")
        builder.positiveButton("dismiss") {}
    }
}
