/*
 * Fills an Anko alert builder with a fixed "Service Not Accessible" title, the given loginMsg as
 * message, and one okay button that just dismisses.
 */
package com.jalrinix.schoolapp

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class ActivityNewLoginProceedAlert(private val loginMsg: String) :
    (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {
            setTitle("Service Not Accessible")
            setMessage(loginMsg)
            positiveButton("okay", ActivityNewLoginProceedOkay)
        }
    }
}
