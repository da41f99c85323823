/*
 * Fills an Anko alert builder for a paper that already exists on ActivityAddMorePractice. Back
 * presses and outside taps can't cancel the alert. Its single "okay" button moves the chapter
 * spinner back to position 0 and then dismisses the dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface
import android.widget.Spinner
import com.jalrinix.schoolapp.R
import org.jetbrains.anko.AlertBuilder

internal class ActivityAddMorePracticeDuplicatePaperAlert(private val practice: ActivityAddMorePractice) : Function1<AlertBuilder<out DialogInterface>, Unit> {

    override fun invoke(t: AlertBuilder<out DialogInterface>) {
        t.title = "Paper Already Exist!"
        t.message = "Please use add more feature in previous page to add question in same chapter"
        t.isCancelable = false
        t.positiveButton("okay") {
            practice.findViewById<Spinner>(R.id.spinner_chapter_add_exam).setSelection(0)
            it.dismiss()
        }
    }

}
