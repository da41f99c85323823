/*
 * Acts as a function on an Anko AlertBuilder for ActivityAddSubjectivePaper. It sets the builder's
 * text in place through apply and blocks cancelling by back or outside taps. Its one "okay" button
 * returns the chapter spinner to position 0, then dismisses the dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface
import android.widget.Spinner
import com.jalrinix.schoolapp.R
import org.jetbrains.anko.AlertBuilder

// Builds the alert shown when a paper already exists for the chosen chapter.
class ActivityAddSubjectivePaperDuplicatePaperAlert(private val paper: ActivityAddSubjectivePaper) :
    (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            title = "Paper Already Exist!"
            message =
                "Please use add more feature in previous page to add question in same chapter"
            isCancelable = false
            positiveButton("okay") {
                paper.findViewById<Spinner>(R.id.spinner_chapter_add_exam).setSelection(0)
                it.dismiss()
            }
        }
    }
}
