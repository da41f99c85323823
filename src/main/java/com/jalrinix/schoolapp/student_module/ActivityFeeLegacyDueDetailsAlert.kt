/*
 * Configures an Anko alert through apply: a title, a message of debit, credit and total due read
 * from their AtomicReferences when the block runs, and an OK button that only dismisses. The out
 * projection accepts builders of any DialogInterface subtype.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AlertBuilder

internal class ActivityFeeLegacyDueDetailsAlert(
    private val debit: AtomicReference<Int?>,
    private val credit: AtomicReference<Int?>,
    private val totalDue: AtomicReference<Int?>
):(AlertBuilder<out DialogInterface>)-> Unit{
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title ="Due Details"
            message="Debit is ${debit.get()}\n\nCredit is ${credit.get()}\n\nTotal Due is ${totalDue.get()}"
            positiveButton(android.R.string.ok) {}
        }
    }
}
