/*
 * Shows the email update dialog on each click, reading it from the Lazy holder at that moment.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View

import androidx.appcompat.app.AlertDialog

class EmailUpdateClickListener(private val emailUpdateDialog: Lazy<AlertDialog>) : View.OnClickListener {
    override fun onClick(view: View?) {
        emailUpdateDialog.value.show()
    }
}
