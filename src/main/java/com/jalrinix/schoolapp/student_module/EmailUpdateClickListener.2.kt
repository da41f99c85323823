package com.jalrinix.schoolapp.student_module

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.Lazy

class EmailUpdateClickListener(private val emailUpdateDialog: Lazy<AlertDialog>):View.OnClickListener {
    override fun onClick(v: View?) {
        emailUpdateDialog.value.show()
    }
}
