/*
 * Shows the Aadhaar update dialog on each click, reading it from the Lazy holder at that moment.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View

import androidx.appcompat.app.AlertDialog

class AadhaarUpdateClickListener(private val aadhaarUpdateDialog: Lazy<AlertDialog>) : View.OnClickListener {
    override fun onClick(view: View?) {
        aadhaarUpdateDialog.value.show()
    }
}
