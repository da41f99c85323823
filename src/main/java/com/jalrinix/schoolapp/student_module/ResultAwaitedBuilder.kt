/*
 * Fills an Anko alert telling the user the result is not available yet, with an ok button that
 * only closes it through DismissResultDialog.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal object ResultAwaitedBuilder : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Result Awaited"
        builder.message = "Result is not available now"
        builder.positiveButton("ok", DismissResultDialog)
    }
}
