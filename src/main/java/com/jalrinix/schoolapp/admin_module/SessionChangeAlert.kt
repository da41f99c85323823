/*
 * Anko alert-builder lambda telling the user that no account exists for the given session; its
 * only button just dismisses the dialog.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class SessionChangeAlert(private val session: String) : (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<out DialogInterface>) = builder.run {
        title = "Session Change"
        message = "Account info does not exist for session $session, please contact your school management...!"
        positiveButton("okay") { it.dismiss() }
        return@run
    }
}
