/*
 * An Anko alert builder block shown when no question paper matches the chosen criteria: it sets a
 * Notice title, the message, and an OK button with an empty handler.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ActivityOmrScannerPaperNotFoundAlert : Function1<AlertBuilder<out DialogInterface>, Unit> {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "Notice"
            message = "Question paper not found for selected criteria..!"
            positiveButton(android.R.string.ok) { }
        }
    }
}
