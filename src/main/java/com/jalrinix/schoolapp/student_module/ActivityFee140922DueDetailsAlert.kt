/*
 * Fills an Anko alert with debit, credit and total due, each read from its AtomicReference when
 * the block runs; an unset value prints as "null". The OK button only closes the dialog.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AlertBuilder

internal class ActivityFee140922DueDetailsAlert(
    private val debit: AtomicReference<Int?>,
    private val credit: AtomicReference<Int?>,
    private val totalDue: AtomicReference<Int?>
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.title = "Due Details"
        builder.message =
            "Debit is ${debit.get()}" + "\n\nCredit is ${credit.get()}" + "\n\nTotal Due is ${totalDue.get()}"
        builder.positiveButton(android.R.string.ok) {}
    }
}
