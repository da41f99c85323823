/*
 * An Anko alert builder block for an invalid question paper: it sets a Notice title, the message,
 * and an OK button whose handler adds nothing beyond the dialog closing.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ActivityOmrScannerInvalidPaperAlert : Function1<AlertBuilder<out DialogInterface>, Unit> {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "Notice"
            message = "Question paper is not valid..!"
            positiveButton(android.R.string.ok) { }
        }
    }
}
