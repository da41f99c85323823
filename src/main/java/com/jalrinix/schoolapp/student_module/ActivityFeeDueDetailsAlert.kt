/*
 * Sets an Anko alert's title and a message listing debit, credit and total due, read from their
 * AtomicReferences at build time, with an unset value printing as "null". Anko's OK button gets an
 * empty action, so pressing it just closes the dialog.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.okButton

class ActivityFeeDueDetailsAlert(
    private val debit: AtomicReference<Int?>,
    private val credit: AtomicReference<Int?>,
    private val totalDue: AtomicReference<Int?>
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.title = "Due Details"
        builder.message = "Debit is ${debit.get()}" + "\n\nCredit is ${credit.get()}" + "\n\nTotal Due is ${totalDue.get()}"
        builder.okButton {

        }
    }
}
