/*
 * Fills an Anko alert with the outstanding pocket money in Double's default format, for example
 * 250.0, and an OK button that only closes it.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class ActivityFee140922PocketMoneyDuesAlert(
    private val debit: Double
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.title = "Pocket money dues"
        builder.message = ("Pocket money outstanding is $debit")
        builder.positiveButton(android.R.string.ok) {}
    }
}
