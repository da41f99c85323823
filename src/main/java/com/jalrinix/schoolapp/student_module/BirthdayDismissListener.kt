/*
 * Closes an alert dialog on click, reading it from a shared holder at click time so it can be
 * assigned later.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class BirthdayDismissListener(dialog: Ref.ObjectRef<AlertDialog?>) : View.OnClickListener {
    private val dialog: Ref.ObjectRef<AlertDialog?>

    override fun onClick(view: View?) {
        dialog.element?.dismiss()
    }

    init {
        this.dialog = dialog
    }
}
