/*
 * Sets an Anko alert's title, a message with the outstanding amount in Double's default format
 * such as 250.0, and an OK button that only closes it.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class ActivityFeeLegacyPocketMoneyDuesAlert(private val debit: Double) : (AlertBuilder<out DialogInterface>) -> Unit {
    override operator fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            title = "Pocket money dues"
            message = "Pocket money outstanding is $debit"
            positiveButton(android.R.string.ok) {}
        }
    }
}
