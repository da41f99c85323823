/*
 * Alert setup for the practice editor: the dialog cannot be cancelled, and its okay button moves
 * the chapter spinner back to its first entry before closing.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface
import android.widget.Spinner
import com.jalrinix.schoolapp.R
import org.jetbrains.anko.AlertBuilder

internal class ActivityEditPracticePaperAlreadyExistAlert (private val practice: ActivityEditPractice): (AlertBuilder<out DialogInterface>) -> Unit
{
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.apply {

            title = "Paper Already Exist!"
            message = "Please use add more feature in previous page to add question in same chapter"
            isCancelable = false
            positiveButton("okay") {

                practice.findViewById<Spinner>(R.id.spinner_chapter_add_exam).setSelection(0)
                it.dismiss()
            }

        }
    }

}
