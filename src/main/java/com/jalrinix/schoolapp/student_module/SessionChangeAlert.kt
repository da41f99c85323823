package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class SessionChangeAlert(session : String) : (AlertBuilder<DialogInterface>) -> Unit{
    private val session : String

    override fun invoke(dialog: AlertBuilder<DialogInterface>) {
        dialog.setTitle("Session Change")
        dialog.setMessage("You are not promoted to session $session, please contact your school management...!")
        dialog.positiveButton("okay") {
            it.dismiss()
        }
    }

    init {
        this.session = session
    }
}
