/*
 * Fills an Anko alert with the title and message held in the two atomic references. They are read
 * at the moment the alert is built.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.content.DialogInterface
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AlertBuilder

class ActivityExamListResultSettingAlert(private val titleStr: AtomicReference<String?>, private val messageStr: AtomicReference<String?>) : (AlertBuilder<out DialogInterface>)->Unit{
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        // Both references must hold non-null strings by then, because a null makes these casts
        // throw.
        builder.title = titleStr.get() as String
        builder.message = messageStr.get() as String
        builder.positiveButton("DISMISS") { it.dismiss() }
    }

}
