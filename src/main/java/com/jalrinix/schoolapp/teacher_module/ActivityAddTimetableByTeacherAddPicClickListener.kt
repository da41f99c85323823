/*
 * On click, reads the Lazy dialog's value, which builds it on first access, and shows it unless it
 * is null.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Dialog
import android.view.View
import kotlin.Lazy
import kotlin.reflect.KProperty

internal class ActivityAddTimetableByTeacherAddPicClickListener(private val dialog: Lazy<Dialog?>, private val dialogMetadata: KProperty<*>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.value?.show()
    }
}
