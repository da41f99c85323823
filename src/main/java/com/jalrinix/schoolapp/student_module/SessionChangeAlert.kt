/*
 * Fills an Anko alert builder telling the student they were not promoted to the given session.
 * sessionAlertContent builds and applies it in one call.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface

import org.jetbrains.anko.AlertBuilder

class SessionChangeAlert(private val session: String) : (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        with(builder) {
            title = "Session Change"
            // The session string goes into the message exactly as passed.
            message = "You are not promoted to session $session, please contact your school management...!"
            positiveButton("okay", PromotionDismissHandler)
        }
    }
}

fun sessionAlertContent(session: String, builder: AlertBuilder<out DialogInterface>) = SessionChangeAlert(session).invoke(builder)
