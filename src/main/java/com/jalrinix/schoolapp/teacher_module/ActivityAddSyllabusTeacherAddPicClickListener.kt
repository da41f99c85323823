/*
 * Shows the lazily built dialog on click, so the dialog is created at the first click; a null
 * dialog is skipped.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Dialog
import android.view.View
import kotlin.Lazy
import kotlin.reflect.KProperty

class ActivityAddSyllabusTeacherAddPicClickListener(val dialog: Lazy<Dialog?>, val dialogMetadata: KProperty<*>?) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.value?.show()
    }
}
