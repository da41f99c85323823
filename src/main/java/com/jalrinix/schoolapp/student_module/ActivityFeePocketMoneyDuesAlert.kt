/*
 * Fills an Anko alert with the outstanding pocket money, shown in Double's default format such as
 * 250.0, and Anko's OK button with an empty action.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.okButton

class ActivityFeePocketMoneyDuesAlert(private val debit: Double) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.title = "Pocket money dues"
        builder.message = "Pocket money outstanding is $debit"
        builder.okButton {

        }
    }
}
